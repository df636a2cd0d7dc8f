/*
 * Finds the views of a payment screen and gives them typed names through PayBindingBase.
 * mapBindings fills a 9-slot array, with the root in slot 0 and eight id-mapped views in slots 1
 * to 8. The private constructor casts each slot to its widget type and forwards it. It then keeps
 * the root, stores this binding on it, and requests the first rebind. invalidateAll(),
 * hasPendingBindings() and executeBindings() share a single dirty bit guarded by the lock on this.
 * No variables or observable fields are bound.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.dalvonia.appextramodule.R;

public class PayBinding extends PayBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        // For example, R.id.et_money maps to 2, and bindings[2] becomes moneyInput. R.id.tv_sure
        // maps to 7, which becomes sureText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_money, 2);
        sViewsWithIds.put(R.id.ll_real_money, 3);
        sViewsWithIds.put(R.id.tv_real_money, 4);
        sViewsWithIds.put(R.id.rv_choose_money, 5);
        sViewsWithIds.put(R.id.rv_pay_way, 6);
        sViewsWithIds.put(R.id.tv_sure, 7);
        sViewsWithIds.put(R.id.tv_detail, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public PayBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the highest index, 8, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PayBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PayBindingBase's parameter order: slots 2, 3, 5, 6, 1, 8, 4, 7. Each
        // cast must match the view type in the layout; for example, the view with id tv_detail in
        // slot 8 must be a LinearLayout, since it is stored as detailLayout.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll() sets it to 0x1, and
     * executeBindings() resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    protected void executeBindings() {
        // Flags are taken and cleared together. hasPendingBindings() then returns false until invalidateAll() runs.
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
