/*
 * Holds final references to a toolbar, a refresh layout and a RecyclerView, stored once from what
 * a subclass passes; there is no other state or behaviour.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class RefreshToolbarBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    protected RefreshToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , RefreshLayout refreshLayout
            , Toolbar toolbar
    ) {
        // RefreshToolbarBindingImpl passes 0 here, so the base class tracks no observed fields.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

}
