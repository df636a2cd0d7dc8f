/*
 * onTouchEvent watches moves while the view is scrolled to the top. startY records where the pull
 * began, and the downward distance scales the zoom view from 1 up to MAX_SCALE, pivoted at its top
 * edge. Those moves are consumed, so the ScrollView does not scroll meanwhile. Up or cancel clears
 * startY and animates the scale back to 1 over 200 ms.
 */
package org.dalvonia.viewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * ScrollView that enlarges its header picture (the first ImageView of its content) while the
 * content is pulled down at the top, and springs it back on release.
 */
public class ZoomScrollView extends ScrollView {

  private static final float MAX_SCALE = 1.6f;
  /**
   * Set by setZoomView, or else found lazily as the first ImageView in depth-first order under the
   * first child.
   */
  private View zoomView;
  /**
   * -1 means no pull is in progress; it is set on the first move at the top.
   */
  private float startY = -1;

  public ZoomScrollView(Context context) {
    super(context);
  }

  public ZoomScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setZoomView(View zoomView) {
    this.zoomView = zoomView;
  }

  private View zoomView() {
    // Searched again on each touch while none is known; once found, the view is kept.
    if (zoomView == null && getChildCount() > 0) {
      zoomView = findImage(getChildAt(0));
    }
    return zoomView;
  }

  private static View findImage(View view) {
    if (view instanceof ImageView) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findImage(group.getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    View target = zoomView();
    if (target != null) {
      switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
          if (getScrollY() == 0) {
            if (startY < 0) {
              startY = ev.getY();
            }
            float distance = ev.getY() - startY;
            if (distance > 0) {
              // The distance over the view height is added to 1: with height 1000 and a 300 px
              // pull the scale is 1.3, capped at 1.6. Math.max avoids dividing by a zero height.
              float scale = Math.min(MAX_SCALE, 1f + distance / Math.max(1, getHeight()));
              target.setPivotY(0);
              target.setScaleX(scale);
              target.setScaleY(scale);
              return true;
            }
            // Pulling back above the start resets the scale and lets the ScrollView handle the
            // move.
            target.setScaleX(1f);
            target.setScaleY(1f);
          }
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          startY = -1;
          target.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
          break;
        default:
          break;
      }
    }
    return super.onTouchEvent(ev);
  }
}
