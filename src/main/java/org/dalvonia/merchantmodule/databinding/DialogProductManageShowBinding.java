/*
 * Gives the confirm dialog code direct access to its title and message text views and its cancel
 * and confirm buttons. This lets the dialog code set the texts and listeners on them.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Confirm dialog: title, message and the two buttons.
 */
public abstract class DialogProductManageShowBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    /**
     * The four views arrive positionally from the subclass. Swapping the two TextViews or the two
     * Buttons would still compile but would wire the wrong views.
     */
    protected DialogProductManageShowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tvTitle
            , TextView tvContent
            , Button btnCancel
            , Button btnConfirm
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
}
