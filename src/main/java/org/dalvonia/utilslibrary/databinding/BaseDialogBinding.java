/*
 * Base binding for a dialog layout, holding its two buttons, content text, content container,
 * dialog view and title as final public fields that DialogBinding fills from its mapped views.
 */
package org.dalvonia.utilslibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button cancleButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final LinearLayout dialogContent;
    @NonNull
    public final TextView dialogView;
    @NonNull
    public final TextView titleText;

    protected BaseDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button cancleButton
            , Button confirmButton
            , TextView contentText
            , LinearLayout dialogContent
            , TextView dialogView
            , TextView titleText
    ) {
        // DialogBinding passes slots 4, 6, 3, 2, 5 and 1 in parameter order; if the parameter
        // order changes, the casts there must change with it.
        super(bindingComponent, root, localFieldCount);
        this.cancleButton = cancleButton;
        this.confirmButton = confirmButton;
        this.contentText = contentText;
        this.dialogContent = dialogContent;
        this.dialogView = dialogView;
        this.titleText = titleText;
    }
}
