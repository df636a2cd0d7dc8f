/*
 * Binds the activity_mine_commission view tree. The public constructor has mapBindings gather the
 * root and ten id-bearing views into an 11-slot array. It hands slots 1 to 10 to the
 * ActivityMineCommissionBinding constructor and keeps slot 0 as the root LinearLayout. The layout
 * has no variables or observable fields, so setVariable and onFieldChange return false and
 * executeBindings only clears mDirtyFlags. mDirtyFlags is read and written under the instance
 * lock: invalidateAll sets it to 1 and schedules a rebind, hasPendingBindings tests it for
 * non-zero, and executeBindings resets it to 0.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.hdmodule.R;

/**
 * Binding of activity_mine_commission. The layout declares no variables.
 */
public class ActivityMineCommissionBindingImpl extends ActivityMineCommissionBinding {

    /**
     * Null tells mapBindings that no included layouts have to be bound.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root of activity_mine_commission; the ids fill slots 1 to 10.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.tv_commission_unwithdrawals, 3);
        sViewsWithIds.put(R.id.tv_commission_withdraw, 4);
        sViewsWithIds.put(R.id.tv_commission_transfer, 5);
        sViewsWithIds.put(R.id.tv_commission_rest, 6);
        sViewsWithIds.put(R.id.tv_commission_loss, 7);
        sViewsWithIds.put(R.id.tv_withdraw, 8);
        sViewsWithIds.put(R.id.tv_withdrawals_log, 9);
        sViewsWithIds.put(R.id.tv_payment_details, 10);
    }

    /**
     * Starts at -1, all bits set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMineCommissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 11 is slot 0 plus the ten ids mapped above. A slot added past 10 needs this
        // size raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityMineCommissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked. Slots 3 to 7 must hold
        // TextViews or the cast throws, while slots 8 to 10 are cast only to View and accept any
        // view type.
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (SwipeRefreshLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (View) bindings[10]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag the layout left on the root to mark its slot. setRootTag then stores
        // this binding on the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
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
