/*
 * Binds the product management screen: a toolbar, a refresh container with a recycler view, an
 * add-product entry, and a bottom row with a check box and a delete label. mapBindings collects
 * seven id views plus the root into an eight-slot array, and the private constructor casts them
 * into ProductManageLayoutBase. The binding holds no data variables, so executeBindings only
 * clears the dirty bit that invalidateAll set.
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

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class ProductManageLayout extends ProductManageLayoutBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.refresh, 2);
        // The view with id tvAddProdut takes slot 3, which the constructor casts to LinearLayout.
        // That view in the layout must be a LinearLayout or a subclass of it.
        viewsWithIds.put(R.id.tvAddProdut, 3);
        viewsWithIds.put(R.id.rvProduct, 4);
        viewsWithIds.put(R.id.llLayout, 5);
        viewsWithIds.put(R.id.cbCheckBox, 6);
        viewsWithIds.put(R.id.tvDelete, 7);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ProductManageLayout(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ProductManageLayout(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 3 are both cast to LinearLayout and land in linearLayout and addProductView
        // respectively. Their positions in this list decide which field gets which view.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[6]
            , (LinearLayout) bindings[5]
            , (RefreshLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (Toolbar) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[7]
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
        // Returning false for every id reports that no variable was accepted, whatever the value.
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
