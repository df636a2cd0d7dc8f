/*
 * Binds a root LinearLayout that holds a web view, a LinearLayout and a comment-count TextView,
 * with no layout variables or observable fields. The public constructor maps the views into a
 * four-entry array, and the private constructor casts three of them into WebViewBase fields and
 * keeps the root. It then calls invalidateAll() to mark the binding dirty and request a rebind.
 * executeBindings() only clears the dirty flags, so hasPendingBindings() reports false after that
 * rebind.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.appextramodule.R;
import org.dalvonia.utilsactivitylibrary.utils.X5WebView;

public class WebViewBinding extends WebViewBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.tvp, 2);
        // The view with id tvCommentNum ends up in the base field commentNum.
        sViewsWithIds.put(R.id.tvCommentNum, 3);
    }
    /**
     * Every bit is set until invalidateAll() runs in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // ==================================================================================
    //  Life Cycle
    // ----------------------------------------------------------------------------------

    public WebViewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root at index 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor order is commentNum, tvp, webView, so the entries are passed as 3,
        // 2, 1, the reverse of the id order above. A mismatch fails at the cast.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (X5WebView) bindings[1]
        );
        // Index 0 is always the root view that mapBindings walked.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty, so hasPendingBindings() returns true until executeBindings() clears it.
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

    // ==================================================================================
    // BindableField, Listener, Executable
    // ----------------------------------------------------------------------------------

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock invalidateAll() and hasPendingBindings() use.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
