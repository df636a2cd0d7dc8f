/*
 * Binds activity_batch_share: mapBindings gathers the root and five views with ids into six slots,
 * and the private constructor casts each slot and passes it in the parent's parameter order. With
 * no layout variables, invalidateAll, hasPendingBindings and executeBindings only track one dirty
 * bit, which the first binding pass clears.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Binding of activity_batch_share.
 */
public class ActivityBatchShareBindingImpl extends ActivityBatchShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root of activity_batch_share; the ids fill slots 1 to 5.
        sViewsWithIds.put(R.id.toolbar, 1);
        // refresh is slot 2 and rv_list slot 3, but the parent lists the RecyclerView first, so
        // the constructor reads slot 3 before slot 2.
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
        sViewsWithIds.put(R.id.tv_select_count, 4);
        sViewsWithIds.put(R.id.tv_share, 5);
    }

    /**
     * invalidateAll replaces the -1 with 1 during construction. Either value counts as pending
     * until executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public ActivityBatchShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five ids. Adding an id to the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityBatchShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: tv_share in slot 5 becomes submitButton, and tv_select_count
        // in slot 4 becomes selectedCountText.
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (RecyclerView) bindings[3]
                , (RefreshLayout) bindings[2]
                , (View) bindings[5]
                , (TextView) bindings[4]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which only clears the flag.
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
            // Nothing is bound, so clearing the flags is the whole pass.
            this.mDirtyFlags = 0;
        }
    }
}
