/*
 * Tests ImageLoader with images served by the test backend, whose files URL is saved under the
 * imageurl preference before each test. The ImageView is made the screen's content view. reportTo
 * folds both outcomes into one AtomicReference: the Bitmap on success, or the string "error".
 */
package org.dalvonia.utilslibrary.http.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicReference;

import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
  private final MultiImageSelectActivity screen = Robolectric.buildActivity(MultiImageSelectActivity.class).setup().get();
  private final ImageView view = new ImageView(screen);
  private String images;

  @Before public void setUp() {
    images = TestBackend.start().baseUrl() + "files/";
    PreferenceHelper.getInstance(screen).putString("imageurl", images);
    screen.setContentView(view);
  }

  private static ImageCallback reportTo(AtomicReference<Object> result) {
    return new ImageCallback() {
      @Override public void onLoaded(Bitmap bitmap, Drawable drawable) {
        result.set(bitmap);
      }

      @Override public void onError(Drawable drawable) {
        result.set("error");
      }
    };
  }

  /**
   * A path with no scheme is expected to resolve against the saved imageurl. The radius option
   * still yields a Bitmap, and the view ends up with a drawable.
   */
  @Test public void aRelativeUrlLoadsFromTheImageDomain() {
    AtomicReference<Object> loaded = new AtomicReference<>();
    ImageLoader.getInstance().load(view, "seed/goods1.png", new ImageOptions.Builder().radius(200).callback(reportTo(loaded)).build());
    TestBackend.waitFor(() -> loaded.get() != null);
    assertTrue(loaded.get() instanceof Bitmap);
    assertNotNull(view.getDrawable());
  }

  /**
   * load with a relative path and loadBitmap with the full URL both point at a file the backend
   * does not have, and each must report through onError.
   */
  @Test public void aMissingImageIsReportedByLoadAndLoadBitmap() {
    AtomicReference<Object> intoView = new AtomicReference<>();
    AtomicReference<Object> asBitmap = new AtomicReference<>();
    ImageLoader.getInstance().load(view, "seed/none.jpg", new ImageOptions.Builder().callback(reportTo(intoView)).build());
    ImageLoader.getInstance().loadBitmap(screen, images + "seed/none.jpg", reportTo(asBitmap));
    TestBackend.waitFor(() -> intoView.get() != null && asBitmap.get() != null);
    assertEquals("error", intoView.get());
    assertEquals("error", asBitmap.get());
  }
}
