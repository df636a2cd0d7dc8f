/*
 * Holds direct references to the widgets of the shopping cart screen so callers can reach them
 * without findViewById lookups. The abstract class only stores views. A concrete binding maps the
 * inflated hierarchy into an array and hands each entry to the constructor in a fixed parameter
 * order. Every field is final and assigned exactly once during construction, so the set of
 * referenced views cannot change over the binding's lifetime.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Exposing concrete widget types, such as CheckBox for checkboxAll or ExpandableListView for
 * expandList, lets callers use type-specific methods without casting.
 */
public abstract class CartBaseBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView totalNumberText;
    @NonNull
    public final CheckBox checkboxAll;
    @NonNull
    public final TextView editAllText;
    @NonNull
    public final ExpandableListView expandList;
    @NonNull
    public final View groupLine;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout linLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final View lineView;
    @NonNull
    public final RelativeLayout centerLayout;
    @NonNull
    public final RelativeLayout editLayout;
    @NonNull
    public final RelativeLayout normalLayout;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView freightTipsText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView totalPriceText;

    /**
     * Parameters map one to one onto the fields in declaration order. Eight parameters are
     * TextView and five are RelativeLayout, so a caller that swaps two of the same type still
     * compiles but exposes the wrong widget under each name.
     */
    protected CartBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView deleteText
        , TextView emptyText
        , TextView totalNumberText
        , CheckBox checkboxAll
        , TextView editAllText
        , ExpandableListView expandList
        , View groupLine
        , ImageView imageView
        , RelativeLayout linLayout
        , LinearLayout bottomLayout
        , View lineView
        , RelativeLayout centerLayout
        , RelativeLayout editLayout
        , RelativeLayout normalLayout
        , RelativeLayout topLayout
        , SwipeRefreshLayout swipeRefreshLayout
        , TextView tvLabel
        , TextView freightTipsText
        , TextView titleText
        , TextView totalPriceText
        ) {
        // localFieldCount goes straight to ViewDataBinding, which uses it to size its table of
        // observable-field listeners; a subclass that observes nothing passes 0.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.deleteText = deleteText;
        this.emptyText = emptyText;
        this.totalNumberText = totalNumberText;
        this.checkboxAll = checkboxAll;
        this.editAllText = editAllText;
        this.expandList = expandList;
        this.groupLine = groupLine;
        this.imageView = imageView;
        this.linLayout = linLayout;
        this.bottomLayout = bottomLayout;
        this.lineView = lineView;
        this.centerLayout = centerLayout;
        this.editLayout = editLayout;
        this.normalLayout = normalLayout;
        this.topLayout = topLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvLabel = tvLabel;
        this.freightTipsText = freightTipsText;
        this.titleText = titleText;
        this.totalPriceText = totalPriceText;
    }
}
