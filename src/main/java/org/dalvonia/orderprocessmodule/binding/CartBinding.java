/*
 * Binds the cart layout. The public constructor walks the inflated view tree once, collects the
 * views whose ids appear in a static id-to-slot table, and passes the resulting array slot by slot
 * to CartBaseBinding. The layout declares no variables and observes no fields. The dirty-flag
 * methods therefore only track a single bit, which the constructor sets and the next
 * executeBindings clears.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import org.dalvonia.orderprocessmodule.R;

public class CartBinding extends CartBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is reserved for the
        // root, so numbering starts at 1 and mapBindings is asked for 22 slots: 21 ids plus the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_top, 1);
        sViewsWithIds.put(R.id.bar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.edit_all, 4);
        sViewsWithIds.put(R.id.lin_line, 5);
        sViewsWithIds.put(R.id.lin, 6);
        sViewsWithIds.put(R.id.swipe, 7);
        sViewsWithIds.put(R.id.expandlist, 8);
        sViewsWithIds.put(R.id.lin_bottom, 9);
        sViewsWithIds.put(R.id.group_line, 10);
        sViewsWithIds.put(R.id.checkbox_all, 11);
        sViewsWithIds.put(R.id.rel_nomal, 12);
        sViewsWithIds.put(R.id.btn_total_number, 13);
        sViewsWithIds.put(R.id.tv_total_price, 14);
        sViewsWithIds.put(R.id.tv_freight_tips, 15);
        sViewsWithIds.put(R.id.rel_edit, 16);
        sViewsWithIds.put(R.id.btn_delete, 17);
        sViewsWithIds.put(R.id.rel_center, 18);
        sViewsWithIds.put(R.id.img, 19);
        sViewsWithIds.put(R.id.tv, 20);
        sViewsWithIds.put(R.id.btn_empty, 21);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CartBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The super call needs the filled array, so mapBindings must run first; delegating through
        // this(...) computes the array before super is entered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CartBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from sViewsWithIds. For example, R.id.bar was given slot 2, so
        // bindings[2] is cast to Toolbar; a view of another class at that id throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ExpandableListView) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Stores this binding on the root view so it can later be looked up from that view alone.
        setRootTag(root);
        // This runs after super returns, so the mDirtyFlags initializer has already set every bit;
        // invalidateAll narrows the flags to 0x1, and requestRebind schedules executeBindings
        // instead of binding synchronously.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The flags are read and reset under one lock, so an invalidateAll on another thread
        // cannot slip in between; only the flags change here.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
