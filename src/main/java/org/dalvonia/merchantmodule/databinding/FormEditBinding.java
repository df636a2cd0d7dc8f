/*
 * Groups a form screen's views as public final fields: submit and reset buttons, four text inputs,
 * a content and a bottom container, a toolbar and a title label. The class is abstract with a
 * protected constructor, so a subclass must look the views up and pass them in. ViewDataBinding
 * receives the binding component, root and local field count before any field is set.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class FormEditBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText addressEdit;
    @NonNull
    public final EditText remarkEdit;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;

    /**
     * Four EditText parameters sit side by side, so a caller that swaps two of them still compiles
     * but wires the wrong input to nameEdit, phoneEdit, addressEdit or remarkEdit.
     */
    protected FormEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button submitButton, Button resetButton, EditText nameEdit, EditText phoneEdit, EditText addressEdit, EditText remarkEdit, LinearLayout contentLayout, RelativeLayout bottomLayout, Toolbar toolbar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.resetButton = resetButton;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.addressEdit = addressEdit;
        this.remarkEdit = remarkEdit;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
