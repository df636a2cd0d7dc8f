/*
 * Holds the service tags row's container and recycler view in public final fields that the
 * protected constructor sets once. GoodsDetailServiceLayoutBinding passes the inflated root as
 * llService, so in that binding the field is the root view itself.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the service tags row of the goods detail page.
 */
public abstract class GoodsServiceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llService;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvService;

    protected GoodsServiceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout llService
            , android.support.v7.widget.RecyclerView rvService) {
        super(bindingComponent, root, localFieldCount);
        this.llService = llService;
        this.rvService = rvService;
    }
}
