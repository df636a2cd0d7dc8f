/*
 * Robolectric tests for the category screen, goods and shop search with their sorting, paging and
 * empty results, the search history, topic, batch-share, CEO, selection and champions lists, all
 * against TestBackend. setUp starts the backend and logs in as KEEPER; open() builds a screen with
 * at most one string extra and waits for a given text, which marks the first load as done.
 * Navigation is checked through intents recorded by the shadow application, product screens
 * through the ACTIVITY_PRODUCT_DETAIL route and an id extra, and state changes through Store.
 * Several tests insert extra goods or shops first so the lists run over more than one page.
 */
package org.dalvonia.appcoremodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import com.alibaba.fastjson.JSONObject;
import com.fyp.routeapi.RouteManager;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.dalvonia.appcoremodule.activity.ActivityClassifyProduct;
import org.dalvonia.appcoremodule.activity.BatchShareActivity;
import org.dalvonia.appcoremodule.activity.CeoRecommendedActivity;
import org.dalvonia.appcoremodule.activity.ChampionsListActivity;
import org.dalvonia.appcoremodule.activity.CommProductSearchActivity;
import org.dalvonia.appcoremodule.activity.InputSearchTitleActivity;
import org.dalvonia.appcoremodule.activity.NavigationGoodsListActivity;
import org.dalvonia.appcoremodule.activity.SearchShopActivity;
import org.dalvonia.appcoremodule.activity.SelectionActivitiesActivity;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.testing.TestViews;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Categories, search, shop search, topic, batch-share, CEO, selection and champions lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndListsTest {
  /**
   * Phone number used as the member key in Store and for the saved token.
   */
  private static final String KEEPER = "13800000001";
  private final Application app = RuntimeEnvironment.getApplication();

  @Before public void setUp() {
    TestBackend.start();
    DisplayUtils.saveToken(app, Store.tokenFor(KEEPER));
  }

  /**
   * A null key builds the screen without extras; shows is a text that only appears once the
   * screen's data has loaded.
   */
  private static <T extends Activity> T open(Class<T> screen, String key, String value, String shows) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
    if (key != null) intent.putExtra(key, value);
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    // waitFor polls the backend until the text is among the screen texts, so callers can read rows
    // at once.
    TestBackend.waitFor(() -> Screens.texts(activity).contains(shows));
    return activity;
  }

  private Intent started() {
    Intent intent = shadowOf(app).getNextStartedActivity();
    // When no activity was started an empty Intent is returned instead of null.
    return intent == null ? new Intent() : intent;
  }

  private void assertProductOpened(String id) {
    Intent product = started();
    // Product screens live behind a route, so the expected class name is looked up from
    // RouteManager.
    assertEquals(RouteManager.getInstance(app).getRouteClass("ACTIVITY_PRODUCT_DETAIL").getName(), product.getComponent().getClassName());
    assertEquals(id, product.getStringExtra("id"));
  }

  private static String rowText(RecyclerView list, int position, int id) {
    return ((TextView) AppScreens.row(list, position).findViewById(id)).getText().toString();
  }

  @Test public void categoriesOpenSubcategorySearchAndLeafProducts() {
    ActivityClassifyProduct screen = open(ActivityClassifyProduct.class, null, null, "时令水果");
    RecyclerView right = screen.findViewById(R.id.rvProduct);
    // Tapping the first right-hand entry of the opening category opens goods search filtered by
    // its category id, "11".
    TestViews.tap(right, 0);
    Intent search = started();
    assertEquals(CommProductSearchActivity.class.getName(), search.getComponent().getClassName());
    assertEquals("11", search.getStringExtra("category_id"));

    ListView menu = screen.findViewById(R.id.listviews);
    // Choosing menu position 2 loads a category whose right-hand list holds products, so the same
    // tap now opens product 106 directly.
    menu.performItemClick(null, 2, 2);
    TestBackend.waitFor(() -> Screens.texts(screen).contains("蓝莓 4盒装"));
    TestViews.tap(right, 0);
    assertProductOpened("106");
    screen.findViewById(R.id.tv_search).performClick();
    assertEquals(InputSearchTitleActivity.class.getName(), started().getComponent().getClassName());
  }

  @Test public void searchEntryKeepsHistoryPerModeAndClearsIt() {
    ActivityController<InputSearchTitleActivity> controller = Robolectric.buildActivity(InputSearchTitleActivity.class).setup();
    InputSearchTitleActivity entry = controller.get();
    // Screens.texts joins a screen's texts with " | ", so this waits until the stored history
    // shows its two words in order.
    TestBackend.waitFor(() -> Screens.texts(entry).contains("橙 | 苹果"));
    ((TextView) entry.findViewById(R.id.et_search)).setText("香蕉");
    entry.findViewById(R.id.tv_go_search).performClick();
    Activity results = Screens.next();
    assertEquals(CommProductSearchActivity.class, results.getClass());
    TestBackend.waitFor(() -> Screens.texts(results).contains("海南香蕉 3斤"));
    // The history is read again on resume, so the new word appears first in front of the older
    // two.
    controller.pause().resume();
    TestBackend.waitFor(() -> Screens.texts(entry).contains("香蕉 | 橙 | 苹果"));

    // Switching the search type shows the other history, whose tags open shop search with the tag
    // as its title.
    entry.findViewById(R.id.tv_switch_search_type).performClick();
    TestBackend.waitFor(() -> Screens.texts(entry).contains("水果"));
    ((ViewGroup) entry.findViewById(R.id.tag_history)).getChildAt(0).performClick();
    Intent shops = started();
    assertEquals(SearchShopActivity.class.getName(), shops.getComponent().getClassName());
    assertEquals("水果", shops.getStringExtra("title"));
    entry.findViewById(R.id.tv_clear).performClick();
    TestBackend.waitFor(() -> entry.findViewById(R.id.ll_history_container).getVisibility() == View.GONE);
    // Clearing affects only the history of the current type: type 2 becomes empty while type 1
    // still starts with the word searched above.
    assertTrue(Store.searchHistory(KEEPER, 2).isEmpty());
    assertEquals("香蕉", Store.searchHistory(KEEPER, 1).get(0));
  }

  @Test public void goodsSearchSortsByPriceAndRecommendsWhenNothingMatches() {
    CommProductSearchActivity screen = open(CommProductSearchActivity.class, "category_id", "11", "新鲜红富士苹果 5斤装");
    RecyclerView list = screen.findViewById(R.id.rv_list);
    // The first tap on the first sort option puts one title at the top; the second tap puts a
    // different one there, so the order turns over between taps.
    screen.findViewById(R.id.ll_first_sort).performClick();
    TestBackend.waitFor(() -> "海南香蕉 3斤".equals(rowText(list, 0, R.id.tv_title)));
    screen.findViewById(R.id.ll_first_sort).performClick();
    TestBackend.waitFor(() -> "赣南脐橙 10斤（预售）".equals(rowText(list, 0, R.id.tv_title)));

    ((TextView) screen.findViewById(R.id.edittext)).setText("榴莲");
    screen.findViewById(R.id.btnsearch).performClick();
    // A word with no matches shows the empty-result hint together with recommended goods, and the
    // sort bar is hidden.
    TestBackend.waitFor(() -> Screens.texts(screen).contains(app.getString(R.string.search_no_goods)));
    assertTrue(Screens.texts(screen).contains(app.getString(R.string.search_recommend)));
    assertFalse(screen.findViewById(R.id.ll_first_sort).isShown());
  }

  @Test public void aNewSearchAfterMoreRecommendationsListsItsOwnGoods() {
    // Five extra goods make the recommendations longer than one page, so scrolling to the end has
    // a second page to load.
    for (int i = 1; i <= 5; i++) {
      JSONObject goods = new JSONObject();
      goods.put("title", "零食" + i);
      goods.put("img", "seed/g102.png");
      goods.put("price", "9.90");
      goods.put("oprice", "12.00");
      goods.put("shop_id", "1");
      goods.put("stock", "10");
      goods.put("sale_num", "1");
      goods.put("is_presell", "0");
      Store.current().insert("goods", goods);
    }
    CommProductSearchActivity screen = open(CommProductSearchActivity.class, "title", "榴莲", app.getString(R.string.search_recommend));
    RecyclerView list = screen.findViewById(R.id.rv_list);
    int firstPage = list.getAdapter().getItemCount();
    list.scrollBy(0, 100_000);
    // Waits until the load-more page has been appended, which is the state the following new
    // search has to replace.
    TestBackend.waitFor(() -> list.getAdapter().getItemCount() > firstPage);
    ((TextView) screen.findViewById(R.id.edittext)).setText("苹果");
    screen.findViewById(R.id.btnsearch).performClick();
    TestBackend.waitFor(() -> !((RefreshLayout) screen.findViewById(R.id.swipe)).isRefreshing());
    // The new search must show only its single match, with none of the earlier recommendation
    // pages left in the list.
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("新鲜红富士苹果 5斤装", rowText(list, 0, R.id.tv_title));
  }

  @Test public void shelvingFromASearchRowChangesTheShop() {
    CommProductSearchActivity screen = open(CommProductSearchActivity.class, "title", "炒锅", "不粘炒锅 30cm");
    // Product 104 starts on the member's shelf; the first tap takes it off and the second puts it
    // back, each change read from Store.
    assertTrue(Store.onShelf(KEEPER, "104"));
    RecyclerView list = screen.findViewById(R.id.rv_list);
    AppScreens.row(list, 0).findViewById(R.id.tv_shelves).performClick();
    TestBackend.waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(Store.onShelf(KEEPER, "104"));
    AppScreens.row(list, 0).findViewById(R.id.tv_shelves).performClick();
    TestBackend.waitFor(() -> Store.onShelf(KEEPER, "104"));
  }

  @Test public void shopSearchListsShopsAndSaysWhenNoneMatch() {
    SearchShopActivity screen = open(SearchShopActivity.class, "title", "水果", "小李的水果铺");
    // The go-to-shop button of a result opens the shop home route with that shop's id.
    AppScreens.row((RecyclerView) screen.findViewById(R.id.rv_list), 0).findViewById(R.id.ll_go_shop).performClick();
    Intent shop = started();
    assertEquals(RouteManager.getInstance(app).getRouteClass("ACTIVITY_COMPANY_HOME").getName(), shop.getComponent().getClassName());
    assertEquals("1", shop.getStringExtra("id"));

    ((TextView) screen.findViewById(R.id.edittext)).setText("无此店");
    screen.findViewById(R.id.btnsearch).performClick();
    TestBackend.waitFor(() -> Screens.texts(screen).contains("没找到您想要的店铺，换个词试试"));
    // With no matching shop the hint appears and the sort bar is hidden.
    assertFalse(screen.findViewById(R.id.ll_sort_container).isShown());
  }

  @Test public void shopSearchSortKeepsTheWordFromTheEntry() {
    SearchShopActivity screen = open(SearchShopActivity.class, "title", "水果", "小李的水果铺");
    RecyclerView list = screen.findViewById(R.id.rv_list);
    // Sorting reloads with the word passed in by the entry screen, so the list keeps its single
    // fruit-shop result rather than all shops.
    screen.findViewById(R.id.tv_sale_sort).performClick();
    TestBackend.waitFor(() -> !((RefreshLayout) screen.findViewById(R.id.swipe)).isRefreshing());
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("小李的水果铺", rowText(list, 0, R.id.name));
  }

  @Test public void shopSearchSortAfterLoadMoreListsEachShopOnce() {
    // Thirteen shops named alike give a word that fills a first page and a load-more page.
    for (int i = 1; i <= 13; i++) {
      JSONObject shop = new JSONObject();
      shop.put("name", "零食铺" + i);
      shop.put("logo", "seed/shop2.png");
      shop.put("status", "1");
      Store.current().insert("shops", shop);
    }
    SearchShopActivity screen = open(SearchShopActivity.class, "title", "零食", "零食铺1");
    RecyclerView list = screen.findViewById(R.id.rv_list);
    list.scrollBy(0, 100_000);
    // After loading more, all 13 shops are listed.
    TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 13);
    // Sorting loads from the start again, so earlier pages must be replaced, not appended to.
    screen.findViewById(R.id.tv_sale_sort).performClick();
    TestBackend.waitFor(() -> !((RefreshLayout) screen.findViewById(R.id.swipe)).isRefreshing());
    Set<String> names = new HashSet<>();
    // names.add returns false on a duplicate, failing at the first shop listed twice.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) assertTrue(names.add(rowText(list, i, R.id.name)));
    // Exactly 10 distinct names remain: the first page after the sort, with no rows left from the
    // earlier load-more page.
    assertEquals(10, names.size());
  }

  @Test public void topicListShelvesInManageModeAndItsBannerRoutesToAProduct() {
    NavigationGoodsListActivity screen = open(NavigationGoodsListActivity.class, "nav_id", "1", "新鲜红富士苹果 5斤装");
    // The topic's banner title and its first product both come from nav_id 1.
    assertTrue(Screens.texts(screen).contains("夏日水果节"));
    RecyclerView list = screen.findViewById(R.id.list);
    AppScreens.row(list, 1).performClick();
    assertProductOpened("101");
    // In manage mode each row's left button shelves or unshelves; after taking product 101 off,
    // its label changes and Store agrees.
    assertEquals("下架", rowText(list, 1, R.id.tv_left));
    AppScreens.row(list, 1).findViewById(R.id.tv_left).performClick();
    TestBackend.waitFor(() -> "上架".equals(rowText(list, 1, R.id.tv_left)));
    assertFalse(Store.onShelf(KEEPER, "101"));

    // Row 0 is the banner; the first page of its pager opens product 102.
    findPager(AppScreens.row(list, 0)).getChildAt(0).performClick();
    assertProductOpened("102");
  }

  private static ViewPager findPager(View view) {
    // Depth-first search that returns the first ViewPager met in child order, or null when the
    // tree has none.
    if (view instanceof ViewPager) return (ViewPager) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Native graphics: the gallery decodes the saved cards (MediaStore.insertImage). */
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Test public void batchShareSendsTheSelectedGoodsAndReportsTheShare() {
    // Saving the share cards to the gallery needs write access to external storage.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Registers a writable stream for MediaStore image ids 1 to 6, one per selected good, so each
    // saved card has a stream to be written to.
    for (int id = 1; id <= 6; id++) {
      shadowOf(app.getContentResolver()).registerOutputStreamSupplier(
          ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), ByteArrayOutputStream::new);
    }
    ActivityController<BatchShareActivity> controller = Robolectric.buildActivity(BatchShareActivity.class).setup();
    BatchShareActivity screen = controller.get();
    TestBackend.waitFor(() -> Screens.texts(screen).contains("当前已选中6款商品"));
    screen.findViewById(R.id.tv_share).performClick();
    // The share dialog appears only after the cards are saved, so the test waits for a dialog
    // holding the target list.
    TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_view) != null);
    TestViews.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_view), 0);
    Intent weChat = started();
    // The first target hands all six saved images to the package checked here in a single intent.
    assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
    assertEquals(6, weChat.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    // Resuming after the share clears the selection, and the backend has recorded one share per
    // good, six rows in goods_shares.
    controller.pause().resume();
    TestBackend.waitFor(() -> Screens.texts(screen).contains("当前已选中0款商品"));
    assertEquals(6, Store.current().table("goods_shares").size());
  }

  @Test public void batchShareLoadsMoreAgainWhenPulledDownAfterTheEnd() {
    BatchShareActivity screen = Robolectric.buildActivity(BatchShareActivity.class).setup().get();
    TestBackend.waitFor(() -> Screens.texts(screen).contains("当前已选中6款商品"));
    RecyclerView list = screen.findViewById(R.id.rv_list);
    RefreshLayout refresh = screen.findViewById(R.id.refresh);
    list.scrollBy(0, 100_000);
    // Loading stops once an empty second page shows the end of the list has been reached.
    TestBackend.waitFor(() -> !refresh.isLoading()); // the second page is empty
    // Pulling to refresh must reset that end state; settle lets the refresh finish before
    // scrolling.
    screen.onRefresh();
    TestBackend.settle();
    // Scrolling up a little and then to the end again is what asks for the next page.
    list.scrollBy(0, -100);
    list.scrollBy(0, 100_000);
    assertTrue(refresh.isLoading());
    // Lets the load just started complete before the test ends.
    TestBackend.settle();
  }

  @Test public void aSortAfterTheEndOfTheResultsLoadsMoreAgain() {
    // Eleven goods matching the word make the first load-more bring the list to 11 rows, and a
    // further one return an empty page.
    for (int i = 1; i <= 11; i++) {
      Store.current().insert("goods", new JSONObject().fluentPut("title", "零食" + i).fluentPut("img", "seed/g102.png").fluentPut("price", "9.90")
          .fluentPut("oprice", "12.00").fluentPut("shop_id", "1").fluentPut("stock", "10").fluentPut("sale_num", "1").fluentPut("is_presell", "0"));
    }
    CommProductSearchActivity screen = open(CommProductSearchActivity.class, "title", "零食", "零食1");
    RecyclerView list = screen.findViewById(R.id.rv_list);
    RefreshLayout refresh = screen.findViewById(R.id.swipe);
    list.scrollBy(0, 100_000);
    TestBackend.waitFor(() -> !refresh.isLoading() && list.getAdapter().getItemCount() == 11);
    list.scrollBy(0, -100);
    list.scrollBy(0, 100_000);
    TestBackend.waitFor(() -> !refresh.isLoading()); // the third page is empty: the end
    // Picking a sort reloads from the first page; afterwards scrolling to the end must load again
    // instead of staying at the earlier end.
    screen.findViewById(R.id.tv_default_sort).performClick();
    TestBackend.waitFor(() -> !refresh.isRefreshing());
    list.scrollBy(0, -100);
    list.scrollBy(0, 100_000);
    assertTrue(refresh.isLoading());
    TestBackend.settle();
  }

  @Test public void searchOpenedWithoutExtrasListsTheGoods() {
    // Started with no extras at all, the search screen still lists goods once its refresh ends.
    CommProductSearchActivity screen = Robolectric.buildActivity(CommProductSearchActivity.class).setup().get();
    TestBackend.waitFor(() -> !((RefreshLayout) screen.findViewById(R.id.swipe)).isRefreshing());
    assertTrue(((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
  }

  @Test public void ceoPostsShowTheirGoods() {
    CeoRecommendedActivity screen = open(CeoRecommendedActivity.class, "id", "2", "厨房升级");
    assertTrue(Screens.texts(screen).contains("CEO推荐"));
    // Each post row holds its own list of goods; the first good of the first post is product 104.
    RecyclerView goods = AppScreens.row((RecyclerView) screen.findViewById(R.id.rv_list), 0).findViewById(R.id.rv_list_item);
    AppScreens.row(goods, 0).performClick();
    assertProductOpened("104");
  }

  @Test public void selectionListShowsItsGoodsAndAnUnknownOneClosesWithTheHint() {
    SelectionActivitiesActivity screen = open(SelectionActivitiesActivity.class, "label_id", "1", "新人专享");
    // Row 3 of selection 1 checks that its goods come from that selection.
    assertEquals("竹制砧板", rowText((RecyclerView) screen.findViewById(R.id.rv_list), 3, R.id.tv_title));
    Activity missing = Robolectric.buildActivity(SelectionActivitiesActivity.class,
        new Intent(app, SelectionActivitiesActivity.class).putExtra("label_id", "9")).setup().get();
    // An unknown label id makes the screen close by itself, after showing the hint checked below.
    TestBackend.waitFor(missing::isFinishing);
    assertEquals("活动不存在", ShadowToast.getTextOfLatestToast());
  }

  @Test public void championsListShowsLeaderPricesAndOpensTheGoods() {
    ChampionsListActivity screen = open(ChampionsListActivity.class, null, null, "新鲜红富士苹果 5斤装");
    assertTrue(Screens.texts(screen).contains("团长专区"));
    // The list shows the leader price "25.90" from the seeded data.
    assertTrue(Screens.texts(screen).contains("25.90"));
    AppScreens.row((RecyclerView) screen.findViewById(R.id.rv_list), 0).performClick();
    assertProductOpened("101");
  }
}
