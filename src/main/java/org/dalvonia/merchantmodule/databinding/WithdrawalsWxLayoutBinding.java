/*
 * Binds the manual WeChat section of the withdrawal form: an own-account option and an
 * other-account option, each with a check image, plus name text, account text and a QR code image.
 * mapBindings fills a 9-slot array from the eight ids below and the root. The private constructor
 * then casts slots 1 to 8 into fields whose names do not all follow the ids. There are no
 * variables, so the dirty flag is the only state, and no view is ever written here.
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
 * Manual WeChat part of the withdrawal form: own or other account, QR code.
 */
public class WithdrawalsWxLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Some field names differ from their ids: ll_self_option maps to 2 (selfOption),
        // iv_hand_checked to 5 (handChecked) and iv_qr_code to 8 (qrCodeView). Trace a view by its
        // slot, not by its name.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hand_wx_layout, 1);
        sViewsWithIds.put(R.id.ll_self_option, 2);
        sViewsWithIds.put(R.id.iv_self_checked, 3);
        sViewsWithIds.put(R.id.ll_hand_option, 4);
        sViewsWithIds.put(R.id.iv_hand_checked, 5);
        sViewsWithIds.put(R.id.hand_wx_name, 6);
        sViewsWithIds.put(R.id.hand_wx_account, 7);
        sViewsWithIds.put(R.id.iv_qr_code, 8);
    }

    @NonNull
    public final LinearLayout handWxLayout;

    @NonNull
    public final LinearLayout selfOption;

    @NonNull
    public final ImageView selfChecked;

    @NonNull
    public final LinearLayout handOption;

    @NonNull
    public final ImageView handChecked;

    @NonNull
    public final TextView handWxName;

    @NonNull
    public final TextView handWxAccount;

    @NonNull
    public final ImageView qrCodeView;

    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public WithdrawalsWxLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids, so a new id would raise this to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WithdrawalsWxLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.handWxLayout = (LinearLayout) bindings[1];
        this.selfOption = (LinearLayout) bindings[2];
        this.selfChecked = (ImageView) bindings[3];
        this.handOption = (LinearLayout) bindings[4];
        this.handChecked = (ImageView) bindings[5];
        this.handWxName = (TextView) bindings[6];
        this.handWxAccount = (TextView) bindings[7];
        this.qrCodeView = (ImageView) bindings[8];
        // Starts with all bits set, and invalidateAll replaces that with 1 before the constructor
        // returns.
        this.mDirtyFlags = -1L;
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
        // Schedules executeBindings after the flag is set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, so passing a variable changes nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, since the layout binds no values.
            this.mDirtyFlags = 0;
        }
    }
}
