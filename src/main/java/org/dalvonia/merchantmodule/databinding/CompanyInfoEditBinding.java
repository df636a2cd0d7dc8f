/*
 * Binds the company-info edit layout to the view fields of its superclass, `ApplyCompanyBinding`.
 * A static id table assigns each of 19 views a slot, `mapBindings` fills a 20-entry array from the
 * root, and the private constructor casts those slots into the superclass constructor's arguments
 * in that constructor's order. A dirty-flag field is set by `invalidateAll` and cleared by
 * `executeBindings`, and it shows whether a rebind is still pending. The layout declares no
 * variables, so no view content is set here.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.RoundImageView;
import org.dalvonia.viewlibrary.ZoomScrollView;

public class CompanyInfoEditBinding extends ApplyCompanyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this table, not the superclass argument order. For example,
        // `R.id.etAddress` is slot 14 but is the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolTitle, 2);
        sViewsWithIds.put(R.id.toButton, 3);
        sViewsWithIds.put(R.id.zsvView, 4);
        sViewsWithIds.put(R.id.ivImage, 5);
        sViewsWithIds.put(R.id.img_edit_company, 6);
        sViewsWithIds.put(R.id.rel_edit_head, 7);
        sViewsWithIds.put(R.id.ivHead, 8);
        sViewsWithIds.put(R.id.tvName, 9);
        sViewsWithIds.put(R.id.img_arrow, 10);
        sViewsWithIds.put(R.id.etCompanyName, 11);
        sViewsWithIds.put(R.id.etCompanybusiness, 12);
        sViewsWithIds.put(R.id.tvArea, 13);
        sViewsWithIds.put(R.id.etAddress, 14);
        sViewsWithIds.put(R.id.etContactMy, 15);
        sViewsWithIds.put(R.id.llPhone2, 16);
        sViewsWithIds.put(R.id.etPhone2, 17);
        sViewsWithIds.put(R.id.etWeChat, 18);
        sViewsWithIds.put(R.id.etWebsite, 19);
    }
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public CompanyInfoEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is root slot 0 plus the 19 ids; adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CompanyInfoEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All 19 slots after the root are passed, including `toolTitle` (slot 2), `tvArea` (slot
        // 13) and `img_arrow` (slot 10). `etAddress` is cast to `EditText` here, so the superclass
        // field it fills takes an `EditText`.
        super(bindingComponent, root, 0, (EditText) bindings[14], (TextView) bindings[11], (EditText) bindings[12], (EditText) bindings[15], (EditText) bindings[17], (EditText) bindings[18], (EditText) bindings[19], (ImageView) bindings[10], (ImageView) bindings[6], (RoundImageView) bindings[8], (ImageView) bindings[5], (LinearLayout) bindings[16], (RelativeLayout) bindings[7], (Button) bindings[3], (TextView) bindings[2], (Toolbar) bindings[1], (TextView) bindings[13], (TextView) bindings[9], (ZoomScrollView) bindings[4]);
        // This is replaced by `1L` when `invalidateAll` runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's tag before `setRootTag` records this binding on the root view.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // This schedules `executeBindings`, and until it runs, `hasPendingBindings` returns true.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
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
        // Nothing observable is registered, so change callbacks always report false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and resetting under the same lock as `invalidateAll` means a concurrent
            // invalidate is either consumed by this pass or leaves a rebind pending.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
