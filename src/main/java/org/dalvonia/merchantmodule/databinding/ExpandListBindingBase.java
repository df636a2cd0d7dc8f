/*
 * Holds public final references to eight child views, so callers use fields instead of looking
 * views up. The constructor passes the root and local field count to ViewDataBinding and then
 * stores each view it is given. ExpandListBinding supplies the views after casting them from its
 * mapped slots.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ExpandListBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final ExpandableListView expandList;
    @NonNull
    public final ImageView img;
    @NonNull
    public final RelativeLayout reLayout;
    @NonNull
    public final TextView titleHead;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    protected ExpandListBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView btnOk, ExpandableListView expandList, ImageView img, RelativeLayout reLayout, TextView titleHead, Toolbar toolbar, TextView tv1, TextView tv2

    ) {
        // Sets up the ViewDataBinding state for root_ before the view fields are stored.
        // localFieldCount is 0 from ExpandListBinding.
        super(bindingComponent, root_, localFieldCount);
         // The fields are final, so each reference is fixed for the life of the binding. Pointing
         // a field at another view means building a new binding.
         this.btnOk = btnOk;
         this.expandList = expandList;
         this.img = img;
         this.reLayout = reLayout;
         this.titleHead = titleHead;
         this.toolbar = toolbar;
         this.tv1 = tv1;
         this.tv2 = tv2;
    }
}
