/*
 * Robolectric tests for the news tabs, an article with its comments and replies, and the
 * favourites lists, run against a fresh test backend with the signed-in user's token saved in
 * setUp. The helpers read texts, count rows in quick adapters and reach the list inside a tab's
 * fragment. They return -1 or null while a list is not built yet, so TestBackend.waitFor can poll
 * them without failing. Tests click through the screens, read started intents, dialogs, toasts and
 * the clipboard through Robolectric shadows, and confirm each change in the backend store.
 */
package org.dalvonia.appextramodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fyp.routeapi.RouteManager;

import java.util.List;

import org.dalvonia.appextramodule.activity.ActivityInformationDetails;
import org.dalvonia.appextramodule.activity.ActivityInformationReply;
import org.dalvonia.appextramodule.activity.ActivityInformations;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.testing.TestViews;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** News tabs and lists, an article with its comments, favourites. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndFavouritesTest {
  private final android.app.Application app = RuntimeEnvironment.getApplication();
  private BackendServer backend;

  @Before public void setUp() {
    backend = TestBackend.start();
    DisplayUtils.saveToken(app, Store.tokenFor("13800000001"));
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  private static String text(Activity screen, int id) {
    // Searches from the window's decor view by reusing the view variant, so views outside the
    // content layout are found too.
    return text(screen.getWindow().getDecorView(), id);
  }

  private static int rows(RecyclerView list) {
    // -1 marks a list that is missing or has no adapter yet, which differs from an empty list (0);
    // the count comes from the adapter's data, so header rows are left out: a tab with a carousel
    // header and two news items gives 2.
    return list == null || list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
  }

  private static String comment(View row) {
    // A comment's text is the first child of the row's text-field container.
    return ((TextView) ((ViewGroup) row.findViewById(R.id.item_text_field)).getChildAt(0)).getText().toString();
  }

  private static RecyclerView newsList(ViewPager pager, int tab) {
    // The fragment's view is null until the pager creates that page, and the null carries through
    // to rows as -1.
    View page = pager.getAdapter() == null ? null : ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    return page == null ? null : page.findViewById(R.id.recyclerview);
  }

  private static Activity article(String id) {
    Activity article = AppScreens.open("ACTIVITY_INFORMATION_DETAIL", "id", id);
    // rows >= 0 waits only for the comment adapter to exist, so an article with no comments also
    // passes.
    TestBackend.waitFor(() -> rows(article.findViewById(R.id.rv_view)) >= 0);
    return article;
  }

  @Test public void newsTabsListTheirCategoryWithTopNewsAsCarouselAndOpenAnArticle() {
    ActivityInformations news = Robolectric.buildActivity(ActivityInformations.class).setup().get();
    ViewPager pager = news.findViewById(R.id.viewpager);
    // The first tab holds two news items and also a header, which is the carousel of top news.
    TestBackend.waitFor(() -> rows(newsList(pager, 0)) == 2);
    RecyclerView first = newsList(pager, 0);
    assertEquals(1, ((BaseQuickAdapter<?, ?>) first.getAdapter()).getHeaderLayoutCount());
    // Row 0 is the carousel header, so the first news title is at row 1.
    assertEquals("夏季水果消费趋势", text(AppScreens.row(first, 1), R.id.tvTitle));

    // Switching tabs makes the pager build the second page; that tab has no header, so row 0 is
    // its first news item, whose id is "3".
    pager.setCurrentItem(1);
    TestBackend.waitFor(() -> rows(newsList(pager, 1)) == 1);
    RecyclerView second = newsList(pager, 1);
    assertEquals(0, ((BaseQuickAdapter<?, ?>) second.getAdapter()).getHeaderLayoutCount());
    AppScreens.row(second, 0).performClick();
    Intent open = shadowOf(app).getNextStartedActivity();
    assertEquals(ActivityInformationDetails.class.getName(), open.getComponent().getClassName());
    assertEquals("3", open.getStringExtra("id"));
  }

  @Test public void articleShowsItsPageSharesItsLinkAndOnceCollectedIsListedInFavouritesUntilDeleted() {
    Activity article = article("1");
    RecyclerView comments = article.findViewById(R.id.rv_view);
    // Row 0 of the comment list is the article header, and the page's WebView is the first child
    // of its webView container.
    WebView page = (WebView) ((ViewGroup) AppScreens.row(comments, 0).findViewById(R.id.webView)).getChildAt(0);
    assertEquals(backend.baseUrl() + "page/news1", shadowOf(page).getLastLoadedUrl());
    // Robolectric loads no real page, so the title callback is fired by hand; only after it is the
    // comment list checked as visible.
    shadowOf(page).getWebChromeClient().onReceivedTitle(page, "夏季水果消费趋势");
    assertEquals(View.VISIBLE, comments.getVisibility());
    assertEquals("评论1", text(article, R.id.tvComment));
    article.findViewById(R.id.ivShare).performClick();
    // Tapping the item at index 2 of the share dialog's list copies the article link to the
    // clipboard.
    TestViews.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_view), 2);
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(backend.baseUrl() + "page/news1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    article.findViewById(R.id.ivCollec).performClick();
    TestBackend.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    // The extras open the news favourites (category 1); the list then holds the article just
    // collected plus a news favourite from the seed data.
    Activity mine = AppScreens.open("ACTIVITY_MY_COLLECT", "id", "资讯", "favorite_category", 1);
    RecyclerView list = mine.findViewById(R.id.rv_collect);
    TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    assertEquals("夏季水果消费趋势", text(AppScreens.row(list, 0), R.id.tv_title));
    assertEquals("如何挑选新鲜蔬果", text(AppScreens.row(list, 1), R.id.tv_title));

    // Manage mode shows the check boxes; pressing delete with nothing checked opens no dialog.
    mine.findViewById(R.id.btn_manage_or_complete).performClick();
    mine.findViewById(R.id.tvDelete).performClick();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    AppScreens.row(list, 0).findViewById(R.id.cbx).performClick();
    mine.findViewById(R.id.tvDelete).performClick();
    // Confirming removes only the checked first row, which leaves the other article both on screen
    // and in the store.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
    assertEquals("如何挑选新鲜蔬果", text(AppScreens.row(list, 0), R.id.tv_title));
    assertEquals(1, backend.store().where("favorites", "type", "news").size());
  }

  @Test public void commentIsPostedShownLikedDeletedAndARowOpensItsReplies() {
    Activity article = article("1");
    RecyclerView comments = article.findViewById(R.id.rv_view);
    ((TextView) article.findViewById(R.id.etComment)).setText("写得很实用");
    // The send button is visible once the comment box has text.
    assertEquals(View.VISIBLE, article.findViewById(R.id.btn).getVisibility());
    article.findViewById(R.id.btn).performClick();
    // The new comment makes two comment rows; it is listed first, at row 1 after the article
    // header.
    TestBackend.waitFor(() -> rows(comments) == 2);
    assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    assertEquals("评论2", text(article, R.id.tvComment));
    View own = AppScreens.row(comments, 1);
    assertEquals("写得很实用", comment(own));
    // Only the user's own comment shows a delete button.
    assertEquals(View.VISIBLE, own.findViewById(R.id.tvDelete).getVisibility());
    View other = AppScreens.row(comments, 2);
    assertEquals(View.GONE, other.findViewById(R.id.tvDelete).getVisibility());

    other.findViewById(R.id.ivPraise).performClick();
    // The row is fetched again on each poll, because the list may rebind after the like is saved.
    TestBackend.waitFor(() -> "2".equals(text(AppScreens.row(comments, 2), R.id.tvPraiseCount)));
    AppScreens.row(comments, 1).findViewById(R.id.tvDelete).performClick();
    // Deleting asks in a custom dialog, not an AlertDialog, so its confirm view is clicked by id.
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    TestBackend.waitFor(() -> rows(comments) == 1);
    assertEquals("评论1", text(article, R.id.tvComment));
    assertEquals(1, backend.store().table("news_comments").size());

    // After the deletion the only comment left is at row 1, and its replies screen gets that
    // comment's id "1".
    AppScreens.tapLater(AppScreens.row(comments, 1));
    Intent replies = shadowOf(app).getNextStartedActivity();
    assertEquals(ActivityInformationReply.class.getName(), replies.getComponent().getClassName());
    assertEquals("1", replies.getStringExtra("id"));
  }

  @Test public void repliesScreenShowsTheCommentAndItsReplies() {
    AppScreens.tapLater(AppScreens.row(article("1").findViewById(R.id.rv_view), 1));
    // Screens.next yields the replies screen started by the tap as a created activity.
    Activity replies = Screens.next();
    ListView list = replies.findViewById(R.id.listview);
    TestBackend.waitFor(() -> list.getAdapter() != null);
    // AppScreens.texts joins a view's texts with " | "; the header shows the commenter, the text
    // and the time, followed by an empty last text.
    assertEquals("小王 | 很实用的文章 | 2024-05-01 12:00:00 | ", AppScreens.texts(replies.findViewById(R.id.rel_comment)));
    assertEquals("小李 | 谢谢支持 | 2024-05-01 13:00:00 | ", AppScreens.texts(list.getAdapter().getView(0, null, list)));
  }

  @Test public void productFavouritesShowTheGoodsAndOpenItsDetail() {
    // Category 2 lists product favourites, and the seed data holds one of them.
    Activity mine = AppScreens.open("ACTIVITY_MY_COLLECT", "id", "商品", "favorite_category", 2);
    RecyclerView list = mine.findViewById(R.id.rv_collect);
    TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    assertEquals("海南香蕉 3斤", text(AppScreens.row(list, 0), R.id.tv_title));
    AppScreens.row(list, 0).performClick();
    Intent product = shadowOf(app).getNextStartedActivity();
    // The expected class is resolved through the same route name the app uses to open a product.
    assertEquals(RouteManager.getInstance(app).getRouteClass("ACTIVITY_PRODUCT_DETAIL").getName(), product.getComponent().getClassName());
    assertEquals("102", product.getStringExtra("id"));
  }

  @Test public void swipeDeletedCheckedFavouriteLeavesNoBoxTickedAndDeleteRemovesOnlyWhatWasChecked() {
    // Two more news favourites are added for user "1", which makes three with the seeded one.
    for (String news : new String[] {"1", "3"}) {
      backend.store().insert("favorites", new JSONObject().fluentPut("user_id", "1").fluentPut("type", "news").fluentPut("target_id", news));
    }
    Activity mine = AppScreens.open("ACTIVITY_MY_COLLECT", "id", "资讯", "favorite_category", 1);
    RecyclerView list = mine.findViewById(R.id.rv_collect);
    TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    mine.findViewById(R.id.btn_manage_or_complete).performClick();
    AppScreens.row(list, 1).findViewById(R.id.cbx).performClick();
    // tv_delete is the row's own delete button, unlike the toolbar's tvDelete; the row that moves
    // into position 1 must not keep the removed row's tick.
    AppScreens.row(list, 1).findViewById(R.id.tv_delete).performClick();
    assertEquals("如何挑选新鲜蔬果", text(AppScreens.row(list, 1), R.id.tv_title));
    assertFalse(((CheckBox) AppScreens.row(list, 1).findViewById(R.id.cbx)).isChecked());
    // Only row 0 is now checked, so the batch delete must remove just that one.
    AppScreens.row(list, 0).findViewById(R.id.cbx).performClick();
    mine.findViewById(R.id.tvDelete).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // After the swipe delete two news favourites remain, so dropping below two means the batch
    // delete has reached the store; settle lets any further pending work finish before the count
    // is checked.
    TestBackend.waitFor(() -> backend.store().where("favorites", "type", "news").size() < 2);
    TestBackend.settle();
    List<JSONObject> left = backend.store().where("favorites", "type", "news");
    assertEquals(1, left.size());
    // Only news 2 is left: it was never checked, and it moved into row 1 after the swipe delete.
    assertEquals("2", left.get(0).getString("target_id"));
  }
}
