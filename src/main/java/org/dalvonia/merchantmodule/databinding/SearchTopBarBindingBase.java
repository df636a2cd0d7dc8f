/*
 * Holds public final references to five views (a Button, an EditText, an ImageView, a LinearLayout
 * and a Toolbar) so callers use fields. The constructor forwards the root and field count to
 * ViewDataBinding and stores each view.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class SearchTopBarBindingBase extends ViewDataBinding {
    @NonNull
    public final Button btn;
    @NonNull
    public final EditText et;
    @NonNull
    public final ImageView img;
    @NonNull
    public final LinearLayout linTop;
    @NonNull
    public final Toolbar toolbar;
    protected SearchTopBarBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , Button btn, EditText et, ImageView img, LinearLayout linTop, Toolbar toolbar

    ) {
        // Sets up the ViewDataBinding state for root_. localFieldCount is 0 from
        // SearchTopBarBinding.
        super(bindingComponent, root_, localFieldCount);
         // These final fields are set once, so the references last as long as the binding.
         this.btn = btn;
         this.et = et;
         this.img = img;
         this.linTop = linTop;
         this.toolbar = toolbar;
    }
}
