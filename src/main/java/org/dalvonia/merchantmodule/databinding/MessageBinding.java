/*
 * Binds a layout with a LinearLayout root, 12 id-tagged views and no variables, and hands the
 * views to MessageBindingBase. The public constructor maps a 13-slot array from the root. The
 * private constructor casts each slot, keeps the root from slot 0, and requests a first rebind.
 * mDirtyFlags, guarded by the object lock, links invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.RoundImageView;

public class MessageBinding extends MessageBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 12, one per id. The array size 13 passed below must exceed the highest slot.
        // TvNum is slot 4 and rv_view is slot 12.
        sViewsWithIds.put(R.id.rl_message, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.TvNum, 4);
        sViewsWithIds.put(R.id.swipe, 5);
        sViewsWithIds.put(R.id.iv_iamge, 6);
        sViewsWithIds.put(R.id.iv_bg, 7);
        sViewsWithIds.put(R.id.frameLayout, 8);
        sViewsWithIds.put(R.id.rl_bg, 9);
        sViewsWithIds.put(R.id.ivHead, 10);
        sViewsWithIds.put(R.id.tv_username, 11);
        sViewsWithIds.put(R.id.rv_view, 12);
    }
    @NonNull
    private final LinearLayout mRootView;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public MessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills each slot from the view carrying the matching id, for example the view
        // with R.id.swipe into slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the id names, with TvNum sorted first despite
        // its capital letter. message (slot 3) is cast to ImageView and rl_bg (slot 9) to
        // LinearLayout, so the views in the layout must have those types.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[7]
            , (RoundImageView) bindings[10]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[12]
            , (SwipeRefreshLayout) bindings[5]
            , (Toolbar) bindings[2]
            , (TextView) bindings[11]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // Removes the plain tag from the root before setRootTag ties this binding to the root
        // view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // A rebind is pending from the start, so hasPendingBindings is true until executeBindings
        // runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Uses the same lock as the reader and the resetter of the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending for any nonzero flag, including the initial -1.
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
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 there are no observed fields, so this never asks for a rebind.
        return false;
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock. No view is updated, and afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
