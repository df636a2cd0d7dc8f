/*
 * Keeps the sort bar's views for the code that reacts to sorting. A concrete binding such as
 * IncludeTitleSelectProductBinding maps the views and passes them through the protected
 * constructor.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Sort bar of a goods list: the default order and three columns, each a label with a direction
 * arrow.
 */
public abstract class TitleSelectProductBinding extends ViewDataBinding {
    @NonNull
    public final TextView defaultSortText;

    /**
     * The column containers are typed as View, so any layout type can hold a column; only the
     * texts and arrows need TextView and ImageView.
     */
    @NonNull
    public final View firstSortLayout;

    @NonNull
    public final TextView firstSortText;

    @NonNull
    public final ImageView firstSortArrow;

    @NonNull
    public final View secondSortLayout;

    @NonNull
    public final TextView secondSortText;

    @NonNull
    public final ImageView secondSortArrow;

    @NonNull
    public final View thirdSortLayout;

    @NonNull
    public final TextView thirdSortText;

    @NonNull
    public final ImageView thirdSortArrow;

    /**
     * Arguments start with the default text, then give each column's container, text and arrow,
     * first to third. IncludeTitleSelectProductBinding relies on this order when it passes slots 1
     * to 10.
     */
    protected TitleSelectProductBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView defaultSortText
            , View firstSortLayout
            , TextView firstSortText
            , ImageView firstSortArrow
            , View secondSortLayout
            , TextView secondSortText
            , ImageView secondSortArrow
            , View thirdSortLayout
            , TextView thirdSortText
            , ImageView thirdSortArrow
    ) {
        super(bindingComponent, root, localFieldCount);
        this.defaultSortText = defaultSortText;
        this.firstSortLayout = firstSortLayout;
        this.firstSortText = firstSortText;
        this.firstSortArrow = firstSortArrow;
        this.secondSortLayout = secondSortLayout;
        this.secondSortText = secondSortText;
        this.secondSortArrow = secondSortArrow;
        this.thirdSortLayout = thirdSortLayout;
        this.thirdSortText = thirdSortText;
        this.thirdSortArrow = thirdSortArrow;
    }
}
