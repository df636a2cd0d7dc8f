/*
 * Abstract binding for a layout holding one image view; its constructor forwards the component,
 * root and field count to ViewDataBinding and keeps the image view in a final field.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class HomeShutDownBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHomeShutDown;

  protected HomeShutDownBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
    ImageView ivHomeShutDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeShutDown = ivHomeShutDown;
  }
}
