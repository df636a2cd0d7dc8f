/*
 * Exposes the merchant home page's views as public final fields. They are the back, head, more and
 * share images, a `MagicIndicator`, a `ViewPager`, the service and about-us sections, a coupon
 * `RecyclerView` and several text labels. A subclass finds the views and passes them through the
 * protected constructor. This class keeps no state beyond those references.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MerchantHomeBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final ImageView imgMore;
    @NonNull
    public final ImageView imgTopShare;
    /**
     * Typed as `MagicIndicator` from the hackware magicindicator library rather than a platform
     * view.
     */
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final LinearLayout llAboutUs;
    @NonNull
    public final LinearLayout llService;
    @NonNull
    public final RecyclerView rvDiscountCoupon;
    @NonNull
    public final TextView tvCollect;


    @NonNull
    public final TextView tvFocus;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager viewPager;


    /**
     * Four `ImageView`s and five `TextView`s appear side by side, so a subclass must match this
     * exact order. A swap such as `imgBack` for `imgHead` compiles but binds the wrong view.
     */
    protected MerchantHomeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView imgBack, ImageView imgHead, ImageView imgMore, ImageView imgTopShare, MagicIndicator indicator, LinearLayout llAboutUs, LinearLayout llService, RecyclerView rvDiscountCoupon, TextView tvCollect, TextView tvFocus, TextView tvSearch, TextView tvTips, TextView tvTitle, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.imgBack = imgBack;
        this.imgHead = imgHead;
        this.imgMore = imgMore;
        this.imgTopShare = imgTopShare;
        this.indicator = indicator;
        this.llAboutUs = llAboutUs;
        this.llService = llService;
        this.rvDiscountCoupon = rvDiscountCoupon;
        this.tvCollect = tvCollect;
        this.tvFocus = tvFocus;
        this.tvSearch = tvSearch;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

}
