/*
 * Holds final references to a search list screen: a back image, a search label, a search input, a
 * top container, the result RecyclerView, a refresh container and a toolbar. A subclass looks the
 * views up and passes them to the protected constructor, which calls ViewDataBinding with the
 * component, root and local field count before setting the fields.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.DrawableCenterEditText;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class SearchListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView searchText;
    /**
     * searchEdit and refreshLayout use DrawableCenterEditText and RefreshLayout from
     * org.dalvonia.viewlibrary, not platform widgets.
     */
    @NonNull
    public final DrawableCenterEditText searchEdit;
    @NonNull
    public final LinearLayout lineTop;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;

    protected SearchListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView backImage, TextView searchText, DrawableCenterEditText searchEdit, LinearLayout lineTop, RecyclerView recyclerView, RefreshLayout refreshLayout, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.searchText = searchText;
        this.searchEdit = searchEdit;
        this.lineTop = lineTop;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

}
