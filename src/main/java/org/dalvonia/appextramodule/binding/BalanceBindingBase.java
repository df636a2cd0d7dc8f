/*
 * Holds public, final references to the seven views of the balance layout, and each is assigned
 * once in the constructor. The subclass decides which found view goes to which field by the
 * position of each argument.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class BalanceBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView balanceImage;
    @NonNull
    public final android.widget.RelativeLayout chargeLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView giveMoneyText;
    @NonNull
    public final android.widget.TextView chargeText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.TextView moneyText;
    /**
     * Stores each view exactly as passed and gives localFieldCount to ViewDataBinding.
     * BalanceBinding passes 0, along with the view from slot 6, found by
     * R.id.tv_activity_give_money, as giveMoneyText.
     */
    protected BalanceBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView balanceImage
        , android.widget.RelativeLayout chargeLayout
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.TextView giveMoneyText
        , android.widget.TextView chargeText
        , android.widget.TextView detailText
        , android.widget.TextView moneyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.balanceImage = balanceImage;
        this.chargeLayout = chargeLayout;
        this.toolbar = toolbar;
        this.giveMoneyText = giveMoneyText;
        this.chargeText = chargeText;
        this.detailText = detailText;
        this.moneyText = moneyText;
    }
}
