/*
 * Binds activity_shop_keeper_manager into ShopKeeperManagerBinding. mapBindings fills a 7-slot
 * array with the root LinearLayout at 0 and six id-bearing views at 1 to 6: toolbar, invite code,
 * copy button, keeper count, MagicIndicator and ViewPager. With no variables, the rebind cycle
 * only moves mDirtyFlags between 1 (set by invalidateAll) and 0 (cleared by executeBindings),
 * under the instance lock.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.hdmodule.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding of activity_shop_keeper_manager. The layout declares no variables.
 */
public class ActivityShopKeeperManagerBinding extends ShopKeeperManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root of activity_shop_keeper_manager; the ids fill slots 1 to 6.
        sViewsWithIds.put(R.id.toolbar, 1);
        // tv_invite_code and tv_shop_keeper_count must be TextViews to survive the casts below;
        // tv_copy is cast only to View.
        sViewsWithIds.put(R.id.tv_invite_code, 2);
        sViewsWithIds.put(R.id.tv_copy, 3);
        sViewsWithIds.put(R.id.tv_shop_keeper_count, 4);
        sViewsWithIds.put(R.id.magic_indicator, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    /**
     * -1 until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityShopKeeperManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: the root plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityShopKeeperManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the ShopKeeperManagerBinding constructor's parameters,
        // since each slot is cast to the type at that position.
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[4]
                , (MagicIndicator) bindings[5]
                , (ViewPager) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's slot tag; setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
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
