/*
 * Holds the three views of a refreshable list with an empty-state text, a RefreshLayout, a
 * RecyclerView and a TextView, as final fields that a subclass constructor supplies once.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvNoOrder;

    /**
     * Each argument is stored as given; the subclass decides which mapped slot feeds which
     * parameter.
     */
    protected RefreshListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RefreshLayout refreshLayout
        , RecyclerView recyclerView
        , TextView tvNoOrder
        ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvNoOrder = tvNoOrder;
    }
}
