package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Host of the store home fragment; the root itself is the container fl_content.
 */
public abstract class HomeStoreNoBinding extends ViewDataBinding {

    protected HomeStoreNoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
