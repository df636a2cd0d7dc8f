/*
 * An abstract binding base that keeps the batch share screen's views as final fields, each set
 * once from the constructor arguments. The layout has no variables, so screens use only these
 * references.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Batch share screen: toolbar, the refreshable goods list, the selected count and the share button.
 */
public abstract class ActivityBatchShareBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshLayout refreshLayout;

    /**
     * Declared as a plain View, so only View methods such as click listeners and visibility are
     * available without a cast.
     */
    @NonNull
    public final View submitButton;

    @NonNull
    public final TextView selectedCountText;

    /**
     * A subclass must pass the views in this parameter order. It need not match the subclass's
     * slot numbers, so each field holds the right view only if the subclass's casts follow this
     * order.
     */
    protected ActivityBatchShareBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Toolbar toolbar
            , RecyclerView recyclerView
            , RefreshLayout refreshLayout
            , View submitButton
            , TextView selectedCountText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.submitButton = submitButton;
        this.selectedCountText = selectedCountText;
    }
}
