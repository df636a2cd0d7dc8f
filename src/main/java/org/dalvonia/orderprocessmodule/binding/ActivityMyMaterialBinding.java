/*
 * Holds final references to a layout's toolbar, RefreshLayout, RecyclerView and empty-state
 * TextView. Each is assigned once by the protected constructor, which
 * ActivityMyMaterialBindingImpl calls after mapping the views.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the user's published materials screen.
 */
public abstract class ActivityMyMaterialBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final org.dalvonia.viewlibrary.refresh.RefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * Receives the view with id tv_empty, so the layout id and this field name differ.
     */
    @NonNull
    public final android.widget.TextView emptyView;

    /**
     * Views must arrive in the Impl's slot order, 1 to 4, and localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ActivityMyMaterialBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.Toolbar toolbar
            , org.dalvonia.viewlibrary.refresh.RefreshLayout refreshLayout
            , android.support.v7.widget.RecyclerView recyclerView
            , android.widget.TextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
