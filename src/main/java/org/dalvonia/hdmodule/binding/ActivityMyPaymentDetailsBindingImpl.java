/*
 * Binds activity_my_payment_details by having mapBindings fill a 5-slot array: slot 0 is the root
 * LinearLayout and slots 1 to 4 are the toolbar, refresh layout, list and empty view, passed in
 * that order to ActivityMyPaymentDetailsBinding. Without variables there is nothing to compute, so
 * rebinding reduces to setting and clearing mDirtyFlags under the instance lock.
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

import org.dalvonia.hdmodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Binding of activity_my_payment_details. The layout declares no variables.
 */
public class ActivityMyPaymentDetailsBindingImpl extends ActivityMyPaymentDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root of activity_my_payment_details; the ids fill slots 1 to 4.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        // The view with id list becomes recyclerView; empty_view is typed only as View, so any
        // view class is accepted there.
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; any non-zero value means a
     * rebind is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMyPaymentDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root slot plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMyPaymentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (RefreshLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (View) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's slot tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it here; executeBindings
        // then resets the flag to 0.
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
