package org.dalvonia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.io.File;

/** Taps a list cell as a user would, and waits for an image file the app writes in the background. */
public final class TestViews {
  private TestViews() {
  }

  public static void tap(RecyclerView list, int position) {
    shadowOf(Looper.getMainLooper()).idle();
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  /** The first image in dir, once it is fully written. */
  public static File savedImage(File dir) {
    File[] found = new File[1];
    TestBackend.waitFor(() -> {
      File[] files = dir.listFiles();
      try {
        return files != null && files.length > 0 && BitmapFactory.decodeFile((found[0] = files[0]).getPath()) != null;
      } catch (RuntimeException partlyWritten) {
        return false;
      }
    });
    return found[0];
  }
}
