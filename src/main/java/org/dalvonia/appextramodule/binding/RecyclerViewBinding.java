/*
 * Exposes a toolbar and a RecyclerView as public final fields for data binding; a concrete
 * subclass finds both views and passes them to the constructor.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The RecyclerView comes before the toolbar, so subclasses must pass them in that order.
     */
    protected RecyclerViewBinding(DataBindingComponent key, View root, int localFieldCount
            , RecyclerView rvView, Toolbar toolbar) {
        super(key, root, localFieldCount);
        this.rvView = rvView;
        this.toolbar = toolbar;
    }
}
