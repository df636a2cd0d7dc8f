/*
 * Abstract binding exposing an icon image view and a title text view; subclasses hand both views
 * to the constructor, which forwards the rest to ViewDataBinding and stores them as public final
 * fields.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  protected IconTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
    ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }
}
