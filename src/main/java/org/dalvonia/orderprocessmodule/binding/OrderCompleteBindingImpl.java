/*
 * Creates this binding from an inflated tree. It maps five view ids to slots 1 to 5 of a six-slot
 * array, reads the root LinearLayout from slot 0 and casts the rest into the superclass fields. A
 * lock-guarded dirty-flag word records whether a rebind is pending; executeBindings only clears
 * it, and setVariable and onFieldChange report that nothing is handled.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;

public class OrderCompleteBindingImpl extends OrderCompleteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.tv_complete, 2);
    viewIds.put(R.id.tv_go_home, 3);
    viewIds.put(R.id.tv_share, 4);
    viewIds.put(R.id.recommend_list, 5);
  }


  private long dirtyFlags = -1L;

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public OrderCompleteBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus five ids. For example, tv_go_home was put at 3, so bindings[3]
    // becomes tvGoHome.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
  }

  private OrderCompleteBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A cast throws ClassCastException if a layout view is not of the expected type, so the layout
    // and these casts must change together.
    super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
    );

    // views
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        // Always false: no observed field is tracked, matching the local field count of 0 passed
        // to the base class.
        return false;
    }
}
