/*
 * Binds a list screen made of a toolbar, a refresh container and a recycler view. mapBindings
 * fills a four-slot array in one pass over the view tree, and the private constructor casts slots
 * 1 to 3 into CommonListLayoutBase. There are no variables, so rebinding only toggles mDirtyFlags
 * between invalidateAll and executeBindings, under this object's lock.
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

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class CommonListLayout extends CommonListLayoutBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot numbers must stay unique and below the size 4 given to mapBindings. Slot 0 is
        // reserved for the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tool, 1);
        viewsWithIds.put(R.id.refresh, 2);
        viewsWithIds.put(R.id.rvCommon, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CommonListLayout(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private CommonListLayout(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag left on the root during inflation. setRootTag then records this binding
        // on the root view so it can be looked up from that view.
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
        // Reading and clearing happen under one lock, so an invalidateAll that arrives afterwards
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
