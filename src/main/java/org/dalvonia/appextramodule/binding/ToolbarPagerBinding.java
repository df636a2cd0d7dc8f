/*
 * Binds a root LinearLayout that holds a toolbar, a tab indicator and a view pager, and has no
 * layout variables or observable fields. The public constructor maps the views into a four-entry
 * array, and the private constructor passes three of them to TabPagerBindingBase and keeps the
 * root. It then marks itself dirty through invalidateAll(). executeBindings() only clears the
 * flags, which is all that makes hasPendingBindings() return false after a rebind.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.dalvonia.appextramodule.R;

public class ToolbarPagerBinding extends TabPagerBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        // Array indexes are: 0 the root LinearLayout, 1 the toolbar, 2 the indicator and 3 the
        // pager.
        sViewsWithIds.put(R.id.vp, 3);
    }
    /**
     * Starts with every bit set, so the binding counts as dirty until invalidateAll() narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // ==================================================================================
    //  Life Cycle
    // ----------------------------------------------------------------------------------

    public ToolbarPagerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root at index 0 plus the three ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the indicator, then the toolbar, then the pager, so the
        // entries are passed in the order 2, 1, 3. Pairing a view with the wrong parameter fails
        // at the cast.
        super(bindingComponent, root, 0
            , (MagicIndicator) bindings[2]
            , (Toolbar) bindings[1]
            , (ViewPager) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag this binding uses; any non-zero value keeps
                // hasPendingBindings() true.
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
            // Flags are read and cleared under the same lock as invalidateAll() and hasPendingBindings(), so those two always
            // see a consistent value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
