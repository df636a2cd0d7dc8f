/*
 * Binds a layout made of a root LinearLayout, a toolbar and a RecyclerView. mapBindings fills a
 * 3-slot array that the private constructor passes up to RecyclerViewBinding, and it then
 * schedules a first rebind. There are no variables or observable fields, so executeBindings only
 * resets the dirty flags.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.dalvonia.appextramodule.R;

public class RecyclerViewBindingImpl extends RecyclerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_view, 2);
    }
    /**
     * Starts with every bit set, so the binding is pending until invalidateAll or executeBindings
     * replaces the value.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mBoundView0;

    public RecyclerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 to match the superclass parameter order: list first, then
        // toolbar.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[1]
            );
        this.mBoundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so it carries no binding marker before setRootTag attaches this
        // binding.
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets a single dirty bit under the lock and then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // The flags are read and zeroed under the lock, with no expressions to apply afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are accepted, so every set call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
