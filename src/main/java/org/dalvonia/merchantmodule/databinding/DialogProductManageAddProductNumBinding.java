/*
 * Holds direct references to the three views of the add-stock dialog, so callers can read the
 * entered quantity and attach click listeners without searching the view tree.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Add-stock dialog: quantity input and the two buttons.
 */
public abstract class DialogProductManageAddProductNumBinding extends ViewDataBinding {

    @NonNull
    public final EditText etStock;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    /**
     * The subclass finds each view in the inflated root and passes it in. The fields are final, so
     * these references stay the same for the life of the binding.
     */
    protected DialogProductManageAddProductNumBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText etStock
            , Button btnCancel
            , Button btnConfirm
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etStock = etStock;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
}
