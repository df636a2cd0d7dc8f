/*
 * Holds final references to five views of a search result screen: a back image, a ListView, a
 * refresh layout, a RecyclerView and a search text. The constructor stores them once from what a
 * subclass passes, and no behaviour is added, so callers use the fields directly.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class SearchListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    protected SearchListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , ListView listView
            , RefreshLayout refreshLayout
            , RecyclerView recyclerView
            , TextView titleText
    ) {
        // SearchListBindingImpl passes 0 here, so the base class tracks no observed fields.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
