/*
 * Holds the withdrawal screen's tab layout, toolbar, record text view and view pager as final
 * typed fields. A subclass finds these views and fills them once through the protected
 * constructor.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class WithdrawalBaseBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView withdrawalRecord;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Argument order is alphabetical by field name; WithdrawalBinding passes slots 3, 1, 2, 4 to
     * match.
     */
    protected WithdrawalBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , TabLayout tabLayout
    , Toolbar toolbar
    , TextView withdrawalRecord
    , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.withdrawalRecord = withdrawalRecord;
        this.viewPager = viewPager;
    }
}
