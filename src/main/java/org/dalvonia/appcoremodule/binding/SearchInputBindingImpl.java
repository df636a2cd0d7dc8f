/*
 * Builds a SearchInputBinding whose root holds an included title layout. sIncludes tells
 * mapBindings to put that include's binding in slot 1, and sViewsWithIds puts seven plain views in
 * slots 2 to 8. Parent and child stay in step: invalidateAll, hasPendingBindings and
 * executeBindings each also act on includedTitle. A change reported for local field 0, the title,
 * sets flag bit 0x1, and mDirtyFlags is guarded by this object's lock.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.viewlibrary.SingleLineInput;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class SearchInputBindingImpl extends SearchInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: root 0, include 1 and ids 2 to 8. setIncludes(0, ...) says the include sits
        // directly in the view at index 0 (the root), and that its binding goes to slot 1 with
        // layout include_title_select_product.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_title_select_product"}, new int[]{1}, new int[]{R.layout.include_title_select_product});
        sViewsWithIds = new SparseIntArray();
        // Ids start at 2 because slot 1 is taken by the include.
        sViewsWithIds.put(R.id.line_top, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.edittext, 4);
        sViewsWithIds.put(R.id.tv_hide_delete_title, 5);
        sViewsWithIds.put(R.id.btnsearch, 6);
        sViewsWithIds.put(R.id.swipe, 7);
        sViewsWithIds.put(R.id.rv_list, 8);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public SearchInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed field, index 0, that onFieldChange
        // handles. titleText is btnsearch (6), tipText is tv_hide_delete_title (5) and
        // contentLayout is line_top (2).
        super(bindingComponent, root, 1
                , (TextView) bindings[6]
                , (SingleLineInput) bindings[4]
                , (TitleSelectProductBinding) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[8]
                , (RefreshLayout) bindings[7]
                , (TextView) bindings[5]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here 0x2 is the full-rebind bit, because 0x1 is reserved for title changes. The
            // assignment replaces the old value rather than OR-ing it, so flags of 0x1 become 0x2.
            this.mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next pass rebind the title, not only this
        // layout.
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as pending here, even when this binding's own flags are
        // 0.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The title's bindings run only after this binding's flags have been cleared, through the
        // base class helper for contained bindings.
        executeBindingsOn(this.includedTitle);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Local field 0 is the included title: a change there marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true reports the change as handled; for example, flags of 0 become 0x1. Any
        // other id returns false and marks nothing.
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
