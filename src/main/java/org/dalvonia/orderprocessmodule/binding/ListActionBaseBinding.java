/*
 * Holds the views of a refreshable list screen as final fields that a subclass constructor assigns
 * once: a RecyclerView, a custom RefreshLayout, an empty-state TextView and a publish TextView.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class ListActionBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final TextView noDataText;
    @NonNull
    public final TextView publishText;

    /**
     * The parameter order differs from RefreshListBinding, with the recycler before the refresh
     * layout, so subclasses must pass the slots in this class's order.
     */
    protected ListActionBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , RefreshLayout refreshLayout
        , TextView noDataText
        , TextView publishText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.noDataText = noDataText;
        this.publishText = publishText;
    }
}
