/*
 * Holds public final references to the seven views of the layout so callers use fields. The
 * constructor forwards the root and field count to ViewDataBinding and stores each view.
 * MerchantSearchBinding supplies the views after casting its mapped slots.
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

public abstract class MerchantSearchBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView btnSearch;
    /**
     * Holds the view with id edittext, and refreshLayout holds the view with id swipe. Field names
     * differ from ids, so match views by argument position.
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
    protected MerchantSearchBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView back, TextView btnSearch, DrawableCenterEditText searchEdit, LinearLayout lineTop, RecyclerView recyclerView, RefreshLayout refreshLayout, Toolbar toolbar

    ) {
        // Sets up the ViewDataBinding state for root_ before the fields are stored.
        // localFieldCount is 0 from MerchantSearchBinding.
        super(bindingComponent, root_, localFieldCount);
         // These are final fields set once, so the references last as long as the binding.
         this.back = back;
         this.btnSearch = btnSearch;
         this.searchEdit = searchEdit;
         this.lineTop = lineTop;
         this.recyclerView = recyclerView;
         this.refreshLayout = refreshLayout;
         this.toolbar = toolbar;
    }
}
