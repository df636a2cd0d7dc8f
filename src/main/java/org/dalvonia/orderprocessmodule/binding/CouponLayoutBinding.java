/*
 * Exposes the coupon strip's single RecyclerView as a public final field. A subclass sets it once
 * through the protected constructor, which passes root and localFieldCount on to ViewDataBinding.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the coupon strip of the goods detail page.
 */
public abstract class CouponLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected CouponLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
