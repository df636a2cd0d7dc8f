/*
 * Static helpers for Android screens: starting activities, toasts, click throttling, dp
 * conversion, text checks, clipboard, keyboard, WebView setup, measuring and capturing views, MD5
 * file names and a coordinate conversion. Many public methods only forward to one implementation,
 * such as dp2px and dpToPx to dip2px, so a change in behavior belongs in the target method. The
 * one piece of shared state is the time of the last accepted click, which isFastClick reads and
 * updates for every caller.
 */
package org.dalvonia.utilslibrary.other;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Screen navigation, toasts, sizes, text checks, clipboard and view-to-bitmap helpers.
 */
public class ActivityUtils {
  /**
   * Exactly eleven digits: a 1, then a digit from 3 to 9, then nine more. The pattern is anchored,
   * so a country prefix, spaces or dashes make it fail.
   */
  private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
  /**
   * Needs a local part, an @ and a domain ending in a dot plus two or more letters; a domain
   * without a dot, such as a@b, fails.
   */
  private static final Pattern EMAIL =
      Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
  private static final long FAST_CLICK_INTERVAL = 500;
  /**
   * Shared by every caller, so a click on one button within 500 ms of an accepted click on another
   * is also reported as fast.
   */
  private static long lastClickTime;

  public static void startActivity(Context context, Class<?> cls) {
    startActivity(context, cls, null);
  }

  public static void startActivity(Context context, Class<?> cls, Bundle extras) {
    Intent intent = new Intent(context, cls);
    if (extras != null) {
      intent.putExtras(extras);
    }
    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
    // not an Activity, such as the Application; an Activity context starts it in its own task.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  public static void startActivityWithBundle(Context context, Class<?> cls, Bundle extras) {
    startActivity(context, cls, extras);
  }

  public static void startActivityWithExtras(Context context, Class<?> cls, Bundle extras) {
    startActivity(context, cls, extras);
  }

  public static void openActivity(Context context, Class<?> cls) {
    startActivity(context, cls, null);
  }

  public static void openActivity(Context context, Class<?> cls, Bundle extras) {
    startActivity(context, cls, extras);
  }

