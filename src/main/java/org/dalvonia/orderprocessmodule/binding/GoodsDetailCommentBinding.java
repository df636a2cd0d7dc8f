/*
 * Exposes four views of the goods detail comment section as public final fields set once through
 * the protected constructor: the all-comments row, two TextViews and the comment RecyclerView.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the comment section of the goods detail page.
 */
public abstract class GoodsDetailCommentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutAllComment;
    @NonNull
    public final android.widget.TextView tvCommentNum;
    @NonNull
    public final android.widget.TextView tvPraise;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvComment;

    /**
     * tvCommentNum and tvPraise share the TextView type, so swapping their arguments compiles but
     * binds each name to the other's view.
     */
    protected GoodsDetailCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout layoutAllComment
            , android.widget.TextView tvCommentNum
            , android.widget.TextView tvPraise
            , android.support.v7.widget.RecyclerView rvComment) {
        super(bindingComponent, root, localFieldCount);
        this.layoutAllComment = layoutAllComment;
        this.tvCommentNum = tvCommentNum;
        this.tvPraise = tvPraise;
        this.rvComment = rvComment;
    }
}
