/*
 * Holds the top-up screen's views, looked up once by id when the binding is built, so the screen
 * uses final fields for the amount box, the pay-way list and the button. No variables are bound,
 * so the dirty flag only tracks a requested rebind and executeBindings clears it.
 */
package org.dalvonia.agent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.dalvonia.agent.R;

/**
 * Binding of activity_charge: the amount, the ways to pay and the top-up button. The layout
 * declares no variables.
 */
public class ChargeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The value of each id is the slot in the bindings array for its view; slot 0 is kept for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_amount, 2);
        sViewsWithIds.put(R.id.rv_pay_way, 3);
        sViewsWithIds.put(R.id.btn_charge, 4);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final EditText etAmount;
    @NonNull
    public final RecyclerView rvPayWay;
    @NonNull
    public final View btnCharge;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 1, so a fresh binding
     * reports pending work.
     */
    private long mDirtyFlags = -1L;

    public ChargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root and the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.etAmount = (EditText) bindings[2];
        this.rvPayWay = (RecyclerView) bindings[3];
        this.btnCharge = (View) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is bindings[0]; its layout tag is cleared after mapping, and setRootTag then
        // attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as hasPendingBindings and executeBindings, so the flag is never read
        // mid-update.
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since there are no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; resetting the flag marks the bindings as current.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
