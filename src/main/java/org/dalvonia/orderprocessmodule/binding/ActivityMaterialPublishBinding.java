/*
 * Abstract holder for the five views of the material publish screen. A subclass finds the views
 * and passes them, in a fixed order, to the protected constructor, which stores them in public
 * final fields.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the material publish screen.
 */
public abstract class ActivityMaterialPublishBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvImages;
    @NonNull
    public final android.widget.Button btnPublish;

    /**
     * The parameters are positional; a subclass must pass the views in this order, and
     * localFieldCount goes unchanged to ViewDataBinding.
     */
    protected ActivityMaterialPublishBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.Toolbar toolbar
            , android.widget.EditText etContent
            , android.widget.TextView tvCount
            , android.support.v7.widget.RecyclerView rvImages
            , android.widget.Button btnPublish) {
        // The view fields are assigned only after the base class is set up.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.etContent = etContent;
        this.tvCount = tvCount;
        this.rvImages = rvImages;
        this.btnPublish = btnPublish;
    }
}
