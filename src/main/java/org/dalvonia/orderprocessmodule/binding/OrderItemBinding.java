/*
 * Maps the order-item layout into a 13-slot array, casts slots 1–12 into the superclass's views
 * and keeps slot 0 as the root LinearLayout, then tags the root and requests a first pass. The
 * view under R.id.tv_time is cast to CountdownView and stored as countdownTime, while
 * R.id.tv_time1 is a plain TextView. A dirty-flag word under the instance lock is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings.
 */
package org.dalvonia.orderprocessmodule.binding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import org.dalvonia.orderprocessmodule.R;

public class OrderItemBinding extends OrderItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.rv_btn is slot 12 and becomes rvBtn, while R.id.rv_list is slot 11 and
        // becomes rvList. The two RecyclerViews share a type, so swapping their slots would still
        // compile.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_order_status_first, 2);
        sViewsWithIds.put(R.id.tv_time1, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.iv_img, 5);
        sViewsWithIds.put(R.id.rel_child_nomal, 6);
        sViewsWithIds.put(R.id.tv_goods_title, 7);
        sViewsWithIds.put(R.id.tv_spec_info, 8);
        sViewsWithIds.put(R.id.tv_goods_price, 9);
        sViewsWithIds.put(R.id.tv_buy_num, 10);
        sViewsWithIds.put(R.id.rv_list, 11);
        sViewsWithIds.put(R.id.rv_btn, 12);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Non-zero means a binding pass is pending; every bit starts set.
     */
    private long mDirtyFlags = -1L;

    public OrderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the highest slot, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private OrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[6]
                , (RecyclerView) bindings[12]
                , (RecyclerView) bindings[11]
                , (Toolbar) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (CountdownView) bindings[4]
                , (TextView) bindings[3]
        );
        // The root comes from slot 0. Its tag is cleared and the binding tag set, then
        // invalidateAll schedules the first pass once every field is assigned.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is used, overwritten rather than combined.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flag to 0 under the lock is the whole pass. Afterwards hasPendingBindings
        // reports false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing here triggers a rebind.
        return false;
    }
}
