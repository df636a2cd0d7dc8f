/*
 * Holds final references to six views (a button, an edit field, an image, a row layout, a label
 * and a toolbar), given once by a subclass that maps its layout. ViewDataBinding receives the root
 * and the observed-field count.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ExpressNumBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etNum;
    @NonNull
    public final ImageView ivSm;
    @NonNull
    public final LinearLayout llCourierCompany;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCourierCompany;

    /**
     * Each argument is stored as given, so the subclass must pass its mapped slots in this order.
     * localFieldCount sizes the superclass's observed-field table.
     */
    protected ExpressNumBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button btnSubmit
            , EditText etNum
            , ImageView ivSm
            , LinearLayout llCourierCompany
            , Toolbar toolbar
            , TextView tvCourierCompany
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etNum = etNum;
        this.ivSm = ivSm;
        this.llCourierCompany = llCourierCompany;
        this.toolbar = toolbar;
        this.tvCourierCompany = tvCourierCompany;
    }

}
