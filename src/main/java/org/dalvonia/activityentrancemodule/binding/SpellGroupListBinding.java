/*
 * Holds direct references to the group-buy list screen's toolbar, share view, refresh layout and
 * recycler view under a LinearLayout root. The public constructor maps the root into a five-slot
 * array through sViewsWithIds, and the private constructor casts each slot. With no layout
 * variables, the binding only tracks a dirty flag, which invalidateAll sets and executeBindings
 * clears.
 */
package org.dalvonia.activityentrancemodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Binding of activity_spell_group_list: the group-buy goods under a pull-to-refresh. The layout
 * declares no variables.
 */
public class SpellGroupListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 plus the root at slot 0 give the count of 5 passed to mapBindings. A new id
        // needs both an entry here and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_share, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    @NonNull
    public final Toolbar toolbar;
    /**
     * Plain View, so any widget at that id passes the cast.
     */
    @NonNull
    public final View share;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set at first, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public SpellGroupListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SpellGroupListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.share = (View) bindings[2];
        this.refreshLayout = (RefreshLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, which does nothing but clear the bit again.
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
