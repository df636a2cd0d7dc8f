/*
 * Makes the scan binding from an inflated root LinearLayout. mapBindings fills a seven-slot array
 * from the six ids in sViewsWithIds, and the private constructor casts the slots into the
 * superclass and slot 0 into rootLayout, then tags the root and requests a rebind. No variables or
 * observed fields exist, so dirtyFlags, guarded by the instance lock, is the only state later
 * calls touch.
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
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;

public class ScanBindingImpl extends ScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View ids mapped to their index in the bindings array
    static {
        // Slot numbers for mapBindings: R.id.choose at 5 is read as bindings[5] and becomes
        // titleText, and R.id.btn at 6 becomes actionButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.et_ordernumber, 3);
        sViewsWithIds.put(R.id.iv_sm, 4);
        sViewsWithIds.put(R.id.choose, 5);
        sViewsWithIds.put(R.id.btn, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public ScanBindingImpl(@Nullable DataBindingComponent bindingComponent,
                           @NonNull View root) {
        // 7 is slot 0 plus the highest index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two ImageView casts are adjacent: bindings[2] from R.id.img becomes imageView and
        // bindings[4] from R.id.iv_sm becomes scanImageView, so exchanging them would still
        // compile.
        super(bindingComponent, root, 0,
                (Button) bindings[6],
                (TextView) bindings[5],
                (EditText) bindings[3],
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (Toolbar) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * A local field count of 0 was passed to the superclass, so nothing is observed and no change
     * is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
