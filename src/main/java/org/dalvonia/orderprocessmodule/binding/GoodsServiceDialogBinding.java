/*
 * Holds the service tags dialog's recycler view and close control in public final fields set once
 * by the protected constructor. Here btnClose is a TextView, unlike the ImageView of the same name
 * in GoodsDetailMainDialogBinding, so code shared by both dialogs can rely only on View methods
 * for it.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the service tags dialog of the goods detail page.
 */
public abstract class GoodsServiceDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView rvService;
    @NonNull
    public final android.widget.TextView btnClose;

    protected GoodsServiceDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.RecyclerView rvService
            , android.widget.TextView btnClose) {
        super(bindingComponent, root, localFieldCount);
        this.rvService = rvService;
        this.btnClose = btnClose;
    }
}
