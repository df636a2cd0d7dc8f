/*
 * Builds the binding for the company home header layout, which registers nineteen view ids.
 * mapBindings walks the inflated tree into a twenty-slot array, and the private constructor casts
 * slots 1 to 19 into the inherited fields and slot 0 into the root LinearLayout, which is a
 * separate view from headContent in slot 1. The layout declares no variables and observes no
 * fields, so binding work reduces to a dirty flag. invalidateAll sets it and requests a rebind,
 * and executeBindings clears it.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;

/**
 * Binding of company_home_head.
 */
public class CompanyHomeHeadBindingImpl extends CompanyHomeHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the constructor's argument order: tv_second_price goes to slot 17,
        // so that view arrives as bindings[17] and is cast to TextView for tvSecondPrice; a
        // renumbered entry would hand a view to the wrong field or fail the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_head_content, 1);
        sViewsWithIds.put(R.id.tv_sales, 2);
        sViewsWithIds.put(R.id.tv_collect, 3);
        sViewsWithIds.put(R.id.tv_growth, 4);
        sViewsWithIds.put(R.id.tv_top_list_title, 5);
        sViewsWithIds.put(R.id.ll_top_list, 6);
        sViewsWithIds.put(R.id.ll_first_item, 7);
        sViewsWithIds.put(R.id.iv_first_image, 8);
        sViewsWithIds.put(R.id.iv_first_presell, 9);
        sViewsWithIds.put(R.id.tv_first_title, 10);
        sViewsWithIds.put(R.id.tv_first_price, 11);
        sViewsWithIds.put(R.id.tv_first_distribution_price, 12);
        sViewsWithIds.put(R.id.ll_second_item, 13);
        sViewsWithIds.put(R.id.iv_second_image, 14);
        sViewsWithIds.put(R.id.iv_second_presell, 15);
        sViewsWithIds.put(R.id.tv_second_title, 16);
        sViewsWithIds.put(R.id.tv_second_price, 17);
        sViewsWithIds.put(R.id.tv_second_distribution_price, 18);
        sViewsWithIds.put(R.id.tv_product_list_title, 19);
    }

    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public CompanyHomeHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root slot plus the nineteen ids above; a missing id leaves its slot null, and
        // that null is passed on to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private CompanyHomeHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because the layout observes nothing, which is also why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
        );
        this.mDirtyFlags = -1L;
        // Cast to LinearLayout; a root of any other type in the layout would throw
        // ClassCastException during construction.
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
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
            this.mDirtyFlags = 0;
        }
    }
}
