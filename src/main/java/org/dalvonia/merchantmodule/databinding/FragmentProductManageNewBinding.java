/*
 * Binds the product-management screen layout to typed view references without any data variables.
 * The public constructor has the library's mapBindings walk the inflated tree into a 20-slot
 * array, using the id-to-slot table below. The private constructor casts slots 1 to 19 into the
 * view fields inherited from FragmentProductManageBinding and keeps slot 0 as the root. Since the
 * layout has no variables or observed fields, the dirty flag is the only state: the constructor
 * and invalidateAll set it, hasPendingBindings reads it, and executeBindings just clears it.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Binding of fragment_product_manage_new.
 */
public class FragmentProductManageNewBinding extends FragmentProductManageBinding {

    /**
     * Null because no included layout in this tree gets a binding of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills, and must stay in step
        // with the casts in the private constructor. For example, R.id.btn_edit goes to slot 8,
        // which is cast to TextView and passed as the eighth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_loading, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.ll_normal, 5);
        sViewsWithIds.put(R.id.btn_add_product, 6);
        sViewsWithIds.put(R.id.btn_comment, 7);
        sViewsWithIds.put(R.id.btn_edit, 8);
        sViewsWithIds.put(R.id.ll_edit, 9);
        sViewsWithIds.put(R.id.cb_select_all, 10);
        sViewsWithIds.put(R.id.ll_shelf, 11);
        sViewsWithIds.put(R.id.btn_down, 12);
        sViewsWithIds.put(R.id.btn_delete, 13);
        sViewsWithIds.put(R.id.btn_add_group, 14);
        sViewsWithIds.put(R.id.ll_warehouse, 15);
        sViewsWithIds.put(R.id.btn_up, 16);
        sViewsWithIds.put(R.id.btn_warehouse_delete, 17);
        sViewsWithIds.put(R.id.btn_cancel_edit, 18);
        sViewsWithIds.put(R.id.btn_finish_edit, 19);
    }

    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mRootView;

    public FragmentProductManageNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 is root slot 0 plus the 19 id slots, so adding an id to the table also means
        // raising this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentProductManageNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of the FragmentProductManageBinding
        // constructor, and the 0 is the number of observed local fields.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (RefreshLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[9]
                , (CheckBox) bindings[10]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
        );
        // All bits are set here, but invalidateAll narrows the value to 1 a few lines below.
        this.mDirtyFlags = -1L;
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending until executeBindings resets it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so a caller can tell that nothing was stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (0 was passed to the base class), so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }
}
