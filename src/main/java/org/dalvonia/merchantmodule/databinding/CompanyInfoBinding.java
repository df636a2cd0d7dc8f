/*
 * Binds the company-info layout to `CompanyInfoBaseBinding`'s view fields. A static table gives
 * each of 16 view ids a slot, `mapBindings` fills an array from the root, and the private
 * constructor casts those slots into the base constructor's arguments. A dirty-flag field is set
 * by `invalidateAll` and cleared by `executeBindings`, so `hasPendingBindings` can report a
 * pending rebind. The layout has no variables, so no view content is set.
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

public class CompanyInfoBinding extends CompanyInfoBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 16 ids fill slots 1 to 16, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toButton, 2);
        sViewsWithIds.put(R.id.zsvView, 3);
        sViewsWithIds.put(R.id.ivImage, 4);
        sViewsWithIds.put(R.id.relayout, 5);
        sViewsWithIds.put(R.id.ivHead, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.etCompanyName, 8);
        sViewsWithIds.put(R.id.lin_address, 9);
        sViewsWithIds.put(R.id.etAddress, 10);
        sViewsWithIds.put(R.id.etContactMy, 11);
        sViewsWithIds.put(R.id.llPhone1, 12);
        sViewsWithIds.put(R.id.etPhone1, 13);
        sViewsWithIds.put(R.id.etWinxin, 14);
        sViewsWithIds.put(R.id.llWebsite, 15);
        sViewsWithIds.put(R.id.etWebsite, 16);
    }
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public CompanyInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the 16 ids; adding an id to the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CompanyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the table assigned. For example, `R.id.etAddress` is 10, so
        // `bindings[10]` becomes the first argument. A view whose class differs from its cast
        // fails here with `ClassCastException`.
        super(bindingComponent, root, 0, (TextView) bindings[10], (EditText) bindings[8], (EditText) bindings[11], (TextView) bindings[13], (TextView) bindings[16], (EditText) bindings[14], (RoundImageView) bindings[6], (ImageView) bindings[4], (LinearLayout) bindings[9], (LinearLayout) bindings[12], (LinearLayout) bindings[15], (RelativeLayout) bindings[5], (Button) bindings[2], (Toolbar) bindings[1], (TextView) bindings[7], (ZoomScrollView) bindings[3]);
        // This is overwritten by `invalidateAll` at the end of the constructor, which sets the
        // flags to `1L`.
        this.mDirtyFlags = -1L;
        this.mRootView = (LinearLayout) bindings[0];
        // Slot 0 is the root `LinearLayout`. Its tag is cleared before `setRootTag` links this
        // binding to root.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The rebind is only scheduled, so `hasPendingBindings` returns true until
        // `executeBindings` runs.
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
        // No observable fields are tracked, so every change callback reports that nothing was
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and reset in one locked step. Nothing is bound afterwards because
            // the layout declares no variables.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
