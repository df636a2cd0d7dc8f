/*
 * Binds the button bar layout: mapBindings puts the root LinearLayout in slot 0 and the view with
 * id R.id.btn_ok in slot 1. Both go to BaseButtonBarBinding, which keeps the root as its
 * rootLayout field. A single dirty flag, guarded by the object's lock, is set by invalidateAll and
 * cleared by executeBindings.
 */
package org.dalvonia.utilslibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.utilslibrary.R;

public class ButtonBarBinding extends BaseButtonBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 becomes okButton and is cast to TextView, so the view with this id must be a
        // TextView.
        sViewsWithIds.put(R.id.btn_ok, 1);
    }

    public ButtonBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and one view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // rootLayout is already set by the super call, so the root's leftover tag is cleared
        // through it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings write under, so the
        // answer is never a half-written long.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flag in one locked step; no variable is bound, so no view is
        // updated.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Replaced by 1 through invalidateAll() during construction.
     */
    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is handled here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