  /**
   * Opens the store page of the package, when a store app is installed.
   */
  public static void openAppMarket(Context context, String packageName) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    // Set unconditionally because the caller may pass a non-Activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      LogUtil.log(e);
    }
  }

  /**
   * Opens the dialer with the number filled in.
   */
  public static void callPhone(Activity activity, String phone) {
    // ACTION_DIAL shows the dialer and places no call, so it needs no call permission.
    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
  }

  public static void showToast(Context context, String msg) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * A toast with an image above the text.
   */
  public static void showToast(Context context, String msg, int resId) {
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);
    ImageView image = new ImageView(context);
    image.setImageResource(resId);
    layout.addView(image);
    TextView text = new TextView(context);
    text.setText(msg);
    layout.addView(text);
    // The toast uses the custom layout in place of the standard text view and is centered on
    // screen.
    Toast toast = new Toast(context);
    toast.setView(layout);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
  }

  public static void showMessage(Context context, String msg) {
    showToast(context, msg);
  }

  /**
   * True when the previous accepted click was less than 500 ms ago; the click is then to be
   * dropped.
   */
  public static synchronized boolean isFastClick() {
    // Example: clicks at 1000, 1300 and 1600 ms. The first is accepted, 1300 is fast, and 1600 is
    // 600 ms after 1000 and is accepted. Rejected clicks don't move lastClickTime, so steady
    // tapping still lets one click through every 500 ms.
    long now = System.currentTimeMillis();
    if (now - lastClickTime < FAST_CLICK_INTERVAL) {
      return true;
    }
    lastClickTime = now;
    return false;
  }

  public static boolean isFastDoubleClick() {
    return isFastClick();
  }

  public static int dip2px(Context context, float dp) {
    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
    // plus 0.5 is 28.0, giving 28 px.
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static int dp2px(Context context, float dp) {
    return dip2px(context, dp);
  }

  public static int dpToPx(Context context, float dp) {
    return dip2px(context, dp);
  }

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  public static String getVersionName(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // Returns "" when the package is not found.
      return "";
    }
  }

  public static boolean isEmpty(String text) {
    // Whitespace-only text counts as empty, as does null.
    return text == null || text.trim().length() == 0;
  }

  public static boolean isMobile(String text) {
    // Null is rejected before it reaches the matcher.
    return text != null && MOBILE.matcher(text).matches();
  }

  public static boolean isEmail(String text) {
    return text != null && EMAIL.matcher(text).matches();
  }

  public static void copyToClipboard(String text, Context context) {
    ClipboardManager clipboard =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // With no clipboard service nothing is copied, and the label passed is null.
    if (clipboard != null) {
      clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
  }

  public static void copyToClipboard(Context context, TextView textView) {
    copyToClipboard(textView.getText().toString(), context);
  }

  public static void copyText(String text, Context context) {
    copyToClipboard(text, context);
  }

  public static void hideKeyboard(Activity activity, View view) {
    // Uses the view's window token; the activity argument is not read.
    KeyboardUtils.hideKeyboard(view);
  }

  /**
   * Focuses the field with the cursor after its text.
   */
  public static void initEditText(Activity activity, EditText editText) {
    editText.requestFocus();
    // Putting the selection at the text length places the cursor after the last character.
    editText.setSelection(editText.getText().length());
  }

  public static void setRefreshing(SwipeRefreshLayout layout, boolean refreshing) {
    layout.setRefreshing(refreshing);
  }

  /**
   * JavaScript and DOM storage on, pages fitted to the width, links opened in the same view.
   */
  public static void setupWebView(WebView webView) {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    webView.setWebViewClient(new WebViewClient());
  }

  /**
   * Measures and lays the view out at the given size; a size of 0 or less leaves that side to the
   * view's content.
   */
  public static void layoutView(View view, int width, int height) {
    // A positive size is imposed with EXACTLY; otherwise UNSPECIFIED lets the view take its
    // content's size on that side.
    int widthSpec = width > 0
        ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int heightSpec = height > 0
        ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(widthSpec, heightSpec);
    // Laying out at the origin with the measured size gives the view a non-zero getWidth and
    // getHeight, which captureView relies on before drawing.
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
  }

  public static void setViewSize(View view, int width, int height) {
    layoutView(view, width, height);
  }

  /**
   * Draws the view into a new bitmap of its size, laying it out first when it has none.
   */
  public static Bitmap captureView(View view) {
    // If either side is 0, the zero side is measured to its content and the other stays exact; a
    // 300 x 0 view is measured 300 wide at its content height.
    if (view.getWidth() == 0 || view.getHeight() == 0) {
      layoutView(view, view.getWidth(), view.getHeight());
    }
    // Each side is at least 1 because createBitmap rejects a zero width or height.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1),
        Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  public static Bitmap createViewBitmap(View view) {
    return captureView(view);
  }

  public static Bitmap viewToBitmap(View view) {
    return captureView(view);
  }

  /**
   * A file name that stands for the text: its MD5 in hex.
   */
  public static String toFileName(String text) {
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      StringBuilder name = new StringBuilder();
      // String.valueOf turns null into "null", so a null text gets that word's hash; the text is
      // hashed as UTF-8 bytes.
      for (byte b : digest.digest(String.valueOf(text).getBytes("UTF-8"))) {
        // Each byte becomes two lowercase hex digits, so the 16-byte digest gives a 32-character
        // name.
        name.append(String.format("%02x", b));
      }
      return name.toString();
    } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
      // The fallback is the decimal hashCode, which may start with "-".
      return String.valueOf(String.valueOf(text).hashCode());
    }
  }

  /**
   * GCJ-02 to BD-09; returns {latitude, longitude}.
   */
  public static double[] convertToBaidu(double lat, double lng) {
    double xPi = Math.PI * 3000.0 / 180.0;
    double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
    double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
    // Latitude comes first in the result, taken from the sine part, and longitude second, from the
    // cosine part.
    return new double[] {z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
  }
}
