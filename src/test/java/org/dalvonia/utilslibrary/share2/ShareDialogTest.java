/*
 * Robolectric tests of the share sheet that ShareLauncher opens for an Item with a WebShareTarget.
 * They read the sheet's title, its reward line and the number of channel rows, tap a row and
 * record the channel passed to the callback. No backend is started; the link only needs to be a
 * well-formed URL.
 */
package org.dalvonia.utilslibrary.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dalvonia.testing.TestViews;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.model.Item;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
  private final MultiImageSelectActivity host = Robolectric.buildActivity(MultiImageSelectActivity.class).setup().get();

  /**
   * Points at loopback with no port; nothing fetches it in these tests.
   */
  private Item link() {
    Item item = new Item();
    item.content = "http://127.0.0.1/page/appDownPage";
    return item;
  }

  @Test public void sheetOffersEveryChannelAndSendsTheLinkToWeChat() {
    List<ShareLauncher.ShareChannel> chosen = new ArrayList<>();
    // The overload with a ShareChannelCallback passes the tapped channel to the caller; the list
    // records every call, so the later assert also proves only one call was made.
    new ShareLauncher(host).share(link(), new WebShareTarget(host, link()), new ShareChannelCallback() {
      @Override public void onChannelSelected(ShareLauncher.ShareChannel channel) {
        chosen.add(channel);
      }
    }, ShareLauncher.ShareChannel.all);
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertEquals("分享好友下单", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
    RecyclerView channels = sheet.findViewById(R.id.rv_view);
    // ShareChannel.all expands to four rows.
    assertEquals(4, channels.getAdapter().getItemCount());
    // Row 0 must map to ShareChannel.wx, and tapping it must also dismiss the sheet.
    TestViews.tap(channels, 0);
    assertEquals(Collections.singletonList(ShareLauncher.ShareChannel.wx), chosen);
    assertFalse(sheet.isShowing());
  }

  @Test public void selectedItemShowsTheRewardAndJustWxOffersTwoChannels() {
    Item item = link();
    // A selected item with a tag is expected to show the reward line, with the tag appended to the
    // fixed text, e.g. tag "5" gives "好友成功购买，可获5".
    item.selected = true;
    item.tag = "5";
    // Two explicit channels give exactly two rows, unlike the four from ShareChannel.all.
    new ShareLauncher(host).share(item, new WebShareTarget(host, item), ShareLauncher.ShareChannel.just_wx, ShareLauncher.ShareChannel.copy);
    Dialog sheet = ShadowDialog.getLatestDialog();
    TextView reward = sheet.findViewById(R.id.tv_upgrade_code);
    assertEquals(View.VISIBLE, reward.getVisibility());
    assertEquals("好友成功购买，可获5", reward.getText().toString());
    assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.rv_view)).getAdapter().getItemCount());
  }
}
