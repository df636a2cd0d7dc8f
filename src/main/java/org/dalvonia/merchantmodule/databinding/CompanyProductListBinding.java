/*
 * Holds direct references to the views of a product list screen: a default sort label, three sort
 * options (price, sales, time) each made of a layout with a label and an icon, a RefreshLayout
 * wrapping a RecyclerView, and a back-to-top image. The class is abstract; a concrete subclass
 * finds the views in the inflated layout and hands them to the protected constructor, which stores
 * each one in a public final field.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Company product list tab: sort bar, refreshable list and back-to-top button.
 */
public abstract class CompanyProductListBinding extends ViewDataBinding {

    @NonNull
    public final TextView defaultSortText;

    @NonNull
    public final LinearLayout priceSortLayout;

    @NonNull
    public final TextView priceSortText;

    @NonNull
    public final ImageView priceSortIcon;

    @NonNull
    public final LinearLayout salesSortLayout;

    @NonNull
    public final TextView salesSortText;

    @NonNull
    public final ImageView salesSortIcon;

    @NonNull
    public final LinearLayout timeSortLayout;

    @NonNull
    public final TextView timeSortText;

    @NonNull
    public final ImageView timeSortIcon;

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView backToTop;

    /**
     * Parameters are positional, so swapping two of the same type, for example priceSortText and
     * salesSortText, still compiles but wires the wrong view to the field.
     */
    protected CompanyProductListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView defaultSortText
            , LinearLayout priceSortLayout
            , TextView priceSortText
            , ImageView priceSortIcon
            , LinearLayout salesSortLayout
            , TextView salesSortText
            , ImageView salesSortIcon
            , LinearLayout timeSortLayout
            , TextView timeSortText
            , ImageView timeSortIcon
            , RefreshLayout refreshLayout
            , RecyclerView recyclerView
            , ImageView backToTop
    ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
        // fields from it; the view fields are assigned only after this call returns.
        super(bindingComponent, root, localFieldCount);
        this.defaultSortText = defaultSortText;
        this.priceSortLayout = priceSortLayout;
        this.priceSortText = priceSortText;
        this.priceSortIcon = priceSortIcon;
        this.salesSortLayout = salesSortLayout;
        this.salesSortText = salesSortText;
        this.salesSortIcon = salesSortIcon;
        this.timeSortLayout = timeSortLayout;
        this.timeSortText = timeSortText;
        this.timeSortIcon = timeSortIcon;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.backToTop = backToTop;
    }
}
