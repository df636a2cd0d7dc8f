/*
 * Binds dialog_store_card_share by having mapBindings fill seven slots. Slot 0 is the root
 * LinearLayout; slots 1 to 6 are the card, cover, title, subtitle, QR code and close button,
 * passed to DialogStoreCardShareBinding. The layout has no variables, so rebinding only clears
 * mDirtyFlags. invalidateAll sets that flag to 1 and hasPendingBindings reads it under the
 * instance lock.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.hdmodule.R;

/**
 * Binding of dialog_store_card_share. The layout declares no variables.
 */
public class DialogStoreCardShareBindingImpl extends DialogStoreCardShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root of dialog_store_card_share; the ids fill slots 1 to 6.
        sViewsWithIds.put(R.id.ll_card, 1);
        // ll_card fills slot 1 and becomes cancelView, typed only as View; iv_cover and iv_qr_code
        // must be ImageViews.
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_subtitle, 4);
        sViewsWithIds.put(R.id.iv_qr_code, 5);
        sViewsWithIds.put(R.id.iv_dismiss, 6);
    }

    /**
     * -1 until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogStoreCardShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root slot plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogStoreCardShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; a view whose class does not match its slot's cast makes
        // construction throw.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (View) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's slot tag; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // Defers executeBindings, which resets the flag to 0 when it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
