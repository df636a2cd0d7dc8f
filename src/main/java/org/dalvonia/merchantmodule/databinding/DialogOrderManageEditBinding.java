/*
 * Abstract holder for a remark input and cancel and confirm buttons; subclasses pass the three
 * views to the protected constructor in that order, and it stores them in public final fields
 * after handing localFieldCount to ViewDataBinding.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Seller remark dialog: remark input and the two buttons.
 */
public abstract class DialogOrderManageEditBinding extends ViewDataBinding {

    @NonNull
    public final EditText etRemarks;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    protected DialogOrderManageEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText etRemarks
            , Button btnCancel
            , Button btnConfirm
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etRemarks = etRemarks;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
}
