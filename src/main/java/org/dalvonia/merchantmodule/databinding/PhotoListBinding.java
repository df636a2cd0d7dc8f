/*
 * Binds the photo-list layout to `PhotoListBaseBinding`'s fields. A static table maps 9 view ids
 * to slots, `mapBindings` fills the array from the root, and the private constructor casts each
 * slot into the base constructor's arguments. A dirty-flag field is set by `invalidateAll` and
 * cleared by `executeBindings`, which is how `hasPendingBindings` knows a rebind is due. The
 * layout declares no variables.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class PhotoListBinding extends PhotoListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toButton, 2);
        sViewsWithIds.put(R.id.ivAddImg, 3);
        sViewsWithIds.put(R.id.tvAddProdut, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.rvPhoto, 6);
        sViewsWithIds.put(R.id.llLayout, 7);
        sViewsWithIds.put(R.id.cbCheckBox, 8);
        sViewsWithIds.put(R.id.tvDelete, 9);
    }
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mRootView;

    public PhotoListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot 0 plus the 9 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PhotoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor. `cbCheckBox` is read first from slot 8, and
        // `tvDelete` is read last from slot 9.
        super(bindingComponent, root, 0, (CheckBox) bindings[8], (LinearLayout) bindings[3], (LinearLayout) bindings[7], (RefreshLayout) bindings[5], (RecyclerView) bindings[6], (ToggleButton) bindings[2], (Toolbar) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[9]);
        this.mDirtyFlags = -1L;
        // The root here is a `RelativeLayout`, unlike the `LinearLayout` roots of the other
        // bindings. This cast fails if the layout's root element changes type.
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the root's tag before `setRootTag` associates this binding with root.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // This schedules `executeBindings`, and until it runs, `hasPendingBindings` stays true.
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
        // No observable fields exist, so every change callback returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset under the same lock `invalidateAll` uses, so an invalidate
            // during this pass is not lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
