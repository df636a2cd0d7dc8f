/*
 * Binds the "mine" layout: the constructor finds 37 views by id in the inflated tree and passes
 * them to MineBinding's fields, then tags the root. The layout has no variables or observed
 * fields, so setVariable and onFieldChange accept nothing. Rebinding is tracked with a single
 * dirty-flag word. invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears
 * it without changing any view.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.dalvonia.appcoremodule.R;

public class MineBindingImpl extends MineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.ll_service, 4);
        sViewsWithIds.put(R.id.rl_service, 5);
        sViewsWithIds.put(R.id.iv_service, 6);
        sViewsWithIds.put(R.id.ll_show_status, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_service, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.rl_online, 11);
        sViewsWithIds.put(R.id.iv_online, 12);
        sViewsWithIds.put(R.id.tv_online, 13);
        sViewsWithIds.put(R.id.rl_system, 14);
        sViewsWithIds.put(R.id.iv_system, 15);
        sViewsWithIds.put(R.id.tv_system, 16);
        sViewsWithIds.put(R.id.rl_logistics, 17);
        sViewsWithIds.put(R.id.iv_chat_online1, 18);
        sViewsWithIds.put(R.id.tv_logistics, 19);
        sViewsWithIds.put(R.id.rl_goods, 20);
        sViewsWithIds.put(R.id.iv_chat_online11, 21);
        sViewsWithIds.put(R.id.tv_goods, 22);
        sViewsWithIds.put(R.id.rl_fans, 23);
        sViewsWithIds.put(R.id.iv_chat_online111, 24);
        sViewsWithIds.put(R.id.tv_fans, 25);
        sViewsWithIds.put(R.id.mail_property, 26);
        sViewsWithIds.put(R.id.iv_my_property_message, 27);
        sViewsWithIds.put(R.id.tv_property, 28);
        sViewsWithIds.put(R.id.group, 29);
        sViewsWithIds.put(R.id.iv_my_group_message, 30);
        sViewsWithIds.put(R.id.tv_group, 31);
        sViewsWithIds.put(R.id.bargain, 32);
        sViewsWithIds.put(R.id.iv_my_bargain_message, 33);
        sViewsWithIds.put(R.id.tv_bargain_msg, 34);
        sViewsWithIds.put(R.id.charge, 35);
        sViewsWithIds.put(R.id.iv_my_charge_message, 36);
        sViewsWithIds.put(R.id.tv_charge_msg, 37);
    }
    @NonNull
    private final RelativeLayout mRoot;
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 1, and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public MineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 slots: the root at index 0 plus the 37 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private MineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed fields. The views follow in the order of MineBinding's
        // constructor, not slot order, so bindings[32] (bargain) comes first.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[32]
            , (RelativeLayout) bindings[35]
            , (RelativeLayout) bindings[29]
            , (ImageView) bindings[18]
            , (ImageView) bindings[21]
            , (ImageView) bindings[24]
            , (ImageView) bindings[33]
            , (ImageView) bindings[36]
            , (ImageView) bindings[30]
            , (ImageView) bindings[27]
            , (ImageView) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[15]
            , (View) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[14]
            , (ScrollView) bindings[10]
            , (Toolbar) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[34]
            , (TextView) bindings[37]
            , (TextView) bindings[25]
            , (TextView) bindings[22]
            , (TextView) bindings[31]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[28]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag attaches this binding to the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first pass runs even with nothing
        // to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            // The flags are read and written under the same lock in every method, so a flag set in
            // one method is seen by the others.
            synchronized(this) {
                    mDirtyFlags = 1L;
            }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    // Any nonzero bit means a rebind is still pending.
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock; with no variables, nothing else needs to
            // be applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, meaning the layout has no variable for it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields whose changes should trigger a
        // rebind.
        return false;
    }
}
