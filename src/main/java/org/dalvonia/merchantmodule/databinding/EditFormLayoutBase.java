/*
 * Exposes the five views of the edit form as public final fields. The protected constructor sets
 * each one once, after the ViewDataBinding super call.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class EditFormLayoutBase extends ViewDataBinding {

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView image;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout topLayout;
    /**
     * Every parameter has a distinct widget type, so a subclass that passes them out of order
     * fails to compile rather than wiring the wrong view. The order is button, text field, image,
     * top layout, toolbar.
     */
    protected EditFormLayoutBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , EditText editText
        , ImageView image
        , LinearLayout topLayout
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.editText = editText;
        this.image = image;
        this.topLayout = topLayout;
        this.toolbar = toolbar;
    }
}
