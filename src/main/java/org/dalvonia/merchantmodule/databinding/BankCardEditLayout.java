/*
 * Binds the bank-card edit screen's views. mapBindings finds the root and ten views that carry ids
 * in one pass, and the private constructor casts each one to its widget type and hands it to the
 * FormEditBinding constructor. The layout has no variables and no observed fields, so its only
 * state is mDirtyFlags, guarded by this object's lock. invalidateAll sets the flag and requests a
 * rebind, and executeBindings clears it, which turns hasPendingBindings back to false.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;

public class BankCardEditLayout extends FormEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so the
        // ids take slots 1 to 10 and the array size passed below must be 11.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.rl_select, 2);
        viewsWithIds.put(R.id.tv_back_name, 3);
        viewsWithIds.put(R.id.et_account, 4);
        viewsWithIds.put(R.id.et_name, 5);
        viewsWithIds.put(R.id.et_bank_address, 6);
        viewsWithIds.put(R.id.llPhone, 7);
        viewsWithIds.put(R.id.et_code, 8);
        viewsWithIds.put(R.id.btn_code, 9);
        viewsWithIds.put(R.id.btn_save, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true from construction.
     * invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public BankCardEditLayout(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private BankCardEditLayout(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed by slot, not in id order. Swapping two EditText slots, say 4 and 6,
        // would still compile but wire the wrong field.
        super(bindingComponent, root, 0
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (EditText) bindings[8]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[2]
            , (Toolbar) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    /**
     * The layout declares no variables.
     */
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
