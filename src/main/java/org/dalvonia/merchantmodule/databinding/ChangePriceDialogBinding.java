/*
 * Holds the four views of the change-price dialog as public final fields, set once by a subclass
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
 * Change-price dialog: original price, new price input and the two buttons.
 */
public abstract class ChangePriceDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final EditText etPrice;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    /**
     * Stores the arguments in order without checks; the two Button parameters share a type, so
     * swapping them would compile and bind the wrong button.
     */
    protected ChangePriceDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tvOriginalPrice
            , EditText etPrice
            , Button btnCancel
            , Button btnConfirm
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvOriginalPrice = tvOriginalPrice;
        this.etPrice = etPrice;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
}
