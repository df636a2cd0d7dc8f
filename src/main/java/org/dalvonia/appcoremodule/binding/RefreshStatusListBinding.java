/*
 * Abstract binding for a list screen combining two image views, a RefreshLayout, a MultiStatusView
 * and a RecyclerView; the constructor forwards the component, root and field count to
 * ViewDataBinding and keeps each view in a public final field.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.dalvonia.utilslibrary.base.MultiStatusView;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class RefreshStatusListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final RefreshLayout refresh;

  @NonNull
  public final MultiStatusView statusView;

  @NonNull
  public final RecyclerView list;

  /**
   * Views are assigned in parameter order, so a subclass must pass them as ivIcon, ivAction,
   * refresh, statusView, list.
   */
  protected RefreshStatusListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
    ImageView ivIcon, ImageView ivAction, RefreshLayout refresh, MultiStatusView statusView,
    RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivAction = ivAction;
    this.refresh = refresh;
    this.statusView = statusView;
    this.list = list;
  }
}
