/*
 * Holds typed references to the check boxes, containers and text views of the points and invoice
 * rows. The protected constructor stores each argument in a public final field and assigns
 * rootLayout to two fields, so llRoot and rootLayout can never differ. A concrete subclass is
 * responsible for locating the views and passing them in order.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the points and invoice rows under the order confirmation (item_confirm_bottom).
 */
public abstract class IntegralInvoiceBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox cbScore;
    @NonNull
    public final android.widget.CheckBox cbInvoice;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /** The same view as rootLayout. */
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.RelativeLayout layoutScore;
    @NonNull
    public final android.widget.RelativeLayout layoutInvoice;
    @NonNull
    public final android.widget.TextView tvScoreInfo;
    @NonNull
    public final android.widget.TextView tvInvoiceDetail;
    @NonNull
    public final android.widget.TextView tvInvoiceType;

    /**
     * Takes eight views for nine fields because rootLayout fills both names. Order is positional,
     * and cbScore and cbInvoice share a type, so swapping them compiles but swaps their behaviour.
     */
    protected IntegralInvoiceBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.CheckBox cbScore
            , android.widget.CheckBox cbInvoice
            , android.widget.LinearLayout rootLayout
            , android.widget.RelativeLayout layoutScore
            , android.widget.RelativeLayout layoutInvoice
            , android.widget.TextView tvScoreInfo
            , android.widget.TextView tvInvoiceDetail
            , android.widget.TextView tvInvoiceType
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cbScore = cbScore;
        this.cbInvoice = cbInvoice;
        this.rootLayout = rootLayout;
        this.llRoot = rootLayout;
        this.layoutScore = layoutScore;
        this.layoutInvoice = layoutInvoice;
        this.tvScoreInfo = tvScoreInfo;
        this.tvInvoiceDetail = tvInvoiceDetail;
        this.tvInvoiceType = tvInvoiceType;
    }
}
