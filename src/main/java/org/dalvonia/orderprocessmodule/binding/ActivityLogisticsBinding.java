/*
 * Holds the parcel tracking screen's views by looking them up once. The static table maps each
 * view id to a slot, mapBindings fills an eight-slot array from the inflated root, and the private
 * constructor casts each slot to its public field. Slot 0 is the root LinearLayout. There are no
 * variables or observed fields, so a rebind only clears the dirty flag.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;

/**
 * Views of the parcel tracking screen.
 */
public class ActivityLogisticsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow this order, and the constructor reads the same indexes. Some field
        // names differ from their ids: iv_menu becomes menuBtn, ll_express_info becomes
        // infoLayout, and tv_express_name, tv_express_no and tv_express_status become expressName,
        // expressNo and expressStatus.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_menu, 2);
        sViewsWithIds.put(R.id.ll_express_info, 3);
        sViewsWithIds.put(R.id.tv_express_name, 4);
        sViewsWithIds.put(R.id.tv_express_no, 5);
        sViewsWithIds.put(R.id.tv_express_status, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.ImageView menuBtn;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.TextView expressName;
    @NonNull
    public final android.widget.TextView expressNo;
    @NonNull
    public final android.widget.TextView expressStatus;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLogisticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped views. Adding a view means raising this
        // count and adding a table entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityLogisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast has to match the view's type in the layout; a mismatch throws
        // ClassCastException when the screen is built.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.menuBtn = (android.widget.ImageView) bindings[2];
        this.infoLayout = (android.widget.LinearLayout) bindings[3];
        this.expressName = (android.widget.TextView) bindings[4];
        this.expressNo = (android.widget.TextView) bindings[5];
        this.expressStatus = (android.widget.TextView) bindings[6];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared, then setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which only resets the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used, since the layout has no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so each id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending state; view contents are set by the code that holds this
            // binding.
            mDirtyFlags = 0;
        }
    }

    /**
     * The field initializer runs before the constructor body, so invalidateAll replaces this value
     * with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
