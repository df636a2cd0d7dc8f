/*
 * Holds the four views of the agree-refund dialog as public final fields, set once by a subclass
 * through the protected constructor.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Agree-refund dialog: refund limit, amount input and the two buttons.
 */
public abstract class AgreeRefundDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvRefundLimit;

    @NonNull
    public final EditText etRefundAmount;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    protected AgreeRefundDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tvRefundLimit
            , EditText etRefundAmount
            , Button btnCancel
            , Button btnConfirm
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvRefundLimit = tvRefundLimit;
        this.etRefundAmount = etRefundAmount;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
}
