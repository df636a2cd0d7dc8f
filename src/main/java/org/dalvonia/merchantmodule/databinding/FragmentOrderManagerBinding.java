/*
 * Holds the refresh container and the list of the order list tab. The code that owns the binding
 * uses these fields directly.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Order list tab: the refreshable order list.
 */
public abstract class FragmentOrderManagerBinding extends ViewDataBinding {

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Both views come positionally from the subclass: the refresh layout first, then the recycler
     * view.
     */
    protected FragmentOrderManagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RefreshLayout refreshLayout
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
