/*
 * Tests the image grid adapters inside a Robolectric activity, against the in-process test backend
 * that is started before each test. Host puts an UploadImageAdapter over its own images list and,
 * as the upload callback, appends each uploaded URL and refreshes the grid. Tests stage a
 * PictureSelector result and click the add cell. cell() lays the grid out so view holders exist,
 * and picture() and media() build the files and LocalMedia entries that go to the picker or
 * straight to ImageUploader.
 */
package org.dalvonia.utilsactivitylibrary.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilsactivitylibrary.R;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.activity.PreviewImageActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageGridTest {
  private BackendServer backend;

  /** A picture form as the app's screens build one: the grid reports uploads back to its host. */
  public static class Host extends MultiImageSelectActivity implements ImageUploadCallback {
    final ArrayList<String> images = new ArrayList<>();
    RecyclerView grid;

    @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      grid = new RecyclerView(this);
      grid.setLayoutManager(new GridLayoutManager(this, 3));
      // The adapter shares the images list, so changes made here or by its delete cell show up in
      // what the tests read. The 3 acts as the cell limit: once three images are present there is
      // no add cell, and the full-grid test's item count of 3 shows this.
      grid.setAdapter(new UploadImageAdapter(images, 3));
      setContentView(grid);
    }

    /**
     * One call carries every upload of a batch. The URLs are appended in the order given, and a
     * single notifyDataSetChanged then adds their cells ahead of the add cell.
     */
    @Override public void onResult(int requestCode, List<ImageUploader.UploadedImage> uploaded) {
      for (ImageUploader.UploadedImage image : uploaded) {
        images.add(image.getUrl());
      }
      grid.getAdapter().notifyDataSetChanged();
    }
  }

  @Before public void setUp() {
    backend = TestBackend.start();
  }

  private static View cell(Host host, int position) {
    shadowOf(Looper.getMainLooper()).idle();
    // Idling first applies pending main-thread work such as notifies. The forced 900 by 900
    // measure and layout binds the view holders; without them findViewHolderForAdapterPosition can
    // return null, and the itemView read would throw.
    host.grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
    host.grid.layout(0, 0, 900, 900);
    return host.grid.findViewHolderForAdapterPosition(position).itemView;
  }

  private static File picture(Host host, String name, int size) throws IOException {
    File file = new File(host.getFilesDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[size]);
    }
    return file;
  }

  private static LocalMedia media(File file) {
    LocalMedia media = new LocalMedia();
    media.setPath(file.getPath());
    return media;
  }

  /**
   * On an empty grid, position 0 is the add cell. Clicking it uploads the staged a.png, and the
   * test expects the URL upload/u1.png with all 300 bytes stored. It also expects the image domain
   * to be saved under imageurl, and the count to go from 1 to 2: the image plus the add cell.
   */
  @Test public void addCellPicksUploadsAndShowsTheUploadedImage() throws IOException {
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    File file = picture(host, "a.png", 300);
    PictureSelector.setPendingResult(Collections.singletonList(media(file)));
    cell(host, 0).findViewById(R.id.img).performClick();
    TestBackend.waitFor(() -> host.images.size() == 1);
    assertEquals("upload/u1.png", host.images.get(0));
    assertEquals(300, backend.store().file("upload/u1.png").length);
    assertEquals(backend.baseUrl() + "files/", PreferenceHelper.getInstance(host).getString("imageurl"));
    assertEquals(2, host.grid.getAdapter().getItemCount());
  }

  @Test public void uploaderReportsOnceWhenEveryFileIsUp() throws IOException {
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    List<List<ImageUploader.UploadedImage>> reports = new ArrayList<>();
    new ImageUploader(host).upload(Arrays.asList(media(picture(host, "a.png", 10)), media(picture(host, "b.jpg", 20))), reports::add);
    TestBackend.waitFor(() -> !reports.isEmpty());
    // Idling after the first report lets any second report arrive, so a size of 1 shows the batch
    // is reported once rather than not yet twice.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, reports.size());
    assertEquals(2, reports.get(0).size());
    for (ImageUploader.UploadedImage image : reports.get(0)) {
      assertEquals(image.getPath().endsWith("a.png") ? 10 : 20, backend.store().file(image.getUrl()).length);
    }
  }

  /**
   * The picked file was never written. The test waits for a progress dialog to appear and then
   * close, and nothing may be added.
   */
  @Test public void aPickedPictureThatIsGoneEndsTheProgressAndAddsNothing() {
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    PictureSelector.setPendingResult(Collections.singletonList(media(new File(host.getFilesDir(), "gone.png"))));
    cell(host, 0).findViewById(R.id.img).performClick();
    TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    assertEquals(Collections.emptyList(), host.images);
  }

  /**
   * Tapping cell 1 starts PreviewImageActivity with the whole list and position 1. Deleting cell 0
   * removes seed/a.png, and position 2 then has view type -1, which the test reads as the add cell
   * returning.
   */
  @Test public void fullGridHasNoAddCellDeleteBringsItBackAndTapPreviews() {
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    host.images.addAll(Arrays.asList("seed/a.png", "seed/b.png", "seed/c.png"));
    host.grid.getAdapter().notifyDataSetChanged();
    assertEquals(3, host.grid.getAdapter().getItemCount());

    cell(host, 1).findViewById(R.id.img).performClick();
    Intent preview = shadowOf(host).getNextStartedActivity();
    assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
    assertEquals(host.images, preview.getStringArrayListExtra("list"));
    assertEquals(1, preview.getIntExtra("position", -1));

    cell(host, 0).findViewById(R.id.img_delete).performClick();
    assertEquals(Arrays.asList("seed/b.png", "seed/c.png"), host.images);
    assertEquals(-1, host.grid.getAdapter().getItemViewType(2));
  }

  /**
   * Four images give 5 items, one of them blank. Tapping item 4 must preview seed/d.png at
   * position 3 of the four, so positions after the blank cell shift back by one.
   */
  @Test public void nineGridPreviewSkipsTheBlankCellOfFourImages() {
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    NineGridImageAdapter adapter = new NineGridImageAdapter(new ArrayList<>(Arrays.asList("seed/a.png", "seed/b.png", "seed/c.png", "seed/d.png")));
    host.grid.setAdapter(adapter);
    assertEquals(5, adapter.getItemCount());
    cell(host, 4).performClick();
    Intent preview = shadowOf(host).getNextStartedActivity();
    assertEquals(Arrays.asList("seed/a.png", "seed/b.png", "seed/c.png", "seed/d.png"), preview.getStringArrayListExtra("list"));
    assertEquals(3, preview.getIntExtra("position", -1));
  }
}
