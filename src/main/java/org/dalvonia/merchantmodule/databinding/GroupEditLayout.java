/*
 * Binds a group-editing screen: a top bar with a toolbar and an edit label, a refresh container
 * around a recycler view, a divider and two bottom rows. mapBindings fills a nine-slot array, with
 * the root at slot 0 and eight id views at slots 1 to 8. The private constructor passes those
 * views to GroupEditLayoutBase. With no variables, the only state is mDirtyFlags, which
 * invalidateAll sets and executeBindings clears under this object's lock.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class GroupEditLayout extends GroupEditLayoutBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots here follow put order, not the constructor's argument order. The constructor picks
        // each slot by its number.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rel_top, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.tv_edit, 3);
        viewsWithIds.put(R.id.swipe, 4);
        viewsWithIds.put(R.id.recyclerview, 5);
        viewsWithIds.put(R.id.view_line, 6);
        viewsWithIds.put(R.id.lin_addgroup, 7);
        viewsWithIds.put(R.id.lin_delete, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public GroupEditLayout(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private GroupEditLayout(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 and 8 are both LinearLayout. Exchanging them would compile yet swap the
        // add-group and delete rows in the base class.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (RefreshLayout) bindings[4]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[6]
            );
        // The root is a RelativeLayout in this layout. If the root element's type changes, this
        // cast throws ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the bit, then calls requestRebind outside the lock to schedule
                // executeBindings, which clears the bit again.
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
