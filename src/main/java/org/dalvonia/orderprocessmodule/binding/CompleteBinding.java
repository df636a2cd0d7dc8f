/*
 * Maps the completion layout into a 5-slot array, with the root at slot 0 and the four id'd views
 * at slots 1–4. It hands those four to the superclass and keeps the root LinearLayout. One locked
 * dirty flag links invalidateAll, hasPendingBindings and executeBindings. No variables or observed
 * fields exist, so after construction only invalidateAll schedules a pass.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;

public class CompleteBinding extends CompleteBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 4 (R.id.ll_commission) is read first in the constructor because the superclass
        // takes llCommission as its first argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_complete, 2);
        sViewsWithIds.put(R.id.tv_evaluate, 3);
        sViewsWithIds.put(R.id.ll_commission, 4);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Non-zero means a binding pass is still pending; every bit starts set.
     */
    private long mDirtyFlags = -1L;

    public CompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // The root's tag is cleared and the view is then tagged with this binding, before
        // invalidateAll requests the first pass.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is read and reset together under the lock. A concurrent invalidateAll is
        // therefore seen either by this pass or by hasPendingBindings afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed-field count is 0, so nothing here can request a rebind.
        return false;
    }
}
