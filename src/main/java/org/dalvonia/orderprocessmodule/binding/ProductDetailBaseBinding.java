/*
 * Holds typed references to the id'd views of fragment_product_detail so the code driving that
 * layout can reach them directly. A concrete subclass locates the views and passes them to the
 * protected constructor, which stores each argument in the public final field of the same name
 * without checks. The types come from the platform, the support library, the com.youth.banner
 * library and org.dalvonia.viewlibrary. A subclass must therefore cast each slot to exactly the
 * declared class or a subclass of it.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the older product detail layout (fragment_product_detail); the detail page now uses fragment_goods_detail.
 */
public abstract class ProductDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView address;
    /**
     * A carousel view from the com.youth.banner library; the layout must declare that class or a
     * subclass of it for a subclass binding's cast to succeed.
     */
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.widget.ImageView companyLogo;
    @NonNull
    public final android.widget.TextView companyName;
    @NonNull
    public final android.widget.FrameLayout flBottom;
    @NonNull
    public final android.widget.FrameLayout flGoodsService;
    @NonNull
    public final android.widget.FrameLayout flSpellGroup;
    @NonNull
    public final android.widget.FrameLayout frActivityContainer;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final android.widget.LinearLayout llCompany;
    @NonNull
    public final android.widget.LinearLayout llContainer0;
    @NonNull
    public final android.widget.LinearLayout llContainer1;
    @NonNull
    public final android.widget.LinearLayout llMainContent;
    @NonNull
    public final android.widget.LinearLayout llRecommended;
    /**
     * Declared as plain View, so any view class fits and only View methods are reachable without a
     * cast.
     */
    @NonNull
    public final android.view.View llview;
    /**
     * A view type from org.dalvonia.viewlibrary; this class only stores the reference and leaves
     * its behaviour to that library.
     */
    @NonNull
    public final org.dalvonia.viewlibrary.refresh.RefreshLayout refresh;
    @NonNull
    public final android.widget.RelativeLayout relComment;
    /**
     * A RelativeLayout here, while the rootLayout of IntegralInvoiceBaseBinding is a LinearLayout,
     * so code that handles both under the shared name needs different types.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvCommentList;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvProduct;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scroll;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView tvActivityRules;
    @NonNull
    public final android.widget.TextView tvChooseguige;
    @NonNull
    public final android.widget.TextView tvCommentDesc;
    @NonNull
    public final android.widget.TextView tvCommentSize;
    @NonNull
    public final android.widget.TextView tvCommentTitle;
    @NonNull
    public final android.widget.TextView tvGoodsService;
    @NonNull
    public final android.widget.TextView tvInventory;
    @NonNull
    public final android.widget.TextView tvPink;
    @NonNull
    public final android.widget.TextView tvProductOpenToBooking;
    @NonNull
    public final android.widget.TextView tvSpecificationsLin;
    /**
     * tvSpecificationsLin and tvSpecificationsLin1 are separate views of the same type, and only
     * argument order keeps them apart in the constructor call.
     */
    @NonNull
    public final android.widget.TextView tvSpecificationsLin1;
    @NonNull
    public final android.widget.TextView tvmPrice;
    @NonNull
    public final android.widget.TextView tvoldmoney;

    /**
     * Parameters follow the character-code order of their names, with uppercase before lowercase,
     * which is why llview follows llRecommended and why tvmPrice and tvoldmoney come last.
     * Inserting a new view at its place in that order keeps this signature and the subclass call
     * easy to check side by side.
     */
    protected ProductDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView address
            , com.youth.banner.Banner banner
            , android.widget.ImageView companyLogo
            , android.widget.TextView companyName
            , android.widget.FrameLayout flBottom
            , android.widget.FrameLayout flGoodsService
            , android.widget.FrameLayout flSpellGroup
            , android.widget.FrameLayout frActivityContainer
            , android.widget.ImageView ivShare
            , android.widget.LinearLayout llCompany
            , android.widget.LinearLayout llContainer0
            , android.widget.LinearLayout llContainer1
            , android.widget.LinearLayout llMainContent
            , android.widget.LinearLayout llRecommended
            , android.view.View llview
            , org.dalvonia.viewlibrary.refresh.RefreshLayout refresh
            , android.widget.RelativeLayout relComment
            , android.widget.RelativeLayout rootLayout
            , android.support.v7.widget.RecyclerView rvCommentList
            , android.support.v7.widget.RecyclerView rvProduct
            , android.support.v4.widget.NestedScrollView scroll
            , android.widget.TextView title
            , android.widget.TextView tvActivityRules
            , android.widget.TextView tvChooseguige
            , android.widget.TextView tvCommentDesc
            , android.widget.TextView tvCommentSize
            , android.widget.TextView tvCommentTitle
            , android.widget.TextView tvGoodsService
            , android.widget.TextView tvInventory
            , android.widget.TextView tvPink
            , android.widget.TextView tvProductOpenToBooking
            , android.widget.TextView tvSpecificationsLin
            , android.widget.TextView tvSpecificationsLin1
            , android.widget.TextView tvmPrice
            , android.widget.TextView tvoldmoney
    ) {
        // localFieldCount is passed through unchanged; the base class uses it to size its table of
        // observed fields.
        super(bindingComponent, root, localFieldCount);
        // Each assignment stores only the reference, so the fields point at the same view objects
        // that stay in the layout's tree.
        this.address = address;
        this.banner = banner;
        this.companyLogo = companyLogo;
        this.companyName = companyName;
        this.flBottom = flBottom;
        this.flGoodsService = flGoodsService;
        this.flSpellGroup = flSpellGroup;
        this.frActivityContainer = frActivityContainer;
        this.ivShare = ivShare;
        this.llCompany = llCompany;
        this.llContainer0 = llContainer0;
        this.llContainer1 = llContainer1;
        this.llMainContent = llMainContent;
        this.llRecommended = llRecommended;
        this.llview = llview;
        this.refresh = refresh;
        this.relComment = relComment;
        this.rootLayout = rootLayout;
        this.rvCommentList = rvCommentList;
        this.rvProduct = rvProduct;
        this.scroll = scroll;
        this.title = title;
        this.tvActivityRules = tvActivityRules;
        this.tvChooseguige = tvChooseguige;
        this.tvCommentDesc = tvCommentDesc;
        this.tvCommentSize = tvCommentSize;
        this.tvCommentTitle = tvCommentTitle;
        this.tvGoodsService = tvGoodsService;
        this.tvInventory = tvInventory;
        this.tvPink = tvPink;
        this.tvProductOpenToBooking = tvProductOpenToBooking;
        this.tvSpecificationsLin = tvSpecificationsLin;
        this.tvSpecificationsLin1 = tvSpecificationsLin1;
        this.tvmPrice = tvmPrice;
        this.tvoldmoney = tvoldmoney;
    }
}
