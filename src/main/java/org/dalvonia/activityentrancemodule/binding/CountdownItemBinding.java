/*
 * Concrete data binding for the countdown item layout. The public constructor has mapBindings
 * collect the root's views into a four-slot array, keyed by the ids registered below, and then
 * casts each slot into the base class's fields. The layout declares no variables, so setVariable
 * rejects every id and executeBindings only clears the dirty flags. The flag word records nothing
 * more than whether a rebind is pending.
 */
package org.dalvonia.activityentrancemodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import org.dalvonia.activityentrancemodule.R;

public class CountdownItemBinding extends CountdownItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slot 0 is the root view, and the three ids take slots 1–3, so the array size of 4 in
     * mapBindings must be one more than the highest slot.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.image, 1);
        VIEWS_WITH_IDS.put(R.id.tv_sub_title, 2);
        VIEWS_WITH_IDS.put(R.id.tv_time, 3);
    }

    public CountdownItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private CountdownItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 1 goes to image,
        // slot 0 to rootLayout, slot 2 to the subtitle and slot 3 to the countdown.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (CountdownView) bindings[3]
        );
        // Clears the tag the root carried for view mapping, so setRootTag can store this binding
        // on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
    /**
     * -1 sets every bit dirty until invalidateAll, run at the end of construction, narrows it to
     * the single bit 0x1.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, then does nothing more, because no
        // expressions are bound.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
