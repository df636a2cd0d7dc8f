/*
 * Base type that holds the six views of the withdraw form as final fields. A subclass constructor
 * fills them once, passing them in declared order. Other code reaches the form through these
 * fields rather than by looking up ids.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Withdraw form of one channel: amount, withdraw-all, authorize, description and the withdraw button.
 */
public abstract class FragmentWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final EditText amountInput;
    /**
     * Typed only as View, so without a cast only View methods, such as setting a click listener,
     * are available.
     */
    @NonNull
    public final View withdrawAllButton;
    @NonNull
    public final View authorizeButton;
    @NonNull
    public final ImageView descriptionImage;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View withdrawButton;

    /**
     * The arguments must come in declared order. Swapping two View-typed arguments still compiles,
     * but it wires the wrong widget to the field.
     */
    protected FragmentWithdrawBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText amountInput
        , View withdrawAllButton
        , View authorizeButton
        , ImageView descriptionImage
        , TextView descriptionText
        , View withdrawButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.amountInput = amountInput;
        this.withdrawAllButton = withdrawAllButton;
        this.authorizeButton = authorizeButton;
        this.descriptionImage = descriptionImage;
        this.descriptionText = descriptionText;
        this.withdrawButton = withdrawButton;
    }
}
