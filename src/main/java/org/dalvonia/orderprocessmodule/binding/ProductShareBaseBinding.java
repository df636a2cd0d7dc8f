/*
 * Holds the views of the product share layout as final public fields: a banner, a share image,
 * three LinearLayout containers, a refresh layout and six TextViews. A subclass locates them in
 * the inflated hierarchy and supplies each one once, in this constructor's parameter order.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.banner.BannerView;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Concrete types such as BannerView and RefreshLayout are exposed so that callers can use their
 * own methods without casting.
 */
public abstract class ProductShareBaseBinding extends ViewDataBinding {
    @NonNull
    public final BannerView banner;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final LinearLayout bottomButtonLayout;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final LinearLayout placeholderLayout;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView activityRulesText;
    @NonNull
    public final TextView commissionText;
    @NonNull
    public final TextView inventoryText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView oldPriceText;

    /**
     * The six TextView and three LinearLayout parameters each share a type, so the compiler
     * accepts any reordering among them; the order here is the contract subclasses follow.
     */
    protected ProductShareBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , BannerView banner
        , ImageView shareImage
        , LinearLayout bottomButtonLayout
        , LinearLayout containerLayout
        , LinearLayout placeholderLayout
        , RefreshLayout refreshLayout
        , TextView titleText
        , TextView activityRulesText
        , TextView commissionText
        , TextView inventoryText
        , TextView priceText
        , TextView oldPriceText
        ) {
        // localFieldCount sets how many observable fields ViewDataBinding can listen to; it is
        // zero when nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.shareImage = shareImage;
        this.bottomButtonLayout = bottomButtonLayout;
        this.containerLayout = containerLayout;
        this.placeholderLayout = placeholderLayout;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.activityRulesText = activityRulesText;
        this.commissionText = commissionText;
        this.inventoryText = inventoryText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
    }
}
