/*
 * Builds a TabContentBinding from an inflated root. mapBindings fills a three-slot array with the
 * root at 0, tabcontent at 1 and rv_view at 2. The private constructor casts those slots into the
 * superclass fields. mDirtyFlags, under this object's lock, is set by invalidateAll, tested by
 * hasPendingBindings and cleared by executeBindings; nothing is observed.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.dalvonia.appcoremodule.R;

public class TabContentBindingImpl extends TabContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tabcontent at 1 must be a FrameLayout and rv_view at 2 a RecyclerView to match the casts
        // below.
        sViewsWithIds.put(R.id.tabcontent, 1);
        sViewsWithIds.put(R.id.rv_view, 2);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public TabContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus ids 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (FrameLayout) bindings[1]
        );
        // The root of this layout must be a LinearLayout, because slot 0 is cast to one.
        this.mRootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and setRootTag then attaches this binding
        // to root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Construction finishes dirty with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this class sets.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero, including the starting -1L, means pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under one lock, so an invalidateAll after this block
            // stays pending.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is reported.
        return false;
    }
}
