/*
 * Connects the shop business layout to ShopBusinessBaseBinding. The public constructor has
 * mapBindings collect 13 slots from the root. The private constructor casts twelve of them into
 * the base fields and keeps slot 0 as the root LinearLayout, then tags the root and requests the
 * first rebind. No variables are declared, so setVariable ignores every id and executeBindings
 * only clears the dirty flags.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.hdmodule.R;
import org.dalvonia.viewlibrary.RoundImageView;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class ShopBusinessBinding extends org.dalvonia.hdmodule.binding.ShopBusinessBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs are numbered 1 to 12, so the array needs 13 slots, with the root at 0; adding a view
     * means raising that count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_business_bg, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.image_share, 3);
        sViewsWithIds.put(R.id.img_head, 4);
        sViewsWithIds.put(R.id.tv_shop_name, 5);
        sViewsWithIds.put(R.id.tv_shop_desc, 6);
        sViewsWithIds.put(R.id.tv_edit_shop, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.list, 9);
        sViewsWithIds.put(R.id.ll_no_data, 10);
        sViewsWithIds.put(R.id.tv_up_line, 11);
        sViewsWithIds.put(R.id.ic_h_return_to_the_top, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ShopBusinessBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ShopBusinessBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot from the table above. For example, bindings[12],
        // ic_h_return_to_the_top, is passed second, and bindings[9], list, is passed fifth. A
        // wrong index fails with ClassCastException only when the types differ.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[12]
            , (ImageView) bindings[3]
            , (RoundImageView) bindings[4]
            , (RecyclerView) bindings[9]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[10]
            , (RefreshLayout) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll overwrites the flags with 0x1, even while the field still holds
                // its all-ones starting value.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
