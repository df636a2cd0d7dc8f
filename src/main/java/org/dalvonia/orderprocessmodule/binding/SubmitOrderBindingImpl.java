/*
 * Binds a submit-order layout to ButtonListBaseBinding: viewIds gives six ids the slots 1 to 6,
 * mapBindings fills a seven-slot array with the root at 0, and the private constructor casts each
 * slot and passes it to the base constructor. The root is cast to RelativeLayout, so a layout
 * whose root is another type throws ClassCastException here. The dirty flags, guarded by the
 * instance lock, only mark a pending pass.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class SubmitOrderBindingImpl extends ButtonListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(org.dalvonia.orderprocessmodule.R.id.toolbar,1);
        viewIds.put(org.dalvonia.orderprocessmodule.R.id.iv_img,2);
        viewIds.put(org.dalvonia.orderprocessmodule.R.id.rv_view,3);
        viewIds.put(org.dalvonia.orderprocessmodule.R.id.ll_Bottom,4);
        viewIds.put(org.dalvonia.orderprocessmodule.R.id.btn_submit_order,5);
        viewIds.put(org.dalvonia.orderprocessmodule.R.id.tv_heji_price,6);
    }


    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public SubmitOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids. For example, btn_submit_order was put at 5, so
        // bindings[5] is the first view handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private SubmitOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order (Button, ImageView,
        // LinearLayout, RecyclerView, Toolbar, TextView), not slot order.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[6]
        );

        // views
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // rebind dirty 属性
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0L;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so this binding accepts no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
