/*
 * Holds the account-detail screen's views, found once by id when the binding is built, so the
 * screen reads final fields instead of searching the view tree. With no variables to bind, the
 * dirty flag only records that a rebind was asked for, and executeBindings just clears it.
 */
package org.dalvonia.agent.databinding;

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

import org.dalvonia.agent.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Binding of activity_account_detail: the totals and the paged record list. The layout declares
 * no variables.
 */
public class AccountDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is given the slot of the bindings array where mapBindings stores its view. Slot
        // 0 is the root, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_recharge, 2);
        sViewsWithIds.put(R.id.tv_expenditure, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final TextView tvExpenditure;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding is dirty from construction; invalidateAll in the
     * constructor then narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1L;

    public AccountDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AccountDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.tvRecharge = (TextView) bindings[2];
        this.tvExpenditure = (TextView) bindings[3];
        this.refreshLayout = (RefreshLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        this.emptyView = (View) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is bindings[0]; its layout tag is cleared once mapping is done, and setRootTag
        // then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read and written under this lock, in hasPendingBindings and
        // executeBindings as well.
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
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to apply; clearing the flag makes hasPendingBindings false until invalidateAll
        // runs again.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
