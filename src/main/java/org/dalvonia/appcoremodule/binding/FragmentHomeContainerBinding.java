/*
 * Binds fragment_home_container: mapBindings collects seven views, the root plus six ids, and the
 * private constructor casts them into HomeContainerBinding's parameter order. The layout has no
 * variables, so the dirty-flag methods only record that the first binding pass is due and then
 * clear it.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import org.dalvonia.appcoremodule.R;

/**
 * Binding of fragment_home_container.
 */
public class FragmentHomeContainerBinding extends HomeContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root of fragment_home_container; the ids fill slots 1 to 6.
        sViewsWithIds.put(R.id.tv_title, 1);
        // tv_message_count is slot 2 and fl_message slot 3. The constructor passes them in that
        // order, right after tv_title.
        sViewsWithIds.put(R.id.tv_message_count, 2);
        sViewsWithIds.put(R.id.fl_message, 3);
        sViewsWithIds.put(R.id.iv_classify, 4);
        sViewsWithIds.put(R.id.magic_indicator, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    /**
     * invalidateAll replaces the -1 with 1 while the binding is built. Either value keeps
     * hasPendingBindings true until executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public FragmentHomeContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus six ids. An id added to the table needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentHomeContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: view_pager in slot 6 is passed before magic_indicator in slot 5. fl_message and
        // iv_classify arrive as plain Views.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (ViewPager) bindings[6]
                , (MagicIndicator) bindings[5]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Schedules the single binding pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables to apply, the pass only clears the dirty bits.
            this.mDirtyFlags = 0;
        }
    }
}
