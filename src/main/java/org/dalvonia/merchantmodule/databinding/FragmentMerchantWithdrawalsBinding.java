/*
 * Holds the withdrawal form's views. Four of them are the bindings of included account layouts
 * rather than plain views, next to the content container, the amount field, the withdraw-all text
 * and the submit button. Because the includes are bindings of their own, the subclass must pass
 * invalidation and binding passes on to each of them.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Withdrawal form: the four account parts (included layouts), the amount and the submit button.
 */
public abstract class FragmentMerchantWithdrawalsBinding extends ViewDataBinding {

    /**
     * A child binding rather than a view; its own views are reached through its fields.
     */
    @NonNull
    public final WithdrawalsBankLayoutBinding includeBank;

    /**
     * Holds a WithdrawalsBalanceLayoutBinding under this name.
     */
    @NonNull
    public final WithdrawalsBalanceLayoutBinding includeWechat;

    @NonNull
    public final WithdrawalsAlipayLayoutBinding includeAlipay;

    /**
     * Holds a WithdrawalsWxLayoutBinding under this name.
     */
    @NonNull
    public final WithdrawalsWxLayoutBinding includeHandWx;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final EditText amountInput;

    @NonNull
    public final TextView withdrawAllButton;

    @NonNull
    public final Button submitButton;

    /**
     * The eight arguments are positional. The four child bindings come first, in the same order as
     * the include slots 1 to 4 the subclass casts.
     */
    protected FragmentMerchantWithdrawalsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , WithdrawalsBankLayoutBinding includeBank
            , WithdrawalsBalanceLayoutBinding includeWechat
            , WithdrawalsAlipayLayoutBinding includeAlipay
            , WithdrawalsWxLayoutBinding includeHandWx
            , LinearLayout contentLayout
            , EditText amountInput
            , TextView withdrawAllButton
            , Button submitButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.includeBank = includeBank;
        this.includeWechat = includeWechat;
        this.includeAlipay = includeAlipay;
        this.includeHandWx = includeHandWx;
        this.contentLayout = contentLayout;
        this.amountInput = amountInput;
        this.withdrawAllButton = withdrawAllButton;
        this.submitButton = submitButton;
    }
}
