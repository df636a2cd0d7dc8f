/*
 * Declares the view references of a countdown list item: an image, the root layout, a subtitle and
 * a CountdownView. A concrete binding fills them once through the protected constructor, and they
 * stay final afterwards.
 */
package org.dalvonia.activityentrancemodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

public abstract class CountdownItemBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final CountdownView tvTime;

    protected CountdownItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView image
        , LinearLayout rootLayout
        , TextView tvSubTitle
        , CountdownView tvTime
    ) {
        // localFieldCount goes straight to ViewDataBinding; the concrete subclass passes 0 because
        // it observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.rootLayout = rootLayout;
        this.tvSubTitle = tvSubTitle;
        this.tvTime = tvTime;
    }
}
