/*
 * Base type for the withdraw screen. It holds the toolbar, a MagicIndicator tab strip, a ViewPager
 * and a withdraw button as final fields, set once by a subclass constructor. The tab and page
 * fields are separate, and nothing here keeps them in step.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Withdraw: channel tabs, the channel pages and the button that opens the withdraw info page.
 */
public abstract class WithdrawBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;
    /**
     * A separate field from FragmentWithdrawBinding.withdrawButton, on a different binding type;
     * the same name does not mean the same view.
     */
    @NonNull
    public final View withdrawButton;

    protected WithdrawBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , MagicIndicator magicIndicator
        , ViewPager viewPager
        , View withdrawButton
        ) {
        // Stores the four views as passed, in declared order.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
        this.withdrawButton = withdrawButton;
    }
}
