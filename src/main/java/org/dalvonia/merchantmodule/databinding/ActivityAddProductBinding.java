/*
 * Holds four view references for the server-driven product form as public final fields, assigned
 * once by a subclass through the protected constructor and never reassigned, so callers read the
 * views without id lookups.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Server-driven product form: toolbar, form rows, submit button and the first-run guide.
 */
public abstract class ActivityAddProductBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final ImageView layoutGuide;

    protected ActivityAddProductBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Toolbar toolbar
            , RecyclerView recyclerView
            , TextView btnSubmit
            , ImageView layoutGuide
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.btnSubmit = btnSubmit;
        this.layoutGuide = layoutGuide;
    }
}
