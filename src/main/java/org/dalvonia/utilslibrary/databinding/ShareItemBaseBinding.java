/*
 * Holds the image, container and name views of a share item layout as public final fields.
 * Subclasses such as WeixinShareBinding find these views and pass them in with the local field
 * count.
 */
package org.dalvonia.utilslibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ShareItemBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final LinearLayout llWeixin;
    @NonNull
    public final TextView tvName;

    protected ShareItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCoun
            , ImageView ivImg
            , LinearLayout llWeixin
            , TextView tvName
    ) {
        super(bindingComponent, root, localFieldCoun);
        this.ivImg = ivImg;
        this.llWeixin = llWeixin;
        this.tvName = tvName;
    }
}
