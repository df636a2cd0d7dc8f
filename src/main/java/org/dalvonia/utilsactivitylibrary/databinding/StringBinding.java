/*
 * Binds the two views of the string layout for a root that carries the expected layout tag.
 * mapBindings collects the root and the views listed in viewsWithIds into an array, and the
 * private constructor passes slots 1 and 2 to StringBindingBase. No variables are declared, so
 * setVariable and onFieldChange return false, and dirtyFlags only marks a pending rebind.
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
import android.widget.TextView;

import org.dalvonia.utilsactivitylibrary.R;

public class StringBinding extends StringBindingBase  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // View id to slot in the bindings array; slot 0 is the root.
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.tv_name, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public StringBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private StringBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 must be a Toolbar and slot 2 a TextView, or the cast throws at runtime.
    super(bindingComponent, root, 0
        , (Toolbar) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the matched plain tag on the root before setRootTag stores this binding there.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * The initializer runs once the super constructor returns; invalidateAll below then replaces it
   * with 1.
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
      // Taken and zeroed under the lock shared with invalidateAll, so hasPendingBindings is false
      // until the next invalidation.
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
