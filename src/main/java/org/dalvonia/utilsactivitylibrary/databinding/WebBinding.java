/*
 * Binds the four views of the web layout for a root that carries the expected layout tag.
 * mapBindings places the root and the views listed in viewsWithIds into an array, and the private
 * constructor hands them to WebBindingBase by slot. No variables or observed fields exist, so
 * setVariable and onFieldChange return false. dirtyFlags only records whether a rebind is pending.
 */
package org.dalvonia.utilsactivitylibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.dalvonia.utilsactivitylibrary.R;
import org.dalvonia.utilsactivitylibrary.utils.X5WebView;

public class WebBinding extends WebBindingBase  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // View id to slot in the bindings array, with slot 0 taken by the root.
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.img_share, 2);
    viewsWithIds.put(R.id.Prs, 3);
    viewsWithIds.put(R.id.webView, 4);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public WebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private WebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the base's parameter order rather than slot order: 3 (Prs) progress bar, 2
    // (img_share) share image, 1 toolbar, 4 web view; a slot holding another widget type would
    // throw on its cast.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[3]
        , (ImageView) bindings[2]
        , (Toolbar) bindings[1]
        , (X5WebView) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the root's plain tag after the match, then setRootTag attaches this binding to the
    // root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Holds -1 from the initializer after the super constructor returns, until invalidateAll in the
   * constructor sets 1.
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
      // Read and reset under the lock used by invalidateAll, so hasPendingBindings becomes false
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
