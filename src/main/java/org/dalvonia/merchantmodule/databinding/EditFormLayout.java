/*
 * Binds a form screen that holds a toolbar, an image, a top row, one text field and one button.
 * mapBindings resolves five ids plus the root into a six-slot array, and the private constructor
 * hands the cast views to EditFormLayoutBase. Nothing is bound from data, so the class only tracks
 * a dirty bit that invalidateAll raises and executeBindings clears.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.dalvonia.merchantmodule.R;

public class EditFormLayout extends EditFormLayoutBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.img, 2);
        viewsWithIds.put(R.id.lin_top, 3);
        viewsWithIds.put(R.id.et, 4);
        viewsWithIds.put(R.id.btn, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Begins at -1 so the binding counts as pending even before the constructor's invalidateAll
     * runs. After executeBindings it is 0.
     */
    private long mDirtyFlags = -1L;

    public EditFormLayout(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 must be one more than the largest slot in viewsWithIds, which is 5,
        // because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private EditFormLayout(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (EditText) bindings[4]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so it sees
        // their latest value. It is true right after construction and false once executeBindings
        // has run.
        synchronized(this) {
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
}
