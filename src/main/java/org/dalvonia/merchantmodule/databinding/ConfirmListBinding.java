/*
 * Gives callers typed, final references to a screen's OK button, RecyclerView and Toolbar. The
 * class is abstract, so a subclass finds the three views and passes them to the protected
 * constructor, which first hands the binding component, root and local field count to
 * ViewDataBinding and then stores each view.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public abstract class ConfirmListBinding extends ViewDataBinding {

    @NonNull
    public final Button okButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    protected ConfirmListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button okButton, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = okButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
