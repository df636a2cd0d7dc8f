/*
 * Exposes the twelve views of the evaluation share card as final fields: three ImageViews, eight
 * TextViews and one EvaluateSuccessFrameLayout. Subclasses pass every view to the protected
 * constructor. That constructor first hands the binding component, root view and local field count
 * to ViewDataBinding, then stores each view exactly once. The references therefore cannot change
 * for the life of the binding.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the evaluation share card.
 */
public abstract class ShareEvaluateBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView headerImage;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView inviteCodeText;
    @NonNull
    public final android.widget.TextView linkText;
    @NonNull
    public final org.dalvonia.orderprocessmodule.utils.EvaluateSuccessFrameLayout commissionView;
    @NonNull
    public final android.widget.ImageView productImage;
    @NonNull
    public final android.widget.TextView inventoryText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView oldPriceText;
    @NonNull
    public final android.widget.ImageView qrImage;
    @NonNull
    public final android.widget.TextView cancelButton;
    @NonNull
    public final android.widget.TextView dismissButton;

    /**
     * The view arguments must come in the same order as the fields they fill; several share the
     * type TextView, so swapping two of them still compiles but binds the wrong views.
     */
    protected ShareEvaluateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView headerImage
            , android.widget.TextView contentText
            , android.widget.TextView inviteCodeText
            , android.widget.TextView linkText
            , org.dalvonia.orderprocessmodule.utils.EvaluateSuccessFrameLayout commissionView
            , android.widget.ImageView productImage
            , android.widget.TextView inventoryText
            , android.widget.TextView priceText
            , android.widget.TextView oldPriceText
            , android.widget.ImageView qrImage
            , android.widget.TextView cancelButton
            , android.widget.TextView dismissButton) {
        super(bindingComponent, root, localFieldCount);
        // The @NonNull marks on the fields are not checked here, so a null argument is stored as
        // it is.
        this.headerImage = headerImage;
        this.contentText = contentText;
        this.inviteCodeText = inviteCodeText;
        this.linkText = linkText;
        this.commissionView = commissionView;
        this.productImage = productImage;
        this.inventoryText = inventoryText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.qrImage = qrImage;
        this.cancelButton = cancelButton;
        this.dismissButton = dismissButton;
    }
}
