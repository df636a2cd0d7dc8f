/*
 * Stand-in for the app's backend: categories, goods and shop search with history, the user's shelf,
 * topic lists, batch share, CEO recommendations, selection activities and the champions list.
 */
package backend;

import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchHandlers {
  /** Same strings as org.dalvonia.utilslibrary.other.ApiUrls. */
  static final String GOODS_LIST_URL = "goods/list";
  static final String BATCH_SHARE_URL = "goods/batch_share";
  static final String CEO_RECOMMENDED_URL = "goods/ceo_recommended";
  static final String SELECTION_ACTIVITIES = "activity/selection";
  static final String CHAMPIONS_LIST_URL = "goods/champions_list";
  static final int PAGE_SIZE = 10;
  static final int HISTORY_SIZE = 10;
  /** up_status of a goods on / off the user's shelf. */
  static final String UP = "41001";
  static final String DOWN = "41002";

  // ---- categories and goods search ----

  /** goods/category: list.category[] {name, cid, child[] {name, cid, logo, child[] {name, cid, logo, child[]}}}. */
  public Reply category(Req r) {
    JSONObject list = new JSONObject(true);
    list.put("category", children(r, "0", 0));
    return Reply.ok("", list);
  }

  private static JSONArray children(Req r, String parent, int depth) {
    JSONArray rows = new JSONArray();
    for (JSONObject c : r.store.where("categories", "parent", parent)) {
      JSONObject row = new JSONObject(true);
      row.put("name", c.getString("name"));
      row.put("cid", c.getString("cid"));
      if (depth > 0) row.put("logo", r.url(c.getString("logo")));
      row.put("child", depth < 2 ? children(r, c.getString("cid"), depth + 1) : new JSONArray());
      rows.add(row);
    }
    return rows;
  }

  /**
   * goods/index {page, title, nav_id, company_id, category_id, recommend_page[, upgrade_product]}:
   * list.product_list[] the goods whose title holds every word of title, in the category (or below
   * it) and shop, sorted by nav_id (1/2 price, 3/4 sales, 7/8 newest; odd ascending, even
   * descending; else by id); list.recommend_list[] best sellers, only when nothing matches. A
   * logged-in user's first page of a title search is kept in the goods search history.
   */
  public Reply goodsIndex(Req r) {
    String title = r.p("title");
    String categoryId = r.p("category_id");
    Set<String> categories = categoryId.isEmpty() ? null : subtree(r.store, categoryId);
    String companyId = r.p("company_id");
    String upgradeId = upgradeGoodsId(r.store);
    boolean upgradeOnly = r.params.containsKey("upgrade_product");
    List<JSONObject> matches = new ArrayList<>();
    for (Object o : r.store.table("goods")) {
      JSONObject g = (JSONObject) o;
      if (!titleMatches(g.getString("title"), title)) continue;
      if (categories != null && !categories.contains(g.getString("category_id"))) continue;
      if (!companyId.isEmpty() && !companyId.equals(g.getString("shop_id"))) continue;
      if (upgradeOnly && !g.getString("id").equals(upgradeId)) continue;
      matches.add(g);
    }
    Comparator<JSONObject> order = goodsOrder(r.p("nav_id"));
    if (order != null) matches.sort(order);
    int page = Math.max(1, r.intParam("page", 1));
    int recommendPage = Math.max(1, r.intParam("recommend_page", 1));
    if (!title.isEmpty() && r.user != null && page == 1 && recommendPage == 1) remember(r.store, r.user, "1", title);

    JSONArray products = new JSONArray();
    for (JSONObject g : page(matches, page)) products.add(productRow(r, g));
    JSONArray recommends = new JSONArray();
    if (matches.isEmpty()) {
      for (JSONObject g : page(bestSellers(r.store), recommendPage)) recommends.add(productRow(r, g));
    }
    JSONObject list = new JSONObject(true);
    list.put("product_list", products);
    list.put("recommend_list", recommends);
    return Reply.ok("", list);
  }

  /** One goods row of goods/index, as CommProductSearchEntity and ClassifyProductEntity read it. */
  static JSONObject productRow(Req r, JSONObject g) {
    boolean keeper = isKeeper(r.user);
    String id = g.getString("id");
    JSONObject row = new JSONObject(true);
    row.put("id", id);
    row.put("product_id", id);
    row.put("title", g.getString("title"));
    row.put("img", r.url(g.getString("img")));
    row.put("price", g.getString("price"));
    row.put("oprice", g.getString("oprice"));
    row.put("distribution_price", keeper ? commission(r.store, g) : "");
    row.put("picture_price", g.getString("price"));
    row.put("sale_num", g.getString("sale_num"));
    row.put("goods_state", id.equals(upgradeGoodsId(r.store)) ? "41005" : "41001");
    row.put("button_status", buttonStatus(r, g));
    row.put("is_presell", g.getString("is_presell"));
    row.put("activity_info", "");
    row.put("up_status", keeper && shelfRow(r.store, r.user, id) != null ? UP : DOWN);
    row.put("url", goodsUrl(r, id));
    row.put("activity_code", "");
    row.put("activity_picture", "");
    return row;
  }

  /** 80004 sold out; 80001 buy (not a shopkeeper); 80002 share (the keeper's own shop); 80003 share and shelve. */
  private static String buttonStatus(Req r, JSONObject g) {
    if (g.getIntValue("stock") <= 0) return "80004";
    if (!isKeeper(r.user)) return "80001";
    String shopId = r.user.getString("shop_id");
    return shopId != null && !shopId.isEmpty() && shopId.equals(g.getString("shop_id")) ? "80002" : "80003";
  }

  private static Comparator<JSONObject> goodsOrder(String navId) {
    Comparator<JSONObject> order;
    switch (navId) {
      case "1":
      case "2":
        order = Comparator.comparing(g -> dec(g.getString("price")));
        break;
      case "3":
      case "4":
        order = Comparator.comparingLong(g -> g.getLongValue("sale_num"));
        break;
      case "7":
      case "8":
        order = Comparator.comparingLong(g -> g.getLongValue("id"));
        break;
      default:
        return null;
    }
    return Integer.parseInt(navId) % 2 == 0 ? order.reversed() : order;
  }

  private static List<JSONObject> bestSellers(Store store) {
    List<JSONObject> rows = new ArrayList<>();
    for (Object o : store.table("goods")) {
      JSONObject g = (JSONObject) o;
      if (g.getIntValue("stock") > 0) rows.add(g);
    }
    rows.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("sale_num")).reversed());
    return rows;
  }

  /** The category and every category below it. */
  private static Set<String> subtree(Store store, String cid) {
    Set<String> ids = new HashSet<>();
    List<String> todo = new ArrayList<>();
    todo.add(cid);
    while (!todo.isEmpty()) {
      String id = todo.remove(todo.size() - 1);
      if (!ids.add(id)) continue;
      for (JSONObject c : store.where("categories", "parent", id)) todo.add(c.getString("cid"));
    }
    return ids;
  }

  private static boolean titleMatches(String title, String query) {
    String lower = title == null ? "" : title.toLowerCase();
    for (String word : query.toLowerCase().split("\\s+")) {
      if (!word.isEmpty() && !lower.contains(word)) return false;
    }
    return true;
  }

  // ---- search history ----

  /** index/search_history {type 1 goods / 2 shops}: list.search_list[] the user's searches, newest first. */
  public Reply searchHistory(Req r) {
    JSONObject list = new JSONObject(true);
    list.put("search_list", history(r.store, r.user, r.p("type")));
    return Reply.ok("", list);
  }

  /** index/search_history_clear {type}: forgets the user's searches of that type. */
  public Reply searchHistoryClear(Req r) {
    String type = r.p("type");
    if (!type.equals("1") && !type.equals("2")) return Reply.fail(BackendServer.FAIL, "参数错误");
    for (JSONObject row : r.store.where("search_history", "user_id", r.user.getString("id"))) {
      if (type.equals(row.getString("type"))) r.store.table("search_history").remove(row);
    }
    return Reply.ok("已清空搜索记录", new JSONObject());
  }

  static List<String> history(Store store, JSONObject user, String type) {
    List<String> titles = new ArrayList<>();
    for (JSONObject row : store.where("search_history", "user_id", user.getString("id"))) {
      if (type.equals(row.getString("type"))) titles.add(row.getString("title"));
    }
    Collections.reverse(titles);
    return titles.size() > HISTORY_SIZE ? new ArrayList<>(titles.subList(0, HISTORY_SIZE)) : titles;
  }

  private static void remember(Store store, JSONObject user, String type, String title) {
    for (JSONObject row : store.where("search_history", "user_id", user.getString("id"))) {
      if (type.equals(row.getString("type")) && title.equals(row.getString("title"))) store.table("search_history").remove(row);
    }
    JSONObject row = new JSONObject(true);
    row.put("user_id", user.getString("id"));
    row.put("type", type);
    row.put("title", title);
    store.table("search_history").add(row);
  }

  // ---- the user's shelf (store_goods, shared with distribute/goods_list) ----

  /** store/goods/shelf_goods {goods_id}: puts the goods on the shopkeeper's shelf. */
  public Reply shelf(Req r) {
    JSONObject g = r.store.find("goods", "id", r.p("goods_id"));
    if (g == null) return Reply.fail(BackendServer.FAIL, "商品不存在");
    if (!isKeeper(r.user)) return Reply.fail(BackendServer.FAIL, "成为店主后才能上架商品");
    if (shelfRow(r.store, r.user, g.getString("id")) != null) return Reply.ok("商品已在您的店铺中", new JSONObject());
    JSONObject row = new JSONObject(true);
    row.put("id", r.store.nextId("store_goods"));
    row.put("user_id", r.user.getString("id"));
    row.put("goods_id", g.getString("id"));
    row.put("top", "0");
    r.store.insert("store_goods", row);
    return Reply.ok("上架成功", new JSONObject());
  }

  /** store/goods/lower_goods {goods_id}: takes the goods off the shopkeeper's shelf. */
  public Reply lower(Req r) {
    JSONObject g = r.store.find("goods", "id", r.p("goods_id"));
    if (g == null) return Reply.fail(BackendServer.FAIL, "商品不存在");
    if (!isKeeper(r.user)) return Reply.fail(BackendServer.FAIL, "成为店主后才能下架商品");
    JSONObject row = shelfRow(r.store, r.user, g.getString("id"));
    if (row == null) return Reply.ok("商品不在您的店铺中", new JSONObject());
    r.store.table("store_goods").remove(row);
    return Reply.ok("下架成功", new JSONObject());
  }

  static JSONObject shelfRow(Store store, JSONObject user, String goodsId) {
    for (JSONObject row : store.where("store_goods", "user_id", user.getString("id"))) {
      if (row.getString("goods_id").equals(goodsId)) return row;
    }
    return null;
  }

  // ---- shop search ----

  /**
   * companys/index {page, title, sort 1 default, 2/3 sales down/up, 4/5 favourites down/up}:
   * list.company_list[] and, when nothing matches, list.recommend_list[] (page 1) of
   * {id, logo, name, goods_recommend[] {id, img, price}}. A title search is kept in the shop history.
   */
  public Reply companysIndex(Req r) {
    String title = r.p("title");
    List<JSONObject> matches = new ArrayList<>();
    for (Object o : r.store.table("shops")) {
      JSONObject shop = (JSONObject) o;
      if ("1".equals(shop.getString("status")) && titleMatches(shop.getString("name"), title)) matches.add(shop);
    }
    String sort = r.p("sort");
    Comparator<JSONObject> order = null;
    if (sort.equals("2") || sort.equals("3")) order = Comparator.comparingLong(s -> shopSales(r.store, s));
    if (sort.equals("4") || sort.equals("5")) order = Comparator.comparingLong(s -> shopFavourites(r.store, s));
    if (order != null) matches.sort(sort.equals("2") || sort.equals("4") ? order.reversed() : order);
    int page = Math.max(1, r.intParam("page", 1));
    if (!title.isEmpty() && r.user != null && page == 1) remember(r.store, r.user, "2", title);

    JSONArray companies = new JSONArray();
    for (JSONObject shop : page(matches, page)) companies.add(shopRow(r, shop));
    JSONArray recommends = new JSONArray();
    if (matches.isEmpty() && page == 1) {
      List<JSONObject> all = new ArrayList<>();
      for (Object o : r.store.table("shops")) {
        if ("1".equals(((JSONObject) o).getString("status"))) all.add((JSONObject) o);
      }
      all.sort(Comparator.comparingLong((JSONObject s) -> shopSales(r.store, s)).reversed());
      for (JSONObject shop : page(all, 1)) recommends.add(shopRow(r, shop));
    }
    JSONObject list = new JSONObject(true);
    list.put("company_list", companies);
    list.put("recommend_list", recommends);
    return Reply.ok("", list);
  }

  private static JSONObject shopRow(Req r, JSONObject shop) {
    List<JSONObject> goods = r.store.where("goods", "shop_id", shop.getString("id"));
    goods.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("sale_num")).reversed());
    JSONArray strip = new JSONArray();
    for (JSONObject g : goods.subList(0, Math.min(3, goods.size()))) {
      JSONObject item = new JSONObject(true);
      item.put("id", g.getString("id"));
      item.put("img", r.url(g.getString("img")));
      item.put("price", g.getString("price"));
      strip.add(item);
    }
    JSONObject row = new JSONObject(true);
    row.put("id", shop.getString("id"));
    row.put("logo", r.url(shop.getString("logo")));
    row.put("name", shop.getString("name"));
    row.put("goods_recommend", strip);
    return row;
  }

  private static long shopSales(Store store, JSONObject shop) {
    long n = 0;
    for (JSONObject g : store.where("goods", "shop_id", shop.getString("id"))) n += g.getLongValue("sale_num");
    return n;
  }

  private static long shopFavourites(Store store, JSONObject shop) {
    long n = 0;
    for (JSONObject fav : store.where("favorites", "target_id", shop.getString("id"))) {
      if ("shop".equals(fav.getString("type"))) n++;
    }
    return n;
  }

  // ---- topic goods list ----

  /**
   * nav/index {navId, page}: always the full structure (the screen checks no code): userInfo.gradeId,
   * list.item (list_style "1" banner, else contentUrl in a web view; share fields), list.banner.section_datas[],
   * list.goodsList[] of the topic. is_up "1" when on the user's shelf; oprice carries what sharing
   * earns (the row's share hint reads it so), commission_up the same for shopkeepers.
   */
  public Reply navIndex(Req r) {
    JSONObject topic = r.store.find("topics", "id", r.p("navId"));
    JSONObject item = new JSONObject(true);
    JSONArray banner = new JSONArray();
    JSONArray goods = new JSONArray();
    String style = topic == null ? "1" : topic.getString("list_style");
    String pageUrl = topic == null ? "" : r.base + "page/" + topic.getString("page");
    item.put("list_style", style);
    item.put("contentUrl", "1".equals(style) ? "" : pageUrl);
    item.put("title", topic == null ? "" : topic.getString("title"));
    item.put("share_title", topic == null ? "" : topic.getString("share_title"));
    item.put("share_content", topic == null ? "" : topic.getString("share_content"));
    item.put("shareUrl", pageUrl);
    item.put("share_img", topic == null ? "" : r.url(topic.getString("share_img")));
    boolean keeper = isKeeper(r.user);
    if (topic != null) {
      for (Object o : topic.getJSONArray("banner")) {
        JSONObject data = HomeHandlers.linkData(r, (JSONObject) o);
        data.remove("title");
        data.remove("price");
        banner.add(data);
      }
      for (JSONObject g : page(goodsOf(r.store, topic.getJSONArray("goods")), Math.max(1, r.intParam("page", 1)))) {
        String earn = commission(r.store, g);
        JSONObject row = new JSONObject(true);
        row.put("id", g.getString("id"));
        row.put("img", r.url(g.getString("img")));
        row.put("title", g.getString("title"));
        row.put("price", g.getString("price"));
        row.put("oprice", earn);
        row.put("commission_up", keeper ? "赚¥" + earn : "");
        row.put("is_up", keeper && shelfRow(r.store, r.user, g.getString("id")) != null ? "1" : "2");
        row.put("sharePrice", g.getString("price"));
        row.put("shareUrl", goodsUrl(r, g.getString("id")));
        row.put("shareContent", g.getString("title"));
        row.put("activity_code", "");
        row.put("activity_picture", "");
        goods.add(row);
      }
    }
    JSONObject bannerObject = new JSONObject(true);
    bannerObject.put("section_datas", banner);
    JSONObject list = new JSONObject(true);
    list.put("item", item);
    list.put("banner", bannerObject);
    list.put("goodsList", goods);
    JSONObject userInfo = new JSONObject(true);
    userInfo.put("gradeId", r.user == null ? "0" : r.user.getString("grade_id"));
    Reply reply = topic == null ? Reply.envelope(BackendServer.FAIL, "专题不存在", list) : Reply.ok("", list);
    return reply.with("userInfo", userInfo);
  }

  // ---- batch share ----

  /** goods/list {page}: list.goods_list[] goods in stock, newest first; status 1 when the user has shared it. */
  public Reply goodsList(Req r) {
    List<JSONObject> goods = bestSellers(r.store);
    goods.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("id")).reversed());
    JSONArray rows = new JSONArray();
    for (JSONObject g : page(goods, Math.max(1, r.intParam("page", 1)))) {
      JSONObject row = new JSONObject(true);
      row.put("id", g.getString("id"));
      row.put("title", g.getString("title"));
      row.put("price", g.getString("price"));
      row.put("img", r.url(g.getString("img")));
      row.put("status", shared(r.store, r.user, g.getString("id")) ? 1 : 0);
      row.put("picture_price", g.getString("price"));
      row.put("oprice", g.getString("oprice"));
      row.put("url", goodsUrl(r, g.getString("id")));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("goods_list", rows);
    return Reply.ok("", list);
  }

  /** goods/batch_share {goods_id "id1,id2,", share_type 2 WeChat / 1 other}: marks the goods shared by the user. */
  public Reply batchShare(Req r) {
    List<String> ids = new ArrayList<>();
    for (String id : r.p("goods_id").split(",")) {
      if (id.trim().isEmpty()) continue;
      if (r.store.find("goods", "id", id.trim()) == null) return Reply.fail(BackendServer.FAIL, "商品不存在");
      ids.add(id.trim());
    }
    if (ids.isEmpty()) return Reply.fail(BackendServer.FAIL, "请至少选择一个商品");
    for (String id : ids) {
      JSONObject row = new JSONObject(true);
      row.put("user_id", r.user.getString("id"));
      row.put("goods_id", id);
      row.put("share_type", r.p("share_type").equals("2") ? "2" : "1");
      r.store.table("goods_shares").add(row);
    }
    return Reply.ok("分享成功", new JSONObject());
  }

  private static boolean shared(Store store, JSONObject user, String goodsId) {
    for (JSONObject row : store.where("goods_shares", "user_id", user.getString("id"))) {
      if (goodsId.equals(row.getString("goods_id"))) return true;
    }
    return false;
  }

  // ---- labels: CEO recommendations and selection activities ----

  /**
   * goods/ceo_recommended {label_id ("" the first), page}: list.item {title, share_title, share_content,
   * shre_url, share_image}, list.goods[] the label's posts, newest first, with their authors and goods.
   */
  public Reply ceoRecommended(Req r) {
    JSONObject label = label(r, "ceo");
    if (label == null) return Reply.fail(BackendServer.FAIL, "活动不存在");
    List<JSONObject> posts = r.store.where("ceo_posts", "label_id", label.getString("id"));
    Collections.reverse(posts);
    JSONArray rows = new JSONArray();
    for (JSONObject post : page(posts, Math.max(1, r.intParam("page", 1)))) {
      JSONObject author = r.store.find("users", "id", post.getString("user_id"));
      JSONArray goods = new JSONArray();
      for (JSONObject g : goodsOf(r.store, post.getJSONArray("goods"))) {
        JSONObject item = new JSONObject(true);
        item.put("id", g.getString("id"));
        item.put("title", g.getString("title"));
        item.put("short_title", g.getString("title"));
        item.put("img", r.url(g.getString("img")));
        goods.add(item);
      }
      JSONObject row = new JSONObject(true);
      row.put("nickname", author == null ? "" : author.getString("nickname"));
      row.put("title", post.getString("title"));
      row.put("created_at", post.getString("created_at"));
      row.put("content", post.getString("content"));
      row.put("avatar", author == null ? "" : r.url(author.getString("avatar")));
      row.put("goods", goods);
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("item", labelItem(r, label));
    list.put("goods", rows);
    return Reply.ok("", list);
  }

  /**
   * activity/selection {label_id ("" the first), page}: list.item {title, item_style, newPerson, share
   * fields}, list.carousel[] image URLs, list.list[] the label's goods {id, img, price, title, is_presell,
   * commission (shopkeepers), oprice}.
   */
  public Reply selection(Req r) {
    JSONObject label = label(r, "selection");
    if (label == null) return Reply.fail(BackendServer.FAIL, "活动不存在");
    JSONObject item = labelItem(r, label);
    item.put("item_style", label.getString("item_style"));
    item.put("newPerson", label.getString("new_person"));
    JSONArray carousel = new JSONArray();
    for (Object img : label.getJSONArray("carousel")) carousel.add(r.url((String) img));
    boolean keeper = isKeeper(r.user);
    JSONArray rows = new JSONArray();
    for (JSONObject g : page(goodsOf(r.store, label.getJSONArray("goods")), Math.max(1, r.intParam("page", 1)))) {
      JSONObject row = new JSONObject(true);
      row.put("id", g.getString("id"));
      row.put("img", r.url(g.getString("img")));
      row.put("price", g.getString("price"));
      row.put("title", g.getString("title"));
      row.put("is_presell", g.getString("is_presell"));
      row.put("commission", keeper ? "赚¥" + commission(r.store, g) : "");
      row.put("oprice", g.getString("oprice"));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("item", item);
    list.put("carousel", carousel);
    list.put("list", rows);
    return Reply.ok("", list);
  }

  private static JSONObject label(Req r, String kind) {
    for (JSONObject label : r.store.where("labels", "kind", kind)) {
      if (r.p("label_id").isEmpty() || r.p("label_id").equals(label.getString("id"))) return label;
    }
    return null;
  }

  private static JSONObject labelItem(Req r, JSONObject label) {
    JSONObject item = new JSONObject(true);
    item.put("title", label.getString("title"));
    item.put("share_title", label.getString("share_title"));
    item.put("share_content", label.getString("share_content"));
    item.put("shre_url", r.base + "page/" + label.getString("page"));
    item.put("share_image", r.url(label.getString("share_img")));
    return item;
  }

  // ---- champions (community leader) list ----

  /**
   * goods/champions_list {page}: always the full structure (the screen checks no code): list.banners[],
   * list.activity_item.title_list, list.grade.is_community_leader, list.community_leader_goods_list[];
   * a community leader sees the leader price against the price, others the price against oprice.
   */
  public Reply championsList(Req r) {
    JSONObject config = r.store.config().getJSONObject("champions");
    boolean leader = r.user != null && "1".equals(r.user.getString("is_community_leader"));
    JSONArray banners = new JSONArray();
    for (Object img : config.getJSONArray("banners")) banners.add(r.url((String) img));
    JSONArray rows = new JSONArray();
    List<JSONObject> entries = new ArrayList<>();
    for (Object o : r.store.table("leader_goods")) entries.add((JSONObject) o);
    for (JSONObject entry : page(entries, Math.max(1, r.intParam("page", 1)))) {
      JSONObject g = r.store.find("goods", "id", entry.getString("goods_id"));
      if (g == null) continue;
      JSONObject row = new JSONObject(true);
      row.put("goods_id", g.getString("id"));
      row.put("img", r.url(g.getString("img")));
      row.put("title", g.getString("title"));
      row.put("is_presell", g.getString("is_presell"));
      row.put("oprice", leader ? g.getString("price") : g.getString("oprice"));
      row.put("price", leader ? entry.getString("leader_price") : g.getString("price"));
      rows.add(row);
    }
    JSONObject activity = new JSONObject(true);
    activity.put("title_list", config.getString("title"));
    JSONObject grade = new JSONObject(true);
    grade.put("is_community_leader", leader ? "1" : "0");
    JSONObject list = new JSONObject(true);
    list.put("banners", banners);
    list.put("activity_item", activity);
    list.put("grade", grade);
    list.put("community_leader_goods_list", rows);
    return Reply.ok("", list);
  }

  // ---- shared helpers ----

  static boolean isKeeper(JSONObject user) {
    return user != null && !"0".equals(user.getString("grade_id"));
  }

  /** What a shopkeeper earns on one sale: price × config.keeper.commission_rate. */
  static String commission(Store store, JSONObject g) {
    JSONObject keeper = store.config().getJSONObject("keeper");
    BigDecimal rate = keeper == null ? BigDecimal.ZERO : dec(keeper.getString("commission_rate"));
    return dec(g.getString("price")).multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString();
  }

  private static String upgradeGoodsId(Store store) {
    JSONObject keeper = store.config().getJSONObject("keeper");
    return keeper == null || keeper.getString("upgrade_goods_id") == null ? "" : keeper.getString("upgrade_goods_id");
  }

  /** The product page a share links to (the path ActivityAdvertisement reads an id from). */
  static String goodsUrl(Req r, String id) {
    return r.base + "index.php?g=app&m=activity&a=product_detail&id=" + id;
  }

  private static List<JSONObject> goodsOf(Store store, JSONArray ids) {
    List<JSONObject> goods = new ArrayList<>();
    for (Object id : ids) {
      JSONObject g = store.find("goods", "id", (String) id);
      if (g != null) goods.add(g);
    }
    return goods;
  }

  private static <T> List<T> page(List<T> rows, int page) {
    int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
    return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
  }

  private static BigDecimal dec(String s) {
    try {
      return new BigDecimal(s.trim());
    } catch (RuntimeException e) {
      return BigDecimal.ZERO;
    }
  }
}
