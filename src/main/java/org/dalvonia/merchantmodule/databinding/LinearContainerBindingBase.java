/*
 * Holds one public final LinearLayout, named root, next to the root view that ViewDataBinding
 * receives as root_. The constructor forwards root_ and the field count, then stores the layout.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearContainerBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    protected LinearContainerBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout root

    ) {
        super(bindingComponent, root_, localFieldCount);
         // This field is separate from root_: root_ goes to ViewDataBinding and root is stored
         // here.
         this.root = root;
    }
}
