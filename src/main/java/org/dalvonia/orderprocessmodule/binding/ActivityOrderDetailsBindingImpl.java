/*
 * Binds the layout behind ActivityOrderDetailsBinding: a LinearLayout root plus twenty-four views
 * found by id, with no variables or expressions. The public constructor has mapBindings fill a
 * 25-slot array through the id table, and the private constructor casts slots 1 to 24 in order
 * into the superclass constructor. A dirty-flag word, touched only under the instance lock, marks
 * whether a bind pass is owed: invalidateAll sets it, and executeBindings clears it without
 * changing any view.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;

public class ActivityOrderDetailsBindingImpl extends ActivityOrderDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is held for the root, so the ids use 1 to 24. A new view needs an unused index, a
     * larger count for mapBindings and an argument in the same position.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_menu, 2);
        sViewsWithIds.put(R.id.iv_order_status, 3);
        sViewsWithIds.put(R.id.tv_order_status_first, 4);
        sViewsWithIds.put(R.id.tv_order_status_second, 5);
        sViewsWithIds.put(R.id.ll_group_head, 6);
        sViewsWithIds.put(R.id.ll_logistics, 7);
        sViewsWithIds.put(R.id.tv_logistics_message, 8);
        sViewsWithIds.put(R.id.tv_logistics_time, 9);
        sViewsWithIds.put(R.id.iv_logistics_detail, 10);
        sViewsWithIds.put(R.id.tv_address_title, 11);
        sViewsWithIds.put(R.id.tv_address_detail, 12);
        sViewsWithIds.put(R.id.ll_company, 13);
        sViewsWithIds.put(R.id.iv_company_logo, 14);
        sViewsWithIds.put(R.id.tv_company_name, 15);
        // Index 16 pairs rv_products with the sixteenth view argument, rvProducts.
        sViewsWithIds.put(R.id.rv_products, 16);
        sViewsWithIds.put(R.id.rv_other_info, 17);
        sViewsWithIds.put(R.id.ll_score, 18);
        sViewsWithIds.put(R.id.tv_score_info, 19);
        sViewsWithIds.put(R.id.btn_customer_service, 20);
        sViewsWithIds.put(R.id.ll_invoice, 21);
        sViewsWithIds.put(R.id.tv_invoice, 22);
        sViewsWithIds.put(R.id.rv_order_info, 23);
        sViewsWithIds.put(R.id.rv_order_buttons, 24);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrderDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the 24 ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityOrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view class at that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (android.support.v7.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.support.v7.widget.RecyclerView) bindings[23]
            , (android.support.v7.widget.RecyclerView) bindings[24]);
        // The root LinearLayout comes from slot 0, and its tag is cleared after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Leaves a pass pending from construction by setting the flags to 0x1 and requesting a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists, because there are no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the word to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The reset is the whole pass, since there is nothing to write into the views.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll lowers this to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
