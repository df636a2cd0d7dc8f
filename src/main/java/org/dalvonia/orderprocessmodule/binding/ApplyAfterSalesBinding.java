/*
 * Concrete binding for the after-sales layout. The public constructor has mapBindings fill a
 * 14-slot array, with the root at slot 0 and the thirteen id'd views at slots 1–13. The private
 * constructor casts each slot, passes thirteen of them to the superclass and keeps the root
 * LinearLayout itself. A single dirty-flag word under the instance lock links invalidateAll,
 * hasPendingBindings and executeBindings. With no variables or observed fields, only invalidateAll
 * sets it after construction.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;

public class ApplyAfterSalesBinding extends ApplyAfterSalesBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers are the indexes the private constructor reads. For example,
        // R.id.tv_money goes to slot 9, which is passed as the tvMoney argument, and R.id.tv_num
        // goes to slot 8, passed as tvNum.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.llApplyForAfterSales, 2);
        sViewsWithIds.put(R.id.tv_ApplyForAfterSales, 3);
        sViewsWithIds.put(R.id.ll_goods_status, 4);
        sViewsWithIds.put(R.id.tv_goods_status, 5);
        sViewsWithIds.put(R.id.ll_reason, 6);
        sViewsWithIds.put(R.id.tv_reason, 7);
        sViewsWithIds.put(R.id.tv_num, 8);
        sViewsWithIds.put(R.id.tv_money, 9);
        sViewsWithIds.put(R.id.tv_wordsnumber, 10);
        sViewsWithIds.put(R.id.et_instructions, 11);
        sViewsWithIds.put(R.id.rv_view, 12);
        sViewsWithIds.put(R.id.btn_submit, 13);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Every bit stays set until the constructor's invalidateAll replaces the value with 1. Any
     * non-zero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    public ApplyAfterSalesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ApplyAfterSalesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[13]
                , (EditText) bindings[11]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[12]
                , (Toolbar) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
        );
        // Slot 0 is the root view itself. Its tag is cleared before setRootTag stores this binding
        // on it, and invalidateAll runs last so the first pass is requested after every field is
        // set.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only bit this binding uses. Assigning it instead of or-ing keeps the
                // word at 1 however often this is called.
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
        // Because the copy and the reset happen together under the lock, an invalidateAll arriving
        // after this point sets the flag again and is not swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling callers that no variable with that id exists here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0, no field ever reports a change that needs a rebind.
        return false;
    }
}
