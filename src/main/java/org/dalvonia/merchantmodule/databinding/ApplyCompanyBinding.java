/*
 * Exposes nineteen views of the company profile form as public final fields, assigned once by a
 * subclass through the protected constructor. The views include six EditText inputs, a
 * RoundImageView and a ZoomScrollView from the view library, and a Button whose listeners are
 * attached by callers. Nothing here reads input or fills views; screen code works through these
 * fields.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.RoundImageView;
import org.dalvonia.viewlibrary.ZoomScrollView;

/**
 * Company profile form: header pictures, the editable fields and the save button.
 */
public abstract class ApplyCompanyBinding extends ViewDataBinding {

    @NonNull
    public final EditText addressInput;

    /**
     * Declared as a TextView, unlike the EditText inputs around it, so it offers no text editing
     * through this type.
     */
    @NonNull
    public final TextView nameInput;

    @NonNull
    public final EditText businessInput;

    @NonNull
    public final EditText contactUserInput;

    @NonNull
    public final EditText mobileInput;

    @NonNull
    public final EditText wechatInput;

    @NonNull
    public final EditText siteInput;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final ImageView selectBgImage;

    /**
     * A RoundImageView from the view library, so code using it sees that type rather than a plain
     * ImageView like bgImage.
     */
    @NonNull
    public final RoundImageView logoImage;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final LinearLayout editableLayout;

    @NonNull
    public final RelativeLayout selectLogo;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView regionText;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ZoomScrollView zsvView;

    /**
     * Takes nineteen views in field declaration order and stores them without checks. Six EditText
     * and four TextView parameters sit in the list, so two same-typed arguments swapped by a
     * caller would compile yet wire the wrong view.
     */
    protected ApplyCompanyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText addressInput
            , TextView nameInput
            , EditText businessInput
            , EditText contactUserInput
            , EditText mobileInput
            , EditText wechatInput
            , EditText siteInput
            , ImageView imgArrow
            , ImageView selectBgImage
            , RoundImageView logoImage
            , ImageView bgImage
            , LinearLayout editableLayout
            , RelativeLayout selectLogo
            , Button submitButton
            , TextView tipsText
            , Toolbar toolbar
            , TextView regionText
            , TextView tvName
            , ZoomScrollView zsvView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addressInput = addressInput;
        this.nameInput = nameInput;
        this.businessInput = businessInput;
        this.contactUserInput = contactUserInput;
        this.mobileInput = mobileInput;
        this.wechatInput = wechatInput;
        this.siteInput = siteInput;
        this.imgArrow = imgArrow;
        this.selectBgImage = selectBgImage;
        this.logoImage = logoImage;
        this.bgImage = bgImage;
        this.editableLayout = editableLayout;
        this.selectLogo = selectLogo;
        this.submitButton = submitButton;
        this.tipsText = tipsText;
        this.toolbar = toolbar;
        this.regionText = regionText;
        this.tvName = tvName;
        this.zsvView = zsvView;
    }
}
