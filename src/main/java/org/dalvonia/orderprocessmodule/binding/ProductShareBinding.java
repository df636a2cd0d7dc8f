/*
 * Binds the product share layout. Twelve views with ids plus the root are collected into a
 * thirteen-slot array and handed, typed, to ProductShareBaseBinding, while the root LinearLayout
 * is kept privately. There are no variables or observed fields, so dirty tracking is one bit. That
 * bit is set when the binding is created or invalidated and cleared when bindings execute.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.viewlibrary.banner.BannerView;

public class ProductShareBinding extends ProductShareBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The constructor reads slots as listed here; for example, R.id.ivShare is slot 7, which
        // becomes the ImageView shareImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.tvmPrice, 3);
        sViewsWithIds.put(R.id.tvoldmoney, 4);
        sViewsWithIds.put(R.id.tv_commission, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.ivShare, 7);
        sViewsWithIds.put(R.id.tv_inventory, 8);
        sViewsWithIds.put(R.id.tv_activity_rules, 9);
        sViewsWithIds.put(R.id.ll_dynamic_container, 10);
        sViewsWithIds.put(R.id.ll_placeholder, 11);
        sViewsWithIds.put(R.id.ll_bottom_btn_container, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ProductShareBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the 12 entries plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProductShareBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. The three LinearLayouts come
        // from slots 12, 10 and 11 (R.id.ll_bottom_btn_container, R.id.ll_dynamic_container,
        // R.id.ll_placeholder), matching bottomButtonLayout, containerLayout and
        // placeholderLayout.
        super(bindingComponent, root, 0
            , (BannerView) bindings[2]
            , (ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (org.dalvonia.viewlibrary.refresh.RefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root, so the layout root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // The field initializer has already set every bit by now; this call narrows the flags to
        // 0x1 and schedules the pending executeBindings.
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
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
