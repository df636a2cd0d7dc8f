/*
 * Creates the tabs binding from an inflated root LinearLayout. mapBindings gathers the five ids in
 * sViewsWithIds into a six-slot array, and the private constructor casts the slots into the
 * superclass fields and slot 0 into rootLayout, then tags the root and calls invalidateAll.
 * Lacking variables and observed fields, the binding's only state is dirtyFlags under the instance
 * lock.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.dalvonia.merchantmodule.R;

public class TabsBindingImpl extends TabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View ids mapped to their index in the bindings array
    static {
        // Slot numbers: R.id.img_search at 2 and R.id.back at 3 are the two ImageViews, and
        // R.id.tabs at 4 is the TabLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.img_search, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public TabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is slot 0 plus the highest index, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // backImage comes from bindings[3] and searchImage from bindings[2], the reverse of slot
        // order, because arguments follow the superclass parameter list.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (TabLayout) bindings[4], (Toolbar) bindings[1], (ViewPager) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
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
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
