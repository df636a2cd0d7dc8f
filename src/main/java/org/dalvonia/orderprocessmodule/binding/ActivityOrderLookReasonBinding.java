/*
 * Holds final references to a toolbar and one TextView, each assigned once by the protected
 * constructor.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the refusal reason screen.
 */
public abstract class ActivityOrderLookReasonBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvReason;

    /**
     * The TextView comes second, after the toolbar, and localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ActivityOrderLookReasonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.Toolbar toolbar
            , android.widget.TextView tvReason) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvReason = tvReason;
    }
}
