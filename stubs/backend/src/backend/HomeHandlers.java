/* Stand-in for the app's backend: the home tab (navigation tabs, location upload, home sections). */
package backend;

import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class HomeHandlers {
  /** Same strings as org.dalvonia.utilslibrary.other.ApiUrls. */
  static final String HOME_NAVIGATION = "home/navigation";
  static final String UPLOAD_LOCATION = "location/upload";
  static final int PAGE_SIZE = 4;

  /** HOME_NAVIGATION: list.navigation[] {id, title, home_img} and list.messageCount (unread). */
  public Reply navigation(Req r) {
    JSONArray tabs = new JSONArray();
    for (Object o : r.store.table("navigation")) {
      JSONObject nav = (JSONObject) o;
      JSONObject tab = new JSONObject(true);
      tab.put("id", nav.getString("id"));
      tab.put("title", nav.getString("title"));
      tab.put("home_img", r.url(nav.getString("home_img")));
      tabs.add(tab);
    }
    JSONObject list = new JSONObject(true);
    list.put("navigation", tabs);
    list.put("messageCount", String.valueOf(MineHandlers.unreadMessages(r.store, r.user)));
    return Reply.ok("", list);
  }

  /** UPLOAD_LOCATION {longitude, latitude, registration_id}: kept on the user. */
  public Reply uploadLocation(Req r) {
    try {
      double lng = Double.parseDouble(r.p("longitude"));
      double lat = Double.parseDouble(r.p("latitude"));
      if (Math.abs(lng) > 180 || Math.abs(lat) > 90) throw new NumberFormatException();
    } catch (NumberFormatException e) {
      return Reply.fail(BackendServer.FAIL, "定位信息无效");
    }
    r.user.put("lng", r.p("longitude"));
    r.user.put("lat", r.p("latitude"));
    r.user.put("registration_id", r.p("registration_id"));
    return Reply.ok("定位已上传", new JSONObject());
  }

  /**
   * store/index {page, navId, homeVersion}: page 1 gives the tab's sections and the first page of
   * its goods list; later pages give the next goods only (empty section_datas = no more).
   * twelveBackground is the tab's twelve_background (the twelve-activity style); page 1 gives the
   * user's pending super-shopkeeper notice (users.superstorekeeper_hints "1") once.
   */
  public Reply storeIndex(Req r) {
    String navId = r.p("navId");
    if (navId.isEmpty() && !r.store.table("navigation").isEmpty()) {
      navId = r.store.table("navigation").getJSONObject(0).getString("id");
    }
    JSONObject nav = r.store.find("navigation", "id", navId);
    if (nav == null) return Reply.fail(BackendServer.FAIL, "栏目不存在");
    int page = Math.max(1, r.intParam("page", 1));
    JSONArray sections = new JSONArray();
    if (page == 1) {
      for (JSONObject seed : r.store.where("home_sections", "nav_id", navId)) {
        JSONArray datas = new JSONArray();
        if (seed.containsKey("goods")) {
          for (Object id : seed.getJSONArray("goods")) {
            JSONObject goods = r.store.find("goods", "id", (String) id);
            if (goods != null) datas.add(goodsData(r, goods));
          }
        } else {
          for (Object o : seed.getJSONArray("datas")) datas.add(linkData(r, (JSONObject) o));
        }
        sections.add(section(seed.getString("section_type"), orZero(seed.getString("section_top")), orEmpty(seed.getString("section_title")),
            orZero(seed.getString("section_title_show")), orZero(seed.getString("section_bottom")), datas));
      }
    }
    List<JSONObject> navGoods = r.store.where("goods", "nav_id", navId);
    JSONArray datas = new JSONArray();
    for (int i = (page - 1) * PAGE_SIZE; i < Math.min(navGoods.size(), page * PAGE_SIZE); i++) {
      datas.add(goodsData(r, navGoods.get(i)));
    }
    sections.add(section("label_two", "0", "猜你喜欢", page == 1 ? "1" : "0", "0", datas));

    JSONObject list = new JSONObject(true);
    list.put("section", sections);
    list.put("is_batch_share", r.user != null && !"0".equals(r.user.getString("grade_id")) ? 1 : 0);
    list.put("twelveBackground", "1".equals(nav.getString("twelve_background")) ? "1" : "0");
    boolean hint = page == 1 && r.user != null && "1".equals(r.user.getString("superstorekeeper_hints"));
    if (hint) r.user.put("superstorekeeper_hints", "0");
    list.put("superstorekeeper_hints", hint ? "1" : "0");
    return Reply.ok("", list);
  }

  static JSONObject section(String type, String top, String title, String titleShow, String bottom, JSONArray datas) {
    JSONObject section = new JSONObject(true);
    section.put("section_type", type);
    section.put("section_top", top);
    section.put("section_title", title);
    section.put("section_title_show", titleShow);
    section.put("section_bottom", bottom);
    section.put("section_datas", datas);
    return section;
  }

  /**
   * A stored link row {img, title, href_model, data_id, href} as HomeParentAdapter and NavigationRouter
   * read it: a weburl link carries its URL in href; nav_detail/nav_editor carry the topic id in data_id.
   */
  static JSONObject linkData(Req r, JSONObject seed) {
    JSONObject data = new JSONObject(true);
    data.put("img", r.url(seed.getString("img")));
    data.put("title", orEmpty(seed.getString("title")));
    data.put("price", orEmpty(seed.getString("price")));
    data.put("href_model", orEmpty(seed.getString("href_model")));
    data.put("data_id", orEmpty(seed.getString("data_id")));
    String href = orEmpty(seed.getString("href"));
    data.put("href", "weburl".equals(data.getString("href_model")) ? r.url(href) : href);
    return data;
  }

  static String orEmpty(String s) {
    return s == null ? "" : s;
  }

  private static String orZero(String s) {
    return s == null || s.isEmpty() ? "0" : s;
  }

  /** One goods tile: product fields plus the link fields (href_model, data_id, href) the home rows share. */
  static JSONObject goodsData(Req r, JSONObject goods) {
    JSONObject data = new JSONObject(true);
    for (String key : List.of("id", "title", "price", "oprice", "sale_num", "stock", "is_presell", "shop_id")) {
      data.put(key, goods.getString(key));
    }
    data.put("img", r.url(goods.getString("img")));
    data.put("href_model", "product_detail");
    data.put("data_id", goods.getString("id"));
    data.put("href", "");
    return data;
  }
}
