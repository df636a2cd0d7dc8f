/*
 * Holds the four views of a dialog that shows a list and two buttons as public final fields, set
 * once by a subclass through the protected constructor.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * List-choice dialog (close reasons, couriers): title, list and the two buttons.
 */
public abstract class CloseReasonDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView rvReasons;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    protected CloseReasonDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tvTitle
            , RecyclerView rvReasons
            , Button btnCancel
            , Button btnConfirm
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.rvReasons = rvReasons;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
}
