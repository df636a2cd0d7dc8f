/*
 * Declares the view references of a goods list item: a rounded image, the root layout, and text
 * views for title, price, old price and group count. A concrete binding assigns them once through
 * the protected constructor.
 */
package org.dalvonia.activityentrancemodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.RoundImageView;

public abstract class GoodsItemBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RoundImageView imgTopGoods;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvGoodsOldPrice;
    @NonNull
    public final TextView tvGoodsPrice;
    @NonNull
    public final TextView tvGoodsTitle;
    @NonNull
    public final TextView tvGroupNum;

    /**
     * Parameters come in the order the fields are declared, which is alphabetical rather than the
     * order of the layout's slots.
     */
    protected GoodsItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RoundImageView imgTopGoods
        , LinearLayout rootLayout
        , TextView tvGoodsOldPrice
        , TextView tvGoodsPrice
        , TextView tvGoodsTitle
        , TextView tvGroupNum
    ) {
        // localFieldCount is passed to ViewDataBinding unchanged; the concrete subclass uses 0.
        super(bindingComponent, root, localFieldCount);
        this.imgTopGoods = imgTopGoods;
        this.rootLayout = rootLayout;
        this.tvGoodsOldPrice = tvGoodsOldPrice;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvGoodsTitle = tvGoodsTitle;
        this.tvGroupNum = tvGroupNum;
    }
}
