/*
 * Holds final public references to twenty-four views of a layout: a Toolbar, TextViews,
 * ImageViews, LinearLayout rows and four RecyclerViews, each assigned once by the protected
 * constructor. ActivityOrderDetailsBindingImpl finds the views by id and passes them in one fixed
 * order. No adapter, listener or text is set here, so whatever holds the binding fills the lists
 * and labels itself.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the order details screen.
 */
public abstract class ActivityOrderDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Comes from id iv_menu.
     */
    @NonNull
    public final android.widget.ImageView menuView;
    @NonNull
    public final android.widget.ImageView ivOrderStatus;
    @NonNull
    public final android.widget.TextView tvOrderStatusFirst;
    @NonNull
    public final android.widget.TextView tvOrderStatusSecond;
    /**
     * Each layout field comes from an ll_ id, this one from ll_group_head.
     */
    @NonNull
    public final android.widget.LinearLayout layoutGroupHead;
    @NonNull
    public final android.widget.LinearLayout layoutLogistics;
    @NonNull
    public final android.widget.TextView tvLogisticsMessage;
    @NonNull
    public final android.widget.TextView tvLogisticsTime;
    /**
     * Comes from id iv_logistics_detail, so the field name does not follow the id.
     */
    @NonNull
    public final android.widget.ImageView logisticsDetailView;
    @NonNull
    public final android.widget.TextView tvAddressTitle;
    @NonNull
    public final android.widget.TextView tvAddressDetail;
    @NonNull
    public final android.widget.LinearLayout layoutCompany;
    @NonNull
    public final android.widget.ImageView ivCompanyLogo;
    @NonNull
    public final android.widget.TextView tvCompanyName;
    /**
     * rvProducts, rvOtherInfo, rvOrderInfo and rvOrderButtons get no adapter or layout manager
     * from the binding. They show nothing until the caller sets these.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rvProducts;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvOtherInfo;
    @NonNull
    public final android.widget.LinearLayout layoutScore;
    @NonNull
    public final android.widget.TextView tvScoreInfo;
    /**
     * Typed as TextView, not Button, so any click behaviour comes from a listener the caller
     * attaches.
     */
    @NonNull
    public final android.widget.TextView btnCustomerService;
    @NonNull
    public final android.widget.LinearLayout layoutInvoice;
    @NonNull
    public final android.widget.TextView tvInvoice;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvOrderInfo;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvOrderButtons;

    /**
     * Same-typed neighbours, such as rvProducts and rvOtherInfo or tvLogisticsMessage and
     * tvLogisticsTime, would still compile if swapped in ActivityOrderDetailsBindingImpl but would
     * bind the wrong views. The order must match slots 1 to 24.
     */
    protected ActivityOrderDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.Toolbar toolbar
            , android.widget.ImageView menuView
            , android.widget.ImageView ivOrderStatus
            , android.widget.TextView tvOrderStatusFirst
            , android.widget.TextView tvOrderStatusSecond
            , android.widget.LinearLayout layoutGroupHead
            , android.widget.LinearLayout layoutLogistics
            , android.widget.TextView tvLogisticsMessage
            , android.widget.TextView tvLogisticsTime
            , android.widget.ImageView logisticsDetailView
            , android.widget.TextView tvAddressTitle
            , android.widget.TextView tvAddressDetail
            , android.widget.LinearLayout layoutCompany
            , android.widget.ImageView ivCompanyLogo
            , android.widget.TextView tvCompanyName
            , android.support.v7.widget.RecyclerView rvProducts
            , android.support.v7.widget.RecyclerView rvOtherInfo
            , android.widget.LinearLayout layoutScore
            , android.widget.TextView tvScoreInfo
            , android.widget.TextView btnCustomerService
            , android.widget.LinearLayout layoutInvoice
            , android.widget.TextView tvInvoice
            , android.support.v7.widget.RecyclerView rvOrderInfo
            , android.support.v7.widget.RecyclerView rvOrderButtons) {
        // The Impl passes 0 for localFieldCount, so no observed fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.menuView = menuView;
        this.ivOrderStatus = ivOrderStatus;
        this.tvOrderStatusFirst = tvOrderStatusFirst;
        this.tvOrderStatusSecond = tvOrderStatusSecond;
        this.layoutGroupHead = layoutGroupHead;
        this.layoutLogistics = layoutLogistics;
        this.tvLogisticsMessage = tvLogisticsMessage;
        this.tvLogisticsTime = tvLogisticsTime;
        this.logisticsDetailView = logisticsDetailView;
        this.tvAddressTitle = tvAddressTitle;
        this.tvAddressDetail = tvAddressDetail;
        this.layoutCompany = layoutCompany;
        this.ivCompanyLogo = ivCompanyLogo;
        this.tvCompanyName = tvCompanyName;
        this.rvProducts = rvProducts;
        this.rvOtherInfo = rvOtherInfo;
        this.layoutScore = layoutScore;
        this.tvScoreInfo = tvScoreInfo;
        this.btnCustomerService = btnCustomerService;
        this.layoutInvoice = layoutInvoice;
        this.tvInvoice = tvInvoice;
        this.rvOrderInfo = rvOrderInfo;
        this.rvOrderButtons = rvOrderButtons;
    }
}
