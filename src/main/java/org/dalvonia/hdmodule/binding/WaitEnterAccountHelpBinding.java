/*
 * Base type with two final fields, the toolbar and the TextView that shows the help text, both set
 * once by a subclass constructor.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Pending earnings help: one text.
 */
public abstract class WaitEnterAccountHelpBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView helpContent;

    /**
     * Takes the toolbar first and the help TextView second, and stores both as given.
     */
    protected WaitEnterAccountHelpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView helpContent
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.helpContent = helpContent;
    }
}
