/*
 * Holds final references to a search screen's views together with the binding of an included title
 * layout, all stored once from what a subclass passes. Unlike the view fields, includedTitle is
 * itself a binding. setContainedBinding registers it as a child of this binding, so its binding
 * work is coordinated through this one.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.SingleLineInput;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class SearchInputBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final SingleLineInput inputLine;

    /**
     * This field holds a nested binding, not a view; SearchInputBindingImpl takes it from slot 1
     * of the mapped array.
     */
    @NonNull
    public final TitleSelectProductBinding includedTitle;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final TextView tipText;

    protected SearchInputBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleText
            , SingleLineInput inputLine
            , TitleSelectProductBinding includedTitle
            , ImageView imageView
            , LinearLayout contentLayout
            , RecyclerView recyclerView
            , RefreshLayout refreshLayout
            , TextView tipText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.inputLine = inputLine;
        this.includedTitle = includedTitle;
        // This call must come after the assignment, because it registers the stored includedTitle
        // as contained in this binding.
        setContainedBinding(this.includedTitle);
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tipText = tipText;
    }

}
