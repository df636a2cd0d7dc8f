/*
 * Holds the single RecyclerView a layout binding exposes; subclasses pass it to the protected
 * constructor, which sets up ViewDataBinding and then stores the view once in a final field.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the "看了又看" section of the goods detail page.
 */
public abstract class RecommendLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected RecommendLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
