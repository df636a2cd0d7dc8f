package org.dalvonia.utilslibrary.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.dalvonia.utilslibrary.base.swipeback.SwipeBackLayout;

/**
 * Activity that closes when swiped from its left edge.
 */
public class BaseBackActivity extends AppCompatActivity {
  private SwipeBackLayout swipeBackLayout;

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    getSwipeBackLayout().attachToActivity(this);
  }

  public SwipeBackLayout getSwipeBackLayout() {
    if (swipeBackLayout == null) {
      swipeBackLayout = new SwipeBackLayout(this);
    }
    return swipeBackLayout;
  }
}
