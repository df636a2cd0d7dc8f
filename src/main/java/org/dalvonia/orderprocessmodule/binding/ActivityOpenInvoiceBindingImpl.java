/*
 * Binds the layout behind ActivityOpenInvoiceBinding: a LinearLayout root plus twenty-nine views
 * found by id, with no variables, expressions or observed fields. mapBindings walks the inflated
 * tree into a 30-slot array using the id table. The private constructor casts slots 1 to 29 in
 * order into the superclass constructor. A dirty-flag word, accessed only under the instance lock,
 * tracks whether a bind pass is owed: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;

public class ActivityOpenInvoiceBindingImpl extends ActivityOpenInvoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is reserved for the root, so ids run 1 to 29. Adding a view needs a new index here, a
     * larger count for mapBindings and a matching constructor argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_invoice_type, 2);
        sViewsWithIds.put(R.id.tv_invoice_type, 3);
        sViewsWithIds.put(R.id.iv_select_invoice_type, 4);
        sViewsWithIds.put(R.id.tv_invoice_desc, 5);
        sViewsWithIds.put(R.id.rg_title, 6);
        sViewsWithIds.put(R.id.rb_person, 7);
        sViewsWithIds.put(R.id.rb_unit, 8);
        sViewsWithIds.put(R.id.et_name, 9);
        // Index 10 pairs ll_unit_info with the tenth view argument, layoutUnitInfo, and every
        // entry is matched the same way.
        sViewsWithIds.put(R.id.ll_unit_info, 10);
        sViewsWithIds.put(R.id.et_code, 11);
        sViewsWithIds.put(R.id.iv_identify_tips, 12);
        sViewsWithIds.put(R.id.ll_vat_info, 13);
        sViewsWithIds.put(R.id.et_registered_address, 14);
        sViewsWithIds.put(R.id.et_registered_phone, 15);
        sViewsWithIds.put(R.id.et_bank, 16);
        sViewsWithIds.put(R.id.et_bank_account, 17);
        sViewsWithIds.put(R.id.ll_mobile, 18);
        sViewsWithIds.put(R.id.et_mobile, 19);
        sViewsWithIds.put(R.id.ll_email, 20);
        sViewsWithIds.put(R.id.et_email, 21);
        sViewsWithIds.put(R.id.ll_address, 22);
        sViewsWithIds.put(R.id.tv_name, 23);
        sViewsWithIds.put(R.id.tv_phone, 24);
        sViewsWithIds.put(R.id.tv_address, 25);
        sViewsWithIds.put(R.id.ll_amount, 26);
        sViewsWithIds.put(R.id.tv_amount, 27);
        sViewsWithIds.put(R.id.iv_invoice_tips, 28);
        sViewsWithIds.put(R.id.ll_submit, 29);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOpenInvoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the 29 ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityOpenInvoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast fails with ClassCastException if the view at a slot is not of the stated class,
        // for example if et_code were not an EditText.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]);
        // The root LinearLayout comes from slot 0, and its tag is cleared after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be fetched from the view later.
        setRootTag(root);
        // Sets the flags to 0x1 and asks for a rebind, so a pass is pending right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x1 is the only flag this layout has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, because no variable is declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, because no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view receives a value, so the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll lowers this to 0x1. Both values are
     * non-zero, so a pass counts as pending either way.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
