/*
 * Holds public final references to the 12 child views of the layout, so callers use fields rather
 * than looking views up. The constructor forwards the root and local field count to
 * ViewDataBinding and stores each view argument in order. MerchantHomeBinding casts its mapped
 * slots and passes them in alphabetical order of id names.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.RoundImageView;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class MerchantHomeBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RoundImageView ivHead;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout reLayout;
    @NonNull
    public final Button toButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCommentNum;
    @NonNull
    public final TextView tvCompanyName;
    /**
     * Holds the LinearLayout with id tvp, and zsvScrollView holds the NestedScrollView with id
     * zsvView. Field names do not always match ids, so a view is found by its position in the
     * argument list, not by its name.
     */
    @NonNull
    public final LinearLayout tvpLayout;
    @NonNull
    public final NestedScrollView zsvScrollView;
    protected MerchantHomeBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FrameLayout frameLayout, RoundImageView ivHead, ImageView ivImage, RecyclerView recyclerView, RefreshLayout refreshLayout, RelativeLayout reLayout, Button toButton, Toolbar toolbar, TextView tvCommentNum, TextView tvCompanyName, LinearLayout tvpLayout, NestedScrollView zsvScrollView

    ) {
        // Sets up the ViewDataBinding state for root_. localFieldCount is 0 from
        // MerchantHomeBinding.
        super(bindingComponent, root_, localFieldCount);
         // Each final field is set once here, so the references are fixed for the life of the
         // binding.
         this.frameLayout = frameLayout;
         this.ivHead = ivHead;
         this.ivImage = ivImage;
         this.recyclerView = recyclerView;
         this.refreshLayout = refreshLayout;
         this.reLayout = reLayout;
         this.toButton = toButton;
         this.toolbar = toolbar;
         this.tvCommentNum = tvCommentNum;
         this.tvCompanyName = tvCompanyName;
         this.tvpLayout = tvpLayout;
         this.zsvScrollView = zsvScrollView;
    }
}
