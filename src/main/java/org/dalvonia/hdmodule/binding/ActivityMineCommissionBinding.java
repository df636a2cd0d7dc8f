package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * My commission: the five amounts and the links to withdraw, withdrawal records and commission details.
 */
public abstract class ActivityMineCommissionBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView commissionUnwithdrawalsText;
    @NonNull
    public final TextView commissionWithdrawText;
    @NonNull
    public final TextView commissionTransferText;
    @NonNull
    public final TextView commissionRestText;
    @NonNull
    public final TextView commissionLossText;
    @NonNull
    public final View withdrawButton;
    @NonNull
    public final View withdrawalsLogButton;
    @NonNull
    public final View paymentDetailsButton;

    protected ActivityMineCommissionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , SwipeRefreshLayout swipeRefreshLayout
        , TextView commissionUnwithdrawalsText
        , TextView commissionWithdrawText
        , TextView commissionTransferText
        , TextView commissionRestText
        , TextView commissionLossText
        , View withdrawButton
        , View withdrawalsLogButton
        , View paymentDetailsButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.commissionUnwithdrawalsText = commissionUnwithdrawalsText;
        this.commissionWithdrawText = commissionWithdrawText;
        this.commissionTransferText = commissionTransferText;
        this.commissionRestText = commissionRestText;
        this.commissionLossText = commissionLossText;
        this.withdrawButton = withdrawButton;
        this.withdrawalsLogButton = withdrawalsLogButton;
        this.paymentDetailsButton = paymentDetailsButton;
    }
}
