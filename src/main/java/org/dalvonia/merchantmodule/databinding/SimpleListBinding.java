/*
 * Binds a layout that has only a toolbar and a list to `SimpleListBaseBinding`. A two-entry id
 * table tells `mapBindings` where to put each view, and the private constructor casts them into
 * the base fields. A dirty flag set by `invalidateAll` and cleared by `executeBindings` answers
 * `hasPendingBindings`. No variables exist, so rebinding changes nothing on screen.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.dalvonia.merchantmodule.R;

/**
 * 商家模块，通过继承viewdatabinding 对视图的绑定
 */
public class SimpleListBinding extends SimpleListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar is slot 1 and the list is slot 2. With the root at slot 0, that makes the 3
        // slots requested from `mapBindings`.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.list, 2);
    }
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public SimpleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimpleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is read before slot 1 because the base constructor takes list before toolbar.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root `LinearLayout`. Its tag is cleared before `setRootTag` links this
        // binding to root.
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The rebind is only scheduled, and pending stays true until `executeBindings` clears the
        // flags.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    /**
     * The layout declares no variables.
     */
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
            long dirtyFlags = this.mDirtyFlags;
            // The flags are zeroed under the lock, and no view is updated afterwards.
            this.mDirtyFlags = 0;
        }
    }
}
