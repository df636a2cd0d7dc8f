/*
 * Holds typed, non-null references to the thirteen views of the after-sales application screen so
 * callers can reach them directly. A subclass maps the layout and passes each view in once through
 * the constructor. The fields are final, and the root and observed-field bookkeeping stay in
 * ViewDataBinding through the super call.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The class is abstract so that only a subclass that knows the layout's slot order can supply the
 * views.
 */
public abstract class ApplyAfterSalesBaseBinding extends ViewDataBinding {

    /**
     * Every field is marked non-null, but the constructor stores whatever it receives, so that
     * promise rests on the layout containing every mapped id.
     */
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etInstructions;
    @NonNull
    public final LinearLayout llApplyForAfterSales;
    @NonNull
    public final LinearLayout llGoodsStatus;
    @NonNull
    public final LinearLayout llReason;
    @NonNull
    public final RecyclerView rvView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvApplyForAfterSales;
    @NonNull
    public final TextView tvGoodsStatus;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvReason;
    @NonNull
    public final TextView tvWordsNumber;

    /**
     * localFieldCount sizes the superclass's table of observed fields, and the shown subclass
     * passes 0. The parameters follow alphabetical field-name order and must line up with the
     * subclass's casts. Seven of them are TextView, so a swapped argument would still compile.
     */
    protected ApplyAfterSalesBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button btnSubmit
            , EditText etInstructions
            , LinearLayout llApplyForAfterSales
            , LinearLayout llGoodsStatus
            , LinearLayout llReason
            , RecyclerView rvView
            , Toolbar toolbar
            , TextView tvApplyForAfterSales
            , TextView tvGoodsStatus
            , TextView tvMoney
            , TextView tvNum
            , TextView tvReason
            , TextView tvWordsNumber
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etInstructions = etInstructions;
        this.llApplyForAfterSales = llApplyForAfterSales;
        this.llGoodsStatus = llGoodsStatus;
        this.llReason = llReason;
        this.rvView = rvView;
        this.toolbar = toolbar;
        this.tvApplyForAfterSales = tvApplyForAfterSales;
        this.tvGoodsStatus = tvGoodsStatus;
        this.tvMoney = tvMoney;
        this.tvNum = tvNum;
        this.tvReason = tvReason;
        this.tvWordsNumber = tvWordsNumber;
    }

}
