/*
 * Binds the views of the customer service web layout for a view tree whose root carries the
 * expected layout tag. The public constructor has mapBindings collect the root and the three views
 * listed in viewsWithIds into an array, and the private one hands them to
 * CustomerServiceWebBindingBase by index. No variables or observed fields exist, so setVariable
 * and onFieldChange accept nothing, and dirtyFlags only records whether a rebind is pending.
 */
package org.dalvonia.utilsactivitylibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.dalvonia.utilsactivitylibrary.R;
import org.dalvonia.utilsactivitylibrary.utils.X5WebView;

public class CustomerServiceWebBinding extends CustomerServiceWebBindingBase  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Each view id maps to its slot in the array mapBindings returns; slot 0 is the root.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.Prs, 2);
    viewsWithIds.put(R.id.webView, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public CustomerServiceWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private CustomerServiceWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields because nothing is observed; slots 2, 1, 3 are passed in the base's
    // progress bar, toolbar, web view order, and a mismatched slot would fail its cast at runtime.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[2]
        , (Toolbar) bindings[1]
        , (X5WebView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's plain tag once it has been matched, before setRootTag records this binding
    // on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * The initializer runs after the super constructor returns; invalidateAll in the constructor
   * then sets it to 1.
   */
  private long dirtyFlags = -1;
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Read and cleared under the same lock invalidateAll uses, so hasPendingBindings reports
      // false afterwards until the next invalidateAll.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
