/*
 * Base for the "my" page binding: a subclass maps the views and passes them in, and this class
 * keeps them as final public fields.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.dalvonia.utilslibrary.base.MultiStatusView;

/**
 * Holds the pull-to-refresh wrapper, the section list and the status view of the "my" page.
 */
public abstract class MyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MultiStatusView statusView;

  /**
   * statusView comes last here, although FragmentMyNewBinding fills it from slot 0, the layout
   * root; the other two come from id-mapped slots.
   */
  protected MyFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
    SwipeRefreshLayout refresh, RecyclerView list, MultiStatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.list = list;
    this.statusView = statusView;
  }
}
