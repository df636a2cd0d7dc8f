/*
 * Holds the two views of a simple list screen, a `RecyclerView` named list and a `Toolbar`, as
 * public final fields set once by the protected constructor that subclasses call.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * 商家模块，通过继承viewdatabinding 对视图的绑定
 */
public abstract class SimpleListBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Toolbar toolbar;


    protected SimpleListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView list, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.toolbar = toolbar;
    }

}
