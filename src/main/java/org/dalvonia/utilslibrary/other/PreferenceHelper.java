package org.dalvonia.utilslibrary.other;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
public class PreferenceHelper {
  private static final String NAME = "app_preferences";

  private final SharedPreferences preferences;

  private PreferenceHelper(Context context) {
    Context appContext = context.getApplicationContext();
    preferences = (appContext != null ? appContext : context)
        .getSharedPreferences(NAME, Context.MODE_PRIVATE);
  }

  public static PreferenceHelper getInstance(Context context) {
    return new PreferenceHelper(context);
  }

  /**
   * The stored value as it was put, or null when the key is unset.
   */
  public Object get(String key) {
    return preferences.getAll().get(key);
  }

  /**
   * The stored value as text, or "" when the key is unset.
   */
  public String getString(String key) {
    Object value = get(key);
    return value == null ? "" : String.valueOf(value);
  }

  public void put(String key, Object value) {
    if (value instanceof Boolean) {
      putBoolean(key, (Boolean) value);
    } else {
      putString(key, value == null ? null : String.valueOf(value));
    }
  }

  public void putString(String key, String value) {
    preferences.edit().putString(key, value).apply();
  }

  public void saveString(String key, String value) {
    putString(key, value);
  }

  public void putBoolean(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }

  public void remove(String key) {
    preferences.edit().remove(key).apply();
  }
}
