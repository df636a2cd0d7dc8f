/*
 * Holds the address screen's views by looking them up once in the inflated layout. The static
 * table gives each view id a slot, mapBindings fills a six-slot array from the root, and the
 * private constructor casts each slot to its field. The layout has no variables or observable
 * fields: setVariable refuses every variable, and a rebind only clears the single dirty flag.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;

/**
 * Views of the address list screen.
 */
public class ActivityAddressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers set the order in the bindings array; slot 0 is kept for the root layout.
        // Some field names differ from their ids: swipe_refresh becomes refreshLayout, tv_empty
        // becomes emptyView and btn_add becomes addBtn.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.btn_add, 5);
    }
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    public final android.widget.Button addBtn;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six means the root plus five views; it must be one more than the highest slot, or
        // indexing the array fails.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.emptyView = (android.widget.TextView) bindings[4];
        this.addBtn = (android.widget.Button) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough because there is no variable to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that no variable with this id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll changes it to 1;
     * hasPendingBindings stays true until executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
