/*
 * Holds final references to four views: a toolbar, a banner image, a tab strip and a pager. The
 * constructor sets them once from what a subclass passes, and the class adds no behaviour, so
 * callers read the fields directly.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import org.dalvonia.viewlibrary.SolidTabLayout;

public abstract class BannerTabBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SolidTabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    protected BannerTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , SolidTabLayout tabLayout
            , Toolbar toolbar
            , ViewPager viewPager
    ) {
        // localFieldCount goes to the base class as the number of observed fields;
        // BannerTabBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}
