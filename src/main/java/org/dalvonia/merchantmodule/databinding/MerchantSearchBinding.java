/*
 * Binds a layout with a LinearLayout root, seven id-tagged views and no variables, and passes the
 * views to MerchantSearchBindingBase. The public constructor maps an 8-slot array from the root.
 * The private constructor casts each slot and requests a first rebind. mDirtyFlags holds the
 * pending state under the object lock for invalidateAll, hasPendingBindings and executeBindings.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.DrawableCenterEditText;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class MerchantSearchBinding extends MerchantSearchBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7. edittext is slot 4, which the constructor casts to DrawableCenterEditText,
        // and btnsearch is slot 5, which is cast to TextView.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.line_top, 3);
        sViewsWithIds.put(R.id.edittext, 4);
        sViewsWithIds.put(R.id.btnsearch, 5);
        sViewsWithIds.put(R.id.swipe, 6);
        sViewsWithIds.put(R.id.recyclerview, 7);
    }
    @NonNull
    private final LinearLayout mRootView;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public MerchantSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 is the highest slot plus one, with slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MerchantSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the id names: back (slot 2) first and toolbar
        // (slot 1) last. This is the parameter order of MerchantSearchBindingBase, where edittext
        // becomes searchEdit and swipe becomes refreshLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (DrawableCenterEditText) bindings[4]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[7]
            , (RefreshLayout) bindings[6]
            , (Toolbar) bindings[1]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag attaches this binding to it.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending right after construction.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Set under the lock shared with hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 and the 1 from invalidateAll both read as pending.
            if (mDirtyFlags != 0) {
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
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never marks the binding dirty.
        return false;
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock. This reset is the only work a rebind does for
        // this layout.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
