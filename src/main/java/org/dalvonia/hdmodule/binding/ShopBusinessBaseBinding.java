/*
 * Holds typed references to the shop business page's views: several icons, a round head image,
 * name, description and action labels, two LinearLayouts, and a RecyclerView inside a
 * RefreshLayout. A subclass finds these views and passes them to the protected constructor. The
 * constructor sets up the base binding with the observable count and then stores each view in a
 * final public field.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.RoundImageView;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class ShopBusinessBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView icHReturnToTheTop;
    @NonNull
    public final ImageView imageShare;
    @NonNull
    public final RoundImageView imgHead;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout llBusinessBg;
    @NonNull
    public final LinearLayout llNoData;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final TextView tvEditShop;
    @NonNull
    public final TextView tvShopDesc;
    @NonNull
    public final TextView tvShopName;
    @NonNull
    public final TextView tvUpLine;

    /**
     * Arguments follow alphabetical field order, not the layout's slot order. The three
     * ImageViews, two LinearLayouts and four TextViews share types, so a swapped argument compiles
     * without error.
     */
    protected ShopBusinessBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView back
        , ImageView icHReturnToTheTop
        , ImageView imageShare
        , RoundImageView imgHead
        , RecyclerView list
        , LinearLayout llBusinessBg
        , LinearLayout llNoData
        , RefreshLayout refreshLayout
        , TextView tvEditShop
        , TextView tvShopDesc
        , TextView tvShopName
        , TextView tvUpLine
        ) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.icHReturnToTheTop = icHReturnToTheTop;
        this.imageShare = imageShare;
        this.imgHead = imgHead;
        this.list = list;
        this.llBusinessBg = llBusinessBg;
        this.llNoData = llNoData;
        this.refreshLayout = refreshLayout;
        this.tvEditShop = tvEditShop;
        this.tvShopDesc = tvShopDesc;
        this.tvShopName = tvShopName;
        this.tvUpLine = tvUpLine;
    }
}
