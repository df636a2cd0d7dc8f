/*
 * Concrete binding for the share-and-refresh list layout: the public constructor builds a
 * five-slot view array through mapBindings and sViewsWithIds, and the private constructor casts
 * each slot into a superclass field, clears the root's tag, attaches the binding to the root and
 * calls invalidateAll(). With no variables or observed fields, the dirty flags just mark whether a
 * rebind is pending.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class ShareRefreshListBindingImpl extends ShareRefreshListBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root layout; these ids fill slots 1 to 4, giving the array size 5 used
        // below.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_share, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits set, so hasPendingBindings() is true before the first invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public ShareRefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShareRefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass parameters: 2 becomes ivShare, 4 list, 3 refresh,
        // 1 toolbar.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[4]
            , (RefreshLayout) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag once mapping is done.
        this.rootLayout.setTag(null);

        // Records this binding on the root view; invalidateAll() follows last, once every field is
        // set, to request the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit under the lock and calls requestRebind() only after leaving it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings() zeroes the flags, and again after each
     * invalidateAll().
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
     * Resets the flags to 0 under the lock, so hasPendingBindings() stays false until invalidateAll() runs again.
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
        // No variables are declared, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no change is ever handled here.
        return false;
    }
}
