/*
 * Gives typed access to the bank-card section of the withdrawal form: the outer layout, the select
 * row, its icon and the bank name. mapBindings fills a 5-slot array from the four ids below plus
 * the root, and the private constructor casts each slot in order. No data is bound, so the dirty
 * flag goes from set at construction to clear after the first executeBindings, and callers must
 * fill bankIcon and bankName themselves.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;

/**
 * Bank card part of the withdrawal form.
 */
public class WithdrawalsBankLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers 1 to 4 must match the casts below; for example, bank_select_layout maps to
        // 2, which becomes bankSelectLayout, and bank_name maps to 4, which becomes bankName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_layout, 1);
        sViewsWithIds.put(R.id.bank_select_layout, 2);
        sViewsWithIds.put(R.id.bank_icon, 3);
        sViewsWithIds.put(R.id.bank_name, 4);
    }

    @NonNull
    public final LinearLayout bankLayout;

    @NonNull
    public final LinearLayout bankSelectLayout;

    @NonNull
    public final ImageView bankIcon;

    @NonNull
    public final TextView bankName;

    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public WithdrawalsBankLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root slot plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WithdrawalsBankLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bankLayout = (LinearLayout) bindings[1];
        this.bankSelectLayout = (LinearLayout) bindings[2];
        this.bankIcon = (ImageView) bindings[3];
        this.bankName = (TextView) bindings[4];
        this.mDirtyFlags = -1L;
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root tag before setRootTag stores this binding on it.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 flags a rebind, and requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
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
        // Returns false for every id, because there is nothing to store.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has no expressions, so it only resets the flag.
            this.mDirtyFlags = 0;
        }
    }
}
