/*
 * Holds public, final references to the fifteen views of the profile editing layout, and each is
 * set once in the constructor. The head, company, phone and mail rows each have a RelativeLayout
 * container. Each text row also pairs a label TextView with a value view, which is the EditText
 * usernameEdit for the name row and a TextView for the others.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class ProfileEditBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnOk;
    @NonNull
    public final android.widget.EditText usernameEdit;
    @NonNull
    public final org.dalvonia.viewlibrary.RoundImageView headImage;
    @NonNull
    public final android.widget.RelativeLayout companyLayout;
    @NonNull
    public final android.widget.RelativeLayout headLayout;
    @NonNull
    public final android.widget.RelativeLayout mailLayout;
    @NonNull
    public final android.widget.RelativeLayout phoneLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView usernameLabel;
    @NonNull
    public final android.widget.TextView companyLabel;
    @NonNull
    public final android.widget.TextView phoneLabel;
    @NonNull
    public final android.widget.TextView mailLabel;
    @NonNull
    public final android.widget.TextView companyValue;
    @NonNull
    public final android.widget.TextView mailValue;
    @NonNull
    public final android.widget.TextView phoneValue;
    /**
     * Every view is stored exactly as passed, and localFieldCount goes to ViewDataBinding.
     * ProfileEditBinding passes 0, with bindings[9], found by R.id.tv_company_name, as
     * companyValue, and bindings[13], found by R.id.rl_mail, as mailLayout. Since the fields are
     * only matched by argument position, swapping two TextView arguments would compile but fill
     * the wrong fields.
     */
    protected ProfileEditBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView btnOk
        , android.widget.EditText usernameEdit
        , org.dalvonia.viewlibrary.RoundImageView headImage
        , android.widget.RelativeLayout companyLayout
        , android.widget.RelativeLayout headLayout
        , android.widget.RelativeLayout mailLayout
        , android.widget.RelativeLayout phoneLayout
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.TextView usernameLabel
        , android.widget.TextView companyLabel
        , android.widget.TextView phoneLabel
        , android.widget.TextView mailLabel
        , android.widget.TextView companyValue
        , android.widget.TextView mailValue
        , android.widget.TextView phoneValue
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnOk = btnOk;
        this.usernameEdit = usernameEdit;
        this.headImage = headImage;
        this.companyLayout = companyLayout;
        this.headLayout = headLayout;
        this.mailLayout = mailLayout;
        this.phoneLayout = phoneLayout;
        this.toolbar = toolbar;
        this.usernameLabel = usernameLabel;
        this.companyLabel = companyLabel;
        this.phoneLabel = phoneLabel;
        this.mailLabel = mailLabel;
        this.companyValue = companyValue;
        this.mailValue = mailValue;
        this.phoneValue = phoneValue;
    }
}
