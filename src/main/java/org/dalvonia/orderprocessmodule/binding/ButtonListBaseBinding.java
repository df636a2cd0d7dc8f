/*
 * Holds final, typed references to the six views of a button-and-list screen, set once by a
 * subclass that maps its layout and passes them in. The super call hands the root and the
 * observed-field count to ViewDataBinding.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ButtonListBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAction;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments are stored in the order given, so a subclass must cast its mapped slots to match.
     * localFieldCount sizes the superclass's observed-field table.
     */
    protected ButtonListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button btnAction
            , ImageView ivIcon
            , LinearLayout llContainer
            , RecyclerView rvList
            , Toolbar toolbar
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAction = btnAction;
        this.ivIcon = ivIcon;
        this.llContainer = llContainer;
        this.rvList = rvList;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

}
