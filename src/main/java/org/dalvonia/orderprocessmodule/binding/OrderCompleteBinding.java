/*
 * Keeps the five views of a layout with a recommendation list, a toolbar and three TextViews as
 * final public fields. A subclass passes them to the protected constructor, which calls the
 * ViewDataBinding constructor before assigning each field.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class OrderCompleteBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView recommendList;
  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;
  @NonNull
  public final android.widget.TextView tvComplete;
  @NonNull
  public final android.widget.TextView tvGoHome;
  @NonNull
  public final android.widget.TextView tvShare;
  /**
   * The three TextView parameters share a type, so their order must match the subclass's casts, or
   * the fields would point at the wrong text views.
   */
  protected OrderCompleteBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    , android.support.v7.widget.RecyclerView recommendList
    , android.support.v7.widget.Toolbar toolbar
    , android.widget.TextView tvComplete
    , android.widget.TextView tvGoHome
    , android.widget.TextView tvShare
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.recommendList = recommendList;
    this.toolbar = toolbar;
    this.tvComplete = tvComplete;
    this.tvGoHome = tvGoHome;
    this.tvShare = tvShare;
  }


}
