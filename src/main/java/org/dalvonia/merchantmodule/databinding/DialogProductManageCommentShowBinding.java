/*
 * Exposes the close button of the comment notice dialog as a final field, so the owner can attach
 * a click listener without a view lookup.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * Notice dialog of the comment detail: a close button.
 */
public abstract class DialogProductManageCommentShowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;

    /**
     * The subclass finds the button by id in the inflated root before calling this constructor.
     */
    protected DialogProductManageCommentShowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView closeButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
    }
}
