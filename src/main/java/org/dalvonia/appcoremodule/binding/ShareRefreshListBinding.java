/*
 * Abstract binding for a list screen with a toolbar, a share image view, a RefreshLayout and a
 * RecyclerView; the constructor forwards the component, root and field count to ViewDataBinding
 * and keeps each view in a public final field.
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

public abstract class ShareRefreshListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RefreshLayout refresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order (ivShare, list, refresh, toolbar) is what a subclass must match when passing
   * its views.
   */
  protected ShareRefreshListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
    ImageView ivShare, RecyclerView list, RefreshLayout refresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShare = ivShare;
    this.list = list;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }
}
