/*
 * Stores the seven product-management views as public final fields, each assigned once in the
 * protected constructor after the ViewDataBinding super call.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class ProductManageLayoutBase extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final LinearLayout addProductView;

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;
    /**
     * Parameters are positional: check box, bottom row, refresh layout, recycler view, toolbar,
     * add-product view, delete label. linearLayout and addProductView are both LinearLayout, so a
     * subclass that passes them reversed compiles but swaps what each field holds.
     */
    protected ProductManageLayoutBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , LinearLayout linearLayout
        , RefreshLayout refreshLayout
        , RecyclerView recyclerView
        , Toolbar toolbar
        , LinearLayout addProductView
        , TextView deleteText
    ) {
        // The super call must come first. The fields are final and set only here, so they cannot
        // be reassigned later.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.linearLayout = linearLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.addProductView = addProductView;
        this.deleteText = deleteText;
    }
}
