/*
 * Wires the poster-share layout's views into the InviteShareBinding constructor. mapBindings scans
 * the root into an eight-slot array, and the private constructor casts each slot to a FrameLayout,
 * a RoundImageView, a QR ImageView, two LinearLayouts, a RecyclerView and two TextViews. Slot 0,
 * the root, is handed to the superclass as a LinearLayout rather than kept in a field of this
 * class. The layout has no variables, so rebinding only resets the dirty flags.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.hdmodule.R;
import org.dalvonia.viewlibrary.RoundImageView;

public class PosterShareBinding extends InviteShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven IDs fill slots 1 to 7 and the root takes slot 0, which gives the array size of 8 used
     * below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.frameLayout, 2);
        sViewsWithIds.put(R.id.rl_bg, 3);
        sViewsWithIds.put(R.id.ivHead, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.tv_qr, 6);
        sViewsWithIds.put(R.id.iv_qr2, 7);
    }

    public PosterShareBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PosterShareBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass constructor's parameters: the root, bindings[0],
        // goes fourth as a LinearLayout, and bindings[3], rl_bg, goes fifth.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (RoundImageView) bindings[4]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        this.posterLayout.setTag(null);
        // Clearing posterLayout's layout tag comes first; setRootTag then stores this binding on the
        // root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit 0x1; requestRebind then schedules executeBindings,
                // which has nothing to copy into the views.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
