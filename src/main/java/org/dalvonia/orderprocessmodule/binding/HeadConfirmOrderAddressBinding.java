/*
 * Holds typed references to the confirmation header's address views and payment recycler view. A
 * concrete subclass locates them, and the protected constructor stores each one unchanged in a
 * public final field.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the address and payment header of the order confirmation.
 */
public abstract class HeadConfirmOrderAddressBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutAddress;
    @NonNull
    public final android.widget.TextView tvNamePhone;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvNoAddress;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvPayment;

    /**
     * Parameters are positional, and tvNamePhone, tvAddress and tvNoAddress are adjacent
     * TextViews, so a swap compiles but shows text in the wrong place.
     */
    protected HeadConfirmOrderAddressBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout layoutAddress
            , android.widget.TextView tvNamePhone
            , android.widget.TextView tvAddress
            , android.widget.TextView tvNoAddress
            , android.support.v7.widget.RecyclerView rvPayment) {
        super(bindingComponent, root, localFieldCount);
        this.layoutAddress = layoutAddress;
        this.tvNamePhone = tvNamePhone;
        this.tvAddress = tvAddress;
        this.tvNoAddress = tvNoAddress;
        this.rvPayment = rvPayment;
    }
}
