/*
 * Holds final references to the twelve views of an order item: an image, a row layout, two
 * recycler lists, a toolbar, six labels and a CountdownView. A subclass maps its layout and passes
 * each view in once. This base class only stores them and forwards the root and the observed-field
 * count to ViewDataBinding.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

public abstract class OrderItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final RelativeLayout relChildNomal;
    @NonNull
    public final RecyclerView rvBtn;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBuyNum;
    @NonNull
    public final TextView tvGoodsPrice;
    @NonNull
    public final TextView tvGoodsTitle;
    @NonNull
    public final TextView tvOrderStatusFirst;
    @NonNull
    public final TextView tvSpecInfo;
    /**
     * This is the only view type here outside the Android framework. The subclass casts its slot
     * directly to CountdownView, so the layout must use that class for the mapped id.
     */
    @NonNull
    public final CountdownView countdownTime;
    @NonNull
    public final TextView tvTime1;

    /**
     * countdownTime and tvTime1 come last rather than in name order, so the subclass's casts must
     * follow this exact sequence.
     */
    protected OrderItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView ivImg
            , RelativeLayout relChildNomal
            , RecyclerView rvBtn
            , RecyclerView rvList
            , Toolbar toolbar
            , TextView tvBuyNum
            , TextView tvGoodsPrice
            , TextView tvGoodsTitle
            , TextView tvOrderStatusFirst
            , TextView tvSpecInfo
            , CountdownView countdownTime
            , TextView tvTime1
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivImg = ivImg;
        this.relChildNomal = relChildNomal;
        this.rvBtn = rvBtn;
        this.rvList = rvList;
        this.toolbar = toolbar;
        this.tvBuyNum = tvBuyNum;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvGoodsTitle = tvGoodsTitle;
        this.tvOrderStatusFirst = tvOrderStatusFirst;
        this.tvSpecInfo = tvSpecInfo;
        this.countdownTime = countdownTime;
        this.tvTime1 = tvTime1;
    }

}
