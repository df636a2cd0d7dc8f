/*
 * Keeps references to the eight views of the group-editing layout as public final fields. The
 * protected constructor fills them once, after the ViewDataBinding super call, and code using the
 * binding reads widgets from these fields.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class GroupEditLayoutBase extends ViewDataBinding {

    @NonNull
    public final TextView editText;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout addGroupLayout;

    @NonNull
    public final LinearLayout deleteLayout;
    /**
     * Arguments are matched by position: add-group row, delete row, recycler view, top layout,
     * refresh layout, toolbar, edit label, divider. The two LinearLayout parameters share a type,
     * so passing them reversed compiles but swaps the fields.
     */
    protected GroupEditLayoutBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout addGroupLayout
        , LinearLayout deleteLayout
        , RecyclerView recyclerView
        , RelativeLayout topLayout
        , RefreshLayout refreshLayout
        , Toolbar toolbar
        , TextView editText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addGroupLayout = addGroupLayout;
        this.deleteLayout = deleteLayout;
        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.editText = editText;
        this.divider = divider;
    }
}
