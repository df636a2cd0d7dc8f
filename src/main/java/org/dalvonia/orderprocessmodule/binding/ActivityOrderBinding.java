/*
 * Holds final references to a toolbar, an ImageView and a ViewPager. Each is assigned once by the
 * protected constructor, which ActivityOrderBindingImpl calls after mapping the views.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the order list screen: toolbar, the status tabs (magic_indicator3) and the pager.
 */
public abstract class ActivityOrderBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Comes from id iv_menu, not an id named after this field.
     */
    @NonNull
    public final android.widget.ImageView menuView;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * Views arrive as slots 1 to 3 in this order: toolbar, iv_menu, then view_pager.
     */
    protected ActivityOrderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.Toolbar toolbar
            , android.widget.ImageView menuView
            , android.support.v4.view.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.menuView = menuView;
        this.viewPager = viewPager;
    }
}
