/*
 * Base binding for a quantity dialog, holding the two buttons, the add and subtract images, the
 * price container and the count EditText as final public fields.
 */
package org.dalvonia.utilslibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class BaseQuantityDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button cancleButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageView addButton;
    @NonNull
    public final ImageView subButton;
    @NonNull
    public final LinearLayout priceView;
    @NonNull
    public final EditText countEdit;

    protected BaseQuantityDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button cancleButton
            , Button confirmButton
            , ImageView addButton
            , ImageView subButton
            , LinearLayout priceView
            , EditText countEdit
    ) {
        // QuantityDialogBinding passes slots 5, 6, 4, 2, 1 and 3 in parameter order; addButton
        // comes from R.id.lin_add and subButton from R.id.lin_sub, both cast to ImageView.
        super(bindingComponent, root, localFieldCount);
        this.cancleButton = cancleButton;
        this.confirmButton = confirmButton;
        this.addButton = addButton;
        this.subButton = subButton;
        this.priceView = priceView;
        this.countEdit = countEdit;
    }
}
