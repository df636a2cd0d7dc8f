/*
 * Binds fragment1: mapBindings collects six views, the root plus five ids, and the private
 * constructor passes them to RefreshStatusListBinding in that class's parameter order. The layout
 * declares no variables, so invalidateAll, hasPendingBindings and executeBindings only follow one
 * dirty bit, which the first binding pass clears.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.utilslibrary.base.MultiStatusView;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Binding of fragment1, the home feed of one navigation tab.
 */
public class Fragment1Binding extends RefreshStatusListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root of fragment1; the ids fill slots 1 to 5.
        sViewsWithIds.put(R.id.status_view, 1);
        // Slot numbers follow this table, not the parent's parameters: iv_icon (4) and iv_action
        // (5) are the first two arguments, and status_view (1) is the fourth.
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.iv_action, 5);
    }

    /**
     * The -1 is replaced by 1 in invalidateAll during construction. Any non-zero value reports
     * pending bindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;

    public Fragment1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus five ids, and it must grow if the table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private Fragment1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 3 (list) becomes the RecyclerView argument, and slot 2 (refresh) becomes
        // the RefreshLayout one.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (RefreshLayout) bindings[2]
                , (MultiStatusView) bindings[1]
                , (RecyclerView) bindings[3]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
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
        // Nothing is bound, so the pass just resets the dirty bits.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
