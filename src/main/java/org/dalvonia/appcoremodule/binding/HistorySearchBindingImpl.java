/*
 * Builds a HistorySearchBinding from an inflated root. mapBindings fills an eight-slot array with
 * the root at 0 and the seven listed ids at 1 to 7. The private constructor casts those slots into
 * the superclass fields. mDirtyFlags, held under this object's lock, is set by invalidateAll,
 * checked by hasPendingBindings and emptied by executeBindings. setVariable and onFieldChange
 * accept nothing.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.viewlibrary.SingleLineInput;

public class HistorySearchBindingImpl extends HistorySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The casts in the private constructor rely on these slot numbers; for example, et_search
        // at 2 must be a SingleLineInput and tag_history at 6 a TagFlowLayout.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.tv_go_search, 3);
        sViewsWithIds.put(R.id.ll_history_container, 4);
        sViewsWithIds.put(R.id.tv_clear, 5);
        sViewsWithIds.put(R.id.tag_history, 6);
        sViewsWithIds.put(R.id.tv_switch_search_type, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public HistorySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 is the root slot plus seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HistorySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order rather than slot order. contentLayout is
        // ll_history_container (4), tagFlowLayout is tag_history (6), clearText is tv_clear (5),
        // goSearchText is tv_go_search (3) and switchText is tv_switch_search_type (7).
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (SingleLineInput) bindings[2]
                , (LinearLayout) bindings[4]
                , (TagFlowLayout) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and setRootTag then links this binding to
        // the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, so the first pass is scheduled during
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This class uses only bit 0x1; the initial -1L also counts as dirty.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending, whether the value is 0x1 or the starting -1L.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed in one locked step, so an invalidateAll after it stays
            // pending for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is no observed field, so every change reports false.
        return false;
    }
}
