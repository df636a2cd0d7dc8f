/*
 * Binds the views of a share card layout that declares no data-binding variables. The public
 * constructor asks mapBindings to collect the root and eight id-tagged views into a nine-slot
 * array, using sViewsWithIds to decide each view's slot, and the private constructor copies the
 * slots into typed public fields. Because nothing is bound, the dirty-flag cycle is trivial:
 * invalidateAll marks one pending pass and requests a rebind, and executeBindings only clears the
 * flag.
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
 * Company share card: logo, name, business, the two top items and a QR code of the share link.
 */
public class DialogCompanyShareBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slots 1 to 8 must match the indices
        // read in the private constructor, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_business, 3);
        sViewsWithIds.put(R.id.tv_first_title, 4);
        sViewsWithIds.put(R.id.tv_first_price, 5);
        sViewsWithIds.put(R.id.tv_second_title, 6);
        sViewsWithIds.put(R.id.tv_second_price, 7);
        sViewsWithIds.put(R.id.iv_qr_code, 8);
    }

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvBusiness;

    @NonNull
    public final TextView tvFirstTitle;

    @NonNull
    public final TextView tvFirstPrice;

    @NonNull
    public final TextView tvSecondTitle;

    @NonNull
    public final TextView tvSecondPrice;

    @NonNull
    public final ImageView ivQrCode;

    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public DialogCompanyShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the eight mapped slots plus the root, so it must stay one more than the
        // highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogCompanyShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivLogo = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvBusiness = (TextView) bindings[3];
        this.tvFirstTitle = (TextView) bindings[4];
        this.tvFirstPrice = (TextView) bindings[5];
        this.tvSecondTitle = (TextView) bindings[6];
        this.tvSecondPrice = (TextView) bindings[7];
        this.ivQrCode = (ImageView) bindings[8];
        // Starts with every bit set, but invalidateAll at the end of the constructor narrows it to
        // 1.
        this.mDirtyFlags = -1L;
        this.mRootView = (LinearLayout) bindings[0];
        // Clearing the root's own tag and then calling setRootTag stores this binding on the root
        // view, so the library can find the existing binding for that view.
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
            // True from construction until the next executeBindings, and again after each
            // invalidateAll; those are the only places the flag changes.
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
