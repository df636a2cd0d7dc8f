/*
 * Holds the refresh container and the list of the comment management tab. The owning code can then
 * set up pulling to refresh and the list adapter directly.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Comment management tab: the refreshable product list.
 */
public abstract class FragmentCommentManageBinding extends ViewDataBinding {

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The subclass supplies both views after finding them by id. Each is stored once in a final
     * field.
     */
    protected FragmentCommentManageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RefreshLayout refreshLayout
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
