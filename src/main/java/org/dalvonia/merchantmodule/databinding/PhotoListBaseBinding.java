/*
 * Gives typed access to the photo-list screen's views: a toolbar, a toggle button, a
 * `RefreshLayout` holding a `RecyclerView`, and a bottom area with a checkbox and a delete label.
 * A subclass finds these views and passes them to the protected constructor, which stores them in
 * public final fields.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class PhotoListBaseBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbCheckBox;
    @NonNull
    public final LinearLayout ivAddImg;
    @NonNull
    public final LinearLayout llLayout;

    @NonNull
    public final RefreshLayout refresh;
    @NonNull
    public final RecyclerView rvPhoto;
    @NonNull
    public final ToggleButton toButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout tvAddProdut;

    @NonNull
    public final TextView tvDelete;


    /**
     * `ivAddImg`, `llLayout` and `tvAddProdut` are all `LinearLayout`s, and two of them share the
     * second and third positions. Swapping them still compiles but binds the wrong view.
     */
    protected PhotoListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CheckBox cbCheckBox, LinearLayout ivAddImg
        , LinearLayout llLayout, RefreshLayout refresh
        , RecyclerView rvPhoto, ToggleButton toButton
        , Toolbar toolbar, LinearLayout tvAddProdut
        , TextView tvDelete) {
        super(bindingComponent, root, localFieldCount);
        this.cbCheckBox = cbCheckBox;
        this.ivAddImg = ivAddImg;
        this.llLayout = llLayout;
        this.refresh = refresh;
        this.rvPhoto = rvPhoto;
        this.toButton = toButton;
        this.toolbar = toolbar;
        this.tvAddProdut = tvAddProdut;
        this.tvDelete = tvDelete;
    }

}
