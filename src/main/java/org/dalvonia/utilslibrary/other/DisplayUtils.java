/*
 * Stores the login token, the user grade, the install id and guide flags through PreferenceHelper
 * and reads them back, and reports device facts. Login state is only whether a token is stored:
 * saveToken logs in, and clearUserInfo or handleLoginOut logs out. Several public methods forward
 * to one check, so isLoggedIn, checkLogin and check all follow isLogin.
 */
package org.dalvonia.utilslibrary.other;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

import com.fyp.routeapi.RouteManager;
import org.dalvonia.utilslibrary.base.ActivityStack;

/**
 * Login state and per-user settings kept in PreferenceHelper, plus device facts.
 */
public class DisplayUtils {
  private static final String KEY_TOKEN = "token";
  private static final String KEY_LOGIN = "login";
  /**
   * The grade is stored under SHOP_KEEPER_IDENTIFY; the constant's name differs from the key it
   * holds.
   */
  private static final String KEY_GRADE = "SHOP_KEEPER_IDENTIFY";

  public static String getToken(Context context) {
    if (context == null) {
      // A null context yields "", which makes the user count as logged out.
      return "";
    }
    return PreferenceHelper.getInstance(context).getString(KEY_TOKEN);
  }

  public static void saveToken(Context context, String token) {
    PreferenceHelper.getInstance(context).putString(KEY_TOKEN, token);
  }

  public static boolean isLogin(Context context) {
    // An unset key reads as "" from PreferenceHelper, so no stored token means not logged in.
    return !TextUtils.isEmpty(getToken(context));
  }

  public static boolean isLoggedIn(Context context) {
    return isLogin(context);
  }

  public static boolean checkLogin(Context context) {
    return isLogin(context);
  }

  public static boolean check(Context context) {
    return isLogin(context);
  }

  public static void clearUserInfo(Context context) {
    PreferenceHelper preferences = PreferenceHelper.getInstance(context);
    // Only these three keys are removed; uuid, guide and guide_flag survive a logout.
    preferences.remove(KEY_TOKEN);
    preferences.remove(KEY_LOGIN);
    preferences.remove(KEY_GRADE);
  }

  /**
   * Forgets the user, opens the login choice and closes the open screens.
   */
  public static void handleLoginOut(Context context) {
    // Data is cleared first so the login screen already sees a logged-out user. If no route is
    // registered under that name, no screen is started, but all open screens are still finished.
    clearUserInfo(context);
    Class<?> loginClass = RouteManager.getInstance(context).getRouteClass("LOGIN_SELECT_ACTIVITY");
    if (loginClass != null) {
      ActivityUtils.startActivity(context, loginClass);
    }
    ActivityStack.getInstance().finishAll();
  }

  /**
   * Grade "1" is the shop keeper who distributes goods.
   */
  public static boolean isDistributor(Context context) {
    // Any value other than "1", including an unset key, is not a distributor.
    return "1".equals(PreferenceHelper.getInstance(context).getString(KEY_GRADE));
  }

  public static boolean shouldShowCommission(Context context) {
    return isDistributor(context);
  }

  public static boolean isTablet(Context context) {
    // The 600 dp smallest width is the threshold: a phone 360 dp wide is false, while a tablet 800
    // dp wide is true in either orientation.
    return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
  }

  public static boolean isPad(Context context) {
    return isTablet(context);
  }

  public static boolean canShowTimeSort(Context context) {
    return isTablet(context);
  }

  public static String getDeviceInfo(Context context) {
    return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
  }

  public static String getInfo(Context context) {
    return getDeviceInfo(context);
  }

  /**
   * An id made once per install and kept.
   */
  public static String getUuid(Context context) {
    PreferenceHelper preferences = PreferenceHelper.getInstance(context);
    String uuid = preferences.getString("uuid");
    // The id is generated on the first call and reused afterwards; clearUserInfo leaves it in
    // place.
    if (TextUtils.isEmpty(uuid)) {
      uuid = UUID.randomUUID().toString();
      preferences.putString("uuid", uuid);
    }
    return uuid;
  }

  public static String getGuide(Context context) {
    return PreferenceHelper.getInstance(context).getString("guide");
  }

  public static void setGuide(Context context, String value) {
    PreferenceHelper.getInstance(context).putString("guide", value);
  }

  public static String getGuideFlag(Context context) {
    return PreferenceHelper.getInstance(context).getString("guide_flag");
  }

  public static void setGuideFlag(Context context, String value) {
    PreferenceHelper.getInstance(context).putString("guide_flag", value);
  }

  public static boolean isActivityAlive(Activity activity) {
    if (activity == null || activity.isFinishing()) {
      return false;
    }
    // isDestroyed exists only from API 17; below that, only isFinishing is checked.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
  }
}
