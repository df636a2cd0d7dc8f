/*
 * Binds the footer layout whose single registered id is a LinearLayout, and, unlike the paired
 * abstract and implementation classes, keeps the field and the layout wiring in one class. It
 * extends LinearContainerBindingBase and hands it the root LinearLayout from slot 0, while slot 1
 * becomes addBankButton. A dirty flag set by invalidateAll and cleared by executeBindings is the
 * only field that changes after construction.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.dalvonia.merchantmodule.R;

/**
 * Binding of bank_list_footer: the "add a bank card" row under the bank list.
 */
public class BankListFooterBinding extends LinearContainerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_add_bank, 1);
    }

    @NonNull
    public final LinearLayout addBankButton;

    private long mDirtyFlags;

    public BankListFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus the one id in the static block; sIncludes is null because no
        // included layouts are registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BankListFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // super must run first, so the root LinearLayout is passed straight from the array before
        // addBankButton can be assigned.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.addBankButton = (LinearLayout) bindings[1];
        this.mDirtyFlags = -1L;
        // this.root names an inherited field, not the root parameter, which shadows it within this
        // constructor.
        this.root.setTag(null);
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
