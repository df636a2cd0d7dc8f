/*
 * Exposes a comment-count TextView, a LinearLayout and an X5WebView as public final fields of a
 * ViewDataBinding. A concrete subclass maps the views from its layout and passes them in through
 * the protected constructor, which forwards the remaining arguments to ViewDataBinding.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.utilsactivitylibrary.utils.X5WebView;

public abstract class WebViewBase extends ViewDataBinding {
  // views
  @NonNull
    public final TextView commentNum;
  @NonNull
    public final LinearLayout tvp;
  @NonNull
    public final X5WebView webView;

  // ==================================================================================
  //  Life Cycle
  // ----------------------------------------------------------------------------------

  protected WebViewBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , TextView commentNum, LinearLayout tvp, X5WebView webView
  ) {

    // The superclass must be initialised before the view fields are assigned; each field is then
    // set exactly once.
    super(bindingComponent, root, localFieldCount);

    this.commentNum = commentNum;

    this.tvp = tvp;

    this.webView = webView;

  }
}
