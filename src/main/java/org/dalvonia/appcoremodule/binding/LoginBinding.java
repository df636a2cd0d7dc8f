/*
 * Holds final references to six views of a phone login screen: phone and code inputs, a toolbar, a
 * title, a code-request text and a login text. The constructor stores them once from what a
 * subclass passes, and no behaviour is added, so callers use the fields directly.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class LoginBinding extends ViewDataBinding {

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView codeButton;

    @NonNull
    public final TextView loginText;

    protected LoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText phoneEdit
            , EditText codeEdit
            , Toolbar toolbar
            , TextView titleText
            , TextView codeButton
            , TextView loginText
    ) {
        // localFieldCount goes to the base class; LoginBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.codeButton = codeButton;
        this.loginText = loginText;
    }

}
