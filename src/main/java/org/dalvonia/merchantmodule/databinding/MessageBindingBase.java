/*
 * Holds public final references to the 12 child views of the layout so callers use fields. The
 * constructor forwards the root and field count to ViewDataBinding and stores each view.
 * MessageBinding passes the views in alphabetical order of their id names after casting its mapped
 * slots.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.RoundImageView;

public abstract class MessageBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final RoundImageView ivHead;
    @NonNull
    public final ImageView ivImage;
    /**
     * Holds the ImageView with id message. ivImage holds the one with id iv_iamge, swipeRefresh
     * the one with id swipe, and tvNum the one with id TvNum, so field names are not a reliable
     * guide to ids.
     */
    @NonNull
    public final ImageView ivMessage;
    /**
     * rlBg is a LinearLayout, even though rlMessage is a RelativeLayout.
     */
    @NonNull
    public final LinearLayout rlBg;
    @NonNull
    public final RelativeLayout rlMessage;
    @NonNull
    public final RecyclerView rvView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvUsername;
    protected MessageBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView tvNum, FrameLayout frameLayout, ImageView ivBg, RoundImageView ivHead, ImageView ivImage, ImageView ivMessage, LinearLayout rlBg, RelativeLayout rlMessage, RecyclerView rvView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView tvUsername

    ) {
        // Sets up the ViewDataBinding state for root_. localFieldCount is 0 from MessageBinding.
        super(bindingComponent, root_, localFieldCount);
         // Each final field is assigned once, so these references stay fixed for the life of the
         // binding.
         this.tvNum = tvNum;
         this.frameLayout = frameLayout;
         this.ivBg = ivBg;
         this.ivHead = ivHead;
         this.ivImage = ivImage;
         this.ivMessage = ivMessage;
         this.rlBg = rlBg;
         this.rlMessage = rlMessage;
         this.rvView = rvView;
         this.swipeRefresh = swipeRefresh;
         this.toolbar = toolbar;
         this.tvUsername = tvUsername;
    }
}
