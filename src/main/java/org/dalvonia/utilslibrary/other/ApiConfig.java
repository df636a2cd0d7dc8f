package org.dalvonia.utilslibrary.other;

import android.content.Context;

/**
 * Where the app's backend lives. baseUrl ends with "/" and is overridden by the system property
 * api.base.url, and at start by the one the developer switch stored under "app_base_url"; the
 * project id is the one stored under "project_id".
 */
public class ApiConfig {
  public static String baseUrl = System.getProperty("api.base.url", "http://127.0.0.1:8080/");

  public static String getProjectId(Context context) {
    if (context == null) {
      return "";
    }
    return PreferenceHelper.getInstance(context).getString("project_id");
  }
}
