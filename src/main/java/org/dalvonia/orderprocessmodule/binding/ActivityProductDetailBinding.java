/*
 * Exposes six views of the product detail screen as public final fields. A concrete subclass fills
 * them once by passing them to the protected constructor in a fixed order, while the base
 * ViewDataBinding keeps the root and schedules rebinds.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the product detail screen: a toolbar with the detail/material tabs and the page pager.
 */
public abstract class ActivityProductDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.LinearLayout layoutTabs;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final android.widget.ImageView btnShoppingCart;
    @NonNull
    public final android.widget.ImageView menuView;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * The parameters are positional, so a subclass must pass views in exactly this order. Swapping
     * two of the same type, such as btnShoppingCart and menuView, compiles but binds the wrong
     * view.
     */
    protected ActivityProductDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.Toolbar toolbar
            , android.widget.LinearLayout layoutTabs
            , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
            , android.widget.ImageView btnShoppingCart
            , android.widget.ImageView menuView
            , android.support.v4.view.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.layoutTabs = layoutTabs;
        this.magicIndicator = magicIndicator;
        this.btnShoppingCart = btnShoppingCart;
        this.menuView = menuView;
        this.viewPager = viewPager;
    }
}
