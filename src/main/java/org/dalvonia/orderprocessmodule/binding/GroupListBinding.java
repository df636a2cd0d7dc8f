/*
 * Binds the grouped list layout to the fields of GroupListBaseBinding. Four views with ids plus
 * the root are mapped into a five-slot array, and the views are cast and passed up. Because the
 * layout has no variables and no observed fields, the class keeps only a one-bit dirty state.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.dalvonia.orderprocessmodule.R;

public class GroupListBinding extends GroupListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 follow the ids, and mapBindings is asked for 5 so that slot 0 can hold the
        // root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_group_more, 1);
        sViewsWithIds.put(R.id.tv_num, 2);
        sViewsWithIds.put(R.id.tv_arrows, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public GroupListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GroupListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextViews go up in slot order 3 then 2, so arrowsText receives R.id.tv_arrows and
        // numText receives R.id.tv_num.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and queues a rebind; until that rebind runs,
        // hasPendingBindings reports true.
        invalidateAll();
    }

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
        // Once this clears the flags, hasPendingBindings returns false until invalidateAll is
        // called again.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
