/*
 * Binds the settle bar's count, hint, total and settle button into typed fields for the enclosing
 * goods binding, which reaches it through its bottomBar field. mapBindings fills five slots, root
 * 0 and the four id-tagged views 1 to 4, and the private constructor casts them. Without variables
 * or includes, a rebind only clears the dirty flag.
 */
package org.dalvonia.agent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.agent.R;

/**
 * Binding of purchasing_goods_bottom_bar: count, total and the settle button. The layout declares
 * no variables.
 */
public class PurchasingGoodsBottomBarBinding extends ViewDataBinding {

    /**
     * The layout has no nested layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the bindings index the constructor reads for that view.
        sViewsWithIds.put(R.id.tv_count, 1);
        sViewsWithIds.put(R.id.tv_settle_hint, 2);
        sViewsWithIds.put(R.id.tv_total_price, 3);
        sViewsWithIds.put(R.id.btn_settle, 4);
    }

    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvSettleHint;
    @NonNull
    public final TextView tvTotalPrice;
    /**
     * Typed as TextView, so the btn_settle view in the layout must be a TextView or a subclass, or
     * the constructor's cast throws.
     */
    @NonNull
    public final TextView btnSettle;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts at -1 so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PurchasingGoodsBottomBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PurchasingGoodsBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are passed, so onFieldChange never has work.
        super(bindingComponent, root, 0);
        this.tvCount = (TextView) bindings[1];
        this.tvSettleHint = (TextView) bindings[2];
        this.tvTotalPrice = (TextView) bindings[3];
        this.btnSettle = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's layout tag after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
