/*
 * Binds a layout onto the views that DialogChangeTypeBinding exposes. The public constructor runs
 * mapBindings over the inflated tree to fill a 25-slot array from 24 views with ids and the root.
 * It then forwards them in the base constructor's order, cast to widget types that include three
 * custom tag-group views. The root LinearLayout is kept privately. With no variables or observed
 * fields, the dirty-state methods handle a single bit.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.dalvonia.orderprocessmodule.R;

public class ShopCarSpecBinding extends DialogChangeTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 24 have no gaps, and the constructor uses every one of them in an order
        // unrelated to these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_titleName, 1);
        sViewsWithIds.put(R.id.tv_size, 2);
        sViewsWithIds.put(R.id.tv_num, 3);
        sViewsWithIds.put(R.id.tv_type, 4);
        sViewsWithIds.put(R.id.tv_buymin, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
        sViewsWithIds.put(R.id.alp, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.tag_scroll, 9);
        sViewsWithIds.put(R.id.guigeline, 10);
        sViewsWithIds.put(R.id.rel_tag, 11);
        sViewsWithIds.put(R.id.yanse, 12);
        sViewsWithIds.put(R.id.tag_spec_1, 13);
        sViewsWithIds.put(R.id.sducr, 14);
        sViewsWithIds.put(R.id.tag_spec_2, 15);
        sViewsWithIds.put(R.id.lin_spec3, 16);
        sViewsWithIds.put(R.id.tv_spec3, 17);
        sViewsWithIds.put(R.id.tag_spec_3, 18);
        sViewsWithIds.put(R.id.lin_count, 19);
        sViewsWithIds.put(R.id.btn_l, 20);
        sViewsWithIds.put(R.id.et_num, 21);
        sViewsWithIds.put(R.id.btn_r, 22);
        sViewsWithIds.put(R.id.Lin_ok, 23);
        sViewsWithIds.put(R.id.btn_ok, 24);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ShopCarSpecBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the 24 ids plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ShopCarSpecBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example trace: the first argument is bindings[23], mapped from R.id.Lin_ok and cast to
        // LinearLayout. The fourth through seventh arguments are slots 20, 24, 22 and 21
        // (R.id.btn_l, R.id.btn_ok, R.id.btn_r, R.id.et_num), all cast to Button, so the view at
        // R.id.et_num must be a Button or a subclass of it. Slots 13, 15 and 18 are cast to the
        // three tag-group classes.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ScrollView) bindings[9]
            , (org.dalvonia.orderprocessmodule.utils.shopCar.TagGroupSpec_1_Shoppingcar) bindings[13]
            , (org.dalvonia.orderprocessmodule.utils.shopCar.TagGroupSpec_2_ShoppingCar) bindings[15]
            , (org.dalvonia.orderprocessmodule.utils.shopCar.TagGroupSpec_3_ShoppingCar) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 must be the LinearLayout root; it is kept here only so its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Queues the first executeBindings, with the flags narrowed from all ones to 0x1.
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
        // Returns true from construction until the queued executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
