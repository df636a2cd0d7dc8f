/*
 * Exposes nineteen views of the product preview screen as public final fields, assigned once by a
 * subclass through the protected constructor. Besides platform widgets, the fields include a
 * Banner carousel, a RichEditor and a TextViewPrice from the project's libraries.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.Banner;
import org.dalvonia.utilslibrary.other.TextViewPrice;
import org.dalvonia.viewlibrary.imageviewtext.RichEditor;

/**
 * Product preview before publishing: carousel, texts, prices, company and rich text.
 */
public abstract class ActivityReleaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvBusiness;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ImageView ivCompanyLogo;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final ImageView back;

    /**
     * Typed as ImageView, not Button, so code using it gets only ImageView methods.
     */
    @NonNull
    public final ImageView btnPublish;

    @NonNull
    public final LinearLayout llCompany;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final RichEditor editor;

    @NonNull
    public final TextView tvShortTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final Toolbar toolbars;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPrice1;

    @NonNull
    public final TextView tvPrice2;

    @NonNull
    public final TextView tvPrice3;

    @NonNull
    public final TextView tvPrice4;

    /**
     * A TextViewPrice, a separate type from the plain TextView price fields declared above it.
     */
    @NonNull
    public final TextViewPrice priceView;

    @NonNull
    public final NestedScrollView zsvView;

    /**
     * Stores the nineteen views in declaration order without checks. Nine of them are TextView and
     * three are ImageView, so two same-typed arguments swapped by a caller would compile and bind
     * the wrong view.
     */
    protected ActivityReleaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tvBusiness
            , Banner banner
            , ImageView ivCompanyLogo
            , TextView tvCompanyName
            , ImageView back
            , ImageView btnPublish
            , LinearLayout llCompany
            , LinearLayout llPrice
            , RichEditor editor
            , TextView tvShortTitle
            , TextView tvTitle
            , Toolbar toolbars
            , TextView tvPrice
            , TextView tvPrice1
            , TextView tvPrice2
            , TextView tvPrice3
            , TextView tvPrice4
            , TextViewPrice priceView
            , NestedScrollView zsvView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvBusiness = tvBusiness;
        this.banner = banner;
        this.ivCompanyLogo = ivCompanyLogo;
        this.tvCompanyName = tvCompanyName;
        this.back = back;
        this.btnPublish = btnPublish;
        this.llCompany = llCompany;
        this.llPrice = llPrice;
        this.editor = editor;
        this.tvShortTitle = tvShortTitle;
        this.tvTitle = tvTitle;
        this.toolbars = toolbars;
        this.tvPrice = tvPrice;
        this.tvPrice1 = tvPrice1;
        this.tvPrice2 = tvPrice2;
        this.tvPrice3 = tvPrice3;
        this.tvPrice4 = tvPrice4;
        this.priceView = priceView;
        this.zsvView = zsvView;
    }
}
