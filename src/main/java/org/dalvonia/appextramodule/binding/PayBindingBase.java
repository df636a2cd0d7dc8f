/*
 * Holds public, final references to the eight views of the payment layout: an amount input, two
 * lists, the toolbar, and the layouts and texts around them. Each is assigned once from the
 * subclass's constructor arguments, in parameter order.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class PayBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText moneyInput;
    @NonNull
    public final android.widget.LinearLayout realMoneyLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView chooseMoneyList;
    @NonNull
    public final android.support.v7.widget.RecyclerView payWayList;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.LinearLayout detailLayout;
    @NonNull
    public final android.widget.TextView realMoneyText;
    @NonNull
    public final android.widget.TextView sureText;
    /**
     * localFieldCount goes to ViewDataBinding, and each view is stored as given. PayBinding passes
     * bindings[5], found by R.id.rv_choose_money, as chooseMoneyList and bindings[6], found by
     * R.id.rv_pay_way, as payWayList.
     */
    protected PayBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.EditText moneyInput
        , android.widget.LinearLayout realMoneyLayout
        , android.support.v7.widget.RecyclerView chooseMoneyList
        , android.support.v7.widget.RecyclerView payWayList
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.LinearLayout detailLayout
        , android.widget.TextView realMoneyText
        , android.widget.TextView sureText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.moneyInput = moneyInput;
        this.realMoneyLayout = realMoneyLayout;
        this.chooseMoneyList = chooseMoneyList;
        this.payWayList = payWayList;
        this.toolbar = toolbar;
        this.detailLayout = detailLayout;
        this.realMoneyText = realMoneyText;
        this.sureText = sureText;
    }
}
