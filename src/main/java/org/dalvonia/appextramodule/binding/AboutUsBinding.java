/*
 * Exposes the views of the About Us screen as public final fields for data binding. A concrete
 * subclass finds the views and passes them to the protected constructor, which stores each one.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AboutUsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout aboutUs;
    @NonNull
    public final RelativeLayout customerTel;
    @NonNull
    public final TextView customerTelephone;
    @NonNull
    public final RelativeLayout feedback;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView copyright;
    @NonNull
    public final TextView version;

    /**
     * Each view argument is stored in its same-named field, and localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected AboutUsBinding(DataBindingComponent key, View root, int localFieldCount
            , RelativeLayout aboutUs, RelativeLayout customerTel, TextView customerTelephone, RelativeLayout feedback, ImageView logo, Toolbar toolbar, TextView copyright, TextView version) {
        super(key, root, localFieldCount);
        this.aboutUs = aboutUs;
        this.customerTel = customerTel;
        this.customerTelephone = customerTelephone;
        this.feedback = feedback;
        this.logo = logo;
        this.toolbar = toolbar;
        this.copyright = copyright;
        this.version = version;
    }
}
