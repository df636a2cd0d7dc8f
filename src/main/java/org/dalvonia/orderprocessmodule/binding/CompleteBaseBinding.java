/*
 * Holds the four views of a completion screen as final fields, filled once by a subclass
 * constructor after it maps the layout.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CompleteBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llCommission;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvComplete;
    @NonNull
    public final TextView tvEvaluate;

    /**
     * localFieldCount goes straight to ViewDataBinding. The two TextView parameters share a type,
     * so passing them swapped would compile but bind the wrong views.
     */
    protected CompleteBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout llCommission
            , Toolbar toolbar
            , TextView tvComplete
            , TextView tvEvaluate
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llCommission = llCommission;
        this.toolbar = toolbar;
        this.tvComplete = tvComplete;
        this.tvEvaluate = tvEvaluate;
    }

}
