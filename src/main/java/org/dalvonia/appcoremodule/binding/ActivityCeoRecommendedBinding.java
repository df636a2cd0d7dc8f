/*
 * An abstract binding base that holds the recommended-posts screen's five views as final fields. A
 * subclass assigns them once through the constructor, and the screen reads them directly because
 * the layout has no variables.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Recommended posts screen: toolbar with share button, the refreshable list and the back-to-top button.
 */
public abstract class ActivityCeoRecommendedBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshLayout refreshLayout;

    /**
     * shareButton and backToTopButton are typed as plain Views, so the screen can wire clicks and
     * visibility without knowing the widget class.
     */
    @NonNull
    public final View shareButton;

    @NonNull
    public final View backToTopButton;

    /**
     * A subclass passes its views in this parameter order, not in its own slot order, so each
     * argument's cast must match the field it fills.
     */
    protected ActivityCeoRecommendedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Toolbar toolbar
            , RecyclerView recyclerView
            , RefreshLayout refreshLayout
            , View shareButton
            , View backToTopButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.shareButton = shareButton;
        this.backToTopButton = backToTopButton;
    }
}
