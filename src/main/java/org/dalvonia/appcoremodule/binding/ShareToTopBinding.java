/*
 * Abstract binding for a list screen with a toolbar, a share image view, a to-top image view, a
 * RefreshLayout and a RecyclerView; the constructor forwards the component, root and field count
 * to ViewDataBinding and stores each view in a public final field.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class ShareToTopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final RefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views are assigned in parameter order, so a subclass must pass ivShare, ivToTop, refresh,
   * rvList and toolbar in this order.
   */
  protected ShareToTopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
    ImageView ivShare, ImageView ivToTop, RefreshLayout refresh, RecyclerView rvList,
    Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShare = ivShare;
    this.ivToTop = ivToTop;
    this.refresh = refresh;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }
}
