/*
 * Keeps the tab strip, toolbar and page container of the award screen as public final fields. A
 * subclass fills them through this constructor, passing the views in the order tabLayout, toolbar,
 * viewPager.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Award activities: toolbar, the two tabs and their pages.
 */
public abstract class AwardActivityBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;

    protected AwardActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TabLayout tabLayout
        , Toolbar toolbar
        , ViewPager viewPager
        ) {
        // The base ViewDataBinding is set up with localFieldCount before the three view fields are
        // assigned.
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
