/*
 * When canSlide is off, both touch hooks return false without calling ViewPager's handlers, so
 * drags never turn pages.
 */
package org.dalvonia.viewlibrary;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping between pages can be switched off (pages can still be set in code).
 */
public class ChangeSlideViewPager extends ViewPager {

  /**
   * Starts true, so the view behaves as a plain ViewPager until switched off.
   */
  private boolean canSlide = true;

  public ChangeSlideViewPager(Context context) {
    super(context);
  }

  public ChangeSlideViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCanSlide(boolean canSlide) {
    this.canSlide = canSlide;
  }

  public boolean isCanSlide() {
    return canSlide;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // The short-circuit keeps super from seeing the event when sliding is off, so child views
    // still receive touches.
    return canSlide && super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return canSlide && super.onTouchEvent(ev);
  }
}
