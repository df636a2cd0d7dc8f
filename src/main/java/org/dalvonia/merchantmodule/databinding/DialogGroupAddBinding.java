/*
 * Abstract holder for a group name field and cancel and confirm buttons; a subclass locates the
 * three views and passes them to the protected constructor in that order, and the constructor
 * stores each in a public final field.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * New-group dialog: group name input and the two buttons.
 */
public abstract class DialogGroupAddBinding extends ViewDataBinding {

    @NonNull
    public final EditText etGroupName;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    protected DialogGroupAddBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText etGroupName
            , Button btnCancel
            , Button btnConfirm
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etGroupName = etGroupName;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
}
