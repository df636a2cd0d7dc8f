/*
 * Concrete binding for a layout whose root is itself the MultiStatusView: mapBindings fills a
 * one-slot array with the root, and the private constructor casts it into statusView, clears its
 * tag, attaches the binding and calls invalidateAll(). With no variables or observed fields, the
 * dirty flags just mark whether a rebind is pending.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.dalvonia.utilslibrary.base.MultiStatusView;

public class StatusViewBindingImpl extends StatusViewBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no child views are looked up by id; only the root at slot 0 is needed, hence
     * the array size 1 below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, so hasPendingBindings() is true before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    public StatusViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private StatusViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MultiStatusView) bindings[0]
            );
        // statusView is the root itself, so this clears the root's tag; there is no separate
        // rootLayout field here.
        this.statusView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks dirty under the lock, then calls requestRebind() outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction, or after invalidateAll(), until executeBindings() zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zeroes the flags in one locked step, matching the lock used by invalidateAll() and hasPendingBindings().
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
