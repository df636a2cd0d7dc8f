/*
 * Exposes the Alipay section of the withdrawal form as three typed views. The public constructor
 * lets mapBindings fill a 4-slot array from the ids in the static block, and the private
 * constructor casts slots 1 to 3 into alipayLayout, alipayName and alipayAccount, with slot 0 as
 * the root. With no variables, the only state is the dirty flag: invalidateAll sets it and
 * executeBindings clears it without writing to any view.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;

/**
 * Alipay part of the withdrawal form.
 */
public class WithdrawalsAlipayLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its array slot; for example, R.id.alipay_name maps to 2, so
        // bindings[2] is cast to TextView and stored as alipayName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alipay_layout, 1);
        sViewsWithIds.put(R.id.alipay_name, 2);
        sViewsWithIds.put(R.id.alipay_account, 3);
    }

    @NonNull
    public final LinearLayout alipayLayout;

    @NonNull
    public final TextView alipayName;

    @NonNull
    public final TextView alipayAccount;

    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public WithdrawalsAlipayLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WithdrawalsAlipayLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.alipayLayout = (LinearLayout) bindings[1];
        this.alipayName = (TextView) bindings[2];
        this.alipayAccount = (TextView) bindings[3];
        // Starts fully dirty; the invalidateAll call at the end of the constructor replaces this
        // with 1 and asks for a rebind.
        this.mDirtyFlags = -1L;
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
        // Runs after the lock is released, and the scheduled pass then finds the flag nonzero.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, so setting a variable has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a rebind just marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }
}
