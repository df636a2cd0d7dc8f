/*
 * Holds final references to a withdrawal screen: a save button, an amount input, a
 * SwipeRefreshLayout, a toolbar and three labels. A subclass passes the views to the protected
 * constructor, which calls ViewDataBinding with the component, root and local field count before
 * storing them.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class WithdrawBinding extends ViewDataBinding {

    @NonNull
    public final Button saveButton;
    @NonNull
    public final EditText amountEdit;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView restText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView moneyText;

    /**
     * restText, titleText and moneyText are three TextView parameters in a row, so only their
     * order decides which label lands in which field.
     */
    protected WithdrawBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button saveButton, EditText amountEdit, SwipeRefreshLayout refreshLayout, Toolbar toolbar, TextView restText, TextView titleText, TextView moneyText) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.amountEdit = amountEdit;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.restText = restText;
        this.titleText = titleText;
        this.moneyText = moneyText;
    }

}
