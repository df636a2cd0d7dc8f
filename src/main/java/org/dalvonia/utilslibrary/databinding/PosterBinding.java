/*
 * Binds the poster layout. Seven view ids map to slots 1 to 7 and mapBindings fills an 8-slot
 * array whose slot 0 is the root LinearLayout. The private constructor casts the slots into
 * BasePosterBinding's fields and keeps the root privately. One dirty flag under the object's lock
 * tracks whether a rebind is pending; no variables or observed fields are handled.
 */
package org.dalvonia.utilslibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.utilslibrary.R;

public class PosterBinding extends BasePosterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers are the indexes the private constructor reads; for example R.id.iv_qr1
        // is slot 5, which becomes ivQr1.
        sViewsWithIds.put(R.id.llimg, 1);
        sViewsWithIds.put(R.id.iv_img1, 2);
        sViewsWithIds.put(R.id.app_name, 3);
        sViewsWithIds.put(R.id.sub_container, 4);
        sViewsWithIds.put(R.id.iv_qr1, 5);
        sViewsWithIds.put(R.id.iv_cancel, 6);
        sViewsWithIds.put(R.id.ll_already_buy_info, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public PosterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PosterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three ImageViews, three LinearLayouts and one TextView come from these slots; a mismatch
        // with the layout's widget types fails here with a ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
        );
        // Slot 0 is always the root view, which has no entry in the id table.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the views and root tag are set, so the rebind it schedules sees a complete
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
            // Read under the lock so it agrees with the last invalidateAll or executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and zeroes the flag in one locked step; nothing is written to views.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Overwritten with 1 by invalidateAll() during construction.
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
