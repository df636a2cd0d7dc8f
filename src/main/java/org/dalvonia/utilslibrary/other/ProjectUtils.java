/*
 * Returns ApiConfig's stored project id, or "" when unset or without context.
 */
package org.dalvonia.utilslibrary.other;

import android.content.Context;

public class ProjectUtils {
  public static String getProjectId(Context context) {
    return ApiConfig.getProjectId(context);
  }
}
