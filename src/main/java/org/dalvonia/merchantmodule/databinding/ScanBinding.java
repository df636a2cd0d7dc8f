/*
 * Keeps final references to a scan screen's views: an action button, a title label, an order
 * number input, two images and a toolbar. A subclass passes them to the protected constructor,
 * which gives ViewDataBinding the component, root and local field count before storing each view.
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
import android.widget.TextView;

public abstract class ScanBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText orderNumberEdit;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView scanImageView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * imageView and scanImageView share a type and sit next to each other, so swapping them would
     * compile unnoticed.
     */
    protected ScanBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button actionButton, TextView titleText, EditText orderNumberEdit, ImageView imageView, ImageView scanImageView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.orderNumberEdit = orderNumberEdit;
        this.imageView = imageView;
        this.scanImageView = scanImageView;
        this.toolbar = toolbar;
    }

}
