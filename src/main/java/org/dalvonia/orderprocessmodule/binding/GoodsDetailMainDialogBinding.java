/*
 * Holds typed references to the fourteen views of the spec and quantity dialog so dialog code can
 * read and update them directly. A concrete subclass finds the views and hands them to the
 * protected constructor, which stores each one unchanged in a public final field.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the spec and quantity dialog of the goods detail page.
 */
public abstract class GoodsDetailMainDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivGoods;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvStock;
    @NonNull
    public final android.widget.TextView tvSpecTips;
    /**
     * Typed as ImageView, as are btnReduce and btnAdd, while btnAddCart, btnBuyNow and btnConfirm
     * are TextViews, so only the methods of those declared types are reachable without a cast.
     */
    @NonNull
    public final android.widget.ImageView btnClose;
    @NonNull
    public final android.widget.LinearLayout specLayout;
    @NonNull
    public final android.widget.LinearLayout layoutFooter;
    @NonNull
    public final android.widget.ImageView btnReduce;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.ImageView btnAdd;
    @NonNull
    public final android.widget.LinearLayout layoutActions;
    @NonNull
    public final android.widget.TextView btnAddCart;
    @NonNull
    public final android.widget.TextView btnBuyNow;
    @NonNull
    public final android.widget.TextView btnConfirm;

    /**
     * Views are matched by position, so the order here must equal the order of the subclass's
     * arguments. Adjacent parameters share types, so a swap compiles and shows up only as wrong
     * views at run time.
     */
    protected GoodsDetailMainDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView ivGoods
            , android.widget.TextView tvPrice
            , android.widget.TextView tvStock
            , android.widget.TextView tvSpecTips
            , android.widget.ImageView btnClose
            , android.widget.LinearLayout specLayout
            , android.widget.LinearLayout layoutFooter
            , android.widget.ImageView btnReduce
            , android.widget.TextView tvNum
            , android.widget.ImageView btnAdd
            , android.widget.LinearLayout layoutActions
            , android.widget.TextView btnAddCart
            , android.widget.TextView btnBuyNow
            , android.widget.TextView btnConfirm) {
        super(bindingComponent, root, localFieldCount);
        this.ivGoods = ivGoods;
        this.tvPrice = tvPrice;
        this.tvStock = tvStock;
        this.tvSpecTips = tvSpecTips;
        this.btnClose = btnClose;
        this.specLayout = specLayout;
        this.layoutFooter = layoutFooter;
        this.btnReduce = btnReduce;
        this.tvNum = tvNum;
        this.btnAdd = btnAdd;
        this.layoutActions = layoutActions;
        this.btnAddCart = btnAddCart;
        this.btnBuyNow = btnBuyNow;
        this.btnConfirm = btnConfirm;
    }
}
