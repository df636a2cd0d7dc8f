/*
 * Concrete binding for the remark dialog layout. The public constructor has mapBindings collect
 * the root plus three id-tagged views into a four-slot array, and the private constructor casts
 * slots 1 to 3 for DialogOrderManageEditBinding and keeps slot 0 as the root LinearLayout. The
 * layout has no variables, so the dirty flag only records that one pass is pending.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.dalvonia.merchantmodule.R;

/**
 * Binding of dialog_order_manage_edit.
 */
public class DialogOrderManageEditBindingImpl extends DialogOrderManageEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must stay in step with the casts in the private constructor and with
        // the array size 4 passed to mapBindings.
        sViewsWithIds.put(R.id.et_remarks, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }

    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public DialogOrderManageEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogOrderManageEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
        );
        // Overwritten by invalidateAll at the end of the constructor, so after construction the
        // flag is 1, not -1.
        this.mDirtyFlags = -1L;
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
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
            // With no expressions to evaluate, executing bindings only marks the binding clean, so
            // hasPendingBindings turns false.
            this.mDirtyFlags = 0;
        }
    }
}
