/*
 * Exposes the pager, the two image views and the position text of the image preview layout as
 * public final fields. They are assigned once from the views ImagePreviewBinding extracts, and
 * localFieldCount is passed straight to ViewDataBinding.
 */
package org.dalvonia.utilsactivitylibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImagePreviewBindingBase extends ViewDataBinding {
  @NonNull
  public final ViewPager imagePreview;
  @NonNull
  public final ImageView saveImage;
  @NonNull
  public final ImageView toolbarImage;
  @NonNull
  public final TextView positionText;

  protected ImagePreviewBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ViewPager imagePreview, ImageView saveImage, ImageView toolbarImage, TextView positionText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.imagePreview = imagePreview;
    this.saveImage = saveImage;
    this.toolbarImage = toolbarImage;
    this.positionText = positionText;
  }
}
