/*
 * Concrete binding for the map-address layout: the public constructor builds a four-slot view
 * array through mapBindings and sViewsWithIds, and the private constructor casts each slot into a
 * superclass field, clears the root's tag, attaches the binding to the root and calls
 * invalidateAll(). With no variables or observed fields, the dirty flags just mark whether a
 * rebind is pending.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.appcoremodule.R;

public class MapAddressBindingImpl extends MapAddressBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root layout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_cur_address, 2);
        sViewsWithIds.put(R.id.map_container, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Every bit starts set, so pending work is reported before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    public MapAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 is the highest slot, 3, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MapAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: slot 3 becomes mapContainer, 1
        // toolbar, 2 tvCurAddress.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag once the views have been mapped.
        this.rootLayout.setTag(null);

        // Records this binding on the root view, then marks it dirty so a first rebind is
        // requested after every field is set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks dirty under the lock, then calls requestRebind() outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True while mDirtyFlags is nonzero: from construction (-1), after invalidateAll() (1), until
     * executeBindings() sets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clearing the flags in the same locked step means a concurrent invalidateAll() is either wiped before the
     * clear or survives it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no fields are observed, so no change report leads to a
        // rebind.
        return false;
    }
}
