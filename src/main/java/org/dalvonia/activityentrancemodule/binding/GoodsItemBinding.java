/*
 * Concrete data binding for the goods item layout. The public constructor has mapBindings gather
 * the root and five identified views into a six-slot array, and then casts those slots into the
 * base class's fields. The layout has no variables: setVariable rejects every id, onFieldChange
 * reports no change, and executeBindings only clears the dirty flags that invalidateAll sets.
 */
package org.dalvonia.activityentrancemodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.viewlibrary.RoundImageView;

public class GoodsItemBinding extends GoodsItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its array slot, with the root at slot 0, which is why mapBindings is
     * asked for 6 slots.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.img_top_goods, 1);
        VIEWS_WITH_IDS.put(R.id.tv_goods_title, 2);
        VIEWS_WITH_IDS.put(R.id.tv_goods_price, 3);
        VIEWS_WITH_IDS.put(R.id.tv_goods_old_price, 4);
        VIEWS_WITH_IDS.put(R.id.tv_group_num, 5);
    }

    public GoodsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private GoodsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base constructor: for example, the old-price text comes
        // from slot 4, the price from slot 3 and the title from slot 2.
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
        );
        // Drops the root's mapping tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
    /**
     * Starts with all bits set; invalidateAll in the constructor resets it to 0x1, and
     * executeBindings clears it to 0.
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
        // The layout declares no variables, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the only work done, because nothing is bound; after this,
        // hasPendingBindings returns false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
