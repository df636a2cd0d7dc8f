/*
 * Maps an inflated layout with a toolbar and a list onto ListToolbarBinding: viewIds gives each id
 * an array slot, mapBindings fills a three-slot array, and the constructor casts slots 1 and 2
 * into the toolbar and list fields. The dirty flags, shared under the instance lock, only track
 * whether a binding pass is pending, since no variable is accepted.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;

public class ListToolbarBindingImpl extends ListToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.rv_view, 2);
  }


  /**
   * Starts with all bits set; the invalidateAll call in the constructor replaces it with 0x1.
   */
  private long dirtyFlags = -1L;

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ListToolbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, toolbar at 1 and rv_view at 2. The RecyclerView comes first in
    // the super call, so it takes bindings[2].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
  }

  private ListToolbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[1]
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
      // With bit 0 set, hasPendingBindings stays true until executeBindings clears it.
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
        return false;
    }
}
