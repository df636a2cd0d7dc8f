/*
 * Holds seventeen view references for the older product information form as public final fields,
 * assigned once by a subclass through the protected constructor. Nothing in the class reads or
 * changes the views; screen code drives them directly through these fields.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Older product info form: texts, prices, stock, photos, category and image-text rows, tips overlay.
 */
public abstract class ActivityAddProductMessageBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final EditText etShortTitle;

    @NonNull
    public final EditText etPrice;

    @NonNull
    public final EditText etMaxPrice;

    @NonNull
    public final EditText etStock;

    @NonNull
    public final RecyclerView recyclerImages;

    @NonNull
    public final LinearLayout layoutAddImage;

    @NonNull
    public final LinearLayout layoutCategory;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final LinearLayout layoutImageText;

    @NonNull
    public final TextView tvImageText;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final LinearLayout layoutTips;

    @NonNull
    public final Button btnTips;

    /**
     * Takes seventeen views after localFieldCount, in field declaration order. Several parameters
     * share a type (five EditText, five LinearLayout, three TextView, two Button), so two
     * arguments of the same type swapped by a caller would still compile and quietly wire the
     * wrong view to a field.
     */
    protected ActivityAddProductMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Toolbar toolbar
            , TextView tvTitle
            , LinearLayout layoutContent
            , EditText etTitle
            , EditText etShortTitle
            , EditText etPrice
            , EditText etMaxPrice
            , EditText etStock
            , RecyclerView recyclerImages
            , LinearLayout layoutAddImage
            , LinearLayout layoutCategory
            , TextView tvCategory
            , LinearLayout layoutImageText
            , TextView tvImageText
            , Button btnNext
            , LinearLayout layoutTips
            , Button btnTips
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.layoutContent = layoutContent;
        this.etTitle = etTitle;
        this.etShortTitle = etShortTitle;
        this.etPrice = etPrice;
        this.etMaxPrice = etMaxPrice;
        this.etStock = etStock;
        this.recyclerImages = recyclerImages;
        this.layoutAddImage = layoutAddImage;
        this.layoutCategory = layoutCategory;
        this.tvCategory = tvCategory;
        this.layoutImageText = layoutImageText;
        this.tvImageText = tvImageText;
        this.btnNext = btnNext;
        this.layoutTips = layoutTips;
        this.btnTips = btnTips;
    }
}
