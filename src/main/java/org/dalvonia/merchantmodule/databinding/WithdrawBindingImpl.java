/*
 * Creates the withdrawal binding from an inflated root LinearLayout. mapBindings fills an
 * eight-slot array from the seven ids in sViewsWithIds, and the private constructor casts slots 1
 * to 7 into the superclass and slot 0 into rootLayout, then tags the root and calls invalidateAll.
 * No variables or observed fields exist, so dirtyFlags, read and written under the instance lock,
 * is the only state.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;

public class WithdrawBindingImpl extends WithdrawBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View ids mapped to their index in the bindings array
    static {
        // Slot numbers: R.id.edit_money at 6 becomes amountEdit and R.id.btn_top_ups at 7 becomes
        // saveButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_ti, 2);
        sViewsWithIds.put(R.id.swipe, 3);
        sViewsWithIds.put(R.id.tv_rest, 4);
        sViewsWithIds.put(R.id.tv_withdrawals_money, 5);
        sViewsWithIds.put(R.id.edit_money, 6);
        sViewsWithIds.put(R.id.btn_top_ups, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public WithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is slot 0 plus the highest index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three TextView casts take bindings[4], bindings[2] and bindings[5] in that order, so
        // R.id.tv_rest becomes restText, R.id.tv_ti becomes titleText and
        // R.id.tv_withdrawals_money becomes moneyText.
        super(bindingComponent, root, 0, (Button) bindings[7], (EditText) bindings[6], (SwipeRefreshLayout) bindings[3], (Toolbar) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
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

    /**
     * With a local field count of 0 nothing is registered, so every call reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
