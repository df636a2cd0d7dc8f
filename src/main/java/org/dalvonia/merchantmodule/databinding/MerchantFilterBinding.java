/*
 * Binds a layout with a LinearLayout root, 14 id-tagged views and no variables. The views include
 * a DrawerLayout, a TabLayout, a pager and two TagListViews. The public constructor maps the views
 * into a 15-slot array, and the private constructor casts each slot and passes the views to
 * TabbedHomeLayoutBase before asking for a first rebind. mDirtyFlags holds the pending state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings resets it, each under the
 * object lock.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.ChangeSlideViewPager;
import org.dalvonia.viewlibrary.tagGroup.TagListView;

public class MerchantFilterBinding extends TabbedHomeLayoutBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets its own slot from 1 to 14. The array size 15 passed to mapBindings must
        // stay above the highest slot, or mapping would index past the end of the array.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.img_search, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.lin_choosetype, 5);
        sViewsWithIds.put(R.id.tv_choosetype, 6);
        sViewsWithIds.put(R.id.drawerlayout, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
        sViewsWithIds.put(R.id.lin_right, 9);
        sViewsWithIds.put(R.id.tagview_group, 10);
        sViewsWithIds.put(R.id.tagview_sort, 11);
        sViewsWithIds.put(R.id.rel_bottom, 12);
        sViewsWithIds.put(R.id.reset, 13);
        sViewsWithIds.put(R.id.confirm, 14);
    }
    @NonNull
    private final LinearLayout mRootView;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public MerchantFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 of the mapped array is the root view. The other slots come from sViewsWithIds,
        // for example tagview_sort in slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MerchantFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the id names: back (slot 3) first, confirm
        // (slot 14) second, and viewpager (slot 8) last. reset and confirm are both cast to
        // Button, and tagview_group and tagview_sort are both cast to TagListView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (Button) bindings[14]
            , (DrawerLayout) bindings[7]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[12]
            , (Button) bindings[13]
            , (TabLayout) bindings[4]
            , (TagListView) bindings[10]
            , (TagListView) bindings[11]
            , (Toolbar) bindings[1]
            , (TextView) bindings[6]
            , (ChangeSlideViewPager) bindings[8]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the plain tag on the root, then setRootTag ties this binding to the root view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that executeBindings also holds, so the reset there and
                // this set cannot interleave.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for the initial -1 and for the 1 set by invalidateAll. Only the reset
            // to 0 makes it false.
            if (mDirtyFlags != 0) {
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
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock. No view values are set, so the reset is the
        // whole effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
