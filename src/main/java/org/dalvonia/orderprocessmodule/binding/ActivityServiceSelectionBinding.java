/*
 * Holds three views of the after-sales type screen, the toolbar and two option rows, as public
 * final fields that a subclass sets once through the protected constructor.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the after-sales type choice screen.
 */
public abstract class ActivityServiceSelectionBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.LinearLayout layoutReturnRefund;
    @NonNull
    public final android.widget.LinearLayout layoutRefundOnly;

    /**
     * layoutReturnRefund and layoutRefundOnly share a type, so passing them in swapped order
     * compiles but swaps the two rows.
     */
    protected ActivityServiceSelectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.Toolbar toolbar
            , android.widget.LinearLayout layoutReturnRefund
            , android.widget.LinearLayout layoutRefundOnly) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.layoutReturnRefund = layoutReturnRefund;
        this.layoutRefundOnly = layoutRefundOnly;
    }
}
