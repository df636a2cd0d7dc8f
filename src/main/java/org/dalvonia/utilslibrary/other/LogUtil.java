/*
 * Writes everything under one tag: Throwables at error level with their stack trace, anything else
 * at debug level as text.
 */
package org.dalvonia.utilslibrary.other;

import android.util.Log;

public class LogUtil {
  private static final String TAG = "LogUtil";

  public static void log(Object msg) {
    if (msg instanceof Throwable) {
      Log.e(TAG, String.valueOf(msg), (Throwable) msg);
    } else {
      Log.d(TAG, String.valueOf(msg));
    }
  }
}
