/*
 * Exposes the store-card share dialog's six views as public final fields, set once by this
 * constructor. The concrete binding DialogStoreCardShareBindingImpl supplies them after locating
 * them in the inflated tree.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Store card: cover, title, subtitle and QR code inside the card (cancelView, the part captured for sharing), and the close button.
 */
public abstract class DialogStoreCardShareBinding extends ViewDataBinding {
    @NonNull
    public final View cancelView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView qrCodeImage;
    /**
     * Separate from cancelView: the close button lies outside the card.
     */
    @NonNull
    public final View dismissView;

    protected DialogStoreCardShareBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View cancelView
        , ImageView coverImage
        , TextView titleText
        , TextView subtitleText
        , ImageView qrCodeImage
        , View dismissView
        ) {
        // localFieldCount goes to ViewDataBinding first; the six fields are assigned afterwards in
        // parameter order.
        super(bindingComponent, root, localFieldCount);
        this.cancelView = cancelView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.qrCodeImage = qrCodeImage;
        this.dismissView = dismissView;
    }
}
