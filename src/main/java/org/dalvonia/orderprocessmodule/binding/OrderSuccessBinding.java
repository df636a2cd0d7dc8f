/*
 * Holds the twelve views of an order-success layout, among them buttons, containers, a scroll
 * view, a refresh layout and a list, as final public fields. A subclass maps the inflated layout
 * and passes the views through the protected constructor, which calls ViewDataBinding first and
 * assigns each field after.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class OrderSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnBackHome;
  @NonNull
  public final android.widget.Button btnHome;
  @NonNull
  public final android.widget.Button btnOrder;
  @NonNull
  public final android.widget.Button btnToViewOrder;
  @NonNull
  public final android.widget.LinearLayout llSuccess;
  @NonNull
  public final android.widget.LinearLayout llUpgrade;
  @NonNull
  public final android.support.v4.widget.NestedScrollView nestedScrollView;
  @NonNull
  public final org.dalvonia.viewlibrary.refresh.RefreshLayout refresh;
  @NonNull
  public final android.support.v7.widget.RecyclerView rvList;
  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.TextView tvPrompt;
  /**
   * Four Button, two LinearLayout and two TextView parameters share types, so a reordering that
   * still compiles would bind the wrong views. The parameter order here and the cast order in the
   * subclass must agree.
   */
  protected OrderSuccessBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    , android.widget.Button btnBackHome
    , android.widget.Button btnHome
    , android.widget.Button btnOrder
    , android.widget.Button btnToViewOrder
    , android.widget.LinearLayout llSuccess
    , android.widget.LinearLayout llUpgrade
    , android.support.v4.widget.NestedScrollView nestedScrollView
    , org.dalvonia.viewlibrary.refresh.RefreshLayout refresh
    , android.support.v7.widget.RecyclerView rvList
    , android.support.v7.widget.Toolbar toolbar
    , android.widget.TextView tvName
    , android.widget.TextView tvPrompt
  ) {
    // The base constructor runs before any field is assigned, so all twelve fields are still null
    // while it runs.
    super(bindingComponent, root_, localFieldCount);
    this.btnBackHome = btnBackHome;
    this.btnHome = btnHome;
    this.btnOrder = btnOrder;
    this.btnToViewOrder = btnToViewOrder;
    this.llSuccess = llSuccess;
    this.llUpgrade = llUpgrade;
    this.nestedScrollView = nestedScrollView;
    this.refresh = refresh;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvPrompt = tvPrompt;
  }


}
