/*
 * Holds fourteen views of the address edit form as public final fields, filled once by a subclass
 * through the protected constructor. The constructor takes only thirteen views, because one
 * RelativeLayout argument fills two fields.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the address edit form (activity_address_edit). addHint is the set-as-default row, shown when adding.
 */
public abstract class AddressEditBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView submitBtn;
    @NonNull
    public final android.widget.EditText addressEdit;
    @NonNull
    public final android.widget.EditText nameEdit;
    @NonNull
    public final android.widget.EditText phoneEdit;
    /**
     * regionView is typed EditText, so its getText returns an Editable, just like the other three
     * input fields.
     */
    @NonNull
    public final android.widget.EditText regionView;
    @NonNull
    public final android.widget.ImageView clearNameBtn;
    @NonNull
    public final android.widget.ImageView clearPhoneBtn;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /** The same view as rootLayout. */
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.widget.LinearLayout regionLayout;
    @NonNull
    public final android.widget.LinearLayout addHint;
    /**
     * defaultCheck uses SimpleSwitchButton from org.dalvonia.viewlibrary rather than a platform
     * switch class.
     */
    @NonNull
    public final org.dalvonia.viewlibrary.SimpleSwitchButton defaultCheck;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView contactBtn;

    /**
     * The view parameters are positional. addressEdit, nameEdit, phoneEdit and regionView are all
     * EditText, so a swap among them compiles yet binds the wrong field.
     */
    protected AddressEditBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView submitBtn
            , android.widget.EditText addressEdit
            , android.widget.EditText nameEdit
            , android.widget.EditText phoneEdit
            , android.widget.EditText regionView
            , android.widget.ImageView clearNameBtn
            , android.widget.ImageView clearPhoneBtn
            , android.widget.RelativeLayout rootLayout
            , android.widget.LinearLayout regionLayout
            , android.widget.LinearLayout addHint
            , org.dalvonia.viewlibrary.SimpleSwitchButton defaultCheck
            , android.support.v7.widget.Toolbar toolbar
            , android.widget.TextView contactBtn
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitBtn = submitBtn;
        this.addressEdit = addressEdit;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.regionView = regionView;
        this.clearNameBtn = clearNameBtn;
        this.clearPhoneBtn = clearPhoneBtn;
        this.rootLayout = rootLayout;
        // There is no separate parameter for rlRoot. Assigning it from rootLayout keeps both names
        // pointing at one object, so a change made through either name is seen through the other.
        this.rlRoot = rootLayout;
        this.regionLayout = regionLayout;
        this.addHint = addHint;
        this.defaultCheck = defaultCheck;
        this.toolbar = toolbar;
        this.contactBtn = contactBtn;
    }
}
