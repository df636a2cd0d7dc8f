/*
 * Binds the views of the image preview layout for a root that carries the expected layout tag.
 * mapBindings fills an array with the root and the four views listed in viewsWithIds. The private
 * constructor casts each slot and hands it to ImagePreviewBindingBase. Nothing is bound or
 * observed, so setVariable and onFieldChange return false, and dirtyFlags only tracks a pending
 * rebind.
 */
package org.dalvonia.utilsactivitylibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.utilsactivitylibrary.R;

public class ImagePreviewBinding extends ImagePreviewBindingBase  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Slot numbers in the bindings array, with slot 0 reserved for the root.
    viewsWithIds.put(R.id.image_preview, 1);
    viewsWithIds.put(R.id.iv_save, 2);
    viewsWithIds.put(R.id.toolbar, 3);
    viewsWithIds.put(R.id.tv_imgPostion, 4);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ImagePreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private ImagePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3, the view with id toolbar, is cast to ImageView and becomes toolbarImage; slot 2
    // (iv_save) becomes saveImage and slot 4 (tv_imgPostion) becomes positionText, so the layout
    // must use those widget types.
    super(bindingComponent, root, 0
        , (ViewPager) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Drops the root's plain tag after the match, then setRootTag records this binding on the
    // root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Set to -1 by the initializer after the super constructor returns, then to 1 by invalidateAll
   * in the constructor.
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
      // Swapped out under the lock, so a concurrent invalidateAll is not lost and
      // hasPendingBindings turns false.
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
