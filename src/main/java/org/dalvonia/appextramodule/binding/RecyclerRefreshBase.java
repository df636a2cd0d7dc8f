/*
 * Exposes a recycler view and a refresh layout as public final fields of a ViewDataBinding. A
 * concrete subclass finds both views in its layout and passes them to the protected constructor,
 * which hands the binding component, root and field count on to ViewDataBinding.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class RecyclerRefreshBase extends ViewDataBinding {
  // views
  @NonNull
    public final RecyclerView recyclerView;
  @NonNull
    public final RefreshLayout refreshLayout;

  // ==================================================================================
  //  Life Cycle
  // ----------------------------------------------------------------------------------

  protected RecyclerRefreshBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , RecyclerView recyclerView, RefreshLayout refreshLayout
  ) {

    super(bindingComponent, root, localFieldCount);

    this.recyclerView = recyclerView;

    this.refreshLayout = refreshLayout;

  }
}
