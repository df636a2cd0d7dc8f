package org.dalvonia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fyp.routeapi.RouteManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Opens screens by route name as the app's menus do, picks pictures, and reads list rows. */
public final class AppScreens {
  private AppScreens() {
  }

  /** The screen registered under route, started with extras (key, value, ...: String or Integer values). */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> T open(String route, Object... extras) {
    Class<? extends Activity> type = RouteManager.getInstance(RuntimeEnvironment.getApplication()).getRouteClass(route);
    Bundle bundle = new Bundle();
    for (int i = 0; i < extras.length; i += 2) {
      if (extras[i + 1] instanceof Integer) {
        bundle.putInt((String) extras[i], (Integer) extras[i + 1]);
      } else {
        bundle.putString((String) extras[i], (String) extras[i + 1]);
      }
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
    if (extras.length > 0) {
      intent.putExtras(bundle);
    }
    return (T) Robolectric.buildActivity(type, intent).setup().get();
  }

  /** The view of a list row, laid out. */
  public static View row(RecyclerView list, int position) {
    shadowOf(Looper.getMainLooper()).idle();
    if (list.findViewHolderForAdapterPosition(position) == null) {
      list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
      list.layout(0, 0, 1080, list.getMeasuredHeight());
    }
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** The shown texts of a view and its children, in layout order, each followed by " | ". */
  public static String texts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return "";
    }
    StringBuilder out = new StringBuilder();
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append(((TextView) view).getText()).append(" | ");
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      out.append(texts(((ViewGroup) view).getChildAt(i)));
    }
    return out.toString();
  }

  /**
   * A tap after a pause. The app drops a tap that comes within 500 ms of the one before
   * (ActivityUtils.isFastClick), and the test clock starts over in every test.
   */
  public static void tapLater(View view) {
    try {
      java.lang.reflect.Field last = ActivityUtils.class.getDeclaredField("lastClickTime");
      last.setAccessible(true);
      last.setLong(null, Long.MIN_VALUE / 2);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    view.performClick();
  }

  /** The user picks one picture through trigger; returns once the screen has the uploaded image. */
  public static void pickPicture(Activity screen, View trigger) {
    File file = new File(screen.getFilesDir(), "pick.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[64]);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    PictureSelector.setPendingResult(Collections.singletonList(new LocalMedia(file.getPath())));
    trigger.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog progress = ShadowDialog.getLatestDialog();
    TestBackend.waitFor(() -> !progress.isShowing());
  }
}
