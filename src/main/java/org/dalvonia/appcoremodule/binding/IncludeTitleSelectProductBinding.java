/*
 * Turns the inflated sort bar into a TitleSelectProductBinding. mapBindings fills an eleven-slot
 * array from the id table, and the private constructor casts each slot into the base class's
 * positional fields while keeping the root LinearLayout privately. There are no variables or
 * observed fields, so the dirty flag only records whether a rebind was requested. executeBindings
 * just resets that flag under the instance lock.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.appcoremodule.R;

/**
 * Binding of include_title_select_product.
 */
public class IncludeTitleSelectProductBinding extends TitleSelectProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root of include_title_select_product; the ids fill slots 1 to 10.
        sViewsWithIds.put(R.id.tv_default_sort, 1);
        sViewsWithIds.put(R.id.ll_first_sort, 2);
        sViewsWithIds.put(R.id.tv_first_sort, 3);
        sViewsWithIds.put(R.id.iv_first_sort, 4);
        sViewsWithIds.put(R.id.ll_second_sort, 5);
        sViewsWithIds.put(R.id.tv_second_sort, 6);
        sViewsWithIds.put(R.id.iv_second_sort, 7);
        sViewsWithIds.put(R.id.ll_third_sort, 8);
        sViewsWithIds.put(R.id.tv_third_sort, 9);
        sViewsWithIds.put(R.id.iv_third_sort, 10);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until its first executeBindings;
     * invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public IncludeTitleSelectProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 must exceed the highest slot, 10; adding an id at slot 11 would need a count of 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private IncludeTitleSelectProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameters. For example, R.id.tv_first_sort
        // goes to slot 3, and bindings[3] is the fourth view argument, firstSortText. The
        // ll_*_sort slots are cast only to View, so any view type passes there.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (View) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[7]
                , (View) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[10]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
