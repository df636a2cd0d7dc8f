/*
 * Concrete binding for the test-buttons layout: the public constructor builds a thirteen-slot view
 * array through mapBindings and sViewsWithIds, and the private constructor casts each slot into a
 * superclass field, clears the root's tag, attaches the binding and calls invalidateAll(). With no
 * variables or observed fields, the dirty flags just mark whether a rebind is pending.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.dalvonia.appcoremodule.R;

public class TestButtonsBindingImpl extends TestButtonsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids take slots 1 to 12 in layout order, not field order; slot 0 is the root layout,
        // hence 13 slots below.
        sViewsWithIds.put(R.id.et_project_id, 1);
        sViewsWithIds.put(R.id.brn_1, 2);
        sViewsWithIds.put(R.id.btn_inhdfix, 3);
        sViewsWithIds.put(R.id.btn_hdrelease, 4);
        sViewsWithIds.put(R.id.brn_2, 5);
        sViewsWithIds.put(R.id.brn_3, 6);
        sViewsWithIds.put(R.id.brn_4, 7);
        sViewsWithIds.put(R.id.brn_zyh, 8);
        sViewsWithIds.put(R.id.et_name, 9);
        sViewsWithIds.put(R.id.btn_5, 10);
        sViewsWithIds.put(R.id.btn_test, 11);
        sViewsWithIds.put(R.id.btn_test_activity, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits set, so hasPendingBindings() is true before the first invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public TestButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TestButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to TestButtonsBinding's parameters: 2 brn1, 5 brn2, 6 brn3, 7 brn4,
        // 8 brnZyh, 10 btn5, 4 btnHdRelease, 3 btnInhdfix, 11 btnTest, 12 btnTestActivity, 9
        // etName, 1 etProjectId.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[10]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (Button) bindings[11]
            , (Button) bindings[12]
            , (EditText) bindings[9]
            , (EditText) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag once mapping is done.
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view; invalidateAll() runs last, after all fields are
        // set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the bit under the lock and calls requestRebind() after leaving it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction, and after each invalidateAll(), until executeBindings() zeroes the
     * flags.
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
     * Clears the flags under the lock, so a invalidateAll() racing with it stays pending or is consumed, never
     * half-written.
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields means nothing is observed; changes are never handled.
        return false;
    }
}
