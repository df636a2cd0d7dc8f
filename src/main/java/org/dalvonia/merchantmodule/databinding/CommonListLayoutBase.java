/*
 * Holds the three views of the list layout as public final fields, assigned once in the
 * constructor after the ViewDataBinding super call with the given local field count. Callers reach
 * the widgets through these fields.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class CommonListLayoutBase extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshLayout refreshLayout;
    /**
     * Parameters are positional. Subclasses pass the refresh layout, the recycler view and the
     * toolbar in this order.
     */
    protected CommonListLayoutBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RefreshLayout refreshLayout
        , RecyclerView recyclerView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
