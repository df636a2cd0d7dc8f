/*
 * Concrete binding for the search layout: the public constructor builds a fourteen-slot view array
 * through mapBindings and sViewsWithIds, and the private constructor casts each slot into a
 * superclass field, clears the root's tag, attaches the binding and calls invalidateAll(). With no
 * variables or observed fields, the dirty flags just mark whether a rebind is pending.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.viewlibrary.SingleLineInput;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class SearchBindingImpl extends SearchBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.line_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.edittext, 3);
        sViewsWithIds.put(R.id.tv_hide_delete_title, 4);
        sViewsWithIds.put(R.id.btnsearch, 5);
        sViewsWithIds.put(R.id.ll_sort_container, 6);
        sViewsWithIds.put(R.id.tv_universal_sort, 7);
        // Slot 8 (tv_sale_sort) and slot 10 (tv_collect_sort) become saleSortContainer and
        // collectSortContainer, both cast to FrameLayout below.
        sViewsWithIds.put(R.id.tv_sale_sort, 8);
        sViewsWithIds.put(R.id.tv_sale, 9);
        sViewsWithIds.put(R.id.tv_collect_sort, 10);
        sViewsWithIds.put(R.id.tv_collect, 11);
        sViewsWithIds.put(R.id.swipe, 12);
        sViewsWithIds.put(R.id.rv_list, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits set, so hasPendingBindings() is true until executeBindings() first clears them.
     */
    private long mDirtyFlags = -1L;

    public SearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot, 13, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SearchBinding's parameter order, so slots are picked out of order: 5
        // goes to btnSearch, 3 to edittext, 2 to ivBack, and 7 to tvUniversalSort last.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (SingleLineInput) bindings[3]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[13]
            , (RefreshLayout) bindings[12]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag once the views have been mapped.
        this.rootLayout.setTag(null);

        // Records the binding on the root, then sets the flags to 1 and requests a rebind once
        // every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit under the lock and calls requestRebind() after releasing it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings() zeroes the flags, and again after each
     * invalidateAll().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and zeroes the flags atomically with respect to invalidateAll() and hasPendingBindings().
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed; every change report returns false.
        return false;
    }
}
