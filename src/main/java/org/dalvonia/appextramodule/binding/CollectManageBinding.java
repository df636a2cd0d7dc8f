/*
 * Finds the views of a collection-management screen and gives them typed names through
 * CollectManageBindingBase. mapBindings walks the root into an 11-slot array, with the root in
 * slot 0 and the ten ids of sViewsWithIds in slots 1 to 10. The private constructor casts and
 * forwards these views, tags the root, and calls invalidateAll() to request the first rebind.
 * hasPendingBindings() reports the dirty bit until executeBindings() clears it. setVariable() and
 * onFieldChange() accept nothing.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import org.dalvonia.appextramodule.R;

public class CollectManageBinding extends CollectManageBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        // For example, R.id.cbx_collect_all maps to 9, and bindings[9] is cast to CheckBox and
        // becomes selectAllCheckBox. R.id.tvDelete maps to 10, which becomes deleteText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_collect_title_id, 2);
        sViewsWithIds.put(R.id.btn_manage_or_complete, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.rv_collect, 5);
        sViewsWithIds.put(R.id.rl_nodata, 6);
        sViewsWithIds.put(R.id.tv_no_data_tips, 7);
        sViewsWithIds.put(R.id.ll_layout, 8);
        sViewsWithIds.put(R.id.cbx_collect_all, 9);
        sViewsWithIds.put(R.id.tvDelete, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CollectManageBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover the root in slot 0 plus indexes 1 through 10. A smaller size could not
        // hold the view mapped to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CollectManageBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are listed in the base class's parameter order: 3, 9, 8, 4, 6, 5, 1, 2, 10, 7. The
        // view with id btn_manage_or_complete must be a ToggleButton for the cast to succeed.
        super(bindingComponent, root, 0
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (org.dalvonia.viewlibrary.refresh.RefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root, which mapBindings relies on, before setRootTag stores this
        // binding on the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits stay set until invalidateAll() in the constructor narrows the value to 0x1. It is accessed only
     * under the lock on this.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        // Overwrites the flag with 0x1, so repeated calls before a rebind leave the same single
        // bit set. requestRebind() runs after the lock is released.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll() and executeBindings() use, so it
        // sees their latest write.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    protected void executeBindings() {
        // Because clearing happens under the lock, a invalidateAll() after this pass sets the flag again, and
        // hasPendingBindings() then returns true.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
