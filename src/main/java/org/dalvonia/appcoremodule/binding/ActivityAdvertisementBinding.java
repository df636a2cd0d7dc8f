/*
 * Binds activity_advertisement: mapBindings collects the root and the two views with ids into a
 * three-slot array, and slots 1 and 2 go to the IconTitleBinding constructor. The layout declares
 * no variables, so the dirty-flag methods only record that the first binding pass is due, and
 * executeBindings clears it.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.dalvonia.appcoremodule.R;

/**
 * Binding of activity_advertisement: the full-screen ad image (icon) and the countdown/skip label
 * (title).
 */
public class ActivityAdvertisementBinding extends IconTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings puts the root in slot 0 and each id's view in the slot given here. The
        // constructor casts slots 1 and 2, so these numbers must match it and stay below the count
        // of 3.
        sViewsWithIds.put(R.id.img_advertisement, 1);
        sViewsWithIds.put(R.id.tv_skip, 2);
    }

    /**
     * invalidateAll replaces the -1 with 1 during construction. Any non-zero value keeps
     * hasPendingBindings true until executeBindings resets it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;

    public ActivityAdvertisementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityAdvertisementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind, which only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, every id is rejected.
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
