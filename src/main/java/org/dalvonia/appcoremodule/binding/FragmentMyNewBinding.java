/*
 * Builds the views of the "my" page into a MyFragmentBinding. mapBindings walks the inflated tree
 * into a three-slot array, and the private constructor hands those slots to the base class. The
 * layout declares no variables and no observed fields, so executeBindings only clears the flags.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.utilslibrary.base.MultiStatusView;

/**
 * Binding of fragment_my_new, the "my" page.
 */
public class FragmentMyNewBinding extends MyFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The status view is the root (slot 0); the ids fill slots 1 and 2.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.list, 2);
    }

    /**
     * Starts with every bit set, so the binding counts as pending from construction. invalidateAll
     * narrows it to the single bit 0x1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the slot array, so it must stay one above the largest slot in
        // sViewsWithIds, which is 2 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMyNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the base class observes nothing, which is why
        // onFieldChange can return false unconditionally.
        super(bindingComponent, root, 0
                , (SwipeRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]
                , (MultiStatusView) bindings[0]
        );
        // Clears the root's tag before setRootTag stores this binding on the root view, so the
        // binding can later be found from the view.
        this.statusView.setTag(null);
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
