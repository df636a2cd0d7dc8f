/*
 * Abstract binding holding a RecyclerView, a Toolbar and a tvQuit text view as public final
 * fields; ToolbarListQuitBindingImpl extends it and supplies the three views.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class ToolbarListTitleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvQuit;

  /**
   * Views arrive as list, toolbar, tvQuit after the component, root and field count, which are
   * passed on to ViewDataBinding.
   */
  protected ToolbarListTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
    RecyclerView list, Toolbar toolbar, TextView tvQuit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.toolbar = toolbar;
    this.tvQuit = tvQuit;
  }
}
