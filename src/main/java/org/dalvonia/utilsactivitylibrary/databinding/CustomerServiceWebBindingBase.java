/*
 * Exposes the progress bar, toolbar and web view of the customer service web layout as public
 * final fields. They are set once, from views the subclass pulls out of its bindings array, while
 * localFieldCount goes straight to ViewDataBinding.
 */
package org.dalvonia.utilsactivitylibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import org.dalvonia.utilsactivitylibrary.utils.X5WebView;

public abstract class CustomerServiceWebBindingBase extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final X5WebView webView;

  protected CustomerServiceWebBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ProgressBar progressBar, Toolbar toolbar, X5WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
