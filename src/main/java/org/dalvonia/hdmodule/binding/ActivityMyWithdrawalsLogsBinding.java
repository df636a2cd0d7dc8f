/*
 * Keeps the toolbar, two header amount texts, refresh layout and list of the withdrawal-records
 * screen as public final fields. A subclass such as ActivityWithdrawalsLosgsBinding fills them by
 * calling this constructor with views already cast to these types, in this parameter order.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Withdrawal records: two header amounts above a refreshable list.
 */
public abstract class ActivityMyWithdrawalsLogsBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView firstAmountText;
    @NonNull
    public final TextView secondAmountText;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityMyWithdrawalsLogsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView firstAmountText
        , TextView secondAmountText
        , RefreshLayout refreshLayout
        , RecyclerView recyclerView
        ) {
        // localFieldCount goes to ViewDataBinding so it can size its observable-field tracking;
        // the fields are assigned only after that.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.firstAmountText = firstAmountText;
        this.secondAmountText = secondAmountText;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
