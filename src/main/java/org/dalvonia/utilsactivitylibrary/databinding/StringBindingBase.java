/*
 * Exposes the toolbar and name text of the string layout as public final fields, set once by
 * StringBinding, with localFieldCount forwarded to ViewDataBinding.
 */
package org.dalvonia.utilsactivitylibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class StringBindingBase extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView nameText;

  protected StringBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , Toolbar toolbar, TextView nameText) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.nameText = nameText;
  }
}
