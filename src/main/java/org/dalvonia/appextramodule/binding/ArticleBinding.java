/*
 * Finds the views of an article screen, keeps typed references to them, and tracks whether a
 * rebind is pending. The public constructor has mapBindings walk the root view and fill an 11-slot
 * array: slot 0 holds the root, and slots 1 to 10 hold the views whose ids appear in
 * sViewsWithIds. The private constructor casts each slot and hands the views to
 * ArticleBindingBase. One flag in mDirtyFlags, guarded by the lock on this, links invalidateAll(),
 * hasPendingBindings() and executeBindings(). No variables or observable fields are bound.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import org.dalvonia.appextramodule.R;

public class ArticleBinding extends ArticleBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        // Slot 0 is left out of this map because the root view fills it. For example, R.id.btn
        // maps to 10, so the Button is placed in bindings[10] and becomes the base class's btn
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivCollec, 3);
        sViewsWithIds.put(R.id.ivShare, 4);
        sViewsWithIds.put(R.id.swipe, 5);
        sViewsWithIds.put(R.id.rv_view, 6);
        sViewsWithIds.put(R.id.llBottom, 7);
        sViewsWithIds.put(R.id.etComment, 8);
        sViewsWithIds.put(R.id.tvComment, 9);
        sViewsWithIds.put(R.id.btn, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ArticleBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 must be one more than the highest index in sViewsWithIds, which is 10,
        // so that the root and all ten mapped views fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ArticleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ArticleBindingBase's parameter order, not slot order, so the slots read
        // 10, 8, 3, 4, 7, 1, 6, 5, 2, 9. Passing 0 for localFieldCount means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (org.dalvonia.viewlibrary.refresh.RefreshLayout) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so the data binding library can look it
        // up from the view. invalidateAll() then sets the dirty flag and schedules the first pass
        // of executeBindings().
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    protected void executeBindings() {
        // Flags are taken and cleared in one locked step. hasPendingBindings() reports false afterwards until invalidateAll()
        // runs again.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
