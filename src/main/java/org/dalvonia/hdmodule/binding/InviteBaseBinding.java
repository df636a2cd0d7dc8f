/*
 * Holds typed references to the invite screen's toolbar, rules button, four invite labels and a
 * FrameLayout container. A subclass finds these views and hands them to the protected constructor,
 * which stores each one in a final public field.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class InviteBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnRules;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCopy;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvInviteCode;
    @NonNull
    public final TextView tvInviteCodeTitle;

    /**
     * The four TextViews share a type, so passing them in the wrong order still compiles but wires
     * the wrong label.
     */
    protected InviteBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnRules
        , FrameLayout container
        , Toolbar toolbar
        , TextView tvCopy
        , TextView tvFansCount
        , TextView tvInviteCode
        , TextView tvInviteCodeTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnRules = btnRules;
        this.container = container;
        this.toolbar = toolbar;
        this.tvCopy = tvCopy;
        this.tvFansCount = tvFansCount;
        this.tvInviteCode = tvInviteCode;
        this.tvInviteCodeTitle = tvInviteCodeTitle;
    }
}
