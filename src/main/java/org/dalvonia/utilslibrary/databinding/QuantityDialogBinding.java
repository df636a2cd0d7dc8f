/*
 * Binds the quantity dialog layout. Six view ids map to slots 1 to 6 and mapBindings fills a
 * 7-slot array whose slot 0 is the root LinearLayout. The private constructor casts the slots into
 * BaseQuantityDialogBinding's fields and keeps the root privately. One dirty flag under the
 * object's lock marks a pending rebind; no variables or observed fields are handled.
 */
package org.dalvonia.utilslibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.dalvonia.utilslibrary.R;

public class QuantityDialogBinding extends BaseQuantityDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers are the indexes the private constructor reads; for example R.id.lin_sub
        // is slot 2, which becomes subButton.
        sViewsWithIds.put(R.id.price_view, 1);
        sViewsWithIds.put(R.id.lin_sub, 2);
        sViewsWithIds.put(R.id.tv_count_edit, 3);
        sViewsWithIds.put(R.id.lin_add, 4);
        sViewsWithIds.put(R.id.cancle, 5);
        sViewsWithIds.put(R.id.confirm, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public QuantityDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private QuantityDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type in the layout: slots 2 and 4 are ImageViews, slot 3
        // is the EditText and slots 5 and 6 are Buttons.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (EditText) bindings[3]
        );
        // Slot 0 is the root view, which has no entry in the id table.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the views and root tag are set, so the scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Takes and zeroes the flag in one locked step; no view is written.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Replaced by 1 in the constructor through invalidateAll().
     */
    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
