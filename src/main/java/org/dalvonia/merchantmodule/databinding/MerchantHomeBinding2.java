/*
 * Binds the merchant home layout to `MerchantHomeBaseBinding`'s fields. `mapBindings` walks the
 * root and places each view whose id is in the static table into its slot, and the private
 * constructor casts slots into the base constructor's arguments. A dirty-flag field, set by
 * `invalidateAll` and cleared by `executeBindings`, answers `hasPendingBindings`. Because the
 * layout has no variables, a rebind changes no view content.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.dalvonia.merchantmodule.R;

/**
 * Binding for the merchant home layout. It has 14 views with ids under a LinearLayout root.
 */
public class MerchantHomeBinding2 extends MerchantHomeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 14 in the mapBindings array, and slot 0 is the root. The viewPager
        // field is found through R.id.viewpager, in lowercase.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.tv_search, 2);
        sViewsWithIds.put(R.id.img_top_share, 3);
        sViewsWithIds.put(R.id.img_head, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.tv_focus, 7);
        sViewsWithIds.put(R.id.tv_collect, 8);
        sViewsWithIds.put(R.id.indicator, 9);
        sViewsWithIds.put(R.id.rv_discount_coupon, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
        sViewsWithIds.put(R.id.ll_service, 12);
        sViewsWithIds.put(R.id.ll_about_us, 13);
        sViewsWithIds.put(R.id.img_more, 14);
    }
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public MerchantHomeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 = the root plus 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MerchantHomeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slots are read out of sequence.
        // `imgBack` is `bindings[1]`, then `imgHead` is `bindings[4]` and `imgMore` is
        // `bindings[14]`, and `viewPager` comes last from `bindings[11]`.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[14], (ImageView) bindings[3], (MagicIndicator) bindings[9], (LinearLayout) bindings[13], (LinearLayout) bindings[12], (RecyclerView) bindings[10], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[5], (ViewPager) bindings[11]);
        // `invalidateAll` at the end of the constructor replaces this with `1L`.
        this.mDirtyFlags = -1L;
        this.mRootView = (LinearLayout) bindings[0];
        // Slot 0 is the root `LinearLayout`. Its tag is cleared before `setRootTag` links this
        // binding to root.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The rebind is scheduled, not run, so pending stays true until `executeBindings` clears
        // the flags.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
        // No observable fields are registered, so changes are never reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are taken and zeroed in one locked step, and nothing else is bound.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
