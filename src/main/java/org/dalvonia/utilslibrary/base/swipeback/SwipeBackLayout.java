/*
 * Moves an activity's content into a frame that a ViewDragHelper can slide to the right. Touches
 * are intercepted only for drags that start at the left edge. On release the content settles
 * either back to 0 or to the full width, and computeScroll drives that animation. Reaching the
 * full width finishes the activity.
 */
package org.dalvonia.utilslibrary.base.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content: a drag from the left edge moves the content, and releasing it past
 * a third of the width (or with a fast fling) finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
  /**
   * Pixels per second; a release faster than this to the right closes the screen even when it is
   * short.
   */
  private static final float FLING_VELOCITY = 1000;

  private final ViewDragHelper dragHelper;
  private Activity activity;
  private View content;
  /**
   * When false, touch events pass to FrameLayout unchanged and no drag can start.
   */
  private boolean enableGesture = true;

  public SwipeBackLayout(Context context) {
    super(context);
    dragHelper = ViewDragHelper.create(this, new DragCallback());
    dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
  }

  public void setEnableGesture(boolean enable) {
    enableGesture = enable;
  }

  /**
   * Moves the window's content into this layout; done once per activity.
   */
  public void attachToActivity(Activity activity) {
    // Only the first attach has any effect, so the content is never moved twice.
    if (this.activity != null) {
      return;
    }
    this.activity = activity;
    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    View decorChild = decor.getChildAt(0);
    // When the decor view has no child, content stays null and tryCaptureView never captures, so
    // the gesture does nothing.
    if (decorChild == null) {
      return;
    }
    decor.removeView(decorChild);
    addView(decorChild);
    content = decorChild;
    decor.addView(this);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    if (!enableGesture) {
      return false;
    }
    return dragHelper.shouldInterceptTouchEvent(event);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (!enableGesture) {
      return super.onTouchEvent(event);
    }
    dragHelper.processTouchEvent(event);
    // Returns true so this layout keeps getting the rest of the gesture.
    return true;
  }

  @Override public void computeScroll() {
    // Moves the settling view one step per frame until ViewDragHelper reports that it has arrived.
    if (dragHelper.continueSettling(true)) {
      postInvalidateOnAnimation();
    }
  }

  private class DragCallback extends ViewDragHelper.Callback {
    @Override public boolean tryCaptureView(View child, int pointerId) {
      // Only the moved content can be dragged, and only when the touch began at the left edge.
      return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
    }

    /**
     * A range other than zero lets the helper claim horizontal drags of the content.
     */
    @Override public int getViewHorizontalDragRange(View child) {
      return child == content ? getWidth() : 0;
    }

    @Override public int clampViewPositionHorizontal(View child, int left, int dx) {
      // Keeps the content between its resting place and fully off to the right.
      return Math.min(Math.max(left, 0), getWidth());
    }

    @Override public void onViewReleased(View releasedChild, float xvel, float yvel) {
      // Example at width 1080: the threshold is 1080 / 3 = 360. Releasing at left 400 closes.
      // Releasing at 200 with a speed of 500 goes back to 0.
      boolean close = releasedChild.getLeft() > getWidth() / 3 || xvel > FLING_VELOCITY;
      dragHelper.settleCapturedViewAt(close ? getWidth() : 0, releasedChild.getTop());
      invalidate();
    }

    @Override public void onViewPositionChanged(View changedView, int left, int top, int dx,
        int dy) {
      // getWidth() > 0 stops a view that is not yet laid out from finishing at left 0. isFinishing
      // stops repeated position updates from calling finish again.
      if (left >= getWidth() && getWidth() > 0 && activity != null && !activity.isFinishing()) {
        activity.finish();
        // No exit animation, since the content has already slid off screen.
        activity.overridePendingTransition(0, 0);
      }
    }
  }
}
