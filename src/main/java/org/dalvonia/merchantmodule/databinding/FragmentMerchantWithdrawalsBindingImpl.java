/*
 * Binds the withdrawal form, including four child layouts under the root. mapBindings inflates and
 * binds the included layouts into slots 1 to 4 and finds the plain views by id into slots 5 to 8.
 * Every lifecycle method here also reaches the four children. invalidateAll marks them dirty,
 * hasPendingBindings asks them, and executeBindings runs their pending passes after clearing this
 * binding's own flag.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;

/**
 * Binding of fragment_merchant_withdrawals. The four account layouts are included directly under
 * the root (slots 1 to 4); the other views are found by id.
 */
public class FragmentMerchantWithdrawalsBindingImpl extends FragmentMerchantWithdrawalsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 9 matches the bindings array size: slot 0 for the root plus eight mapped entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Index 0 means the four layouts are included directly inside the root view. The names,
        // slot indexes and layout ids pair up by position: withdrawals_bank_layout goes to slot 1,
        // the balance layout to 2, the alipay layout to 3 and the wx layout to 4.
        sIncludes.setIncludes(0,
                new String[]{"withdrawals_bank_layout", "withdrawals_balance_layout", "withdrawals_alipay_layout", "withdrawals_wx_layout"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.withdrawals_bank_layout, R.layout.withdrawals_balance_layout, R.layout.withdrawals_alipay_layout, R.layout.withdrawals_wx_layout});
        // The plain views continue after the includes, so ll_content starts at slot 5 and
        // btn_submit ends at slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.et_amount, 6);
        sViewsWithIds.put(R.id.tv_withdraw_all, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
    }

    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public FragmentMerchantWithdrawalsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings uses both tables: sIncludes fills slots 1 to 4 with child bindings and
        // sViewsWithIds fills slots 5 to 8 with views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentMerchantWithdrawalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 hold binding objects, not views, so they are cast to the four layout
        // binding types. Their order must match both sIncludes and the parent's parameters.
        super(bindingComponent, root, 0
                , (WithdrawalsBankLayoutBinding) bindings[1]
                , (WithdrawalsBalanceLayoutBinding) bindings[2]
                , (WithdrawalsAlipayLayoutBinding) bindings[3]
                , (WithdrawalsWxLayoutBinding) bindings[4]
                , (LinearLayout) bindings[5]
                , (EditText) bindings[6]
                , (TextView) bindings[7]
                , (Button) bindings[8]
        );
        this.mDirtyFlags = -1L;
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // This must come after super(...), because invalidateAll dereferences the four include
        // fields that the parent constructor assigns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Children have their own dirty flags. Without these calls, a full invalidation of the
        // form would leave the included layouts' bindings untouched.
        includeBank.invalidateAll();
        includeWechat.invalidateAll();
        includeAlipay.invalidateAll();
        includeHandWx.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The check on the children runs outside the synchronized block, so this binding's lock is
        // not held while each child takes its own. The result is true if this binding or any child
        // has work pending, and the checks stop at the first true.
        return includeBank.hasPendingBindings() || includeWechat.hasPendingBindings()
                || includeAlipay.hasPendingBindings() || includeHandWx.hasPendingBindings();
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
        // Runs each child's pending pass from inside this one, so one pass over the form also
        // brings the four included layouts up to date.
        executeBindingsOn(includeBank);
        executeBindingsOn(includeWechat);
        executeBindingsOn(includeAlipay);
        executeBindingsOn(includeHandWx);
    }
}
