package org.dalvonia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

/** Taps a list cell as a user would. */
public final class TestViews {
  private TestViews() {
  }

  public static void tap(RecyclerView list, int position) {
    shadowOf(Looper.getMainLooper()).idle();
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }
}
