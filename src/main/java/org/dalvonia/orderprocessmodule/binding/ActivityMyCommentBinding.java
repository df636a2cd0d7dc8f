/*
 * Abstract holder for the seventeen views of the my-comment screen, filled by a subclass through
 * the protected constructor. The fields cover the goods header, the first comment and its images,
 * the follow-up review and its images, and a form for adding a review, with its upload list and
 * the delete and submit actions. Nothing here finds or changes views; the fields only keep what
 * the subclass passes in.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the screen showing the user's comment on one goods, with follow-up and delete.
 */
public abstract class ActivityMyCommentBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.ImageView ivGoods;
    @NonNull
    public final android.widget.TextView tvGoodsTitle;
    @NonNull
    public final android.widget.TextView tvSku;
    @NonNull
    public final android.widget.TextView tvCreatedAt;
    @NonNull
    public final android.widget.TextView tvContent;
    /**
     * One of three RecyclerViews: this one shows the first comment's images, rvReviewImages shows
     * the follow-up review's images, and rvUploadImages shows images picked for a new review.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rvCommentImages;
    @NonNull
    public final android.widget.TextView tvReply;
    /**
     * layoutReview wraps the existing follow-up review; layoutAddReview wraps the form for writing
     * one. Code that shows one of them has to find each by its own field.
     */
    @NonNull
    public final android.widget.LinearLayout layoutReview;
    @NonNull
    public final android.widget.TextView tvReviewContent;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvReviewImages;
    @NonNull
    public final android.widget.LinearLayout layoutAddReview;
    @NonNull
    public final android.widget.EditText etReview;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvUploadImages;
    /**
     * Typed as TextView, not Button, like btnSubmit; code that casts these to Button throws.
     */
    @NonNull
    public final android.widget.TextView btnDelete;
    @NonNull
    public final android.widget.TextView btnSubmit;

    /**
     * Seventeen positional arguments, several of the same type; swapping two TextViews still
     * compiles but wires the wrong view to a field, so the order must match the field list.
     */
    protected ActivityMyCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.Toolbar toolbar
            , android.widget.ImageView ivGoods
            , android.widget.TextView tvGoodsTitle
            , android.widget.TextView tvSku
            , android.widget.TextView tvCreatedAt
            , android.widget.TextView tvContent
            , android.support.v7.widget.RecyclerView rvCommentImages
            , android.widget.TextView tvReply
            , android.widget.LinearLayout layoutReview
            , android.widget.TextView tvReviewContent
            , android.support.v7.widget.RecyclerView rvReviewImages
            , android.widget.LinearLayout layoutAddReview
            , android.widget.EditText etReview
            , android.widget.TextView tvCount
            , android.support.v7.widget.RecyclerView rvUploadImages
            , android.widget.TextView btnDelete
            , android.widget.TextView btnSubmit) {
        // The base class is set up first, then every field is assigned once; the fields are final
        // and cannot change later.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.ivGoods = ivGoods;
        this.tvGoodsTitle = tvGoodsTitle;
        this.tvSku = tvSku;
        this.tvCreatedAt = tvCreatedAt;
        this.tvContent = tvContent;
        this.rvCommentImages = rvCommentImages;
        this.tvReply = tvReply;
        this.layoutReview = layoutReview;
        this.tvReviewContent = tvReviewContent;
        this.rvReviewImages = rvReviewImages;
        this.layoutAddReview = layoutAddReview;
        this.etReview = etReview;
        this.tvCount = tvCount;
        this.rvUploadImages = rvUploadImages;
        this.btnDelete = btnDelete;
        this.btnSubmit = btnSubmit;
    }
}
