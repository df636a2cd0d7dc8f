/*
 * Holds the views of fragment_seckill_product_list once the mapper has checked the root's tag: the
 * countdown row with its title and timer, a RefreshLayout, the goods list and the root. The
 * constructor maps the tree into a six-slot array, reads five views by slot and marks everything
 * dirty. With no variables declared, a rebind does no view work and only clears the flag.
 */
package org.dalvonia.activityentrancemodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Binding of fragment_seckill_product_list: the countdown and one page of flash-sale goods. The
 * layout declares no variables.
 */
public class FragmentSeckillProductListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each number is the view's slot in the bindings array; slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_countdown, 1);
        sViewsWithIds.put(R.id.tv_countdown_title, 2);
        sViewsWithIds.put(R.id.countdown_view, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    public final View countdownLayout;
    @NonNull
    public final TextView countdownTitle;
    @NonNull
    public final CountdownView countdownView;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, so the binding is pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentSeckillProductListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSeckillProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The countdown row is typed as plain View, so LinearLayout methods need a cast.
        this.countdownLayout = (View) bindings[1];
        this.countdownTitle = (TextView) bindings[2];
        this.countdownView = (CountdownView) bindings[3];
        this.refreshLayout = (RefreshLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        // Remove the layout tag once it has served the mapper's check, then tie the root to this
        // binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only resets the dirty flag.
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
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock shared with invalidateAll and hasPendingBindings, so
            // hasPendingBindings turns false only after this runs.
            this.mDirtyFlags = 0;
        }
    }
}
