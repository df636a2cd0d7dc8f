/*
 * Robolectric tests that open the share sheet from ShareLauncher with card objects built from an
 * ItemDetail, tap a channel by its position in the sheet's list, and check what follows. The
 * visible results they check are the preview dialog and its fields, files written to the Pictures
 * folder or the external cache, the rendered card's width, and the layout of the cards. Image and
 * page URLs point at the local TestBackend started before each test, and TestBackend.waitFor polls
 * until each asynchronous step has settled.
 */
package org.dalvonia.utilslibrary.share.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.dalvonia.orderprocessmodule.utils.share.ShareEvaluateDialog;
import org.dalvonia.orderprocessmodule.utils.share.model.ShareInfo;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.testing.TestViews;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.model.ItemDetail;
import org.dalvonia.utilslibrary.share2.ShareExecutor;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share2.SharePlatform;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardShareTest {
  /**
   * JUnit makes a new test instance for each test method, so each test gets its own fully set-up
   * host activity and a clean dialog history.
   */
  private final MultiImageSelectActivity host = Robolectric.buildActivity(MultiImageSelectActivity.class).setup().get();
  private String base;

  @Before public void setUp() {
    // A backend is started before every test; goods() appends relative paths to this base, so it
    // must end with a slash.
    base = TestBackend.start().baseUrl();
  }

  private ItemDetail goods() {
    ItemDetail goods = new ItemDetail();
    goods.title = "goods 1";
    goods.name = "9.90";
    goods.code = "19.90";
    // Resolves through the backend's "page/" prefix route; the image below resolves through its
    // "files/" prefix route.
    goods.content = base + "page/appDownPage";
    goods.imageUrl = base + "files/seed/goods1.png";
    return goods;
  }

  /**
   * The channel argument is a row position in the sheet's rv_view list, not a ShareChannel; the
   * sheet is always opened with ShareLauncher.ShareChannel.all, so positions refer to that full
   * list.
   */
  private void shareFromSheet(ItemDetail goods, BaseCard card, int channel) {
    new ShareLauncher(host).share(goods, card, ShareLauncher.ShareChannel.all);
    TestViews.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_view), channel);
  }

  @Test public void saveFromTheSheetPreviewsTheGoodsCardAndDownloadsIt() {
    ItemDetail goods = goods();
    shareFromSheet(goods, new ActivityGoodsCard(host, goods), 3);
    // The preview is recognised by its download button, so the wait also skips past the sheet,
    // which is the latest dialog until the preview opens.
    TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_download) != null);
    Dialog preview = ShadowDialog.getLatestDialog();
    assertEquals("goods 1", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
    TextView oldPrice = preview.findViewById(R.id.tv_oprice);
    // Masking with the flag checks only the strike-through bit, whatever other paint flags the
    // TextView carries.
    assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

    // Download must close the preview, show exactly one toast and leave exactly one file under
    // Pictures/<package name>.
    preview.findViewById(R.id.tv_download).performClick();
    assertFalse(preview.isShowing());
    TestBackend.waitFor(() -> ShadowToast.shownToastCount() == 1);
    File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), host.getPackageName());
    assertEquals(1, pictures.listFiles().length);
  }

  @Test public void momentsSendsTheRenderedSpellGroupCardAsAnImage() {
    ItemDetail goods = goods();
    // Runs the spell-group card with an empty code instead of the "19.90" set by goods().
    goods.code = "";
    shareFromSheet(goods, new SpellGroupCard(host, goods), 1);
    File cache = host.getExternalCacheDir();
    // Done only when one file exists in the external cache and the sheet or preview has closed;
    // listFiles() is called on every poll.
    TestBackend.waitFor(() -> cache.listFiles().length == 1 && !ShadowDialog.getLatestDialog().isShowing());
    File card = cache.listFiles()[0];
    // The expected width is three quarters of the screen width, truncated; for example, 1080 px
    // gives 810.
    int cardWidth = (int) (host.getResources().getDisplayMetrics().widthPixels * 0.75f);
    assertEquals(cardWidth, BitmapFactory.decodeFile(card.getPath()).getWidth());
  }

  @Test public void goodsCardWithABlankLabelColourStillDrawsItsLabel() {
    ItemDetail goods = goods();
    // Position 1 plus a remark is the case in which the activity label is expected; no label
    // colour is set, so the label must still get a background.
    goods.position = 1;
    goods.remark = "limited";
    View card = new ActivityGoodsCard(host, goods).createView();
    assertEquals(View.VISIBLE, card.findViewById(R.id.ll_activity_label).getVisibility());
    assertEquals("limited", ((TextView) card.findViewById(R.id.tv_activity_time)).getText().toString());
    assertNotNull(card.findViewById(R.id.tv_activity_type).getBackground());
  }

  @Test public void theEvaluationCardsCommissionBarSitsAtTheFootOfItsImage() {
    ShareInfo info = new ShareInfo();
    info.thumbUrl = "1.50";
    info.shareUrl = base + "page/appDownPage";
    View card = new ShareEvaluateDialog(host, info).createView();
    // Measures at exactly 1080 px wide with unbounded height, then lays out, so getTop and
    // getBottom hold real positions for the asserts.
    card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    card.layout(0, 0, 1080, card.getMeasuredHeight());
    ViewGroup frame = card.findViewById(org.dalvonia.orderprocessmodule.R.id.fl_commission);
    // The commission bar is taken as the frame's last child.
    View bar = frame.getChildAt(frame.getChildCount() - 1);
    assertTrue(frame.getTop() > 0);
    assertEquals(frame.findViewById(org.dalvonia.orderprocessmodule.R.id.fr_image).getBottom(), bar.getBottom());
  }

  @Test public void aBitmapSharedFromAPlainActivityIsSavedForWeChat() {
    // A bare Activity rather than MultiImageSelectActivity, so the WeChat bitmap path is checked
    // without that host; success is one file appearing in its external cache.
    Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
    new ShareExecutor().shareBitmap(plain, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), SharePlatform.WXFriend);
    TestBackend.waitFor(() -> plain.getExternalCacheDir().listFiles().length == 1);
  }
}
