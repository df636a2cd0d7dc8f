/*
 * Abstract binding holding a frame layout container, a toolbar and a current-address text view as
 * public final fields, each set once by the constructor.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class MapAddressBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurAddress;

  /**
   * Parameter order decides which view each field receives, so a subclass must pass mapContainer,
   * toolbar and tvCurAddress in this order.
   */
  protected MapAddressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
    FrameLayout mapContainer, Toolbar toolbar, TextView tvCurAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapContainer = mapContainer;
    this.toolbar = toolbar;
    this.tvCurAddress = tvCurAddress;
  }
}
