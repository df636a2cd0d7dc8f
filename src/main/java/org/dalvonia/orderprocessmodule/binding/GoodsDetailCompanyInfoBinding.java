/*
 * Keeps typed references to the shop card views so screen code can use them without repeated
 * lookups. A concrete subclass locates the views and passes them to the protected constructor,
 * which stores each one unchanged in a public final field.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the shop card of the goods detail page.
 */
public abstract class GoodsDetailCompanyInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutCompany;
    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final android.widget.TextView tvCompanyName;
    @NonNull
    public final android.widget.TextView tvBusiness;
    @NonNull
    public final android.widget.TextView tvAllGoods;
    @NonNull
    public final android.widget.TextView tvEnterShop;

    /**
     * Arguments are matched by position only, and several TextViews are adjacent, so swapping two
     * of them still compiles but wires the fields to the wrong views.
     */
    protected GoodsDetailCompanyInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout layoutCompany
            , android.widget.ImageView ivLogo
            , android.widget.TextView tvCompanyName
            , android.widget.TextView tvBusiness
            , android.widget.TextView tvAllGoods
            , android.widget.TextView tvEnterShop) {
        super(bindingComponent, root, localFieldCount);
        this.layoutCompany = layoutCompany;
        this.ivLogo = ivLogo;
        this.tvCompanyName = tvCompanyName;
        this.tvBusiness = tvBusiness;
        this.tvAllGoods = tvAllGoods;
        this.tvEnterShop = tvEnterShop;
    }
}
