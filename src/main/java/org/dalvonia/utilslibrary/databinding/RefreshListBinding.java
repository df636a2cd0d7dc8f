/*
 * Binds a layout whose root LinearLayout holds a RefreshLayout and a RecyclerView, handing both to
 * BaseListBinding's constructor. It declares no variables, so setVariable and onFieldChange return
 * false and executeBindings only clears the dirty flags. mapBindings fills a three-slot array in
 * which slot 0 is the root and the ids in sViewsWithIds take slots 1 and 2.
 */
package org.dalvonia.utilslibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.dalvonia.utilslibrary.R;

public class RefreshListBinding extends BaseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These numbers are indexes into the array from mapBindings and must match the casts in
        // the private constructor: refresh_layout goes to bindings[1], list to bindings[2].
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.list, 2);
    }

    // views
    @NonNull
    private final LinearLayout mRoot;
    // runtime
    private long mDirtyFlags = -1;

    public RefreshListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (org.dalvonia.viewlibrary.refresh.RefreshLayout) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit and requests a rebind; the constructor calls this so one
            // rebind is scheduled right after construction.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock invalidateAll uses, so an
        // invalidation arriving meanwhile is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
