/*
 * Binds the goods-purchase screen's views into typed fields with the Android data binding library
 * and nests the bottom-bar binding inside it. The public constructor runs mapBindings, which fills
 * a six-slot array from the root's tagged views and the include, and the private constructor casts
 * each slot into a field. With no variables to bind, the dirty flag only tracks whether a rebind
 * is pending. Each invalidation and rebind of this binding is passed on to bottomBar.
 */
package org.dalvonia.agent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.dalvonia.agent.R;

/**
 * Binding of activity_purchasing_goods: the goods list and the included settle bar. The layout
 * declares no variables.
 */
public class PurchasingGoodsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: root layout 0, included bar 1, and four id-tagged views 2 to 5. The include
        // sits in slot 0's view and fills slot 1 with its own binding built from
        // purchasing_goods_bottom_bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"purchasing_goods_bottom_bar"}, new int[]{1}, new int[]{R.layout.purchasing_goods_bottom_bar});
        // Maps each view id to its slot, so the indexes the constructor reads must match these
        // numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btn_consult, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
    }

    @NonNull
    public final PurchasingGoodsBottomBarBinding bottomBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View btnConsult;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts at -1 so every bit is dirty before the first pass; invalidateAll sets 1 and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public PurchasingGoodsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PurchasingGoodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bottomBar = (PurchasingGoodsBottomBarBinding) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        this.btnConsult = (View) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.emptyView = (View) bindings[5];
        setContainedBinding(this.bottomBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's layout tag now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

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
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(bottomBar);
    }
}
