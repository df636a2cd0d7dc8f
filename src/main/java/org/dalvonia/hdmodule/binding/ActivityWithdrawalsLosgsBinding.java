/*
 * Binds activity_withdrawals_losgs into ActivityMyWithdrawalsLogsBinding. mapBindings fills six
 * slots: the root LinearLayout at 0, then the toolbar, first and second amount texts, refresh
 * layout and list at 1 to 5. They become toolbar, firstAmountText, secondAmountText, refreshLayout
 * and recyclerView. No variables exist, so executeBindings only clears mDirtyFlags, which
 * invalidateAll sets to 1 and hasPendingBindings checks under the same lock.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.hdmodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Binding of activity_withdrawals_losgs. The layout declares no variables.
 */
public class ActivityWithdrawalsLosgsBinding extends ActivityMyWithdrawalsLogsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root of activity_withdrawals_losgs; the ids fill slots 1 to 5.
        sViewsWithIds.put(R.id.toolbar, 1);
        // tv_first_amount and tv_second_amount end up in firstAmountText and secondAmountText and
        // must be TextViews.
        sViewsWithIds.put(R.id.tv_first_amount, 2);
        sViewsWithIds.put(R.id.tv_second_amount, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.list, 5);
    }

    /**
     * Holds -1 before the first invalidateAll; any non-zero value counts as pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWithdrawalsLosgsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawalsLosgsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order mirrors the ActivityMyWithdrawalsLogsBinding constructor; swapping
        // two slots would cast a view to the wrong type.
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (RefreshLayout) bindings[4]
                , (RecyclerView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's slot tag, then setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
