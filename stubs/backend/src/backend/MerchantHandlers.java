/*
 * Stand-in for the app's backend: merchant entry, the company profile, album and home page, the
 * merchant's goods, groups and comments, merchant orders, and shop withdrawals.
 */
package backend;

import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.ExtraHandlers.dec;
import static backend.ExtraHandlers.money;
import static backend.ExtraHandlers.now;
import static backend.ExtraHandlers.page;
import static backend.ExtraHandlers.stored;

/**
 * A merchant is a user whose shop_id names a shops row. Profile fields beyond name/logo live in
 * company_profiles (by shop_id). An entry application (company_applications) is status "0" while
 * being filled in, "2" submitted (under review), "3" rejected, "1" approved
 * ({@link Store#reviewCompany} decides). Goods of a shop are goods rows with its shop_id; on_sale
 * "0" keeps one in the warehouse. Merchant orders are the buyers' orders rows of the shop.
 */
public class MerchantHandlers {
  static final String OWNER = "40012";
  static final String VISITOR = "40011";
  /** merchants_order/index state → order statuses. */
  static final String[][] STATES = {
      {"0", "wait_pay"}, {"1", "wait_delivery"}, {"2", "wait_receive"}, {"3", "wait_comment"},
      {"4", "refund"}, {"8", "finished", "completed"}, {"5", "closed", "cancel", "cancelled"}};

  // ---- entry application ----

  /** companys/status: list.info.{status "0" none / "1" approved / "2" under review / "3" rejected, reason}. */
  public Reply status(Req r) {
    JSONObject app = r.store.find("company_applications", "user_id", r.user.getString("id"));
    JSONObject info = new JSONObject(true);
    info.put("status", app == null ? (hasShop(r) ? "1" : "0") : app.getString("status"));
    info.put("reason", app == null || app.getString("reason") == null ? "" : app.getString("reason"));
    JSONObject list = new JSONObject(true);
    list.put("info", info);
    return Reply.ok("", list);
  }

  /**
   * companys/apply_first and apply_second: without data, list.section (the saved step, else the
   * blank form) and list.category; with data (the filled-in sections as JSON) the step is checked
   * and saved. Step 1 checks the SMS code of a phone not verified before; step 2 submits for review.
   */
  public Reply apply(Req r) {
    boolean first = r.path.endsWith("apply_first");
    String key = first ? "apply_first" : "apply_second";
    String uid = r.user.getString("id");
    JSONObject app = r.store.find("company_applications", "user_id", uid);
    if (!r.params.containsKey("data")) {
      if (!first && (app == null || app.getJSONArray("apply_first") == null)) return Reply.fail(BackendServer.FAIL, "请先填写身份信息");
      JSONArray saved = app == null ? null : app.getJSONArray(key);
      JSONObject list = new JSONObject(true);
      list.put("section", copy(saved != null ? saved : config(r).getJSONArray(key)));
      list.put("category", categoryTree(r.store, "0", 0));
      return Reply.ok("", list);
    }
    if (hasShop(r) || app != null && "1".equals(app.getString("status"))) return Reply.fail(BackendServer.FAIL, "您的店铺已开通");
    if (!first && (app == null || app.getJSONArray("apply_first") == null)) return Reply.fail(BackendServer.FAIL, "请先填写身份信息");
    JSONArray sections;
    try {
      sections = JSON.parseArray(r.p("data"));
    } catch (RuntimeException e) {
      return Reply.fail(BackendServer.FAIL, "资料格式错误");
    }
    String missing = missingField(sections);
    if (missing != null) return Reply.fail(BackendServer.FAIL, missing);
    if (app == null) {
      app = new JSONObject(true);
      app.put("user_id", uid);
      app.put("status", "0");
      app.put("reason", "");
      r.store.insert("company_applications", app);
    }
    if (first) {
      String phone = value(sections, "mobile", 0);
      if (!AuthHandlers.validPhone(phone)) return Reply.fail(BackendServer.FAIL, "请输入正确的手机号");
      if (!phone.equals(app.getString("verified_mobile")) && !r.store.useSmsCode(phone, value(sections, "sms_code", 0))) {
        return Reply.fail(BackendServer.FAIL, "验证码错误或已过期");
      }
      if (!value(sections, "id_card", 0).matches("\\d{17}[\\dXx]")) return Reply.fail(BackendServer.FAIL, "请输入正确的身份证号");
      app.put("verified_mobile", phone);
      app.put("apply_first", sections);
      return Reply.ok("身份信息已保存", new JSONObject());
    }
    JSONObject category = chosen(find(sections, "company_category"));
    if (category == null) return Reply.fail(BackendServer.FAIL, "请选择主营类目");
    if ("1".equals(category.getString("other")) && value(sections, "food_business_license", 0).isEmpty()) {
      return Reply.fail(BackendServer.FAIL, "请上传食品经营许可证");
    }
    app.put("apply_second", sections);
    app.put("status", "2");
    app.put("reason", "");
    app.put("submitted_at", now());
    return Reply.ok("资料已提交，请等待审核", new JSONObject());
  }

  /** Review of a submitted application (Store test hook): approval opens the shop with the form's data. */
  static boolean review(Store store, JSONObject user, boolean approve, String reason) {
    JSONObject app = store.find("company_applications", "user_id", user.getString("id"));
    if (app == null || !"2".equals(app.getString("status"))) return false;
    app.put("status", approve ? "1" : "3");
    app.put("reason", approve ? "" : reason);
    if (!approve) return true;
    JSONArray first = app.getJSONArray("apply_first");
    JSONArray second = app.getJSONArray("apply_second");
    JSONObject shop = new JSONObject(true);
    shop.put("id", store.nextId("shops"));
    shop.put("user_id", user.getString("id"));
    shop.put("name", value(second, "company_name", 0));
    shop.put("logo", "");
    shop.put("status", "1");
    store.insert("shops", shop);
    user.put("shop_id", shop.getString("id"));
    JSONObject category = chosen(find(second, "company_category"));
    JSONObject p = profile(store, shop.getString("id"));
    p.put("company_category_id", category == null ? "" : category.getJSONArray("value").getString(0).split(",")[0]);
    p.put("company_category_name", category == null ? "" : category.getString("title"));
    p.put("contact_user", value(second, "contact_user", 0).isEmpty() ? value(first, "truename", 0) : value(second, "contact_user", 0));
    p.put("mobile", value(first, "mobile", 0));
    p.put("address", value(second, "address", 0));
    p.put("region_code", value(second, "region", 0));
    p.put("region_name", value(second, "region", 1));
    p.put("business_license", value(second, "business_license", 0));
    p.put("license_name", shop.getString("name"));
    return true;
  }

  // ---- company profile ----

  /**
   * companys/company_add: {id} alone loads list.detail; with name it saves the merchant's own profile
   * (region_name from the region table: the names of region_code's ids, e.g. "310000,310100,310101").
   */
  public Reply companyAdd(Req r) {
    JSONObject shop = ownShop(r, r.p("id"));
    if (shop == null) return Reply.fail(BackendServer.FAIL, "只能编辑自己的店铺");
    JSONObject p = profile(r.store, shop.getString("id"));
    if (!r.params.containsKey("name")) {
      JSONObject detail = new JSONObject(true);
      detail.put("logo", r.url(shop.getString("logo")));
      detail.put("bgimg", r.url(p.getString("bgimg")));
      detail.put("introduction_bgimg", r.url(p.getString("introduction_bgimg")));
      detail.put("name", shop.getString("name"));
      for (String k : new String[]{"business", "company_category_id", "contact_user", "mobile", "wechat", "site", "address", "lat", "lng", "region_name", "region_code"}) {
        detail.put(k, p.getString(k));
      }
      JSONObject list = new JSONObject(true);
      list.put("detail", detail);
      return Reply.ok("", list);
    }
    String name = r.p("name");
    if (name.isEmpty() || name.length() > 30) return Reply.fail(BackendServer.FAIL, "店铺名称须为1-30个字");
    if (!r.p("mobile").isEmpty() && !AuthHandlers.validPhone(r.p("mobile"))) return Reply.fail(BackendServer.FAIL, "请输入正确的手机号");
    shop.put("name", name);
    if (!r.p("logo").isEmpty()) shop.put("logo", stored(r, r.p("logo")));
    for (String k : new String[]{"bgimg", "introduction_bgimg"}) if (!r.p(k).isEmpty()) p.put(k, stored(r, r.p(k)));
    for (String k : new String[]{"business", "contact_user", "mobile", "wechat", "site", "address", "lat", "lng"}) {
      if (r.params.containsKey(k)) p.put(k, r.p(k));
    }
    if (!r.p("company_category_id").isEmpty()) {
      p.put("company_category_id", r.p("company_category_id"));
      p.put("company_category_name", r.p("company_category_name"));
    }
    if (!r.p("region_code").isEmpty() && !r.p("region_code").equals(p.getString("region_code"))) {
      StringBuilder regionName = new StringBuilder();
      for (String code : r.p("region_code").split(",")) {
        JSONObject region = r.store.find("regions", "id", code.trim());
        if (region != null) regionName.append(region.getString("name"));
      }
      p.put("region_code", r.p("region_code"));
      p.put("region_name", regionName.toString());
    }
    return Reply.ok("保存成功", new JSONObject());
  }

