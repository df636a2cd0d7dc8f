/*
 * Exposes the four views of the category picker as public final fields, set once through the
 * protected constructor, so screen code reaches them directly instead of searching the view
 * hierarchy.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Category picker: toolbar, category tree, picked names and confirm button.
 */
public abstract class ActivityAddProduCtselectCategoryBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView confirmButton;

    protected ActivityAddProduCtselectCategoryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Toolbar toolbar
            , RecyclerView recyclerView
            , TextView categoryText
            , TextView confirmButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.categoryText = categoryText;
        this.confirmButton = confirmButton;
    }
}
