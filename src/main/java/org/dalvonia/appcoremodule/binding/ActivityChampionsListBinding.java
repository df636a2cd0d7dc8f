/*
 * An abstract binding base that stores the champions list screen's seven views as final fields.
 * They are set once from the constructor arguments of a subclass that finds them in the layout.
 * The layout has no variables, so screens work only through these references.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.youth.banner.Banner;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Champions list screen: banner over the goods list inside one scroll view, with toolbar, share
 * and back-to-top buttons.
 */
public abstract class ActivityChampionsListBinding extends ViewDataBinding {
    /**
     * The banner sits with the list inside scroll, so it scrolls away together with the goods.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivToTop;

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A subclass must supply a NestedScrollView for this parameter, or its cast fails.
     */
    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A subclass must pass its views in this order, which need not match its slot numbers.
     */
    protected ActivityChampionsListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Banner banner
            , ImageView ivShare
            , ImageView ivToTop
            , RefreshLayout refreshLayout
            , RecyclerView recyclerView
            , NestedScrollView scroll
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.ivShare = ivShare;
        this.ivToTop = ivToTop;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.scroll = scroll;
        this.toolbar = toolbar;
    }
}
