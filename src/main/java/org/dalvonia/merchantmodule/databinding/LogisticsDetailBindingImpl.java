/*
 * Builds the logistics detail binding from an inflated root whose top view is a RelativeLayout.
 * mapBindings places the nineteen views named in sViewsWithIds into a twenty-slot array, and the
 * private constructor casts them into the superclass and keeps slot 0 as rootLayout. invalidateAll
 * then flags a rebind. Because setVariable and onFieldChange both return false, dirtyFlags is the
 * only state that changes.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;

public class LogisticsDetailBindingImpl extends LogisticsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View ids mapped to their index in the bindings array
    static {
        // Indices run from 1 to 19 without gaps, and slot 0 belongs to the root;
        // R.id.address_detail at 11, for example, is read back as bindings[11] and passed first to
        // the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_first, 3);
        sViewsWithIds.put(R.id.tv_second, 4);
        sViewsWithIds.put(R.id.iv_imge, 5);
        sViewsWithIds.put(R.id.ll_address, 6);
        sViewsWithIds.put(R.id.iviamge, 7);
        sViewsWithIds.put(R.id.logistics_message, 8);
        sViewsWithIds.put(R.id.logistics_time, 9);
        sViewsWithIds.put(R.id.address_title, 10);
        sViewsWithIds.put(R.id.address_detail, 11);
        sViewsWithIds.put(R.id.ll_company, 12);
        sViewsWithIds.put(R.id.group_img, 13);
        sViewsWithIds.put(R.id.group_name, 14);
        sViewsWithIds.put(R.id.btn_relation, 15);
        sViewsWithIds.put(R.id.rv_view1, 16);
        sViewsWithIds.put(R.id.rv_view2, 17);
        sViewsWithIds.put(R.id.rv_view3, 18);
        sViewsWithIds.put(R.id.rv_view4, 19);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public LogisticsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is slot 0 plus the highest index, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LogisticsDetailBindingImpl(DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // Arguments follow the superclass parameter list, not index order, so each cast must line
        // up with its slot. For example, bindings[15], the R.id.btn_relation view, goes in as a
        // TextView, and slots 16 to 19 go in as four RecyclerViews. A cast that does not match the
        // inflated view's class throws ClassCastException here.
        super(bindingComponent, root, 0, (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[15], (ImageView) bindings[13], (TextView) bindings[14], (ImageView) bindings[5], (ImageView) bindings[7], (LinearLayout) bindings[6], (LinearLayout) bindings[12], (TextView) bindings[8],
                (TextView) bindings[9], (RecyclerView) bindings[16],
                (RecyclerView) bindings[17],
                (RecyclerView) bindings[18],
                (RecyclerView) bindings[19],
                (NestedScrollView) bindings[1],
                (Toolbar) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's old tag is dropped before setRootTag tags root with this binding. If the
        // order were reversed and root and rootLayout were one view, the binding's tag would be
        // erased.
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
