/*
 * Abstract binding whose only view is a MultiStatusView, stored as a public final field after the
 * component, root and field count go to ViewDataBinding.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import org.dalvonia.utilslibrary.base.MultiStatusView;

public abstract class StatusViewBinding extends ViewDataBinding {
  @NonNull
  public final MultiStatusView statusView;

  protected StatusViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
    MultiStatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
  }
}
