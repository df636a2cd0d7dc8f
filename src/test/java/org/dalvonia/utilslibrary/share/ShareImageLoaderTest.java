/*
 * Tests the share flow end to end. ShareImageLoader turns goods records into card image files,
 * ShareDialog copies them into the gallery and starts the target app's share screen, and a
 * StringPair on EventBus reports the share. Goods images and pages come from the test backend.
 * galleryAccepts registers output streams for gallery ids 1 to 12 and is called before sending,
 * and the test that leaves it out expects the images to be dropped.
 */
package org.dalvonia.utilslibrary.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.dalvonia.orderprocessmodule.utils.share.image.ShareImageSaver;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.testing.TestViews;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.d.StringPair;
import org.dalvonia.utilslibrary.model.ItemDetail;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Native graphics: MediaStore.insertImage decodes the saved cards with ImageDecoder. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ShareImageLoaderTest {
  private final MultiImageSelectActivity host = Robolectric.buildActivity(MultiImageSelectActivity.class).setup().get();
  private String base;
  private StringPair shared;

  @Before public void setUp() {
    base = TestBackend.start().baseUrl();
    EventBus.getDefault().register(this);
  }

  @After public void tearDown() {
    EventBus.getDefault().unregister(this);
  }

  @Subscribe public void onShared(StringPair event) {
    shared = event;
  }

  /**
   * Builds a goods record whose image and page URLs point at the test backend for the given id.
   * The backend holds seed images goods1 to goods3.
   */
  private ItemDetail goods(String id) {
    ItemDetail goods = new ItemDetail();
    goods.title = "goods " + id;
    goods.name = "9.90";
    goods.code = "";
    goods.content = base + "page/appDownPage?id=" + id;
    goods.imageUrl = base + "files/seed/goods" + id + ".png";
    return goods;
  }

  /**
   * Waits until the callback has fired once per goods item, then returns the list from the last
   * call, which the tests treat as holding every card.
   */
  private List<File> load(List<ItemDetail> goods) {
    List<List<File>> ready = Collections.synchronizedList(new ArrayList<>());
    ShareImageLoader loader = new ShareImageLoader(host);
    loader.setCallback(files -> ready.add(new ArrayList<>(files)));
    loader.loadImages(goods);
    TestBackend.waitFor(() -> ready.size() == goods.size());
    return ready.get(goods.size() - 1);
  }

  /** The device's gallery takes the images shareToApp copies into it. */
  private void galleryAccepts() {
    // Ids 1 to 12 cover the largest send in these tests, which has twelve files.
    for (int id = 1; id <= 12; id++) {
      shadowOf(host.getContentResolver()).registerOutputStreamSupplier(
          ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), ByteArrayOutputStream::new);
    }
  }

  /**
   * Shows the share dialog for the files and taps the target at the given position in rv_view.
   * Returns the started intent, or null when nothing was started.
   */
  private Intent send(List<File> files, int target) {
    new ShareDialog(host, files.size(), null, true).showShare(files);
    TestViews.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_view), target);
    return shadowOf(host).getNextStartedActivity();
  }

  /**
   * Target 0 must start ShareImgUI with ACTION_SEND_MULTIPLE and both cards, and then post
   * share_success tagged WEIXIN.
   */
  @Test public void savesTheCardsThenSendsThemToWeChat() {
    List<File> files = load(Arrays.asList(goods("1"), goods("2")));
    galleryAccepts();
    Intent sent = send(files, 0);
    assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), sent.getComponent());
    assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
    assertEquals(2, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    assertEquals("share_success", shared.getFirst());
    assertEquals("WEIXIN", shared.getSecond());
  }

  @Test public void goodsImagesAreSavedAndSentWithTheGoodsCard() {
    // With two goods images and the goods record, the dialog opens once the images are saved. The
    // send then carries 3 streams: the two images and the card.
    new ShareImageSaver(host, true).saveImages(Arrays.asList(base + "files/seed/goods2.png", base + "files/seed/goods3.png"), goods("1"));
    TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_view) != null);
    galleryAccepts();
    TestViews.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_view), 0);
    assertEquals(3, shadowOf(host).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
  }

  @Test public void aSavedCardIsReusedAtOnce() {
    // The card is already on disk, so the second loader's callback has run by the time loadImages
    // returns, with no waiting, and it gives back the same file.
    File saved = load(Collections.singletonList(goods("1"))).get(0);
    List<File> again = new ArrayList<>();
    ShareImageLoader loader = new ShareImageLoader(host);
    loader.setCallback(again::addAll);
    loader.loadImages(Collections.singletonList(goods("1")));
    assertEquals(Collections.singletonList(saved), again);
  }

  /**
   * Sending twelve copies of one card to target 1 must reach ShareToTimeLineUI with only 9
   * streams. The caller's list still holds twelve, so the cap does not shorten it.
   */
  @Test public void momentsGetsAtMostNineImages() {
    File card = load(Collections.singletonList(goods("1"))).get(0);
    galleryAccepts();
    List<File> twelve = new ArrayList<>(Collections.nCopies(12, card));
    Intent sent = send(twelve, 1);
    assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent.getComponent().getClassName());
    assertEquals(9, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    assertEquals(12, twelve.size());
  }

  /**
   * Without galleryAccepts the gallery copies fail, but the send still goes out, with no streams.
   */
  @Test public void imagesTheGalleryRefusesAreLeftOut() {
    Intent sent = send(load(Collections.singletonList(goods("1"))), 0);
    assertEquals(0, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
  }

  /**
   * checkActivities(true) makes starting an activity fail when no installed app matches. Nothing
   * is started, the tips_not_install toast is shown, and no share event is posted.
   */
  @Test public void withoutWeChatTheUserIsToldAndNothingCountsAsShared() {
    List<File> files = load(Collections.singletonList(goods("1")));
    galleryAccepts();
    shadowOf(host.getApplication()).checkActivities(true);
    assertNull(send(files, 0));
    assertEquals(host.getString(R.string.tips_not_install), ShadowToast.getTextOfLatestToast());
    assertNull(shared);
  }
}
