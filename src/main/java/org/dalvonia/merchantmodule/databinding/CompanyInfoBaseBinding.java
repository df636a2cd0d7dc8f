/*
 * Gives typed access to the views of the company-info screen: text and edit fields, images,
 * layouts, a button, a toolbar and a `ZoomScrollView`. A subclass finds these views and passes
 * them to the protected constructor, which stores each one in a public final field. This class
 * sets no view content.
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

public abstract class CompanyInfoBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView etAddress;
    @NonNull
    public final EditText etCompanyName;
    @NonNull
    public final EditText etContactMy;
    @NonNull
    public final TextView etPhone1;
    @NonNull
    public final TextView etWebsite;
    @NonNull
    public final EditText etWinxin;
    /**
     * Typed as the view library's `RoundImageView`, unlike `ivImage`, which is a plain
     * `ImageView`.
     */
    @NonNull
    public final RoundImageView ivHead;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout linAddress;
    @NonNull
    public final LinearLayout llPhone1;
    @NonNull
    public final LinearLayout llWebsite;
    @NonNull
    public final RelativeLayout relayout;
    @NonNull
    public final Button toButton;

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ZoomScrollView zsvView;


    /**
     * Several parameters share a type, so the compiler can't catch two swapped arguments, and a
     * subclass must keep this exact order. The prefixes do not follow the types: `etAddress`,
     * `etPhone1` and `etWebsite` are `TextView`s, while `etCompanyName`, `etContactMy` and
     * `etWinxin` are `EditText`s.
     */
    protected CompanyInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView etAddress, EditText etCompanyName
        , EditText etContactMy, TextView etPhone1
        , TextView etWebsite, EditText etWinxin
        , RoundImageView ivHead, ImageView ivImage
        , LinearLayout linAddress, LinearLayout llPhone1
        , LinearLayout llWebsite, RelativeLayout relayout
        , Button toButton, Toolbar toolbar
        , TextView tvName, ZoomScrollView zsvView) {
        super(bindingComponent, root, localFieldCount);
        this.etAddress = etAddress;
        this.etCompanyName = etCompanyName;
        this.etContactMy = etContactMy;
        this.etPhone1 = etPhone1;
        this.etWebsite = etWebsite;
        this.etWinxin = etWinxin;
        this.ivHead = ivHead;
        this.ivImage = ivImage;
        this.linAddress = linAddress;
        this.llPhone1 = llPhone1;
        this.llWebsite = llWebsite;
        this.relayout = relayout;
        this.toButton = toButton;
        this.toolbar = toolbar;
        this.tvName = tvName;
        this.zsvView = zsvView;
    }

}
