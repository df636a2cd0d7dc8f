/*
 * Binds the apply-step layout to `ApplyStepBaseBinding`'s view fields. A static id table tells
 * `mapBindings` which array slot each found view goes in, and the private constructor casts those
 * slots into the base constructor's arguments. A dirty-flag field tracks whether a rebind is
 * pending. Construction ends with `invalidateAll`, which marks the binding dirty and asks for a
 * rebind. `executeBindings` then only clears the flag, because the layout declares no variables.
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
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;

public class ApplyStepBinding extends ApplyStepBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array is the root view, and the ids below take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_entryAgreement, 2);
        sViewsWithIds.put(R.id.rv_step, 3);
        sViewsWithIds.put(R.id.ll_input_info, 4);
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.tv_next, 6);
        sViewsWithIds.put(R.id.ll_step3, 7);
        sViewsWithIds.put(R.id.ll_edit_again, 8);
        sViewsWithIds.put(R.id.ll_failed, 9);
        sViewsWithIds.put(R.id.tv_failed_reason, 10);
        sViewsWithIds.put(R.id.tv_edit_again, 11);
    }
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public ApplyStepBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the 11 ids in `sViewsWithIds`, so a new id needs both a table
        // entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ApplyStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the numbers in the table, not in order. For example, `R.id.list` maps
        // to 5, so `bindings[5]` becomes the first view argument, list, while `bindings[1]`
        // (toolbar) is passed seventh.
        super(bindingComponent, root, 0, (RecyclerView) bindings[5], 
            (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[4], (LinearLayout) bindings[7], (RecyclerView) bindings[3], (Toolbar) bindings[1], (TextView) bindings[11], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[6]);
        // This value is replaced almost at once: `invalidateAll` at the end of the constructor
        // sets the flags to `1L`.
        this.mDirtyFlags = -1L;
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's tag before `setRootTag` associates this binding with root.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // `requestRebind` schedules `executeBindings` rather than running it, so
        // `hasPendingBindings` stays true until that pass runs.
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
        // No observable fields are registered, so any change notification is reported as not
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and resetting the flags under the same lock as `invalidateAll` means a
        // concurrent invalidate either lands before the reset and is used by this pass, or after
        // it and leaves a rebind pending.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
