/*
 * Base type that exposes the eight views of the store home screen as final fields. A subclass
 * constructor sets them once, passing them in slot order from its binding array. Callers use these
 * fields directly, for example the swipe refresh layout and the goods RecyclerView.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dalvonia.hdmodule.view.UpgradeMarqueeView;

/**
 * Store home: user header, upgrade marquee, product entry, goods grid, rule link and the floating icon.
 */
public abstract class HomeStoreBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final UpgradeMarqueeView marqueeUpgrade;
    /**
     * Typed as plain View, so a subclass may supply any view type here;
     * FragmentHHomeStoreNoBinding passes its slot 5.
     */
    @NonNull
    public final View productEntry;
    @NonNull
    public final RecyclerView rvGoods;
    @NonNull
    public final TextView tvRule;
    @NonNull
    public final ImageView ivFloating;

    /**
     * Argument order matters: the two ImageView and the two TextView parameters can be swapped
     * without a compile error, and iv_floating would then end up in ivAvatar.
     */
    protected HomeStoreBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SwipeRefreshLayout swipeRefresh
        , ImageView ivAvatar
        , TextView tvUsername
        , UpgradeMarqueeView marqueeUpgrade
        , View productEntry
        , RecyclerView rvGoods
        , TextView tvRule
        , ImageView ivFloating
        ) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.ivAvatar = ivAvatar;
        this.tvUsername = tvUsername;
        this.marqueeUpgrade = marqueeUpgrade;
        this.productEntry = productEntry;
        this.rvGoods = rvGoods;
        this.tvRule = tvRule;
        this.ivFloating = ivFloating;
    }
}
