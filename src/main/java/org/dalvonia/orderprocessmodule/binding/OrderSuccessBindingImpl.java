/*
 * Turns an inflated layout into its binding: viewIds assigns twelve view ids to slots 1 to 12,
 * mapBindings fills a thirteen-slot array with slot 0 for the root LinearLayout, and the private
 * constructor casts each slot into the matching superclass field. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag word under the instance lock. It
 * only marks a pending pass, as no variable or observed field is handled.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;

public class OrderSuccessBindingImpl extends OrderSuccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slot numbers follow the put order, not the field order, and the constructor must use the same
   * numbers.
   */
  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.btn_to_view_order, 2);
    viewIds.put(R.id.refresh, 3);
    viewIds.put(R.id.nested_scroll_view, 4);
    viewIds.put(R.id.ll_upgrade, 5);
    viewIds.put(R.id.tv_name, 6);
    viewIds.put(R.id.btn_back_home, 7);
    viewIds.put(R.id.ll_success, 8);
    viewIds.put(R.id.btn_home, 9);
    viewIds.put(R.id.btn_order, 10);
    viewIds.put(R.id.tv_prompt, 11);
    viewIds.put(R.id.rv_list, 12);
  }


  private long dirtyFlags = -1L;

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public OrderSuccessBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: the root at 0 plus twelve ids. For example, btn_back_home was put at 7, so
    // bindings[7] is passed first and becomes btnBackHome.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
  }

  private OrderSuccessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.v4.widget.NestedScrollView) bindings[4]
            , (org.dalvonia.viewlibrary.refresh.RefreshLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
    );

    // views
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Slot 0 holds the root layout, which viewIds never names; its tag is cleared once mapping is
    // done.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // rebind dirty 属性
    invalidateAll();
  }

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
  protected void executeBindings() {
    synchronized (this) {
      long dirtyFlagsCopy = dirtyFlags;
      // Resetting to 0 under the lock makes hasPendingBindings return false until invalidateAll
      // runs again.
      dirtyFlags = 0L;
    }
    // batch finished
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
