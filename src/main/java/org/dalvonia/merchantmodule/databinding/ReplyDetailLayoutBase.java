/*
 * Holds the twelve views of the reply-detail layout as public final fields, so callers can fill in
 * the commenter's name, time, comment, rating and replies directly. The protected constructor
 * makes the ViewDataBinding super call first, then assigns each field once from its matching
 * parameter.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.RoundImageView;

public abstract class ReplyDetailLayoutBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout replyLayout;

    /**
     * iconImage is typed as RoundImageView from the view library, so the view passed in this
     * position must be of that class.
     */
    @NonNull
    public final RoundImageView iconImage;

    @NonNull
    public final Button replyButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Parameters are positional and ordered differently from the field declarations. Three of them
     * are TextView (comment, name, time), so reordering those three compiles but sends each text
     * to the wrong view.
     */
    protected ReplyDetailLayoutBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView commentText
        , RoundImageView iconImage
        , ImageView image
        , LinearLayout replyLayout
        , TextView nameText
        , RatingBar ratingBar
        , RecyclerView recyclerView
        , RelativeLayout topLayout
        , Button replyButton
        , NestedScrollView scrollView
        , TextView timeText
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentText = commentText;
        this.iconImage = iconImage;
        this.image = image;
        this.replyLayout = replyLayout;
        this.nameText = nameText;
        this.ratingBar = ratingBar;
        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
        this.replyButton = replyButton;
        this.scrollView = scrollView;
        this.timeText = timeText;
        this.toolbar = toolbar;
    }
}
