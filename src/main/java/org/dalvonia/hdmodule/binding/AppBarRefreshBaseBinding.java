/*
 * Holds typed references to an app-bar screen's views, so callers reach them without findViewById:
 * a header image, a name label and two count labels above a RecyclerView inside a RefreshLayout. A
 * subclass finds these views and passes them to the protected constructor, which stores each one
 * in a final public field.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class AppBarRefreshBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final ImageView imageHead;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBuyNum;
    @NonNull
    public final TextView tvContributeNum;
    @NonNull
    public final TextView tvName;

    protected AppBarRefreshBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appbar
        , ImageView imageHead
        , RecyclerView list
        , RefreshLayout refreshLayout
        , Toolbar toolbar
        , TextView tvBuyNum
        , TextView tvContributeNum
        , TextView tvName
        ) {
        // The base binding is set up first with localFieldCount, the number of observables it
        // should track; the subclass shown passes 0, so nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.appbar = appbar;
        this.imageHead = imageHead;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.tvBuyNum = tvBuyNum;
        this.tvContributeNum = tvContributeNum;
        this.tvName = tvName;
    }
}
