/*
 * Exposes the long-press dialog's confirm view, a TextView, as a public final field set once
 * through the protected constructor.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The dialog shown on a long press on a cart row.
 */
public abstract class DialogLongclickDeleteBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView confirmButton;

    /**
     * The concrete subclass supplies confirmButton; this class only stores it.
     */
    protected DialogLongclickDeleteBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
    }
}
