/*
 * Base binding for a button bar layout: it keeps the OK TextView and the root LinearLayout as
 * final public fields.
 */
package org.dalvonia.utilslibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseButtonBarBinding extends ViewDataBinding {
    @NonNull
    public final TextView okButton;
    @NonNull
    public final LinearLayout rootLayout;

    protected BaseButtonBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView okButton
            , LinearLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        // ButtonBarBinding passes slot 1 for okButton and slot 0, the root view itself, for
        // rootLayout.
        this.okButton = okButton;
        this.rootLayout = rootLayout;
    }
}
