/*
 * Exposes the twelve views of the selectable list layout as public final fields, assigned once in
 * the protected constructor after the ViewDataBinding super call. Screens reach the check box,
 * buttons, list and bars through them.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class SelectableListLayoutBase extends ViewDataBinding {

    @NonNull
    public final CheckBox selectAllCheckBox;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final Button resetButton;

    /**
     * divider is typed as plain View, so the view at that position may be of any kind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * bottomRelativeLayout and bottomLayout are separate views: one is a RelativeLayout, the other
     * a LinearLayout.
     */
    @NonNull
    public final RelativeLayout bottomRelativeLayout;

    @NonNull
    public final TextView editLabel;
    /**
     * Parameters are positional: check box, delete button, bottom row, recycler view, bottom
     * relative layout, top layout, reset button, refresh layout, toolbar, select-all label, edit
     * label, divider. Three type pairs repeat (two Buttons, two RelativeLayouts, two TextViews),
     * so a misordered subclass call can compile and still swap views.
     */
    protected SelectableListLayoutBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CheckBox selectAllCheckBox
        , Button deleteButton
        , LinearLayout bottomLayout
        , RecyclerView recyclerView
        , RelativeLayout bottomRelativeLayout
        , RelativeLayout topLayout
        , Button resetButton
        , RefreshLayout refreshLayout
        , Toolbar toolbar
        , TextView selectAllText
        , TextView editLabel
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectAllCheckBox = selectAllCheckBox;
        this.deleteButton = deleteButton;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.bottomRelativeLayout = bottomRelativeLayout;
        this.topLayout = topLayout;
        this.resetButton = resetButton;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.selectAllText = selectAllText;
        this.editLabel = editLabel;
        this.divider = divider;
    }
}
