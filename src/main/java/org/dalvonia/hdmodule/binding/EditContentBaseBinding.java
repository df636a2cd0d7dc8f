/*
 * Exposes the toolbar, title label and content EditText of a text-editing screen as final public
 * fields. A subclass fills them by passing the views it found to the protected constructor,
 * together with the observable count for the base binding.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class EditContentBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;

    protected EditContentBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText etContent
        , Toolbar toolbar
        , TextView tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.etContent = etContent;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }
}
