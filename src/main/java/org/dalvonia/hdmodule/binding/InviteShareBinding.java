/*
 * Base type that holds the eight views of the invite poster as final fields. A subclass
 * constructor assigns them once, in parameter order. The type has no bind logic of its own;
 * filling the fields is left to the subclass constructor.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.RoundImageView;

/**
 * Invite poster, built off screen and captured as a bitmap: head image, name, goods grid, invite code and QR code.
 */
public abstract class InviteShareBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * RoundImageView comes from org.dalvonia.viewlibrary, so the head image passed in must be that
     * class or a subclass of it.
     */
    @NonNull
    public final RoundImageView headImage;
    @NonNull
    public final ImageView qrCodeImage;
    /**
     * posterLayout and bgLayout share the LinearLayout type. Swapping their arguments compiles but
     * points each field at the other layout.
     */
    @NonNull
    public final LinearLayout posterLayout;
    @NonNull
    public final LinearLayout bgLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView inviteCodeText;
    @NonNull
    public final TextView nameText;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected InviteShareBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout
        , RoundImageView headImage
        , ImageView qrCodeImage
        , LinearLayout posterLayout
        , LinearLayout bgLayout
        , RecyclerView recyclerView
        , TextView inviteCodeText
        , TextView nameText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.headImage = headImage;
        this.qrCodeImage = qrCodeImage;
        this.posterLayout = posterLayout;
        this.bgLayout = bgLayout;
        this.recyclerView = recyclerView;
        this.inviteCodeText = inviteCodeText;
        this.nameText = nameText;
    }
}
