/*
 * Binds a layout with a LinearLayout root, 12 id-tagged views and no variables, and passes the
 * views to MerchantHomeBindingBase. The public constructor maps a 13-slot array from the root. The
 * private constructor casts the slots, stores the root from slot 0, and requests a first rebind.
 * invalidateAll, hasPendingBindings and executeBindings keep their shared state in mDirtyFlags
 * under the object lock.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.RoundImageView;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class MerchantHomeBinding extends MerchantHomeBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 12 are listed here, and the mapping array size of 13 is one more than the
        // highest slot. The id tvp is slot 10 and zsvView is slot 4.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toButton, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.zsvView, 4);
        sViewsWithIds.put(R.id.ivImage, 5);
        sViewsWithIds.put(R.id.relayout, 6);
        sViewsWithIds.put(R.id.frameLayout, 7);
        sViewsWithIds.put(R.id.ivHead, 8);
        sViewsWithIds.put(R.id.tvCompanyName, 9);
        sViewsWithIds.put(R.id.tvp, 10);
        sViewsWithIds.put(R.id.tvCommentNum, 11);
        sViewsWithIds.put(R.id.recyclerview, 12);
    }
    @NonNull
    private final LinearLayout mRootView;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public MerchantHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings places each id-tagged view into its slot, for example the view with
        // R.id.recyclerview into slot 12, before the private constructor casts it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MerchantHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the id names: frameLayout (slot 7) first and
        // zsvView (slot 4) last. tvp is cast to LinearLayout, so its view must be a LinearLayout
        // for the cast to succeed.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (RoundImageView) bindings[8]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[12]
            , (RefreshLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (Button) bindings[2]
            , (Toolbar) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (NestedScrollView) bindings[4]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // Removes the plain tag from the root, then setRootTag links this binding to the root
        // view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Starts dirty so that the first rebind runs and hasPendingBindings is true until then.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock matches the one around the read in hasPendingBindings and the reset in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still pending; this holds from construction because the
            // field begins at -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected with false because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never requests a rebind.
        return false;
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags atomically under the lock. Nothing is bound to the views, so
        // hasPendingBindings turns false afterwards and nothing else changes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
