/*
 * Turns the inflated layout into a 7-slot array through mapBindings. It casts slots 1–6 into the
 * superclass's fields, keeps slot 0 as its root LinearLayout, then tags the root and requests a
 * first pass. The only state is a dirty-flag word guarded by the instance lock, written by
 * invalidateAll and cleared by executeBindings. No variables or observed fields can set it.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;

public class ExpressNumBinding extends ExpressNumBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 6 (R.id.btn_submit) is passed first because btnSubmit leads the superclass's
        // parameters. R.id.et_num at slot 4 becomes etNum.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_courier_company, 2);
        sViewsWithIds.put(R.id.tv_courier_company, 3);
        sViewsWithIds.put(R.id.et_num, 4);
        sViewsWithIds.put(R.id.iv_sm, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Any non-zero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public ExpressNumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ExpressNumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (EditText) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[2]
                , (Toolbar) bindings[1]
                , (TextView) bindings[3]
        );
        // Slot 0 holds the root view. Its plain tag is cleared while setRootTag links the view to
        // this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is overwritten rather than combined, so repeated calls before a pass
                // still leave a single pending bit.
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
        // The flag is taken under the lock so that a set made between the read and the reset
        // cannot be lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is declined because this binding has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }
}
