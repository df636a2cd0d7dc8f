/*
 * Binds the address-edit layout's views to typed fields and has no data variables. The constructor
 * has mapBindings walk the view tree into a 13-slot array keyed by the id table below, passes the
 * cast slots to the superclass (slot 0 becomes the inherited rlRoot), tags the root and marks the
 * binding dirty. The only mutable state is one dirty-flag word guarded by the instance lock:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.viewlibrary.SimpleSwitchButton;

public class AddressEditBinding extends AddressEditBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each layout id gets a fixed slot in the array that mapBindings fills, and these numbers
        // must match the indexes the private constructor casts. For example, R.id.sw goes to slot
        // 11, which is cast to SimpleSwitchButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.img_delete_name, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.img_delete_phone, 5);
        sViewsWithIds.put(R.id.tv_select_contacts, 6);
        sViewsWithIds.put(R.id.lin_provice, 7);
        sViewsWithIds.put(R.id.et_province, 8);
        sViewsWithIds.put(R.id.et_address_detail, 9);
        sViewsWithIds.put(R.id.ll_default_address, 10);
        sViewsWithIds.put(R.id.sw, 11);
        sViewsWithIds.put(R.id.btn, 12);
    }

    /**
     * Every bit starts set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public AddressEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the highest slot in the table (12) plus one; slot 0 is left for the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AddressEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[12]
                , (EditText) bindings[9]
                , (EditText) bindings[2]
                , (EditText) bindings[4]
                , (EditText) bindings[8]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[10]
                , (SimpleSwitchButton) bindings[11]
                , (Toolbar) bindings[1]
                , (TextView) bindings[6]
        );
        // The root's plain tag is cleared and setRootTag then links the view to this binding.
        // invalidateAll runs last so the first pass is requested only after every field is
        // assigned.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock pairs with executeBindings, which reads and zeroes the same word, so a set made
        // from any thread is not lost.
        synchronized(this) {
            mDirtyFlags = 1L;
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

    @Override
    protected void executeBindings() {
        // The flags are read and reset in one locked step. Nothing here writes to a view, so a
        // pass only clears the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused because this binding declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a field count of 0, so no field change ever requests a rebind.
        return false;
    }
}
