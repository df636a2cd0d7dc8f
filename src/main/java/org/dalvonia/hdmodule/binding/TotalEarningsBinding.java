/*
 * Base type with four final view fields for the total earnings screen, assigned once by a subclass
 * constructor. emptyView and recyclerView are separate fields, so showing one and hiding the other
 * is up to the caller.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Total earnings: a refreshable list of orders and its empty view.
 */
public abstract class TotalEarningsBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Plain View; anything beyond visibility or listeners needs a cast.
     */
    @NonNull
    public final View emptyView;

    protected TotalEarningsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , RefreshLayout refreshLayout
        , RecyclerView recyclerView
        , View emptyView
        ) {
        // Stores the four views exactly as passed, in declared order.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
