/*
 * When ratio is positive, the height spec is replaced with an exact width / ratio; at the default
 * 0 this measures like a plain FrameLayout.
 */
package org.dalvonia.viewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height follows its width: height = width / ratio.
 */
public class RatioFrameLayout extends FrameLayout {
  private float ratio;

  public RatioFrameLayout(Context context) {
    super(context);
  }

  public RatioFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
    // Requests layout so the new height is measured.
    requestLayout();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (ratio > 0) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      // For example, width 300 and ratio 1.5 give an exact height of 200; the int cast drops
      // fractions.
      heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / ratio), View.MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
