/*
 * Holds final references to nineteen views of a product list screen: loading and content
 * containers, a refresh layout with its list, and LinearLayout groups named for normal, edit,
 * shelf and warehouse modes, each with its own buttons. The select-all box, cancel-edit and
 * finish-edit buttons are also included. The class only stores these views. No code here changes
 * their visibility, text or listeners; that is left to whoever holds the binding.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Product list of one status with its batch-edit bars.
 */
public abstract class FragmentProductManageBinding extends ViewDataBinding {

    /**
     * This and contentLayout are both LinearLayouts stored side by side. Which one is shown is
     * decided outside this class.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout layoutNormal;

    @NonNull
    public final TextView btnAddProduct;

    @NonNull
    public final TextView btnComment;

    @NonNull
    public final TextView btnEdit;

    @NonNull
    public final LinearLayout layoutEdit;

    /**
     * This is the only CheckBox among the fields. The action controls around it are TextViews, not
     * Buttons.
     */
    @NonNull
    public final CheckBox cbSelectAll;

    @NonNull
    public final LinearLayout layoutShelf;

    @NonNull
    public final TextView btnDown;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnAddGroup;

    @NonNull
    public final LinearLayout layoutWarehouse;

    @NonNull
    public final TextView btnUp;

    @NonNull
    public final TextView btnWarehouseDelete;

    @NonNull
    public final TextView btnCancelEdit;

    @NonNull
    public final TextView btnFinishEdit;

    /**
     * All nineteen parameters are positional and typed as views. A subclass that swaps two
     * LinearLayouts or two TextViews still compiles but wires the wrong views, so its casts must
     * follow exactly this order.
     */
    protected FragmentProductManageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout loadingLayout
            , LinearLayout contentLayout
            , RefreshLayout refreshLayout
            , RecyclerView recyclerView
            , LinearLayout layoutNormal
            , TextView btnAddProduct
            , TextView btnComment
            , TextView btnEdit
            , LinearLayout layoutEdit
            , CheckBox cbSelectAll
            , LinearLayout layoutShelf
            , TextView btnDown
            , TextView btnDelete
            , TextView btnAddGroup
            , LinearLayout layoutWarehouse
            , TextView btnUp
            , TextView btnWarehouseDelete
            , TextView btnCancelEdit
            , TextView btnFinishEdit
    ) {
        // localFieldCount goes to the base class unchanged, where it sets how many observable
        // fields the base tracks. The view fields are assigned only after the base is set up.
        super(bindingComponent, root, localFieldCount);
        this.loadingLayout = loadingLayout;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.layoutNormal = layoutNormal;
        this.btnAddProduct = btnAddProduct;
        this.btnComment = btnComment;
        this.btnEdit = btnEdit;
        this.layoutEdit = layoutEdit;
        this.cbSelectAll = cbSelectAll;
        this.layoutShelf = layoutShelf;
        this.btnDown = btnDown;
        this.btnDelete = btnDelete;
        this.btnAddGroup = btnAddGroup;
        this.layoutWarehouse = layoutWarehouse;
        this.btnUp = btnUp;
        this.btnWarehouseDelete = btnWarehouseDelete;
        this.btnCancelEdit = btnCancelEdit;
        this.btnFinishEdit = btnFinishEdit;
    }
}
