/*
 * Holds the three views of an icon-and-label item: mapBindings fills a 4-slot array whose slot 0
 * is the root LinearLayout, and the private constructor casts slots 1 to 3 into lin, img and tv.
 * No variables are declared, so binding only moves the dirty flag. The constructor and
 * invalidateAll set it, and executeBindings clears it without touching any view, which leaves the
 * caller to set the icon and text through these fields.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;

/**
 * One order action button: icon and label.
 */
public class ItemBottomBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices the constructor reads; for example, R.id.img lands in
        // bindings[2] and becomes img.
        sViewsWithIds.put(R.id.lin, 1);
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.tv, 3);
    }

    @NonNull
    public final LinearLayout lin;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView tv;

    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;

    public ItemBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.lin = (LinearLayout) bindings[1];
        this.img = (ImageView) bindings[2];
        this.tv = (TextView) bindings[3];
        this.mDirtyFlags = -1L;
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero flag makes hasPendingBindings report true until executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, which tells the caller the value was not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written; the pass only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }
}
