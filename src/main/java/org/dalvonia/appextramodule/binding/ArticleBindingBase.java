/*
 * Holds the public, final references to the ten views of the article layout, and each is set once
 * in the constructor. A subclass locates the views and passes them in, so the parameter order
 * decides which field receives which view.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class ArticleBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btn;
    @NonNull
    public final android.widget.EditText etComment;
    @NonNull
    public final android.widget.ImageView collectIcon;
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final android.widget.RelativeLayout rvToolbar;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvView;
    @NonNull
    public final org.dalvonia.viewlibrary.refresh.RefreshLayout swipe;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvComment;
    /**
     * localFieldCount goes straight to ViewDataBinding, and each view is stored as given. For
     * example, ArticleBinding passes bindings[3], the view found by R.id.ivCollec, as collectIcon,
     * and bindings[1], found by R.id.rv_toolbar, as rvToolbar.
     */
    protected ArticleBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button btn
        , android.widget.EditText etComment
        , android.widget.ImageView collectIcon
        , android.widget.ImageView shareIcon
        , android.widget.LinearLayout llBottom
        , android.widget.RelativeLayout rvToolbar
        , android.support.v7.widget.RecyclerView rvView
        , org.dalvonia.viewlibrary.refresh.RefreshLayout swipe
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.TextView tvComment
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btn = btn;
        this.etComment = etComment;
        this.collectIcon = collectIcon;
        this.shareIcon = shareIcon;
        this.llBottom = llBottom;
        this.rvToolbar = rvToolbar;
        this.rvView = rvView;
        this.swipe = swipe;
        this.toolbar = toolbar;
        this.tvComment = tvComment;
    }
}