  /** merchants/index: the merchant's shop header and the dashboard grid. */
  public Reply dashboard(Req r) {
    JSONObject shop = myShop(r);
    if (shop == null) return noShop();
    JSONObject info = new JSONObject(true);
    info.put("company_id", shop.getString("id"));
    info.put("company_name", shop.getString("name"));
    info.put("logo", r.url(shop.getString("logo")));
    info.put("bgimg", r.url(profile(r.store, shop.getString("id")).getString("bgimg")));
    JSONArray section = new JSONArray();
    for (Object o : config(r).getJSONArray("dashboard")) {
      JSONObject item = ((JSONObject) o).clone();
      item.put("icon", r.url(item.getString("icon")));
      section.add(item);
    }
    JSONObject list = new JSONObject(true);
    list.put("company_info", info);
    list.put("section", section);
    return Reply.ok("", list);
  }

  /**
   * index.php?a=curvepv, the dashboard's curve_show tile (a web page): the shop's paid orders and
   * sales per day, from its orders (refunded and closed ones left out). The page's URL carries no
   * token: without one it links to itself with "login", which the app's web screen reopens with
   * the token added.
   */
  public Reply statsPage(Req r) {
    if (!"curvepv".equals(r.p("a"))) {
      Reply missing = Reply.fail(BackendServer.NOT_FOUND, "页面不存在：" + r.p("a"));
      missing.status = 404;
      return missing;
    }
    JSONObject shop = myShop(r);
    StringBuilder body = new StringBuilder();
    if (r.user == null) {
      body.append("<p><a href=\"").append(r.base).append("index.php?g=app&m=apps&a=curvepv&from=login\">登录后查看店铺数据</a></p>");
    } else if (shop == null) {
      body.append("<p>您还没有开通店铺</p>");
    } else {
      java.util.TreeMap<String, BigDecimal[]> days = new java.util.TreeMap<>();
      for (JSONObject o : r.store.where("orders", "shop_id", shop.getString("id"))) {
        if (!"1".equals(o.getString("pay_status")) || HdHandlers.LOST.contains(o.getString("status"))) continue;
        BigDecimal[] day = days.computeIfAbsent(o.getString("created_at").substring(0, 10), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
        day[0] = day[0].add(BigDecimal.ONE);
        day[1] = day[1].add(dec(o.getString("total")));
      }
      BigDecimal[] total = {BigDecimal.ZERO, BigDecimal.ZERO};
      body.append("<h1>").append(shop.getString("name")).append("</h1><table><tr><th>日期</th><th>订单数</th><th>销售额</th></tr>");
      for (java.util.Map.Entry<String, BigDecimal[]> day : days.entrySet()) {
        body.append("<tr><td>").append(day.getKey()).append("</td><td>").append(day.getValue()[0]).append("</td><td>").append(money(day.getValue()[1])).append("</td></tr>");
        total[0] = total[0].add(day.getValue()[0]);
        total[1] = total[1].add(day.getValue()[1]);
      }
      body.append("<tr><td>合计</td><td>").append(total[0]).append("</td><td>").append(money(total[1])).append("</td></tr></table>");
    }
    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>店铺数据</title></head><body>" + body + "</body></html>";
    return Reply.raw(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
  }

  /** companys/contact {id}: the contact card; edit_code 40012 for the owner. */
  public Reply contact(Req r) {
    JSONObject shop = r.store.find("shops", "id", r.p("id"));
    if (shop == null) return Reply.fail(BackendServer.FAIL, "店铺不存在");
    JSONObject p = profile(r.store, shop.getString("id"));
    JSONObject list = new JSONObject(true);
    list.put("edit_code", isOwner(r, shop) ? OWNER : VISITOR);
    list.put("bgimg", r.url(p.getString("bgimg")));
    list.put("name", shop.getString("name"));
    for (String k : new String[]{"address", "contact_user", "mobile", "wechat", "site", "lat", "lng"}) list.put(k, p.getString(k));
    return Reply.ok("", list);
  }

  /** companys/album {id, page}: list.edit_code and list.album[] (a page of photo URLs). */
  public Reply album(Req r) {
    JSONObject shop = r.store.find("shops", "id", r.p("id"));
    if (shop == null) return Reply.fail(BackendServer.FAIL, "店铺不存在");
    List<Object> photos = new ArrayList<>(profile(r.store, shop.getString("id")).getJSONArray("album"));
    JSONArray album = new JSONArray();
    for (Object name : page(photos, Math.max(1, r.intParam("page", 1)))) album.add(r.url((String) name));
    JSONObject list = new JSONObject(true);
    list.put("edit_code", isOwner(r, shop) ? OWNER : VISITOR);
    list.put("album", album);
    return Reply.ok("", list);
  }

  /** companys/album_manage {id, album: the photos joined by ","}: replaces the owner's album. */
  public Reply albumManage(Req r) {
    JSONObject shop = ownShop(r, r.p("id"));
    if (shop == null) return Reply.fail(BackendServer.FAIL, "只能管理自己的相册");
    JSONArray album = new JSONArray();
    for (String url : r.p("album").split(",")) if (!url.trim().isEmpty()) album.add(stored(r, url.trim()));
    if (album.size() > 50) return Reply.fail(BackendServer.FAIL, "相册最多50张照片");
    profile(r.store, shop.getString("id")).put("album", album);
    return Reply.ok("相册已保存", new JSONObject());
  }

  /**
   * companys/detail {id[, type 1 sales / 2 favourites / 3 newest, page]}: the shop's header, chat
   * page, share, coupons, top list (3) and a page of its goods on sale in that order.
   */
  public Reply companyDetail(Req r) {
    JSONObject shop = r.store.find("shops", "id", r.p("id"));
    if (shop == null || !"1".equals(shop.getString("status"))) return Reply.fail(BackendServer.FAIL, "店铺不存在");
    String id = shop.getString("id");
    JSONObject p = profile(r.store, id);
    long fans = 0;
    boolean mine = false;
    for (JSONObject fav : r.store.where("favorites", "target_id", id)) {
      if (!"shop".equals(fav.getString("type"))) continue;
      fans++;
      mine |= r.user != null && r.user.getString("id").equals(fav.getString("user_id"));
    }
    r.store.pages().put("company" + id, htmlPage(shop.getString("name"), p.getString("business") + " 地址：" + p.getString("address")));
    JSONObject info = new JSONObject(true);
    info.put("company_id", id);
    info.put("name", shop.getString("name"));
    info.put("business", p.getString("business"));
    info.put("logo", r.url(shop.getString("logo")));
    info.put("collect_count", String.valueOf(fans));
    info.put("collect_code", mine ? "40006" : "40005");
    info.put("info_url", r.base + "page/company" + id);
    JSONObject share = new JSONObject(true);
    share.put("shareTitle", shop.getString("name"));
    share.put("shareDesc", p.getString("business"));
    share.put("shareImg", r.url(shop.getString("logo")));
    share.put("shareUrl", r.base + "page/company" + id);
    JSONArray favour = new JSONArray();
    List<JSONObject> coupons = r.store.where("shop_coupons", "shop_id", id);
    for (JSONObject c : coupons.subList(0, Math.min(5, coupons.size()))) {
      JSONObject row = new JSONObject(true);
      row.put("id", c.getString("id"));
      row.put("coupon_title", c.getString("title"));
      row.put("coupon_button", PromoHandlers.couponButton(r.store, r.user, c));
      row.put("money", c.getString("money"));
      row.put("show_content", PromoHandlers.showContent(c));
      favour.add(row);
    }
    List<JSONObject> goods = new ArrayList<>();
    for (JSONObject g : r.store.where("goods", "shop_id", id)) if (onSale(g)) goods.add(g);
    String type = r.p("type");
    if (type.equals("2")) {
      goods.sort(Comparator.comparingLong((JSONObject g) -> favourites(r.store, g)).reversed());
    } else if (type.equals("3")) {
      goods.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("id")).reversed());
    } else {
      goods.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("sale_num")).reversed());
    }
    JSONArray top = new JSONArray();
    for (JSONObject g : goods.subList(0, Math.min(3, goods.size()))) top.add(shopGoodsRow(r, g));
    JSONArray products = new JSONArray();
    for (JSONObject g : page(goods, Math.max(1, r.intParam("page", 1)))) products.add(shopGoodsRow(r, g));
    JSONObject list = new JSONObject(true);
    list.put("company_info", info);
    list.put("customer", OrderHandlers.serviceUrl(r, id));
    list.put("company_count", coupons.size());
    list.put("shareInfo", share);
    list.put("favour", favour);
    list.put("top_list", top);
    list.put("product_list", products);
    return Reply.ok("", list);
  }

  /** companys/businessLicense {company_id}: the licence image with a watermark text. */
  public Reply license(Req r) {
    JSONObject shop = r.store.find("shops", "id", r.p("company_id", "id"));
    if (shop == null) return Reply.fail(BackendServer.FAIL, "店铺不存在");
    JSONObject p = profile(r.store, shop.getString("id"));
    JSONObject list = new JSONObject(true);
    list.put("title", "营业执照");
    list.put("content", p.getString("license_name").isEmpty() ? shop.getString("name") : p.getString("license_name"));
    list.put("businessLicense", r.url(p.getString("business_license")));
    list.put("watermark", "仅供" + r.store.config().getString("title") + "展示使用");
    return Reply.ok("", list);
  }

  // ---- goods of a company ----

  /** apps/company/productList {id, page}: the shop header and its goods (the owner also sees the warehouse). */
  public Reply companyProducts(Req r) {
    JSONObject shop = r.store.find("shops", "id", r.p("id"));
    if (shop == null) return Reply.fail(BackendServer.FAIL, "店铺不存在");
    boolean owner = isOwner(r, shop);
    JSONObject info = new JSONObject(true);
    info.put("edit_code", owner ? OWNER : VISITOR);
    info.put("bgimg", r.url(profile(r.store, shop.getString("id")).getString("bgimg")));
    info.put("logo", r.url(shop.getString("logo")));
    info.put("name", shop.getString("name"));
    List<JSONObject> goods = new ArrayList<>();
    for (JSONObject g : r.store.where("goods", "shop_id", shop.getString("id"))) if (owner || onSale(g)) goods.add(0, g);
    JSONArray rows = new JSONArray();
    for (JSONObject g : page(goods, Math.max(1, r.intParam("page", 1)))) {
      JSONObject row = new JSONObject(true);
      row.put("product_id", g.getString("id"));
      row.put("title", g.getString("title"));
      row.put("short_title", orEmpty(g.getString("short_title")));
      row.put("img", r.url(g.getString("img")));
      row.put("price", g.getString("price"));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("company_info", info);
    list.put("product_list", rows);
    return Reply.ok("", list);
  }

  /** apps/company/productDel and companys/goods_del {id: goods ids joined by ","}: deletes the merchant's own goods. */
  public Reply goodsDel(Req r) {
    List<JSONObject> goods = ownGoods(r);
    if (goods == null) return Reply.fail(BackendServer.FAIL, "请选择要删除的商品");
    for (JSONObject g : goods) {
      r.store.table("goods").remove(g);
      r.store.table("store_goods").removeAll(r.store.where("store_goods", "goods_id", g.getString("id")));
    }
    return Reply.ok("删除成功", new JSONObject());
  }

  /** apps/merchantsProduct/participationActivity {id}: enters the goods for the platform's marketing activities (reviewed later). */
  public Reply joinActivity(Req r) {
    List<JSONObject> goods = ownGoods(r);
    if (goods == null) return Reply.fail(BackendServer.FAIL, "请选择要报名的商品");
    for (JSONObject g : goods) {
      boolean entered = false;
      for (JSONObject a : r.store.where("activity_applications", "goods_id", g.getString("id"))) entered |= "审核中".equals(a.getString("status"));
      if (entered) continue;
      JSONObject row = new JSONObject(true);
      row.put("goods_id", g.getString("id"));
      row.put("shop_id", g.getString("shop_id"));
      row.put("status", "审核中");
      row.put("created_at", now());
      r.store.insert("activity_applications", row);
    }
    return Reply.ok("报名成功，等待平台审核", new JSONObject());
  }

  /**
   * merchants_goods/publish_goods: {id} alone loads the form (list.section, whose hidden "id" field
   * names the goods), list.detail and list.category for a new (id "") or own goods; {datas} saves
   * the form (the goods of its "id" field, else a new one); {title, price, num, carousel,
   * sale_category_id, ...} publishes from the preview screen.
   */
  public Reply publish(Req r) {
    JSONObject shop = myShop(r);
    if (shop == null) return noShop();
    JSONArray sections = null;
    if (r.params.containsKey("datas")) {
      try {
        sections = JSON.parseArray(r.p("datas"));
      } catch (RuntimeException e) {
        return Reply.fail(BackendServer.FAIL, "商品信息格式错误");
      }
    }
    String id = r.p("id").isEmpty() && sections != null ? value(sections, "id", 0) : r.p("id");
    JSONObject g = null;
    if (!id.isEmpty()) {
      g = r.store.find("goods", "id", id);
      if (g == null || !shop.getString("id").equals(g.getString("shop_id"))) return Reply.fail(BackendServer.FAIL, "商品不存在");
    }
    if (sections != null) {
      String missing = missingField(sections);
      if (missing != null) return Reply.fail(BackendServer.FAIL, missing);
      JSONArray carousel = new JSONArray();
      JSONObject images = find(sections, "carousel");
      if (images != null) for (Object url : images.getJSONArray("value")) carousel.add(stored(r, (String) url));
      JSONObject group = chosen(find(sections, "group"));
      String ids = value(sections, "sale_category_id", 0);
      return saveGoods(r, shop, g, value(sections, "title", 0), value(sections, "short_title", 0), value(sections, "price", 0),
          value(sections, "oprice", 0), value(sections, "num", 0), ids.substring(ids.lastIndexOf(',') + 1), carousel,
          value(sections, "summary", 0), group == null ? null : group.getJSONArray("value").getString(0).split(",")[0]);
    }
    if (r.params.containsKey("title")) {
      String[] price = r.p("price").split(",");
      JSONArray carousel = new JSONArray();
      for (String url : r.p("carousel").split(",")) if (!url.trim().isEmpty()) carousel.add(stored(r, url.trim()));
      String ids = r.p("sale_category_id");
      return saveGoods(r, shop, g, r.p("title"), r.p("short_title"), price[0].trim(), price.length > 1 ? price[1].trim() : "",
          r.p("num"), ids.substring(ids.lastIndexOf(',') + 1), carousel, r.p("summary"), null);
    }
    JSONObject detail = new JSONObject(true);
    detail.put("product_id", g == null ? "" : g.getString("id"));
    detail.put("title", g == null ? "" : g.getString("title"));
    detail.put("short_title", g == null ? "" : orEmpty(g.getString("short_title")));
    detail.put("price", g == null ? "" : g.getString("price") + (dec(g.getString("oprice")).compareTo(dec(g.getString("price"))) > 0 ? "," + g.getString("oprice") : ""));
    detail.put("num", g == null ? "" : g.getString("stock"));
    detail.put("summary", g == null ? "" : orEmpty(g.getString("summary")));
    detail.put("category_pic", g == null ? "" : r.url(g.getString("img")));
    detail.put("business", profile(r.store, shop.getString("id")).getString("business"));
    detail.put("company_logo", r.url(shop.getString("logo")));
    detail.put("company_name", shop.getString("name"));
    detail.put("pic_url", ExtraHandlers.urls(r, carouselOf(g)));
    JSONObject list = new JSONObject(true);
    list.put("section", goodsForm(r, shop, g));
    list.put("detail", detail);
    list.put("category", categoryTree(r.store, "0", 0));
    return Reply.ok("", list);
  }

  private Reply saveGoods(Req r, JSONObject shop, JSONObject g, String title, String shortTitle, String price, String oprice,
                          String num, String categoryId, JSONArray carousel, String summary, String groupId) {
    if (title.isEmpty() || title.length() > 60) return Reply.fail(BackendServer.FAIL, "商品标题须为1-60个字");
    BigDecimal p = dec(price);
    if (p.signum() <= 0 || p.scale() > 2) return Reply.fail(BackendServer.FAIL, "请输入正确的价格");
    BigDecimal op = oprice.isEmpty() ? p : dec(oprice);
    if (op.compareTo(p) < 0) return Reply.fail(BackendServer.FAIL, "原价不能低于售价");
    if (!num.matches("\\d{1,7}")) return Reply.fail(BackendServer.FAIL, "请输入正确的库存");
    if (r.store.find("categories", "cid", categoryId) == null) return Reply.fail(BackendServer.FAIL, "请选择商品分类");
    if (carousel.isEmpty() && (g == null || carouselOf(g).isEmpty())) return Reply.fail(BackendServer.FAIL, "请上传商品图片");
    if (groupId != null && !groupId.isEmpty() && !ownGroup(r, shop, groupId)) return Reply.fail(BackendServer.FAIL, "分组不存在");
    boolean created = g == null;
    if (created) {
      g = new JSONObject(true);
      g.put("id", r.store.nextId("goods"));
      g.put("shop_id", shop.getString("id"));
      g.put("sale_num", "0");
      g.put("is_presell", "0");
      g.put("nav_id", "");
      g.put("on_sale", "1");
      g.put("created_at", now());
    }
    g.put("title", title);
    g.put("short_title", shortTitle);
    g.put("price", money(p));
    g.put("oprice", money(op));
    g.put("stock", String.valueOf(Integer.parseInt(num)));
    g.put("category_id", categoryId);
    if (!carousel.isEmpty()) {
      g.put("images", carousel);
      g.put("img", carousel.getString(0));
    }
    g.put("summary", summary);
    if (groupId != null) g.put("group_id", groupId);
    if (created) r.store.insert("goods", g);
    return Reply.ok(created ? "发布成功" : "保存成功", new JSONObject());
  }

  /** The add/edit goods form: photos, titles, prices and stock, category, group, description. */
  private static JSONArray goodsForm(Req r, JSONObject shop, JSONObject g) {
    JSONArray groups = new JSONArray();
    for (JSONObject group : r.store.where("goods_groups", "shop_id", shop.getString("id"))) {
      boolean in = g != null && group.getString("id").equals(g.getString("group_id"));
      groups.add(field("radio", group.getString("title"), "group_id|array", "0", "1", "", list(group.getString("id") + (in ? ",1" : ",0"))));
    }
    groups.add(field("group_add", "新建分组", "group_add", "0", "0", "", new JSONArray()));
    JSONObject category = g == null ? null : r.store.find("categories", "cid", g.getString("category_id"));
    JSONObject groupField = field("href", "选择分组", "group", "0", "0", "", list(g == null ? "" : groupTitle(r, g)));
    groupField.put("child", groups);
    JSONArray sections = new JSONArray();
    sections.add(list(field("img_view", "商品图片", "carousel", "5", "1", "最多5张，第一张为主图", ExtraHandlers.urls(r, carouselOf(g)))));
    sections.add(list(field("hidden", "商品ID", "id", "0", "0", "", list(g == null ? "" : g.getString("id"))),
        field("edit_text", "商品标题", "title", "0", "1", "请输入商品标题", list(g == null ? "" : g.getString("title"))),
        field("edit_text", "副标题", "short_title", "0", "0", "请输入副标题", list(g == null ? "" : orEmpty(g.getString("short_title"))))));
    sections.add(list(field("edit_text", "售价", "price", "0", "1", "请输入售价", list(g == null ? "" : g.getString("price"))),
        field("edit_text", "原价", "oprice", "0", "0", "请输入原价", list(g == null ? "" : g.getString("oprice"))),
        field("edit_text", "库存", "num", "0", "1", "请输入库存", list(g == null ? "" : g.getString("stock"))),
        field("select_category", "商品分类", "sale_category_id", "0", "1", "请选择分类",
            list(category == null ? "" : category.getString("cid"), category == null ? "" : category.getString("name")))));
    sections.add(list(groupField));
    sections.add(list(field("rich_text", "商品详情", "summary", "0", "0", "请编辑商品详情", list(g == null ? "" : orEmpty(g.getString("summary"))))));
    return sections;
  }

  // ---- goods management ----

  /**
   * merchants_goods/index {page, type 1 on sale / 2 sold out / 3 warehouse ("" all), flag (sort),
   * group_id, title}: the merchant's goods.
   */
  public Reply goodsIndex(Req r) {
    JSONObject shop = myShop(r);
    if (shop == null) return noShop();
    String type = r.p("type");
    String groupId = r.p("group_id");
    String title = r.p("title").toLowerCase();
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject g : r.store.where("goods", "shop_id", shop.getString("id"))) {
      boolean soldOut = g.getIntValue("stock") <= 0;
      if (type.equals("1") && (!onSale(g) || soldOut) || type.equals("2") && (!onSale(g) || !soldOut) || type.equals("3") && onSale(g)) continue;
      if (!groupId.isEmpty() && !groupId.equals(g.getString("group_id"))) continue;
      if (!title.isEmpty() && !g.getString("title").toLowerCase().contains(title)) continue;
      rows.add(0, g);
    }
    switch (r.p("flag")) {
      case "2":
        rows.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("sale_num")).reversed());
        break;
      case "3":
        rows.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("stock")));
        break;
      case "4":
        rows.sort(Comparator.comparing((JSONObject g) -> dec(g.getString("price"))));
        break;
      default:
        break;
    }
    JSONArray out = new JSONArray();
    for (JSONObject g : page(rows, Math.max(1, r.intParam("page", 1)))) {
      JSONObject row = new JSONObject(true);
      row.put("product_id", g.getString("id"));
      row.put("title", g.getString("title"));
      row.put("img", r.url(g.getString("img")));
      row.put("price", g.getString("price"));
      row.put("num", g.getString("stock"));
      row.put("sale_num", g.getString("sale_num"));
      out.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("product_list", out);
    return Reply.ok("", list);
  }

  /** merchants_goods/goods_off {id, type 1 off the shelf / 2 on the shelf}. */
  public Reply goodsOff(Req r) {
    String type = r.p("type");
    if (!type.equals("1") && !type.equals("2")) return Reply.fail(BackendServer.FAIL, "参数错误");
    List<JSONObject> goods = ownGoods(r);
    if (goods == null) return Reply.fail(BackendServer.FAIL, "请选择商品");
    for (JSONObject g : goods) g.put("on_sale", type.equals("2") ? "1" : "0");
    return Reply.ok(type.equals("2") ? "上架成功" : "下架成功", new JSONObject());
  }

  /** merchants_goods/goods_add_stock {id, num}: adds num to each goods' stock. */
  public Reply addStock(Req r) {
    if (!r.p("num").matches("[1-9]\\d{0,6}")) return Reply.fail(BackendServer.FAIL, "请输入正确的库存数量");
    List<JSONObject> goods = ownGoods(r);
    if (goods == null) return Reply.fail(BackendServer.FAIL, "请选择商品");
    for (JSONObject g : goods) g.put("stock", String.valueOf(g.getLongValue("stock") + Long.parseLong(r.p("num"))));
    return Reply.ok("库存已增加", new JSONObject());
  }

  /** merchants_goods/goods_group {id: goods ids, group_id ("" takes them out of their group)}. */
  public Reply goodsGroup(Req r) {
    JSONObject shop = myShop(r);
    if (shop == null) return noShop();
    String groupId = r.p("group_id");
    if (!groupId.isEmpty() && !ownGroup(r, shop, groupId)) return Reply.fail(BackendServer.FAIL, "分组不存在");
    List<JSONObject> goods = ownGoods(r);
    if (goods == null) return Reply.fail(BackendServer.FAIL, "请选择商品");
    for (JSONObject g : goods) g.put("group_id", groupId);
    return Reply.ok(groupId.isEmpty() ? "已移出分组" : "已移入分组", new JSONObject());
  }

  /** merchants_goods/goods_group_add {title, id ("" new)}: list.{group_id, title}. */
  public Reply groupAdd(Req r) {
    JSONObject shop = myShop(r);
    if (shop == null) return noShop();
    String title = r.p("title");
    if (title.isEmpty() || title.length() > 10) return Reply.fail(BackendServer.FAIL, "分组名称须为1-10个字");
    JSONObject group = null;
    for (JSONObject g : r.store.where("goods_groups", "shop_id", shop.getString("id"))) {
      if (g.getString("id").equals(r.p("id"))) group = g;
      else if (g.getString("title").equals(title)) return Reply.fail(BackendServer.FAIL, "分组名称已存在");
    }
    if (!r.p("id").isEmpty() && group == null) return Reply.fail(BackendServer.FAIL, "分组不存在");
    if (group == null) {
      group = new JSONObject(true);
      group.put("shop_id", shop.getString("id"));
      r.store.insert("goods_groups", group);
    }
    group.put("title", title);
    JSONObject list = new JSONObject(true);
    list.put("group_id", group.getString("id"));
    list.put("title", title);
    return Reply.ok("保存成功", list);
  }

  /** merchants_goods/goods_group_del {id: group ids}: its goods stay, out of any group. */
  public Reply groupDel(Req r) {
    JSONObject shop = myShop(r);
    if (shop == null) return noShop();
    int removed = 0;
    for (String id : r.p("id").split(",")) {
      if (!ownGroup(r, shop, id.trim())) continue;
      r.store.table("goods_groups").remove(r.store.find("goods_groups", "id", id.trim()));
      for (JSONObject g : r.store.where("goods", "group_id", id.trim())) g.put("group_id", "");
      removed++;
    }
    return removed == 0 ? Reply.fail(BackendServer.FAIL, "请选择要删除的分组") : Reply.ok("删除成功", new JSONObject());
  }

  /** merchants_goods/goods_group_list and apps/merchantsProduct/groupList {page}: list.group_list[]. */
  public Reply groupList(Req r) {
    JSONObject shop = myShop(r);
    if (shop == null) return noShop();
    JSONArray rows = new JSONArray();
    for (JSONObject g : page(r.store.where("goods_groups", "shop_id", shop.getString("id")), Math.max(1, r.intParam("page", 1)))) {
      JSONObject row = new JSONObject(true);
      row.put("group_id", g.getString("id"));
      row.put("title", g.getString("title"));
      row.put("product_num", String.valueOf(r.store.where("goods", "group_id", g.getString("id")).size()));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("group_list", rows);
    return Reply.ok("", list);
  }

  /** merchants_goods/goods_screen: the filter drawer (the shop's groups and the sort orders). */
  public Reply screen(Req r) {
    JSONObject shop = myShop(r);
    if (shop == null) return noShop();
    JSONArray groups = new JSONArray();
    for (JSONObject g : r.store.where("goods_groups", "shop_id", shop.getString("id"))) {
      JSONObject row = new JSONObject(true);
      row.put("title", g.getString("title"));
      row.put("group_id", g.getString("id"));
      groups.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("group_list", groups);
    list.put("order_list", copy(config(r).getJSONArray("sort_flags")));
    return Reply.ok("", list);
  }

  // ---- comments (goods_comments; replies[] of {type 1 shop / 2 platform / 3 buyer, content}) ----

  /** merchants_goods/goods_comment_list {id: goods id, page}. */
  public Reply commentList(Req r) {
    JSONObject g = r.store.find("goods", "id", r.p("id"));
    if (g == null || !isOwnGoods(r, g)) return Reply.fail(BackendServer.FAIL, "商品不存在");
    List<JSONObject> comments = new ArrayList<>();
    for (JSONObject c : r.store.where("goods_comments", "goods_id", g.getString("id"))) if (!"1".equals(c.getString("deleted"))) comments.add(0, c);
    JSONArray rows = new JSONArray();
    for (JSONObject c : page(comments, Math.max(1, r.intParam("page", 1)))) {
      JSONObject row = commentView(r, c);
      row.put("id", c.getString("id"));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("comment_list", rows);
    return Reply.ok("", list);
  }

  /** merchants_goods/goods_comment_detail {id: comment id}. */
  public Reply commentDetail(Req r) {
    JSONObject c = ownComment(r);
    if (c == null) return Reply.fail(BackendServer.FAIL, "评价不存在");
    JSONArray replies = c.getJSONArray("replies") == null ? new JSONArray() : c.getJSONArray("replies");
    JSONArray rows = new JSONArray();
    for (Object o : replies) {
      JSONObject row = new JSONObject(true);
      row.put("type", ((JSONObject) o).getString("type"));
      row.put("content", ((JSONObject) o).getString("content"));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("comment_list", commentView(r, c));
    list.put("reply_num", rows.size());
    list.put("reply_list", rows);
    return Reply.ok("", list);
  }

  /** merchants_goods/goods_comment_reply {id, content}: the shop's reply to a comment. */
  public Reply commentReply(Req r) {
    JSONObject c = ownComment(r);
    if (c == null) return Reply.fail(BackendServer.FAIL, "评价不存在");
    String content = r.p("content");
    if (content.isEmpty() || content.length() > 200) return Reply.fail(BackendServer.FAIL, "回复内容须为1-200个字");
    if (c.getJSONArray("replies") == null) c.put("replies", new JSONArray());
    JSONObject reply = new JSONObject(true);
    reply.put("type", "1");
    reply.put("content", content);
    reply.put("created_at", now());
    c.getJSONArray("replies").add(reply);
    return Reply.ok("回复成功", new JSONObject());
  }

  private static JSONObject commentView(Req r, JSONObject c) {
    JSONObject user = r.store.find("users", "id", c.getString("user_id"));
    JSONObject row = new JSONObject(true);
    row.put("nickname", "1".equals(c.getString("anonymous")) ? "匿名用户" : user == null ? "" : user.getString("nickname"));
    row.put("headimgurl", user == null ? "" : r.url(user.getString("avatar")));
    row.put("star", orEmpty(c.getString("star")));
    row.put("sku_info", orEmpty(c.getString("sku")));
    row.put("content", orEmpty(c.getString("content")));
    return row;
  }

  private static JSONObject ownComment(Req r) {
    JSONObject c = r.store.find("goods_comments", "id", r.p("id"));
    if (c == null || "1".equals(c.getString("deleted"))) return null;
    JSONObject g = r.store.find("goods", "id", c.getString("goods_id"));
    return g != null && isOwnGoods(r, g) ? c : null;
  }

  // ---- merchant orders (the shop's rows of the buyers' orders; shipments and refunds as OrderHandlers keeps them) ----

  /** merchants_order/index {page, state} and apps/merchantsOrder/index {page, state -2 = all, search}. */
  public Reply orderIndex(Req r) {
    JSONObject shop = myShop(r);
    if (shop == null) return noShop();
    String state = r.p("state");
    String search = r.p("search").toLowerCase();
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject o : r.store.where("orders", "shop_id", shop.getString("id"))) {
      if (!state.isEmpty() && !state.equals("-2") && !state.equals(stateOf(r.store, o))) continue;
      if (!search.isEmpty() && !orderMatches(r, o, search)) continue;
      rows.add(o);
    }
    rows.sort(Comparator.comparing((JSONObject o) -> orEmpty(o.getString("created_at"))).thenComparingLong(o -> o.getLongValue("id")).reversed());
    JSONArray out = new JSONArray();
    for (JSONObject o : page(rows, Math.max(1, r.intParam("page", 1)))) {
      int count = 0;
      JSONArray goods = new JSONArray();
      for (JSONObject line : OrderHandlers.lines(r.store, o)) {
        count += line.getIntValue("num");
        JSONObject item = lineView(r, line);
        item.put("rights_status_context", rightsText(r.store, o, line));
        goods.add(item);
      }
      JSONObject row = new JSONObject(true);
      row.put("id", o.getString("id"));
      row.put("main_status", stateOf(r.store, o));
      row.put("status", statusText(r.store, o));
      row.put("pay_amount", o.getString("total"));
      row.put("remarks", orEmpty(o.getString("merchant_remark")));
      row.put("reason", orEmpty(o.getString("reason")));
      row.put("company_id", shop.getString("id"));
      row.put("company_name", shop.getString("name"));
      row.put("address_name", OrderHandlers.orderAddress(r.store, o).getString("name"));
      row.put("created_at", orEmpty(o.getString("created_at")));
      row.put("order_bottom", "共" + count + "件商品 合计¥" + o.getString("total"));
      row.put("order_btn", buttons(r.store, o));
      row.put("goods_list", goods);
      out.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("order_list", out);
    list.put("order_close_reason_list", copy(config(r).getJSONArray("close_reasons")));
    return Reply.ok("", list);
  }

  /** merchants_order/item {order_id}: one order of the shop with its status, address, logistics and amounts. */
  public Reply orderItem(Req r) {
    JSONObject o = ownOrder(r, r.p("order_id", "id"));
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    JSONObject shop = r.store.find("shops", "id", o.getString("shop_id"));
    JSONObject address = OrderHandlers.orderAddress(r.store, o);
    JSONObject addressInfo = new JSONObject(true);
    addressInfo.put("address_title", address.getString("name") + "  " + address.getString("mobile"));
    addressInfo.put("address_detail", address.getString("text"));
    JSONObject ship = r.store.find("shipments", "order_id", o.getString("id"));
    JSONArray traces = ship == null ? new JSONArray() : ship.getJSONArray("traces");
    JSONObject last = traces.isEmpty() ? null : traces.getJSONObject(traces.size() - 1);
    JSONObject logistics = new JSONObject(true);
    logistics.put("logistics_message", last == null ? "" : last.getString("context"));
    logistics.put("logistics_time", last == null ? "" : last.getString("time"));
    logistics.put("logistics_icon", "");
    JSONArray products = new JSONArray();
    BigDecimal sum = BigDecimal.ZERO;
    for (JSONObject line : OrderHandlers.lines(r.store, o)) {
      JSONObject item = lineView(r, line);
      item.put("activity_img", "");
      item.put("rights_status", rightsText(r.store, o, line));
      item.put("rights_status_btn", "");
      products.add(item);
      sum = sum.add(dec(line.getString("price")).multiply(BigDecimal.valueOf(line.getLongValue("num"))));
    }
    JSONArray other = new JSONArray();
    other.add(other("商品总额", "¥" + money(sum), "#333333"));
    other.add(other("运费", "¥" + money(dec(o.getString("freight"))), "#333333"));
    other.add(other("1".equals(o.getString("pay_status")) ? "实付款" : "需付款", "¥" + o.getString("total"), "#ff3742"));
    JSONObject detail = new JSONObject(true);
    detail.put("company_id", o.getString("shop_id"));
    detail.put("company_name", shop == null ? "" : shop.getString("name"));
    detail.put("company_logo", shop == null ? "" : r.url(shop.getString("logo")));
    detail.put("remark", orEmpty(o.getString("merchant_remark")));
    detail.put("reason", orEmpty(o.getString("reason")));
    detail.put("product_list", products);
    detail.put("other_info", other);
    JSONArray info = new JSONArray();
    info.add("订单编号：" + o.getString("id"));
    info.add("下单时间：" + orEmpty(o.getString("created_at")));
    if (!orEmpty(o.getString("remark")).isEmpty()) info.add("买家留言：" + o.getString("remark"));
    if (ship != null) info.add("物流：" + ship.getString("express_name") + " " + ship.getString("express_no"));
    JSONObject list = new JSONObject(true);
    list.put("payment_id", orEmpty(o.getString("payment_type")));
    list.put("order_status_pic", r.url("seed/order_" + o.getString("status") + ".png"));
    list.put("order_status_first", statusText(r.store, o));
    list.put("order_status_second", statusHint(r.store, o));
    list.put("order_info", info);
    list.put("order_btn", buttons(r.store, o));
    list.put("address_info", addressInfo);
    list.put("logistics_info", logistics);
    list.put("order_detail", detail);
    return Reply.ok("", list);
  }

  /** merchants_order/price_change {id, price}: a new amount for an unpaid order. */
  public Reply priceChange(Req r) {
    JSONObject o = ownOrder(r, r.p("id"));
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    if (!"wait_pay".equals(o.getString("status"))) return Reply.fail(BackendServer.FAIL, "只有待付款订单可以改价");
    BigDecimal price = dec(r.p("price"));
    if (price.signum() <= 0 || price.scale() > 2) return Reply.fail(BackendServer.FAIL, "请输入正确的金额");
    o.put("total", money(price));
    return Reply.ok("改价成功", new JSONObject());
  }

  /** merchants_order/close {id, reason}: closes an unpaid order; stock and the coupon go back. */
  public Reply close(Req r) {
    JSONObject o = ownOrder(r, r.p("id"));
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    if (!"wait_pay".equals(o.getString("status"))) return Reply.fail(BackendServer.FAIL, "只有待付款订单可以关闭");
    if (r.p("reason").isEmpty()) return Reply.fail(BackendServer.FAIL, "请选择关闭原因");
    o.put("status", "closed");
    o.put("reason", "商家关闭：" + r.p("reason"));
    for (JSONObject line : OrderHandlers.lines(r.store, o)) {
      JSONObject g = r.store.find("goods", "id", line.getString("goods_id"));
      if (g != null) g.put("stock", String.valueOf(g.getLongValue("stock") + line.getLongValue("num")));
    }
    JSONObject coupon = r.store.find("coupons", "id", o.getString("coupon_id"));
    if (coupon != null) coupon.put("used", "0");
    MessageHandlers.add(r.store, o.getString("user_id"), "logistics", "订单已关闭", "您的订单 " + o.getString("id") + " 已被商家关闭：" + r.p("reason"), "order_detail", o.getString("id"));
    return Reply.ok("订单已关闭", new JSONObject());
  }

  /** merchants_order/remarks {id, remark}: the merchant's own note on the order. */
  public Reply remarks(Req r) {
    JSONObject o = ownOrder(r, r.p("id"));
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    if (r.p("remark").length() > 200) return Reply.fail(BackendServer.FAIL, "备注最多200个字");
    o.put("merchant_remark", r.p("remark"));
    return Reply.ok("备注已保存", new JSONObject());
  }

  /** merchants_order/make_money {id}: the merchant confirms an offline payment; the order waits for delivery. */
  public Reply makeMoney(Req r) {
    JSONObject o = ownOrder(r, r.p("id"));
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    if (!"wait_pay".equals(o.getString("status"))) return Reply.fail(BackendServer.FAIL, "订单不是待付款状态");
    OrderHandlers.paid(r.store, o);
    return Reply.ok("已确认收款", new JSONObject());
  }

  /** merchants_order/remind {id}: a message to the buyer (to pay, to confirm receipt or to comment). */
  public Reply remind(Req r) {
    JSONObject o = ownOrder(r, r.p("id"));
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    String status = o.getString("status");
    String what = "wait_pay".equals(status) ? "尽快付款" : "wait_receive".equals(status) ? "确认收货" : "wait_comment".equals(status) ? "评价商品" : null;
    if (what == null) return Reply.fail(BackendServer.FAIL, "当前订单无需提醒");
    MessageHandlers.add(r.store, o.getString("user_id"), "logistics", "商家提醒", "您的订单 " + o.getString("id") + " 请" + what, "order_detail", o.getString("id"));
    return Reply.ok("已提醒买家", new JSONObject());
  }

  /** merchants_order/agree_refund {id[, refund_money]}: agrees to the order's waiting refund requests (OrderHandlers.agreeRefund). */
  public Reply agreeRefund(Req r) {
    JSONObject o = ownOrder(r, r.p("id"));
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    List<JSONObject> waiting = waitingRefunds(r.store, o);
    if (waiting.isEmpty()) return Reply.fail(BackendServer.FAIL, "订单没有待处理的退款");
    if (!r.p("refund_money").isEmpty()) {
      BigDecimal amount = dec(r.p("refund_money"));
      if (amount.signum() <= 0 || amount.compareTo(dec(o.getString("total"))) > 0) return Reply.fail(BackendServer.FAIL, "退款金额不能超过实付金额");
      if (waiting.size() == 1) waiting.get(0).put("money", money(amount));
    }
    for (JSONObject f : waiting) OrderHandlers.agreeRefund(r.store, o.getString("id"), f.getString("goods_id"));
    MessageHandlers.add(r.store, o.getString("user_id"), "logistics", "商家已同意退款", "您的订单 " + o.getString("id") + " 的售后申请已同意", "order_detail", o.getString("id"));
    return Reply.ok("已同意退款", new JSONObject());
  }

  /** merchants_order/refuse_refund {id, remark}: refuses the order's waiting refund requests (OrderHandlers.refuseRefund). */
  public Reply refuseRefund(Req r) {
    JSONObject o = ownOrder(r, r.p("id"));
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    List<JSONObject> waiting = waitingRefunds(r.store, o);
    if (waiting.isEmpty()) return Reply.fail(BackendServer.FAIL, "订单没有待处理的退款");
    if (r.p("remark").isEmpty()) return Reply.fail(BackendServer.FAIL, "请填写拒绝原因");
    for (JSONObject f : waiting) OrderHandlers.refuseRefund(r.store, o.getString("id"), f.getString("goods_id"), r.p("remark"));
    return Reply.ok("已拒绝退款", new JSONObject());
  }

  /** merchants_order/logistics {order_id}: list.express_list[] {id, title} the couriers to pick from. */
  public Reply logistics(Req r) {
    if (ownOrder(r, r.p("order_id", "id")) == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    JSONArray express = new JSONArray();
    JSONArray names = r.store.table("express_companies");
    for (int i = 0; i < names.size(); i++) {
      JSONObject row = new JSONObject(true);
      row.put("id", String.valueOf(i + 1));
      row.put("title", names.getString(i));
      row.put("check", false);
      express.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("express_list", express);
    return Reply.ok("", list);
  }

  /** merchants_order/deliver_goods {id, express_id, express_no}: ships the order (OrderHandlers.markShipped); the buyer's order waits for receipt. */
  public Reply deliver(Req r) {
    JSONObject o = ownOrder(r, r.p("id"));
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    if (!"wait_delivery".equals(o.getString("status"))) return Reply.fail(BackendServer.FAIL, "订单不是待发货状态");
    if (OrderHandlers.groupForming(r.store, o)) return Reply.fail(BackendServer.FAIL, "拼团未成功，暂不能发货");
    JSONArray names = r.store.table("express_companies");
    int index = r.intParam("express_id", 0) - 1;
    if (index < 0 || index >= names.size()) return Reply.fail(BackendServer.FAIL, "请选择快递公司");
    if (!r.p("express_no").matches("[A-Za-z0-9]{6,30}")) return Reply.fail(BackendServer.FAIL, "请输入正确的快递单号");
    OrderHandlers.markShipped(r.store, o.getString("id"), names.getString(index), r.p("express_no"));
    MessageHandlers.add(r.store, o.getString("user_id"), "logistics", "订单已发货", "您的订单 " + o.getString("id") + " 已由" + names.getString(index)
        + "发出，单号 " + r.p("express_no"), "order_detail", o.getString("id"));
    return Reply.ok("发货成功", new JSONObject());
  }

  // ---- shop assets and withdrawal (withdrawals kind "shop"; withdraw_accounts) ----

  /** merchants/asset: list.asset, what the shop can withdraw. */
  public Reply asset(Req r) {
    JSONObject shop = myShop(r);
    if (shop == null) return noShop();
    JSONObject list = new JSONObject(true);
    list.put("asset", money(assets(r.store, shop)));
    return Reply.ok("", list);
  }

  /**
   * merchants/merchant_cash: without commission, list.account_info (assets and the accounts); with
   * {commission, type 1 Alipay / 2 bank card / 3 WeChat by hand / 4 WeChat, id, truename, account}
   * a withdrawal under review.
   */
  public Reply merchantCash(Req r) {
    JSONObject shop = myShop(r);
    if (shop == null) return noShop();
    String uid = r.user.getString("id");
    if (!r.params.containsKey("commission")) {
      JSONArray banks = new JSONArray();
      for (JSONObject a : accounts(r, "bank")) {
        JSONObject bank = bank(r, a.getString("bank_id"));
        JSONObject row = new JSONObject(true);
        row.put("id", a.getString("id"));
        row.put("img", bank == null ? "" : r.url(bank.getString("img")));
        row.put("title", bank == null ? "" : bank.getString("title"));
        row.put("truename", a.getString("truename"));
        row.put("account", a.getString("account"));
        row.put("check", false);
        banks.add(row);
      }
      JSONObject info = new JSONObject(true);
      info.put("withdrawals_money", money(assets(r.store, shop)));
      for (String type : new String[]{"alipay", "hand_wx", "self_wx"}) {
        List<JSONObject> found = accounts(r, type);
        JSONObject a = new JSONObject(true);
        a.put("id", found.isEmpty() ? "" : found.get(0).getString("id"));
        a.put("truename", found.isEmpty() ? "" : found.get(0).getString("truename"));
        a.put("account", found.isEmpty() ? "" : found.get(0).getString("account"));
        info.put(type, a);
      }
      info.put("bank_list", banks);
      JSONObject list = new JSONObject(true);
      list.put("account_info", info);
      return Reply.ok("", list);
    }
    BigDecimal amount;
    try {
      amount = new BigDecimal(r.p("commission"));
    } catch (NumberFormatException e) {
      return Reply.fail(BackendServer.FAIL, "请输入正确的金额");
    }
    if (amount.signum() <= 0 || amount.scale() > 2) return Reply.fail(BackendServer.FAIL, "请输入正确的金额");
    if (amount.compareTo(dec(config(r).getString("withdraw_min"))) < 0) return Reply.fail(BackendServer.FAIL, "单次提现不少于" + config(r).getString("withdraw_min") + "元");
    if (amount.compareTo(assets(r.store, shop)) > 0) return Reply.fail(BackendServer.FAIL, "可提现金额不足");
    String type = r.p("type");
    String truename = r.p("truename");
    String account = r.p("account");
    if (type.equals("2") || type.equals("4")) {
      List<JSONObject> found = accounts(r, type.equals("2") ? "bank" : "self_wx");
      JSONObject a = null;
      for (JSONObject f : found) if (type.equals("4") || f.getString("id").equals(r.p("id"))) a = f;
      if (a == null) return Reply.fail(BackendServer.FAIL, type.equals("2") ? "请选择银行卡" : "请先授权微信");
      truename = a.getString("truename");
      account = a.getString("account");
    } else if (type.equals("1") || type.equals("3")) {
      if (truename.isEmpty() || account.isEmpty()) return Reply.fail(BackendServer.FAIL, "请填写姓名和账号");
      String kind = type.equals("1") ? "alipay" : "hand_wx";
      List<JSONObject> found = accounts(r, kind);
      JSONObject a = found.isEmpty() ? newAccount(r, kind) : found.get(0);
      a.put("truename", truename);
      a.put("account", account);
    } else {
      return Reply.fail(BackendServer.FAIL, "请选择提现方式");
    }
    JSONObject row = new JSONObject(true);
    row.put("user_id", uid);
    row.put("kind", "shop");
    row.put("shop_id", shop.getString("id"));
    row.put("commission", money(amount));
    row.put("withdrawal_type", type);
    row.put("truename", truename);
    row.put("account", account);
    row.put("status", "审核中");
    row.put("remark", "");
    row.put("created_at", now());
    r.store.insert("withdrawals", row);
    return Reply.ok("提现申请已提交", new JSONObject());
  }

  /** commission/account_write: without account, list.detail.bank_list[]; with {type 2, account, truename, bank_id, bank_address} adds a bank card. */
  public Reply accountWrite(Req r) {
    if (!r.params.containsKey("account")) {
      JSONArray banks = new JSONArray();
      for (Object o : config(r).getJSONArray("banks")) {
        JSONObject row = new JSONObject(true);
        row.put("id", ((JSONObject) o).getIntValue("id"));
        row.put("title", ((JSONObject) o).getString("title"));
        banks.add(row);
      }
      JSONObject detail = new JSONObject(true);
      detail.put("bank_list", banks);
      JSONObject list = new JSONObject(true);
      list.put("detail", detail);
      return Reply.ok("", list);
    }
    if (bank(r, r.p("bank_id")) == null) return Reply.fail(BackendServer.FAIL, "请选择开户银行");
    if (!r.p("account").matches("\\d{12,19}")) return Reply.fail(BackendServer.FAIL, "请输入正确的银行卡号");
    if (r.p("truename").isEmpty()) return Reply.fail(BackendServer.FAIL, "请输入持卡人姓名");
    for (JSONObject a : accounts(r, "bank")) {
      if (a.getString("account").equals(r.p("account"))) return Reply.fail(BackendServer.FAIL, "该银行卡已添加");
    }
    JSONObject a = newAccount(r, "bank");
    a.put("bank_id", r.p("bank_id"));
    a.put("truename", r.p("truename"));
    a.put("account", r.p("account"));
    a.put("bank_address", r.p("bank_address"));
    return Reply.ok("添加成功", new JSONObject());
  }

  /** commission/account_del {id}: removes one of the user's accounts. */
  public Reply accountDel(Req r) {
    JSONObject a = r.store.find("withdraw_accounts", "id", r.p("id"));
    if (a == null || !a.getString("user_id").equals(r.user.getString("id"))) return Reply.fail(BackendServer.FAIL, "账户不存在");
    r.store.table("withdraw_accounts").remove(a);
    return Reply.ok("删除成功", new JSONObject());
  }

  /** commission/authorize {open_id, nickname}: keeps the WeChat account shop withdrawals go to; list.account_id. */
  public Reply wxAuthorize(Req r) {
    List<JSONObject> found = accounts(r, "self_wx");
    JSONObject a = found.isEmpty() ? newAccount(r, "self_wx") : found.get(0);
    a.put("truename", r.p("nickname"));
    a.put("account", r.p("open_id"));
    JSONObject list = new JSONObject(true);
    list.put("account_id", a.getString("id"));
    return Reply.ok("授权成功", list);
  }

  /** Paid-out orders of the shop (settled) less its withdrawals not rejected. */
  static BigDecimal assets(Store store, JSONObject shop) {
    BigDecimal sum = BigDecimal.ZERO;
    for (JSONObject o : store.where("orders", "shop_id", shop.getString("id"))) {
      if (HdHandlers.SETTLED.contains(o.getString("status"))) sum = sum.add(dec(o.getString("total")));
    }
    for (JSONObject w : store.where("withdrawals", "shop_id", shop.getString("id"))) {
      if ("shop".equals(w.getString("kind")) && !"已驳回".equals(w.getString("status"))) sum = sum.subtract(dec(w.getString("commission")));
    }
    return sum;
  }

  // ---- helpers ----

  static JSONObject config(Req r) {
    return r.store.object("merchant_config");
  }

  static boolean hasShop(Req r) {
    return myShop(r) != null;
  }

  static JSONObject myShop(Req r) {
    return r.user == null ? null : r.store.find("shops", "id", r.user.getString("shop_id"));
  }

  private static Reply noShop() {
    return Reply.fail(BackendServer.FAIL, "您还没有开通店铺");
  }

  private static boolean isOwner(Req r, JSONObject shop) {
    JSONObject mine = myShop(r);
    return mine != null && mine.getString("id").equals(shop.getString("id"));
  }

  private static JSONObject ownShop(Req r, String id) {
    JSONObject mine = myShop(r);
    return mine != null && (id.isEmpty() || mine.getString("id").equals(id)) ? mine : null;
  }

  private static boolean isOwnGoods(Req r, JSONObject g) {
    JSONObject mine = myShop(r);
    return mine != null && mine.getString("id").equals(g.getString("shop_id"));
  }

  /** The merchant's own goods among r.p("id") (comma list); null when none. */
  private static List<JSONObject> ownGoods(Req r) {
    List<JSONObject> goods = new ArrayList<>();
    for (String id : r.p("id").split(",")) {
      JSONObject g = r.store.find("goods", "id", id.trim());
      if (g != null && isOwnGoods(r, g)) goods.add(g);
    }
    return goods.isEmpty() ? null : goods;
  }

  private static boolean ownGroup(Req r, JSONObject shop, String groupId) {
    JSONObject g = r.store.find("goods_groups", "id", groupId);
    return g != null && shop.getString("id").equals(g.getString("shop_id"));
  }

  private static String groupTitle(Req r, JSONObject g) {
    JSONObject group = r.store.find("goods_groups", "id", g.getString("group_id"));
    return group == null ? "" : group.getString("title");
  }

  private static JSONObject ownOrder(Req r, String id) {
    JSONObject o = r.store.find("orders", "id", id);
    JSONObject mine = myShop(r);
    return o != null && mine != null && mine.getString("id").equals(o.getString("shop_id")) ? o : null;
  }

  static boolean onSale(JSONObject g) {
    return !"0".equals(g.getString("on_sale"));
  }

  /** The shop's profile row, made empty the first time. */
  static JSONObject profile(Store store, String shopId) {
    JSONObject p = store.find("company_profiles", "shop_id", shopId);
    if (p == null) {
      p = new JSONObject(true);
      p.put("shop_id", shopId);
      for (String k : new String[]{"bgimg", "introduction_bgimg", "business", "company_category_id", "company_category_name", "contact_user",
          "mobile", "wechat", "site", "address", "lat", "lng", "region_name", "region_code", "business_license", "license_name"}) p.put(k, "");
      p.put("album", new JSONArray());
      store.table("company_profiles").add(p);
    }
    return p;
  }

  private static JSONObject shopGoodsRow(Req r, JSONObject g) {
    JSONObject row = new JSONObject(true);
    row.put("product_id", g.getString("id"));
    row.put("title", g.getString("title"));
    row.put("price", g.getString("price"));
    row.put("distribution_price", SearchHandlers.isKeeper(r.user) ? SearchHandlers.commission(r.store, g) : "");
    row.put("sale_num", g.getString("sale_num"));
    row.put("is_presell", g.getString("is_presell"));
    row.put("img", r.url(g.getString("img")));
    return row;
  }

  private static long favourites(Store store, JSONObject g) {
    long n = 0;
    for (JSONObject fav : store.where("favorites", "target_id", g.getString("id"))) if ("goods".equals(fav.getString("type"))) n++;
    return n;
  }

  private static JSONArray carouselOf(JSONObject g) {
    if (g == null) return new JSONArray();
    JSONArray images = g.getJSONArray("images");
    return images != null ? images : list(g.getString("img"));
  }

  /** The category tree to three levels: {name, cid, child[]}. */
  static JSONArray categoryTree(Store store, String parent, int depth) {
    JSONArray rows = new JSONArray();
    for (JSONObject c : store.where("categories", "parent", parent)) {
      JSONObject row = new JSONObject(true);
      row.put("name", c.getString("name"));
      row.put("cid", c.getString("cid"));
      row.put("child", depth < 2 ? categoryTree(store, c.getString("cid"), depth + 1) : new JSONArray());
      rows.add(row);
    }
    return rows;
  }

  /** The first field of the sections with this name, or null. */
  static JSONObject find(JSONArray sections, String name) {
    if (sections == null) return null;
    for (Object s : sections) {
      for (Object f : (JSONArray) s) if (name.equals(((JSONObject) f).getString("name"))) return (JSONObject) f;
    }
    return null;
  }

  /** value[index] of the named field, trimmed; "" when absent. */
  static String value(JSONArray sections, String name, int index) {
    JSONObject f = find(sections, name);
    JSONArray v = f == null ? null : f.getJSONArray("value");
    return v == null || v.size() <= index || v.getString(index) == null ? "" : v.getString(index).trim();
  }

  /** The child option marked chosen ("id,1" in value[0]) of a field, or null. */
  static JSONObject chosen(JSONObject field) {
    if (field == null || field.getJSONArray("child") == null) return null;
    for (Object o : field.getJSONArray("child")) {
      JSONArray v = ((JSONObject) o).getJSONArray("value");
      if (v != null && !v.isEmpty() && v.getString(0) != null && v.getString(0).endsWith(",1")) return (JSONObject) o;
    }
    return null;
  }

  /** The hint for the first required field left empty, or null. */
  static String missingField(JSONArray sections) {
    for (Object s : sections) {
      for (Object o : (JSONArray) s) {
        JSONObject f = (JSONObject) o;
        if (!"1".equals(f.getString("required"))) continue;
        JSONArray v = f.getJSONArray("value");
        boolean empty = v == null || v.isEmpty() || v.getString(0) == null || v.getString(0).trim().isEmpty();
        String type = f.getString("type");
        if ("href".equals(type)) empty = chosen(f) == null;
        if (empty) return (type != null && type.startsWith("img") ? "请上传" : "请填写") + f.getString("title");
      }
    }
    return null;
  }

  private static JSONObject field(String type, String title, String name, String num, String required, String placeholder, JSONArray value) {
    JSONObject f = new JSONObject(true);
    f.put("type", type);
    f.put("title", title);
    f.put("name", name);
    f.put("num", num);
    f.put("required", required);
    f.put("placeholder", placeholder);
    f.put("top", "10");
    f.put("height", "44");
    f.put("width", "");
    f.put("value", value);
    f.put("child", new JSONArray());
    return f;
  }

  static JSONArray list(Object... items) {
    JSONArray a = new JSONArray();
    for (Object i : items) a.add(i);
    return a;
  }

  static JSONArray copy(JSONArray a) {
    return JSON.parseArray(a.toJSONString());
  }

  static String orEmpty(String s) {
    return s == null ? "" : s;
  }

  private static JSONObject htmlPage(String title, String body) {
    JSONObject p = new JSONObject(true);
    p.put("title", title);
    p.put("body", body);
    return p;
  }

  private static List<JSONObject> accounts(Req r, String type) {
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject a : r.store.where("withdraw_accounts", "user_id", r.user.getString("id"))) if (type.equals(a.getString("type"))) rows.add(a);
    return rows;
  }

  private static JSONObject newAccount(Req r, String type) {
    JSONObject a = new JSONObject(true);
    a.put("user_id", r.user.getString("id"));
    a.put("type", type);
    a.put("truename", "");
    a.put("account", "");
    return r.store.insert("withdraw_accounts", a);
  }

  private static JSONObject bank(Req r, String id) {
    for (Object o : config(r).getJSONArray("banks")) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
    return null;
  }

  /** The merchant tab of an order: 0 unpaid, 1 to ship, 2 shipped, 3 to comment, 4 after-sales, 8 finished, 5 closed. */
  static String stateOf(Store store, JSONObject o) {
    String status = orEmpty(o.getString("status"));
    if (status.equals("refund") || !store.where("refunds", "order_id", o.getString("id")).isEmpty()) return "4";
    for (String[] s : STATES) for (int i = 1; i < s.length; i++) if (s[i].equals(status)) return s[0];
    return "";
  }

  private static String statusText(Store store, JSONObject o) {
    if (!waitingRefunds(store, o).isEmpty()) return "退款中";
    if (OrderHandlers.groupForming(store, o)) return "待成团";
    switch (orEmpty(o.getString("status"))) {
      case "wait_pay": return "待付款";
      case "wait_delivery": return "待发货";
      case "wait_receive": return "待收货";
      case "wait_comment": return "待评价";
      case "refund": return "已退款";
      case "finished":
      case "completed": return "已完成";
      default: return "已关闭";
    }
  }

  private static String statusHint(Store store, JSONObject o) {
    if (!waitingRefunds(store, o).isEmpty()) return "买家申请售后，请及时处理";
    switch (orEmpty(o.getString("status"))) {
      case "wait_pay": return "等待买家付款";
      case "wait_delivery": return OrderHandlers.groupForming(store, o) ? "拼团成功后发货" : "买家已付款，请尽快发货";
      case "wait_receive": return "商品已发出，等待买家收货";
      case "wait_comment": return "买家已收货";
      case "refund": return "退款已完成";
      case "finished":
      case "completed": return "交易成功";
      default: return orEmpty(o.getString("reason"));
    }
  }

  /** Refund requests of the order waiting for the shop (refunds status 1, or 3 goods sent back). */
  private static List<JSONObject> waitingRefunds(Store store, JSONObject o) {
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject f : store.where("refunds", "order_id", o.getString("id"))) {
      if ("1".equals(f.getString("status")) || "3".equals(f.getString("status"))) rows.add(f);
    }
    return rows;
  }

  private static String rightsText(Store store, JSONObject o, JSONObject line) {
    JSONObject last = null;
    for (JSONObject f : store.where("refunds", "order_id", o.getString("id"))) if (line.getString("goods_id").equals(f.getString("goods_id"))) last = f;
    return last == null ? "" : OrderHandlers.REFUND_STATUS[last.getIntValue("status")];
  }

  private static JSONArray buttons(Store store, JSONObject o) {
    List<String[]> b = new ArrayList<>();
    if (!waitingRefunds(store, o).isEmpty()) {
      b.add(new String[]{"refuse_refund", "拒绝退款"});
      b.add(new String[]{"agree_refund", "同意退款"});
    } else {
      switch (orEmpty(o.getString("status"))) {
        case "wait_pay":
          b.add(new String[]{"fixed_price", "改价"});
          b.add(new String[]{"close_order", "关闭订单"});
          break;
        case "wait_delivery":
          if (!OrderHandlers.groupForming(store, o)) b.add(new String[]{"deliver_goods", "发货"});
          break;
        case "wait_receive":
          b.add(new String[]{"check_logistics", "查看物流"});
          break;
        case "wait_comment":
          b.add(new String[]{"remind_comment", "提醒评价"});
          break;
        default:
          break;
      }
    }
    b.add(new String[]{"remark_order", "备注"});
    b.add(new String[]{"contact_buyer", "联系买家"});
    JSONArray out = new JSONArray();
    for (String[] s : b) {
      JSONObject btn = new JSONObject(true);
      btn.put("herf_model", s[0]);
      btn.put("button_text", s[1]);
      out.add(btn);
    }
    return out;
  }

  private static JSONObject lineView(Req r, JSONObject line) {
    JSONObject item = new JSONObject(true);
    item.put("goods_img", r.url(line.getString("img")));
    item.put("goods_title", line.getString("title"));
    item.put("spec_info", orEmpty(line.getString("sku_info")));
    item.put("goods_price", line.getString("price"));
    item.put("buy_num", line.getString("num"));
    return item;
  }

  private static boolean orderMatches(Req r, JSONObject o, String search) {
    JSONObject a = OrderHandlers.orderAddress(r.store, o);
    if (o.getString("id").contains(search) || a.getString("name").toLowerCase().contains(search) || a.getString("mobile").contains(search)) return true;
    for (JSONObject line : OrderHandlers.lines(r.store, o)) if (line.getString("title").toLowerCase().contains(search)) return true;
    return false;
  }

  private static JSONObject other(String left, String right, String rightColor) {
    JSONObject row = new JSONObject(true);
    row.put("other_left", left);
    row.put("other_right", right);
    row.put("other_left_color", "#666666");
    row.put("other_right_color", rightColor);
    return row;
  }
}
