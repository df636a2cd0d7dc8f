/*
 * Binds the company product list layout under a RelativeLayout root. Thirteen views are collected
 * by id and passed to the parent in slot order: the default sort label, three sort groups, the
 * refresh layout, the list and the back-to-top image. The layout declares no variables, so the
 * dirty-flag cycle only marks and clears state.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Binding of fragment_company_productlist.
 */
public class FragmentCompanyProductlistBinding extends CompanyProductListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The sort ids come in three groups of LinearLayout, TextView and ImageView: price in
        // slots 2 to 4, sales in slots 5 to 7 and time in slots 8 to 10. The default sort label
        // takes slot 1 ahead of them, and refresh, recyclerview and iv_back_to_top take slots 11
        // to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sort_default, 1);
        sViewsWithIds.put(R.id.ll_sort_price, 2);
        sViewsWithIds.put(R.id.tv_sort_price, 3);
        sViewsWithIds.put(R.id.iv_sort_price, 4);
        sViewsWithIds.put(R.id.ll_sort_sales, 5);
        sViewsWithIds.put(R.id.tv_sort_sales, 6);
        sViewsWithIds.put(R.id.iv_sort_sales, 7);
        sViewsWithIds.put(R.id.ll_sort_time, 8);
        sViewsWithIds.put(R.id.tv_sort_time, 9);
        sViewsWithIds.put(R.id.iv_sort_time, 10);
        sViewsWithIds.put(R.id.refresh, 11);
        sViewsWithIds.put(R.id.recyclerview, 12);
        sViewsWithIds.put(R.id.iv_back_to_top, 13);
    }

    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mRootView;

    public FragmentCompanyProductlistBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 14 is the root in slot 0 plus the 13 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentCompanyProductlistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, since the parameters are
        // positional. For example, slot 4 is iv_sort_price, cast to ImageView. A view of another
        // type at that id would throw ClassCastException here.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[10]
                , (RefreshLayout) bindings[11]
                , (RecyclerView) bindings[12]
                , (ImageView) bindings[13]
        );
        this.mDirtyFlags = -1L;
        // The root is cast to RelativeLayout, unlike the LinearLayout roots of the other layouts
        // in this package. The layout file's top element must therefore be a RelativeLayout.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass. Until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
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
            // Resetting to 0 is the whole pass. A later invalidateAll sets it back to 1.
            this.mDirtyFlags = 0;
        }
    }
}
