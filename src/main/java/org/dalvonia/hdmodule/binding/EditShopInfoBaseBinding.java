/*
 * Gives the shop-info editing screen typed access to its rows, arrow icons, images, name,
 * description and submit labels, plus one bindable variable: a ListBean from EditShopInfoEntity. A
 * subclass locates every view and passes them to the protected constructor, which stores them in
 * final public fields. The subclass also implements setListBean, which stores the bean in
 * mListBean; the subclass reads that field when it refreshes the views.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.hdmodule.entity.EditShopInfoEntity;

public abstract class EditShopInfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow1;
    @NonNull
    public final ImageView arrow2;
    @NonNull
    public final ImageView arrow3;
    @NonNull
    public final ImageView arrow4;
    @NonNull
    public final ImageView arrow5;
    @NonNull
    public final ImageView imgQrCode;
    @NonNull
    public final ImageView imgShopBusiness;
    @NonNull
    public final ImageView imgShopHead;
    @NonNull
    public final RelativeLayout relShopBusiness;
    @NonNull
    public final RelativeLayout relShopDesc;
    @NonNull
    public final RelativeLayout relShopHead;
    @NonNull
    public final RelativeLayout relShopName;
    @NonNull
    public final RelativeLayout relShopQrCode;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvShopDesc;
    @NonNull
    public final TextView tvShopName;
    @NonNull
    public final TextView tvSubmit;
    // variables
    protected EditShopInfoEntity.ListBean mListBean;

    /**
     * Parameters come in alphabetical field order, not layout order, so a subclass must map each
     * view to the right position. Swapping two ImageViews or two RelativeLayouts still compiles
     * but wires the wrong view.
     */
    protected EditShopInfoBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView arrow1
        , ImageView arrow2
        , ImageView arrow3
        , ImageView arrow4
        , ImageView arrow5
        , ImageView imgQrCode
        , ImageView imgShopBusiness
        , ImageView imgShopHead
        , RelativeLayout relShopBusiness
        , RelativeLayout relShopDesc
        , RelativeLayout relShopHead
        , RelativeLayout relShopName
        , RelativeLayout relShopQrCode
        , Toolbar toolbar
        , TextView tvShopDesc
        , TextView tvShopName
        , TextView tvSubmit
        ) {
        super(bindingComponent, root, localFieldCount);
        this.arrow1 = arrow1;
        this.arrow2 = arrow2;
        this.arrow3 = arrow3;
        this.arrow4 = arrow4;
        this.arrow5 = arrow5;
        this.imgQrCode = imgQrCode;
        this.imgShopBusiness = imgShopBusiness;
        this.imgShopHead = imgShopHead;
        this.relShopBusiness = relShopBusiness;
        this.relShopDesc = relShopDesc;
        this.relShopHead = relShopHead;
        this.relShopName = relShopName;
        this.relShopQrCode = relShopQrCode;
        this.toolbar = toolbar;
        this.tvShopDesc = tvShopDesc;
        this.tvShopName = tvShopName;
        this.tvSubmit = tvSubmit;
    }
    /**
     * The subclass shown stores the bean in mListBean, sets a dirty bit and requests a rebind. A
     * null bean is accepted, and the next rebind then sets both the name and description labels to
     * null text.
     */
    public abstract void setListBean(@Nullable EditShopInfoEntity.ListBean ListBean);
}
