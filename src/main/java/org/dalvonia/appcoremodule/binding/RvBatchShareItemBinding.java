/*
 * Binds one batch share row. mapBindings fills a six-slot array, with slot 0 holding the
 * LinearLayout root and slots 1 to 5 the id-mapped views. The private constructor casts them
 * straight into this class's own public fields rather than a base class. There are no variables or
 * observed fields, so binding work reduces to setting and clearing one dirty flag under the
 * instance lock.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.appcoremodule.R;

/**
 * Binding of rv_batch_share_item, one goods row of the batch share list.
 */
public class RvBatchShareItemBinding extends ViewDataBinding {
    /**
     * Each view field holds the view of the slot its id maps to in sViewsWithIds; for example,
     * tvCheck comes from R.id.tv_check at slot 4.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvSent;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root of rv_batch_share_item; the ids fill slots 1 to 5.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_price, 2);
        sViewsWithIds.put(R.id.iv_img, 3);
        sViewsWithIds.put(R.id.tv_check, 4);
        sViewsWithIds.put(R.id.tv_sent, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public RvBatchShareItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one above the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RvBatchShareItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 leaves nothing observed. The casts below must agree with the view types in
        // the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.tvPrice = (TextView) bindings[2];
        this.ivImg = (ImageView) bindings[3];
        this.tvCheck = (TextView) bindings[4];
        this.tvSent = (TextView) bindings[5];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks the row dirty and requests a rebind, which here only clears the flag.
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
