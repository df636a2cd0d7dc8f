package org.dalvonia.utilslibrary.other;

import android.content.Context;

/**
 * Chooses the HTTP engine; the backend settings are ApiConfig's.
 */
public class AppConfig {
  public static boolean useOkHttpEngine = false;

  public static String getProjectId(Context context) {
    return ApiConfig.getProjectId(context);
  }
}
