/*
 * Exposes twenty-four views of the cart's change-spec dialog as public final fields. A subclass
 * assigns each one once through the protected constructor, and none changes afterwards. The class
 * holds no state besides these views and what ViewDataBinding keeps.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the cart's change-spec dialog (dialog_shopping_changetype).
 */
public abstract class DialogChangeTypeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout okLayout;
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    /**
     * closeButton is a RelativeLayout, not a Button, so only general View methods such as
     * setOnClickListener apply to it directly.
     */
    @NonNull
    public final android.widget.RelativeLayout closeButton;
    /**
     * minusButton, confirmButton, plusButton and numButton are all Button. Their types cannot
     * catch a swap in the constructor arguments, so the order must be kept by hand.
     */
    @NonNull
    public final android.widget.Button minusButton;
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.Button plusButton;
    @NonNull
    public final android.widget.Button numButton;
    @NonNull
    public final android.widget.LinearLayout specLinesLayout;
    /**
     * imageView is the only ImageView among these fields.
     */
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.LinearLayout specLayout;
    @NonNull
    public final android.widget.LinearLayout spec3Layout;
    @NonNull
    public final android.widget.LinearLayout tagLayout;
    @NonNull
    public final android.widget.TextView spec2Title;
    /**
     * tagScroll is a ScrollView, the only scrolling container among these fields.
     */
    @NonNull
    public final android.widget.ScrollView tagScroll;
    /**
     * tagSpec1, tagSpec2 and tagSpec3 have three different types from the module's utils.shopCar
     * package. Each field keeps its own type, so callers reach each API without a cast.
     */
    @NonNull
    public final org.dalvonia.orderprocessmodule.utils.shopCar.TagGroupSpec_1_Shoppingcar tagSpec1;
    @NonNull
    public final org.dalvonia.orderprocessmodule.utils.shopCar.TagGroupSpec_2_ShoppingCar tagSpec2;
    @NonNull
    public final org.dalvonia.orderprocessmodule.utils.shopCar.TagGroupSpec_3_ShoppingCar tagSpec3;
    /**
     * buyMinText, stockText, priceText, titleText and selectedText are plain TextViews, stored
     * exactly as the subclass passes them.
     */
    @NonNull
    public final android.widget.TextView buyMinText;
    @NonNull
    public final android.widget.TextView stockText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView spec3Title;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView selectedText;
    @NonNull
    public final android.widget.TextView spec1Title;

    protected DialogChangeTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout okLayout
            , android.widget.RelativeLayout topLayout
            , android.widget.RelativeLayout closeButton
            , android.widget.Button minusButton
            , android.widget.Button confirmButton
            , android.widget.Button plusButton
            , android.widget.Button numButton
            , android.widget.LinearLayout specLinesLayout
            , android.widget.ImageView imageView
            , android.widget.LinearLayout specLayout
            , android.widget.LinearLayout spec3Layout
            , android.widget.LinearLayout tagLayout
            , android.widget.TextView spec2Title
            , android.widget.ScrollView tagScroll
            , org.dalvonia.orderprocessmodule.utils.shopCar.TagGroupSpec_1_Shoppingcar tagSpec1
            , org.dalvonia.orderprocessmodule.utils.shopCar.TagGroupSpec_2_ShoppingCar tagSpec2
            , org.dalvonia.orderprocessmodule.utils.shopCar.TagGroupSpec_3_ShoppingCar tagSpec3
            , android.widget.TextView buyMinText
            , android.widget.TextView stockText
            , android.widget.TextView priceText
            , android.widget.TextView spec3Title
            , android.widget.TextView titleText
            , android.widget.TextView selectedText
            , android.widget.TextView spec1Title
    ) {
        // The parent constructor runs first and receives root and localFieldCount before any view
        // field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.okLayout = okLayout;
        this.topLayout = topLayout;
        this.closeButton = closeButton;
        this.minusButton = minusButton;
        this.confirmButton = confirmButton;
        this.plusButton = plusButton;
        this.numButton = numButton;
        this.specLinesLayout = specLinesLayout;
        this.imageView = imageView;
        this.specLayout = specLayout;
        this.spec3Layout = spec3Layout;
        this.tagLayout = tagLayout;
        this.spec2Title = spec2Title;
        this.tagScroll = tagScroll;
        this.tagSpec1 = tagSpec1;
        this.tagSpec2 = tagSpec2;
        this.tagSpec3 = tagSpec3;
        this.buyMinText = buyMinText;
        this.stockText = stockText;
        this.priceText = priceText;
        this.spec3Title = spec3Title;
        this.titleText = titleText;
        this.selectedText = selectedText;
        this.spec1Title = spec1Title;
    }
}
