/*
 * Binds a selectable list screen: a top bar with a toolbar and an edit label, a refresh container
 * with a recycler view, and a bottom bar with a divider, a select-all check box and label, and
 * delete and reset buttons. mapBindings resolves twelve ids plus the root into a thirteen-slot
 * array, and the private constructor casts each slot into SelectableListLayoutBase. With no
 * variables bound, the only state is mDirtyFlags, raised by invalidateAll and cleared by
 * executeBindings under this object's lock.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class SelectableListLayout extends SelectableListLayoutBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The constructor reads each view back by its slot number here. Renumbering a slot means
        // updating the matching index in the constructor as well.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rel_top, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.tv_edit, 3);
        viewsWithIds.put(R.id.swipe, 4);
        viewsWithIds.put(R.id.recyclerview, 5);
        viewsWithIds.put(R.id.rel_bottom, 6);
        viewsWithIds.put(R.id.view_line, 7);
        viewsWithIds.put(R.id.checkbox_all, 8);
        viewsWithIds.put(R.id.tv_checkbox, 9);
        viewsWithIds.put(R.id.lin_bottom, 10);
        viewsWithIds.put(R.id.delete, 11);
        viewsWithIds.put(R.id.reset_addgroup, 12);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Set to -1 so a fresh binding reports pending work at once. The constructor's invalidateAll
     * replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public SelectableListLayout(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private SelectableListLayout(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views of the same type are told apart only by slot. Buttons 11 and 12 go to deleteButton
        // and resetButton, RelativeLayouts 6 and 1 to bottomRelativeLayout and topLayout, and
        // TextViews 9 and 3 to selectAllText and editLabel.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[8]
            , (Button) bindings[11]
            , (LinearLayout) bindings[10]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[1]
            , (Button) bindings[12]
            , (RefreshLayout) bindings[4]
            , (Toolbar) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (View) bindings[7]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    /**
     * The layout declares no variables.
     */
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
