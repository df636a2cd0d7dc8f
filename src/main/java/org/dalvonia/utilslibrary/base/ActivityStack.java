/*
 * Keeps one shared list of open activities, added and removed by callers, that finishAll can close
 * in one call. Every method is synchronized on the single instance.
 */
package org.dalvonia.utilslibrary.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open BaseActivity screens, oldest first.
 */
public class ActivityStack {
  /**
   * Created on the first getInstance call and kept for the life of the process.
   */
  private static ActivityStack instance;

  private final List<Activity> activities = new ArrayList<>();

  public static synchronized ActivityStack getInstance() {
    if (instance == null) {
      instance = new ActivityStack();
    }
    return instance;
  }

  public synchronized void addActivity(Activity activity) {
    activities.add(activity);
  }

  public synchronized void removeActivity(Activity activity) {
    activities.remove(activity);
  }

  public synchronized void finishAll() {
    // Loops over a copy, so the list can change while activities are finishing without breaking
    // the loop. Activities already finishing are skipped.
    for (Activity activity : new ArrayList<>(activities)) {
      if (!activity.isFinishing()) {
        activity.finish();
      }
    }
    activities.clear();
  }
}
