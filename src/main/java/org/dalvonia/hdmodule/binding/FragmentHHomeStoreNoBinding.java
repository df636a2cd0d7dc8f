/*
 * Binds layout fragment_h_home_store_no to the eight view fields inherited from HomeStoreBinding.
 * The public constructor has mapBindings collect the root and the eight id'd views into a
 * nine-slot array. The private constructor then casts each slot to its field type. The layout has
 * no variables, so the dirty flag only records whether the first rebind has run: the constructor
 * marks it through invalidateAll, and executeBindings clears it without touching any view.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.view.UpgradeMarqueeView;

/**
 * Binding of fragment_h_home_store_no. The layout declares no variables.
 */
public class FragmentHHomeStoreNoBinding extends HomeStoreBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no sub-bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root of fragment_h_home_store_no; the ids fill slots 1 to 8.
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.marquee_upgrade, 4);
        sViewsWithIds.put(R.id.iv_product_entry, 5);
        sViewsWithIds.put(R.id.rv_goods, 6);
        sViewsWithIds.put(R.id.tv_rule, 7);
        sViewsWithIds.put(R.id.iv_floating, 8);
    }

    /**
     * Starts at -1 so the binding counts as having pending bindings as soon as the field is set;
     * invalidateAll then narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentHHomeStoreNoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 must be the highest slot in sViewsWithIds plus one; with a smaller array,
        // slot 8 (iv_floating) would fall outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentHHomeStoreNoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fails with ClassCastException if the layout's view is not of that type, for
        // example if marquee_upgrade is not an UpgradeMarqueeView.
        super(bindingComponent, root, 0
                , (SwipeRefreshLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (UpgradeMarqueeView) bindings[4]
                , (View) bindings[5]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[8]
        );
        // Fails with ClassCastException unless the layout's root is a FrameLayout.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, leaving the view's tag free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a lookup from the view returns this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings reports true.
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
