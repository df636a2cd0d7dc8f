/*
 * Binds a layout with a LinearLayout root, five id-tagged views and no variables, and passes the
 * views to SearchTopBarBindingBase. The public constructor maps a 6-slot array. The private
 * constructor casts the slots and requests a first rebind. mDirtyFlags, under the object lock, is
 * set by invalidateAll, read by hasPendingBindings and reset by executeBindings.
 */
package org.dalvonia.merchantmodule.databinding;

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

import org.dalvonia.merchantmodule.R;

public class SearchTopBarBinding extends SearchTopBarBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5. The mapping array size of 6 is one more than the highest slot, and slot 0
        // holds the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.lin_top, 3);
        sViewsWithIds.put(R.id.et, 4);
        sViewsWithIds.put(R.id.btn, 5);
    }
    @NonNull
    private final LinearLayout mRootView;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public SearchTopBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchTopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the id names: btn (slot 5) first and toolbar
        // (slot 1) last.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (EditText) bindings[4]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the plain tag on the root, then setRootTag links this binding to the root view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Set under the lock that hasPendingBindings and executeBindings also take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the initial -1, means pending.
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
        // No variables exist, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing triggers a rebind here.
        return false;
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock. That reset is the whole rebind for this
        // layout.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
