/*
 * Base type with six final view fields for the pending earnings screen, filled once by a subclass
 * constructor. The pending total is a TextView. The list and the empty view are separate fields,
 * so switching between them is up to callers.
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
 * Pending earnings: the pending total, the help button and a refreshable list with its empty view.
 */
public abstract class WaitEnterAccountBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    /**
     * Holds the view, not the amount; callers must format the pending total as text.
     */
    @NonNull
    public final TextView waitAmount;
    /**
     * Plain View, so a click listener can be set without a cast.
     */
    @NonNull
    public final View helpButton;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;

    /**
     * helpButton and emptyView are both View parameters. Swapping them compiles but attaches the
     * help click to the empty view.
     */
    protected WaitEnterAccountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView waitAmount
        , View helpButton
        , RefreshLayout refreshLayout
        , RecyclerView recyclerView
        , View emptyView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.waitAmount = waitAmount;
        this.helpButton = helpButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
