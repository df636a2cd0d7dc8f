package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The cart screen: a container (lin) that hosts the cart fragment.
 */
public abstract class ActivityShoppingCarBinding extends ViewDataBinding {

    protected ActivityShoppingCarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
