/*
 * Keeps final references to a tabbed screen: back and search images, a TabLayout, a Toolbar and a
 * ViewPager. A subclass supplies them to the protected constructor, which passes the component,
 * root and local field count to ViewDataBinding and then stores each view. backImage and
 * searchImage share a type, so only their argument order keeps them apart.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

public abstract class TabsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView searchImage;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;

    protected TabsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView backImage, ImageView searchImage, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.searchImage = searchImage;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}
