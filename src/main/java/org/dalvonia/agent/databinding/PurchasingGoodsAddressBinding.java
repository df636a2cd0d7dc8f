/*
 * Holds the views of the address header row, found once by id when the binding is built: the
 * address block, the no-address text, the contact and the address. No variables are bound, so the
 * dirty flag only tracks a requested rebind and executeBindings clears it.
 */
package org.dalvonia.agent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.agent.R;

/**
 * Binding of purchasing_goods_adress_item, the delivery address header. The layout declares no
 * variables.
 */
public class PurchasingGoodsAddressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is given its view's slot in the bindings array; slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_address, 1);
        sViewsWithIds.put(R.id.tv_no_address, 2);
        sViewsWithIds.put(R.id.tv_contact, 3);
        sViewsWithIds.put(R.id.tv_address, 4);
    }

    @NonNull
    public final View layoutAddress;
    @NonNull
    public final TextView tvNoAddress;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 1, so the new binding
     * counts as pending.
     */
    private long mDirtyFlags = -1L;

    public PurchasingGoodsAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PurchasingGoodsAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, matching the onFieldChange below that always returns false.
        super(bindingComponent, root, 0);
        this.layoutAddress = (View) bindings[1];
        this.tvNoAddress = (TextView) bindings[2];
        this.tvContact = (TextView) bindings[3];
        this.tvAddress = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is bindings[0]; its layout tag is cleared after mapping, and setRootTag then
        // attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed only under this lock, like in hasPendingBindings and
        // executeBindings.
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
        // Every variable id is refused, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to run; resetting the flag marks the binding up to date.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
