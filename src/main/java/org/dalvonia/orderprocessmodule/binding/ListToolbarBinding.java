/*
 * Exposes the RecyclerView and Toolbar of a layout as final fields; a subclass supplies both views
 * through the protected constructor, which first hands the binding component, root and field count
 * to ViewDataBinding.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class ListToolbarBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView rvView;
  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;
  protected ListToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    , android.support.v7.widget.RecyclerView rvView
    , android.support.v7.widget.Toolbar toolbar
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.rvView = rvView;
    this.toolbar = toolbar;
  }


}
