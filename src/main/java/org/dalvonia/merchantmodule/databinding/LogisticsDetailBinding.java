/*
 * Declares the typed view references of the order-detail screen for a concrete subclass to supply.
 * The protected constructor receives each view already found and stores it in a final public
 * field, passing only the local field count on to ViewDataBinding. The class keeps no flags and no
 * rebinding logic of its own, so inflating, id lookup and rebinding belong to the subclass and the
 * base class. Code using it reaches the toolbar, scroll view, status, logistics, address and
 * company views and four lists directly through these fields.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Merchant order detail: status, logistics, address, company, the info lists and action buttons.
 */
public abstract class LogisticsDetailBinding extends ViewDataBinding {

    /**
     * The field is marked non-null, but the constructor stores whatever it receives without
     * checking, so the subclass must pass every view.
     */
    @NonNull
    public final TextView addressDetailText;

    @NonNull
    public final TextView addressTitleText;

    @NonNull
    public final TextView callButton;

    @NonNull
    public final ImageView companyLogo;

    @NonNull
    public final TextView companyNameText;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final ImageView logisticsIcon;

    @NonNull
    public final LinearLayout logisticsLayout;

    @NonNull
    public final LinearLayout llCompany;

    @NonNull
    public final TextView logisticsMessageText;

    @NonNull
    public final TextView logisticsTimeText;

    /**
     * This is one of four RecyclerView fields, and nothing in this class sets an adapter or a
     * layout manager on them.
     */
    @NonNull
    public final RecyclerView productRecyclerView;

    @NonNull
    public final RecyclerView otherInfoRecyclerView;

    @NonNull
    public final RecyclerView orderInfoRecyclerView;

    @NonNull
    public final RecyclerView buttonRecyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * A support-library Toolbar; this class does not install it as an action bar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView statusFirstText;

    @NonNull
    public final TextView statusSecondText;

    /**
     * The argument order is the contract with the subclass. Many parameters share the type
     * TextView, so passing two of them in swapped positions still compiles and silently stores
     * each view in the wrong field.
     */
    protected LogisticsDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView addressDetailText
            , TextView addressTitleText
            , TextView callButton
            , ImageView companyLogo
            , TextView companyNameText
            , ImageView statusImage
            , ImageView logisticsIcon
            , LinearLayout logisticsLayout
            , LinearLayout llCompany
            , TextView logisticsMessageText
            , TextView logisticsTimeText
            , RecyclerView productRecyclerView
            , RecyclerView otherInfoRecyclerView
            , RecyclerView orderInfoRecyclerView
            , RecyclerView buttonRecyclerView
            , NestedScrollView scrollView
            , Toolbar toolbar
            , TextView statusFirstText
            , TextView statusSecondText
    ) {
        // Tells ViewDataBinding how many observable fields the subclass listens to.
        super(bindingComponent, root, localFieldCount);
        this.addressDetailText = addressDetailText;
        this.addressTitleText = addressTitleText;
        this.callButton = callButton;
        this.companyLogo = companyLogo;
        this.companyNameText = companyNameText;
        this.statusImage = statusImage;
        this.logisticsIcon = logisticsIcon;
        this.logisticsLayout = logisticsLayout;
        this.llCompany = llCompany;
        this.logisticsMessageText = logisticsMessageText;
        this.logisticsTimeText = logisticsTimeText;
        this.productRecyclerView = productRecyclerView;
        this.otherInfoRecyclerView = otherInfoRecyclerView;
        this.orderInfoRecyclerView = orderInfoRecyclerView;
        this.buttonRecyclerView = buttonRecyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.statusFirstText = statusFirstText;
        this.statusSecondText = statusSecondText;
    }
}
