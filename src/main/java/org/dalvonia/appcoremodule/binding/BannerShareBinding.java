/*
 * Binds this layout's views to typed references for the superclass. The public constructor has
 * mapBindings walk the root and fill an eight-slot array: slot 0 is the root LinearLayout, and
 * slots 1 to 7 are the views whose ids sViewsWithIds lists. The private constructor then casts
 * each slot into the superclass constructor. mDirtyFlags, guarded by this object's lock, is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings. No variables or
 * observed fields are accepted.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.Banner;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class BannerShareBinding extends ActivityChampionsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the bindings array, and the private constructor's casts
        // depend on these numbers; for example, banner at 5 is cast to Banner, so moving it breaks
        // the cast.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_share, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.scroll, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
        sViewsWithIds.put(R.id.iv_to_top, 7);
    }

    /**
     * Starting at -1L sets every bit, so the binding reads as dirty from the start.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public BannerShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers root slot 0 plus id slots 1 to 7; adding an id at slot 8 would
        // need this count raised to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BannerShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observed fields, which agrees with onFieldChange returning
        // false. The arguments follow the superclass parameter order rather than slot order, so
        // banner (slot 5) comes first and toolbar (slot 1) comes last.
        super(bindingComponent, root, 0
                , (Banner) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[7]
                , (RefreshLayout) bindings[3]
                , (RecyclerView) bindings[6]
                , (NestedScrollView) bindings[4]
                , (Toolbar) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Construction ends dirty with a rebind requested, so the first binding pass runs without
        // any caller asking for it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this class sets; the starting -1L is the one other nonzero
            // value.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1L.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The read and the clear happen under one lock. An invalidateAll that lands after this
            // block leaves its bit set for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
