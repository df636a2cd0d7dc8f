/*
 * Holds final references to five views of an invite-code entry screen: a text field, a container,
 * a toolbar, a title and a submit text. The constructor stores them once from what a subclass
 * passes, and no behaviour is added, so callers read the fields directly.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class InviteCodeBinding extends ViewDataBinding {

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView submitText;

    protected InviteCodeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText editText
            , LinearLayout contentLayout
            , Toolbar toolbar
            , TextView titleText
            , TextView submitText
    ) {
        // The base class receives localFieldCount unchanged; InviteCodeBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.submitText = submitText;
    }

}
