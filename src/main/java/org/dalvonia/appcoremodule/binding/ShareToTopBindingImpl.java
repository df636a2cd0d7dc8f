/*
 * Concrete binding for the share-and-to-top list layout: the public constructor builds a six-slot
 * view array through mapBindings and sViewsWithIds, and the private constructor casts each slot
 * into a superclass field, clears the root's tag, attaches the binding to the root and calls
 * invalidateAll(). With no variables or observed fields, the dirty flags just mark whether a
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

public class ShareToTopBindingImpl extends ShareToTopBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 holds the root layout, so these five ids fill slots 1 to 5 and the array below
        // has 6 entries.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_share, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.iv_to_top, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Every bit set, so pending work is reported before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    public ShareToTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShareToTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ShareToTopBinding's parameters: slot 2 becomes ivShare, 5 ivToTop, 3
        // refresh, 4 rvList, 1 toolbar.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (RefreshLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag once mapping is done.
        this.rootLayout.setTag(null);

        // Records this binding on the root view; invalidateAll() runs last, after every field is
        // assigned, to request the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flag is set under the lock; requestRebind() runs outside it.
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
     * Zeroes the flags in one locked step, so hasPendingBindings() is false afterwards until the next invalidateAll().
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
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so changes are never handled.
        return false;
    }
}
