/*
 * Exposes nineteen views of the company home grid header as public final fields, assigned once by
 * a subclass through the protected constructor. The fields form a tab row, a top list with two
 * parallel item groups of six views each (container, image, tag image, title, price, distribution
 * price), and a title for the product list below. Callers fill and toggle these views directly;
 * nothing here holds data.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header of the company home grid: sort tabs, the two top items and the list titles.
 */
public abstract class CompanyHomeHeadBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout headContent;

    @NonNull
    public final TextView tvSales;

    @NonNull
    public final TextView tvCollect;

    @NonNull
    public final TextView tvGrowth;

    @NonNull
    public final TextView topListTitle;

    @NonNull
    public final LinearLayout topListLayout;

    /**
     * Starts the first item group; the second group from secondItemLayout repeats the same six
     * view types in the same order, so code filling one item can be mirrored for the other.
     */
    @NonNull
    public final LinearLayout firstItemLayout;

    @NonNull
    public final ImageView ivFirstImage;

    @NonNull
    public final ImageView firstPresellTag;

    @NonNull
    public final TextView tvFirstTitle;

    @NonNull
    public final TextView tvFirstPrice;

    @NonNull
    public final TextView tvFirstDistributionPrice;

    @NonNull
    public final LinearLayout secondItemLayout;

    @NonNull
    public final ImageView ivSecondImage;

    @NonNull
    public final ImageView secondPresellTag;

    @NonNull
    public final TextView tvSecondTitle;

    @NonNull
    public final TextView tvSecondPrice;

    @NonNull
    public final TextView tvSecondDistributionPrice;

    @NonNull
    public final TextView productListTitle;

    /**
     * Takes nineteen views in field declaration order: four LinearLayout, eleven TextView and four
     * ImageView. With so many shared types, two arguments swapped by a caller would compile and
     * quietly bind, say, a price view as a title.
     */
    protected CompanyHomeHeadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout headContent
            , TextView tvSales
            , TextView tvCollect
            , TextView tvGrowth
            , TextView topListTitle
            , LinearLayout topListLayout
            , LinearLayout firstItemLayout
            , ImageView ivFirstImage
            , ImageView firstPresellTag
            , TextView tvFirstTitle
            , TextView tvFirstPrice
            , TextView tvFirstDistributionPrice
            , LinearLayout secondItemLayout
            , ImageView ivSecondImage
            , ImageView secondPresellTag
            , TextView tvSecondTitle
            , TextView tvSecondPrice
            , TextView tvSecondDistributionPrice
            , TextView productListTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headContent = headContent;
        this.tvSales = tvSales;
        this.tvCollect = tvCollect;
        this.tvGrowth = tvGrowth;
        this.topListTitle = topListTitle;
        this.topListLayout = topListLayout;
        this.firstItemLayout = firstItemLayout;
        this.ivFirstImage = ivFirstImage;
        this.firstPresellTag = firstPresellTag;
        this.tvFirstTitle = tvFirstTitle;
        this.tvFirstPrice = tvFirstPrice;
        this.tvFirstDistributionPrice = tvFirstDistributionPrice;
        this.secondItemLayout = secondItemLayout;
        this.ivSecondImage = ivSecondImage;
        this.secondPresellTag = secondPresellTag;
        this.tvSecondTitle = tvSecondTitle;
        this.tvSecondPrice = tvSecondPrice;
        this.tvSecondDistributionPrice = tvSecondDistributionPrice;
        this.productListTitle = productListTitle;
    }
}
