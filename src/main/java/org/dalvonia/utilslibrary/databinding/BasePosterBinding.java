/*
 * Base binding for a poster layout, holding its app name text, cancel, image and QR image views
 * and three LinearLayout containers as final public fields.
 */
package org.dalvonia.utilslibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePosterBinding extends ViewDataBinding {
    @NonNull
    public final TextView appName;
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final ImageView ivImg1;
    @NonNull
    public final ImageView ivQr1;
    @NonNull
    public final LinearLayout llAlreadyBuyInfo;
    @NonNull
    public final LinearLayout llImg;
    @NonNull
    public final LinearLayout subContainer;

    protected BasePosterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView appName
            , ImageView ivCancel
            , ImageView ivImg1
            , ImageView ivQr1
            , LinearLayout llAlreadyBuyInfo
            , LinearLayout llImg
            , LinearLayout subContainer
    ) {
        // PosterBinding passes slots 3, 6, 2, 5, 7, 1 and 4 in parameter order, matching the ids
        // in its sViewsWithIds table; if the parameter order changes, the casts there must change
        // with it.
        super(bindingComponent, root, localFieldCount);
        this.appName = appName;
        this.ivCancel = ivCancel;
        this.ivImg1 = ivImg1;
        this.ivQr1 = ivQr1;
        this.llAlreadyBuyInfo = llAlreadyBuyInfo;
        this.llImg = llImg;
        this.subContainer = subContainer;
    }
}
