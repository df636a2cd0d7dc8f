/*
 * Opens the image preview with two image links and an empty third entry, checks the page counter
 * on opening and after paging back, then saves the shown image and reads the file back from the
 * public pictures folder.
 */
package org.dalvonia.utilsactivitylibrary.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilsactivitylibrary.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {

  @Test public void pagesThroughTheImagesAndSavesTheShownOne() {
    String base = TestBackend.start().baseUrl();
    ArrayList<String> urls = new ArrayList<>(Arrays.asList(base + "files/seed/a.png", base + "files/seed/b.png", ""));
    Intent intent = new Intent().putStringArrayListExtra("list", urls).putExtra("position", 1).putExtra("flag", "flagtwo");
    PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
    TextView position = activity.findViewById(R.id.tv_imgPostion);
    // Position 1 shows 2/2: the empty third entry is not counted.
    assertEquals("2/2", position.getText().toString());
    ((ViewPager) activity.findViewById(R.id.image_preview)).setCurrentItem(0);
    assertEquals("1/2", position.getText().toString());

    File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getPackageName());
    activity.findViewById(R.id.iv_save).performClick();
    // The save runs asynchronously, so its single toast is the sign that the file is written.
    TestBackend.waitFor(() -> ShadowToast.shownToastCount() == 1);
    // The saved file decodes to the width of the seed image shown on page 1.
    assertEquals(16, BitmapFactory.decodeFile(pictures.listFiles()[0].getPath()).getWidth());
  }
}
