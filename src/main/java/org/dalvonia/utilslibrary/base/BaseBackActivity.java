/*
 * Base activity that can go full screen and that puts its content into a SwipeBackLayout, so a
 * drag from the left edge closes the screen.
 */
package org.dalvonia.utilslibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import org.dalvonia.utilslibrary.base.swipeback.SwipeBackLayout;

/**
 * Activity that closes when swiped from its left edge.
 */
public class BaseBackActivity extends AppCompatActivity {
  private SwipeBackLayout swipeBackLayout;

  protected Context context;

  @Override protected void onCreate(Bundle savedInstanceState) {
    context = this;
    // Window flags are set before super.onCreate, and so before any content view exists.
    if (isFullScreen()) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    super.onCreate(savedInstanceState);
  }

  /** A screen that returns true hides the status bar. */
  protected boolean isFullScreen() {
    return false;
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Runs after the subclass's onCreate has called setContentView, so the decor view already has
    // the content that gets moved into the swipe layout.
    getSwipeBackLayout().attachToActivity(this);
  }

  /**
   * Created lazily, so subclasses can call this in onCreate, for example to turn the gesture off,
   * before onPostCreate attaches it.
   */
  public SwipeBackLayout getSwipeBackLayout() {
    if (swipeBackLayout == null) {
      swipeBackLayout = new SwipeBackLayout(this);
    }
    return swipeBackLayout;
  }
}
