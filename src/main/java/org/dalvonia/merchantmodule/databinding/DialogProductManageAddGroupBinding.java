/*
 * Abstract holder for a group-picking dialog's views: a RefreshLayout wrapping a RecyclerView, and
 * cancel and confirm buttons. A subclass finds the four views and passes them positionally to the
 * protected constructor, which forwards localFieldCount to ViewDataBinding before storing each
 * view in a public final field.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Pick-a-group dialog: refreshable group list and the two buttons.
 */
public abstract class DialogProductManageAddGroupBinding extends ViewDataBinding {

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    protected DialogProductManageAddGroupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RefreshLayout refreshLayout
            , RecyclerView recyclerView
            , Button btnCancel
            , Button btnConfirm
    ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
}
