/*
 * Exposes a web page screen's toolbar, title label, rules button and X5WebView as final public
 * fields. A subclass locates the views and passes them to the protected constructor, which sets up
 * the base binding with the given observable count before storing each one.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.dalvonia.utilsactivitylibrary.utils.X5WebView;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnRules;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final X5WebView webView;

    protected WebViewBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnRules
        , TextView title
        , Toolbar toolbar
        , X5WebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnRules = btnRules;
        this.title = title;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
