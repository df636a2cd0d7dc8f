/*
 * Builds the product binding from an inflated view tree: viewIds gives eight ids the slots 1 to 8,
 * mapBindings fills a nine-slot array with the root LinearLayout at 0, and the constructor casts
 * each slot into the superclass fields. A dirty-flag word guarded by the instance lock is set by
 * invalidateAll and cleared by executeBindings, which updates no view.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;

public class ProductBindingImpl extends ProductBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.tv_index, 1);
    viewIds.put(R.id.banner, 2);
    viewIds.put(R.id.tv_price, 3);
    viewIds.put(R.id.tv_earn_money, 4);
    viewIds.put(R.id.tv_title, 5);
    viewIds.put(R.id.tv_stock, 6);
    viewIds.put(R.id.ll_share, 7);
    viewIds.put(R.id.image_share, 8);
  }


  /**
   * All bits are set at first; invalidateAll in the constructor replaces the value with 0x1.
   */
  private long dirtyFlags = -1L;

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ProductBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus eight ids. For example, tv_index was put at 1, so bindings[1]
    // becomes tvIndex, the fifth view argument of the super call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
  }

  private ProductBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches onFieldChange always returning false: no observable field
    // is tracked.
    super(bindingComponent, root, 0
            , (org.dalvonia.viewlibrary.banner.BannerView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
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
        // No variable id is accepted; callers get false for each one.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
