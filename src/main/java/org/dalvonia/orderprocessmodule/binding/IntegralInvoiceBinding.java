/*
 * Maps a layout whose root is a LinearLayout into an 8-slot array. Slot 0 goes into the inherited
 * llRoot field, and slots 1–7 become two check boxes, two relative rows and three labels. After
 * the super call it clears llRoot's tag, tags the root view with this binding and requests a first
 * pass. A dirty-flag word under the instance lock is shared by invalidateAll, hasPendingBindings
 * and executeBindings, and after construction only invalidateAll sets it.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;

public class IntegralInvoiceBinding extends IntegralInvoiceBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // R.id.cbx_integral at slot 3 is passed first and R.id.cbx_invoice at slot 5 second.
        // R.id.tv_invoice_title at slot 7 comes before tv_invoice_type at slot 6 in the argument
        // list, so this table and the casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_integral, 1);
        sViewsWithIds.put(R.id.tv_integral, 2);
        sViewsWithIds.put(R.id.cbx_integral, 3);
        sViewsWithIds.put(R.id.rl_invoice, 4);
        sViewsWithIds.put(R.id.cbx_invoice, 5);
        sViewsWithIds.put(R.id.tv_invoice_type, 6);
        sViewsWithIds.put(R.id.tv_invoice_title, 7);
    }

    /**
     * All bits stay set until invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public IntegralInvoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the highest slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private IntegralInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[3]
                , (CheckBox) bindings[5]
                , (LinearLayout) bindings[0]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
        );
        // llRoot is the root mapped into slot 0. Its plain tag is cleared before the binding tag
        // is set.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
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
        long dirtyFlags = 0;
        // Reading and resetting in one locked step keeps hasPendingBindings consistent with a
        // concurrent invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }
}
