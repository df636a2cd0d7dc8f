/*
 * Builds an InviteCodeBinding from an inflated root. mapBindings fills a six-slot array with the
 * root at slot 0 and the five ids from sViewsWithIds at slots 1 to 5. The private constructor
 * casts each slot into the superclass. mDirtyFlags, under this object's lock, is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings. No variables or
 * observed fields exist.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.appcoremodule.R;

public class InviteCodeBindingImpl extends InviteCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // A slot number changed here must change with its cast below; for example, et_invite_code
        // at 3 is cast to EditText and ll_find_near at 5 to LinearLayout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.et_invite_code, 3);
        sViewsWithIds.put(R.id.tv_sure, 4);
        sViewsWithIds.put(R.id.ll_find_near, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public InviteCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus ids 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InviteCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleText receives slot 2 (tv_title) and submitText slot 4 (tv_sure). contentLayout is
        // ll_find_near at slot 5.
        super(bindingComponent, root, 0
                , (EditText) bindings[3]
                , (LinearLayout) bindings[5]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        // The cast requires the layout's root view to be a LinearLayout.
        this.mRootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and setRootTag then ties this binding to
        // root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Construction finishes dirty with a rebind queued, so one pass always follows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used here, and it is set under the lock shared with the
            // read-and-clear in executeBindings.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag value, including the starting -1L, means pending.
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
            // Reading and zeroing together under the lock keeps a concurrent invalidateAll from
            // being lost; one that lands afterwards stays pending.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each variable id is rejected, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is reported.
        return false;
    }
}
