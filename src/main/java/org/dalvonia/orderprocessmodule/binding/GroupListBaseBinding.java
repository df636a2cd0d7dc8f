/*
 * Exposes four views of a grouped list layout, a LinearLayout, a RecyclerView and two TextViews,
 * as final fields that a subclass constructor sets once.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class GroupListBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout groupMoreLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView arrowsText;
    @NonNull
    public final TextView numText;

    /**
     * Argument order must match the field order. The two TextView parameters are interchangeable
     * to the compiler, so swapping them would bind numText and arrowsText the wrong way round.
     */
    protected GroupListBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout groupMoreLayout
        , RecyclerView listView
        , TextView arrowsText
        , TextView numText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.groupMoreLayout = groupMoreLayout;
        this.listView = listView;
        this.arrowsText = arrowsText;
        this.numText = numText;
    }
}
