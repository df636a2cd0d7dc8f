/*
 * Holds public, final references to the ten views of the collection-management layout, and each is
 * set once when the subclass constructs it. The position of each constructor argument decides the
 * field it fills.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class CollectManageBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ToggleButton manageButton;
    @NonNull
    public final android.widget.CheckBox selectAllCheckBox;
    @NonNull
    public final android.widget.LinearLayout llLayout;
    @NonNull
    public final org.dalvonia.viewlibrary.refresh.RefreshLayout refreshLayout;
    @NonNull
    public final android.widget.RelativeLayout noDataLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView collectList;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView deleteText;
    @NonNull
    public final android.widget.TextView noDataText;
    /**
     * Each view is assigned exactly as received, with localFieldCount sent to ViewDataBinding.
     * CollectManageBinding passes bindings[6], found by R.id.rl_nodata, as noDataLayout and
     * bindings[7], found by R.id.tv_no_data_tips, as noDataText.
     */
    protected CollectManageBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ToggleButton manageButton
        , android.widget.CheckBox selectAllCheckBox
        , android.widget.LinearLayout llLayout
        , org.dalvonia.viewlibrary.refresh.RefreshLayout refreshLayout
        , android.widget.RelativeLayout noDataLayout
        , android.support.v7.widget.RecyclerView collectList
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.TextView titleText
        , android.widget.TextView deleteText
        , android.widget.TextView noDataText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.manageButton = manageButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.llLayout = llLayout;
        this.refreshLayout = refreshLayout;
        this.noDataLayout = noDataLayout;
        this.collectList = collectList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.deleteText = deleteText;
        this.noDataText = noDataText;
    }
}
