/*
 * Holds the balance screen's views, found once by id when the binding is built: the balance text
 * and two buttons. No variables are bound, so the dirty flag only tracks a requested rebind and
 * executeBindings clears it.
 */
package org.dalvonia.agent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.agent.R;

/**
 * Binding of activity_my_balance: the purchase-fund balance with top-up and records buttons. The
 * layout declares no variables.
 */
public class MyBalanceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its view's slot in the bindings array; slot 0 is the root, so the ids
        // start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_balance, 2);
        sViewsWithIds.put(R.id.btn_charge, 3);
        sViewsWithIds.put(R.id.btn_account_detail, 4);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final View btnCharge;
    @NonNull
    public final View btnAccountDetail;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set so the binding starts dirty; the constructor's invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public MyBalanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root and the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MyBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; onFieldChange therefore always returns false.
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.tvBalance = (TextView) bindings[2];
        this.btnCharge = (View) bindings[3];
        this.btnAccountDetail = (View) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is bindings[0]; its layout tag is cleared after mapping, and setRootTag then
        // attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock that hasPendingBindings and executeBindings use.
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; clearing the flag makes hasPendingBindings report false until the next
        // invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
