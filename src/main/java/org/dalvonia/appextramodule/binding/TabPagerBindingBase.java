/*
 * Holds public, final references to a tab screen's three views: a MagicIndicator, a Toolbar and a
 * ViewPager. Each is assigned once from the constructor arguments, and localFieldCount goes to
 * ViewDataBinding.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class TabPagerBindingBase extends ViewDataBinding {

    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    protected TabPagerBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
        , android.support.v7.widget.Toolbar toolbar
        , android.support.v4.view.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.magicIndicator = magicIndicator;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
