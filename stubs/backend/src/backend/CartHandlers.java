/*
 * Stand-in for the app's backend: the goods detail page, goods coupons, the shopping cart, order
 * confirmation and submission, and the recommendations after payment.
 */
package backend;

import static backend.ExtraHandlers.dec;
import static backend.ExtraHandlers.money;
import static backend.ExtraHandlers.now;
import static backend.OrderHandlers.goodsOf;
import static backend.OrderHandlers.priceOf;
import static backend.OrderHandlers.skuInfo;
import static backend.OrderHandlers.skus;

import backend.BackendServer.Reply;
import backend.OrderHandlers.Bad;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Prices come from goods_skus (per spec) or the goods row (the running flash sale's price while the
 * goods is in one with sale stock left, taken from that stock), a group purchase (is_open_group 1
 * open, 2 join group_id) from group_activities.
 * Freight is goods_details.freight per line, free from shop_settings.freight_free of goods total.
 * Coupons are the user's coupons rows (claimed from shop_coupons: type 3 whole shop, 2 one goods);
 * confirm offers a coupon to one shop only, as the screen picks the best coupon of each shop on its
 * own. Points: 100 = ¥1, at most a tenth of the goods.
 */
public class CartHandlers {
  static final int SCORE_PER_YUAN = 100;

  // ---- goods detail ----

  /**
   * store/goods/item {id, groupRecordId, page}: list.detail, carousel, spec, spec1..3, group, like_list (paged), shareInfo.
   * On a group sale detail.price is the group price (the group button's) and group.buyPrice the goods' own (buying alone).
   */
  public Reply goodsItem(Req r) {
    JSONObject g = goodsOf(r.store, r.p("id"));
    if (g == null) return Reply.fail(BackendServer.FAIL, "商品不存在或已下架");
    String id = g.getString("id");
    JSONObject more = OrderHandlers.goodsDetail(r.store, id);
    JSONObject shop = OrderHandlers.shop(r.store, g.getString("shop_id"));
    JSONObject act = OrderHandlers.groupActivity(r.store, id);
    List<JSONObject> skus = skus(r.store, id);
    boolean keeper = SearchHandlers.isKeeper(r.user);
    int stock = 0;
    BigDecimal low = null;
    for (JSONObject sku : skus) {
      stock += sku.getIntValue("stock");
      if (low == null || dec(priceOf(r.store, g, sku)).compareTo(low) < 0) low = dec(priceOf(r.store, g, sku));
    }
    if (skus.isEmpty()) stock = g.getIntValue("stock");
    String price = low == null ? priceOf(r.store, g, null) : money(low);

    JSONObject d = new JSONObject(true);
    d.put("id", id);
    d.put("title", g.getString("title"));
    d.put("price", act == null ? price : act.getString("price"));
    d.put("oprice", g.getString("oprice"));
    d.put("distribution_price", keeper ? SearchHandlers.commission(r.store, g) : "");
    d.put("stock", "库存" + stock + "件");
    d.put("picture_price", price);
    d.put("present_price", price);
    d.put("activity_code", "0");
    d.put("activity_type", act == null ? "0" : "3");
    d.put("activity_info", "0");
    d.put("activity_explain", "");
    d.put("activity_picture", "");
    String button = stock <= 0 ? "20003" : act != null ? "23001" : keeper ? "22001" : "20002";
    d.put("button_status", button);
    d.put("button_word", stock <= 0 ? "已售罄" : "");
    d.put("goods_state", keeper ? "41004" : "41005");
    d.put("goods_buy_state", id.equals(OrderHandlers.upgradeGoodsId(r.store)) ? "41010" : "41011");
    d.put("inviting_awards", "");
    d.put("is_presell", g.getString("is_presell"));
    d.put("presell_detail", more.getString("presell") == null ? "" : more.getString("presell"));
    d.put("video_url", r.url(more.getString("video_url")));
    d.put("video_preview", r.url(more.getString("video_preview")));
    d.put("webUrl", r.base + "order/page/goods/" + id);
    d.put("ranking_web_url", "");
    d.put("give_score", more.getString("give_score") == null ? "0" : more.getString("give_score"));
    List<JSONObject> comments = ReviewHandlers.visibleComments(r.store, id);
    d.put("goods_praise", ReviewHandlers.praise(comments));
    d.put("product_comment", String.valueOf(comments.size()));
    d.put("company_id", g.getString("shop_id"));
    d.put("company_name", shop.getString("name"));
    d.put("company_logo", r.url(shop.getString("logo")));
    JSONObject setting = OrderHandlers.shopSetting(r.store, g.getString("shop_id"));
    d.put("company_business", setting.getString("business") == null ? "" : setting.getString("business"));
    d.put("customer", OrderHandlers.serviceUrl(r, g.getString("shop_id")));
    boolean collected = false;
    if (r.user != null) {
      for (JSONObject fav : r.store.where("favorites", "user_id", r.user.getString("id"))) {
        if ("goods".equals(fav.getString("type")) && id.equals(fav.getString("target_id"))) collected = true;
      }
    }
    d.put("collect_code", collected ? "40006" : "40005");
    d.put("shelf_state", r.user != null && SearchHandlers.shelfRow(r.store, r.user, id) != null ? "41001" : "41002");
    d.put("goods_service", more.getJSONArray("service") == null ? new JSONArray() : urlsIn(r, more.getJSONArray("service"), "img"));
    JSONArray couponTitles = new JSONArray();
    for (JSONObject c : shopCoupons(r.store, g)) {
      JSONObject t = new JSONObject();
      t.put("title", "满" + c.getString("min") + "减" + c.getString("money"));
      couponTitles.add(t);
    }
    d.put("coupon_title_message", couponTitles);
    JSONArray shown = new JSONArray();
    for (JSONObject c : comments.subList(0, Math.min(2, comments.size()))) shown.add(ReviewHandlers.commentRow(r, c));
    d.put("comment", shown);

    JSONObject list = new JSONObject(true);
    list.put("detail", d);
    list.put("carousel", ExtraHandlers.urls(r, OrderHandlers.carousel(r.store, g)));
    JSONArray spec = new JSONArray();
    JSONArray[] values = {new JSONArray(), new JSONArray(), new JSONArray()};
    for (JSONObject sku : skus) {
      JSONObject s = new JSONObject(true);
      s.put("id", sku.getString("id"));
      s.put("img", r.url(sku.getString("img")));
      s.put("price", priceOf(r.store, g, sku));
      s.put("stock", "库存" + sku.getIntValue("stock") + "件");
      s.put("stock_num", String.valueOf(sku.getIntValue("stock")));
      s.put("buymin", "1");
      s.put("buymax", String.valueOf(buyMax(r.store, g)));
      s.put("buymax_total", String.valueOf(buyMax(r.store, g)));
      int groupStock = act == null ? 0 : Math.min(act.getIntValue("stock"), sku.getIntValue("stock"));
      s.put("groupPrice", act == null ? priceOf(r.store, g, sku) : act.getString("price"));
      s.put("groupStock", String.valueOf(groupStock));
      s.put("groupStockShow", "库存" + groupStock + "件");
      s.put("groupBuymaxDay", String.valueOf(Math.max(1, Math.min(buyMax(r.store, g), groupStock))));
      s.put("groupBuymaxTotal", String.valueOf(Math.max(1, Math.min(buyMax(r.store, g), groupStock))));
      for (int i = 1; i <= 3; i++) {
        s.put("title" + i, sku.getString("title" + i) == null ? "" : sku.getString("title" + i));
        s.put("spec" + i, sku.getString("spec" + i) == null ? "" : sku.getString("spec" + i));
        if (sku.getString("spec" + i) != null && !values[i - 1].contains(sku.getString("spec" + i))) values[i - 1].add(sku.getString("spec" + i));
      }
      spec.add(s);
    }
    list.put("spec", spec);
    list.put("spec1", values[0]);
    list.put("spec2", values[1]);
    list.put("spec3", values[2]);
    if (act != null) list.put("group", group(r, act, price));
    Set<String> skip = new HashSet<>();
    skip.add(id);
    list.put("like_list", likeList(r, skip, Math.max(1, r.intParam("page", 1))));
    JSONObject share = new JSONObject(true);
    share.put("shareImg", r.url(g.getString("img")));
    share.put("shareUrl", SearchHandlers.goodsUrl(r, id));
    share.put("shareTitle", g.getString("title"));
    share.put("shareDesc", "¥" + price);
    list.put("shareInfo", share);
    return Reply.ok("", list);
  }

  /** The group sale as the bottom bar reads it: buyPrice is the price of buying alone (the goods' own). */
  private static JSONObject group(Req r, JSONObject act, String buyPrice) {
    JSONArray records = new JSONArray();
    int people = 0;
    for (JSONObject rec : r.store.where("group_records", "activity_id", act.getString("id"))) {
      JSONArray members = rec.getJSONArray("members");
      long left = OrderHandlers.groupSecondsLeft(rec);
      if (members.isEmpty() || left <= 0 || OrderHandlers.groupFull(r.store, rec)) continue;
      people += members.size();
      JSONObject leader = r.store.find("users", "id", rec.getString("user_id"));
      int missing = act.getIntValue("group_num") - members.size();
      JSONObject row = new JSONObject(true);
      row.put("nickname", leader == null ? "" : leader.getString("nickname"));
      row.put("headimgurl", leader == null ? "" : r.url(leader.getString("avatar")));
      row.put("time", left);
      row.put("num", "还差" + missing + "人");
      row.put("numDetail", "还差" + missing + "人拼成");
      row.put("order_id", members.getJSONObject(0).getString("order_id"));
      boolean mine = false;
      JSONArray avatars = new JSONArray();
      for (Object m : members) {
        JSONObject u = r.store.find("users", "id", ((JSONObject) m).getString("user_id"));
        avatars.add(u == null ? "" : r.url(u.getString("avatar")));
        if (r.user != null && r.user.getString("id").equals(((JSONObject) m).getString("user_id"))) mine = true;
      }
      row.put("is_mine", mine ? "1" : "0");
      row.put("group_record_id", rec.getString("id"));
      row.put("avatar", avatars);
      records.add(row);
    }
    JSONObject group = new JSONObject(true);
    group.put("record", records);
    group.put("recordCount", String.valueOf(people));
    group.put("groupNum", act.getString("group_num") + "人团");
    group.put("buyPrice", buyPrice);
    return group;
  }

  // ---- coupons ----

  /**
   * goods/coupons {goods_id}: list.company_coupon_list[] of the goods' shop (its whole-shop coupons
   * and the goods' own), coupon_button 42000 claimable / 42001 gone / 42002 claimed; claiming is
   * store/goods/receive (PromoHandlers).
   */
  public Reply goodsCoupons(Req r) {
    JSONObject g = goodsOf(r.store, r.p("goods_id"));
    if (g == null) return Reply.fail(BackendServer.FAIL, "商品不存在");
    JSONArray rows = new JSONArray();
    for (JSONObject c : shopCoupons(r.store, g)) {
      JSONObject row = new JSONObject(true);
      row.put("id", c.getString("id"));
      row.put("money", c.getString("money"));
      row.put("show_content", dec(c.getString("min")).signum() > 0 ? "满" + c.getString("min") + "元可用" : "无门槛");
      row.put("title", c.getString("title"));
      row.put("usable_start_at", c.getString("usable_start_at"));
      row.put("usable_end_at", c.getString("usable_end_at"));
      row.put("describe", c.getString("describe"));
      row.put("coupon_button", claimed(r, c) != null ? "42002" : c.getIntValue("received") >= c.getIntValue("total") ? "42001" : "42000");
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("company_coupon_list", rows);
    return Reply.ok("", list);
  }

  private static List<JSONObject> shopCoupons(Store store, JSONObject g) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject c : store.where("shop_coupons", "shop_id", g.getString("shop_id"))) {
      if (!"2".equals(c.getString("type")) || g.getString("id").equals(c.getString("data_id"))) out.add(c);
    }
    return out;
  }

  private static JSONObject claimed(Req r, JSONObject shopCoupon) {
    if (r.user == null) return null;
    for (JSONObject c : r.store.where("coupons", "user_id", r.user.getString("id"))) {
      if (shopCoupon.getString("id").equals(c.getString("coupon_id"))) return c;
    }
    return null;
  }

  // ---- cart ----

  /**
   * cart/write: action add {goods_id, sku_id, buy_num} adds to the cart (same spec: more of it);
   * update {goods_id, sku_id, buy_num} sets the quantity; sku {goods_id = cart row id, sku_id =
   * "new,old", buy_num} changes the spec (merging into a row that has it).
   */
  public Reply cartWrite(Req r) {
    String uid = r.user.getString("id");
    int num = r.intParam("buy_num", 0);
    try {
      switch (r.p("action")) {
        case "add": {
          Line line = line(r.store, r.p("goods_id"), skuParam(r.p("sku_id")), 1);
          JSONObject row = cartRow(r.store, uid, r.p("goods_id"), line.skuId());
          int total = num + (row == null ? 0 : row.getIntValue("num"));
          if (num < 1) return Reply.fail(BackendServer.FAIL, "请选择购买数量");
          if (total > line.stock(r.store)) return Reply.fail(BackendServer.FAIL, "库存不足");
          if (row == null) {
            row = new JSONObject(true);
            row.put("user_id", uid);
            row.put("goods_id", line.goods.getString("id"));
            row.put("sku_id", line.skuId());
            row.put("created_at", now());
            r.store.insert("carts", row);
          }
          row.put("num", String.valueOf(total));
          return Reply.ok("已加入购物车", new JSONObject());
        }
        case "update": {
          JSONObject row = cartRow(r.store, uid, r.p("goods_id"), skuParam(r.p("sku_id")));
          if (row == null) return Reply.fail(BackendServer.FAIL, "购物车中没有该商品");
          Line line = line(r.store, row.getString("goods_id"), row.getString("sku_id"), 1);
          if (num < 1) return Reply.fail(BackendServer.FAIL, "数量不能少于1件");
          if (num > line.stock(r.store)) return Reply.fail(BackendServer.FAIL, "库存不足");
          row.put("num", String.valueOf(num));
          return Reply.ok("", new JSONObject());
        }
        case "sku": {
          JSONObject row = r.store.find("carts", "id", r.p("goods_id"));
          if (row == null || !uid.equals(row.getString("user_id"))) return Reply.fail(BackendServer.FAIL, "购物车中没有该商品");
          String newSku = r.p("sku_id").split(",")[0].trim();
          Line line = line(r.store, row.getString("goods_id"), newSku, 1);
          JSONObject same = cartRow(r.store, uid, row.getString("goods_id"), newSku);
          int total = Math.max(1, num) + (same == null || same == row ? 0 : same.getIntValue("num"));
          if (total > line.stock(r.store)) return Reply.fail(BackendServer.FAIL, "库存不足");
          if (same != null && same != row) {
            same.put("num", String.valueOf(total));
            r.store.table("carts").remove(row);
          } else {
            row.put("sku_id", newSku);
            row.put("num", String.valueOf(total));
          }
          return Reply.ok("规格已修改", new JSONObject());
        }
        default:
          return Reply.fail(BackendServer.FAIL, "参数错误");
      }
    } catch (Bad e) {
      return Reply.fail(BackendServer.FAIL, e.getMessage());
    }
  }

  /** cart/index {page}: list.cart_list[] by shop, list.invalid_list[] (gone, sold out or spec no longer sold). */
  public Reply cartIndex(Req r) {
    Map<String, JSONObject> shops = new LinkedHashMap<>();
    JSONArray invalid = new JSONArray();
    List<JSONObject> rows = r.store.where("carts", "user_id", r.user.getString("id"));
    if (r.intParam("page", 1) > 1) rows.clear();
    for (int i = rows.size() - 1; i >= 0; i--) {
      JSONObject row = rows.get(i);
      JSONObject g = goodsOf(r.store, row.getString("goods_id"));
      String reason = null;
      JSONObject sku = null;
      if (g == null) {
        reason = "商品已下架";
      } else if (!skus(r.store, g.getString("id")).isEmpty()) {
        sku = r.store.find("goods_skus", "id", row.getString("sku_id"));
        if (sku == null || !g.getString("id").equals(sku.getString("goods_id"))) reason = "规格已失效，请重新选择";
        else if (sku.getIntValue("stock") <= 0) reason = "该规格已售罄";
      } else if (g.getIntValue("stock") <= 0) {
        reason = "商品已售罄";
      }
      JSONObject item = new JSONObject(true);
      item.put("id", row.getString("id"));
      item.put("goods_id", row.getString("goods_id"));
      item.put("title", g == null ? "" : g.getString("title"));
      item.put("img", g == null ? "" : r.url(sku != null ? sku.getString("img") : g.getString("img")));
      item.put("sku_id", row.getString("sku_id"));
      item.put("price", g == null ? "0.00" : priceOf(r.store, g, sku));
      item.put("sku_info", skuInfo(sku));
      if (reason != null) {
        item.put("invalid_reason", reason);
        boolean other = false;
        if (g != null) for (JSONObject s : skus(r.store, g.getString("id"))) if (s.getIntValue("stock") > 0) other = true;
        item.put("reselect_flag", other ? "1" : "0");
        invalid.add(item);
        continue;
      }
      item.put("buy_num", row.getString("num"));
      item.put("activity_flag", "");
      item.put("preview_msg", "");
      JSONObject shopRow = shops.get(g.getString("shop_id"));
      if (shopRow == null) {
        JSONObject shop = OrderHandlers.shop(r.store, g.getString("shop_id"));
        shopRow = new JSONObject(true);
        shopRow.put("company_id", g.getString("shop_id"));
        shopRow.put("company_logo", r.url(shop.getString("logo")));
        shopRow.put("company_name", shop.getString("name"));
        shopRow.put("goods_list", new JSONArray());
        shops.put(g.getString("shop_id"), shopRow);
      }
      shopRow.getJSONArray("goods_list").add(item);
    }
    JSONObject list = new JSONObject(true);
    list.put("cart_list", new JSONArray(new ArrayList<>(shops.values())));
    list.put("invalid_list", invalid);
    return Reply.ok("", list);
  }

  /** cart/delete {id = comma list of the user's cart row ids}. */
  public Reply cartDelete(Req r) {
    int n = 0;
    for (String id : r.p("id").split(",")) {
      JSONObject row = r.store.find("carts", "id", id.trim());
      if (row != null && r.user.getString("id").equals(row.getString("user_id"))) {
        r.store.table("carts").remove(row);
        n++;
      }
    }
    return n == 0 ? Reply.fail(BackendServer.FAIL, "请选择要删除的商品") : Reply.ok("删除成功", new JSONObject());
  }

  /** cart/specInfo {id = goods id}: list.spec1..3 (values), spec_list[] {id, stock, price, img, spec1..3, title1..3}. */
  public Reply cartSpecInfo(Req r) {
    JSONObject g = goodsOf(r.store, r.p("id"));
    if (g == null) return Reply.fail(BackendServer.FAIL, "商品不存在");
    JSONArray[] values = {new JSONArray(), new JSONArray(), new JSONArray()};
    JSONArray specs = new JSONArray();
    for (JSONObject sku : skus(r.store, g.getString("id"))) {
      JSONObject s = new JSONObject(true);
      s.put("id", sku.getString("id"));
      s.put("stock", String.valueOf(sku.getIntValue("stock")));
      s.put("price", priceOf(r.store, g, sku));
      s.put("img", r.url(sku.getString("img")));
      for (int i = 1; i <= 3; i++) {
        String v = sku.getString("spec" + i);
        s.put("spec" + i, v == null ? "" : v);
        s.put("title" + i, sku.getString("title" + i) == null ? "" : sku.getString("title" + i));
        if (v != null && !values[i - 1].contains(v)) values[i - 1].add(v);
      }
      specs.add(s);
    }
    JSONObject list = new JSONObject(true);
    for (int i = 1; i <= 3; i++) list.put("spec" + i, values[i - 1]);
    list.put("spec_list", specs);
    return Reply.ok("", list);
  }

  // ---- confirm and submit ----

  /**
   * new/order/confirm {cart_id + operate 1 | goods_id, sku_id, buy_num + operate 2, address_id,
   * is_oprice_buy, is_open_group, group_id}: the address, one order_list entry per shop with
   * freight, usable coupons and pay_amount, points, invoice types and payment_list.
   */
  public Reply confirm(Req r) {
    List<Line> lines;
    try {
      lines = requestLines(r);
      groupRecord(r, lines, false);
    } catch (Bad e) {
      return Reply.fail(BackendServer.FAIL, e.getMessage());
    }
    JSONObject addr = address(r);
    JSONObject address = new JSONObject(true);
    address.put("id", addr == null ? "" : addr.getString("id"));
    address.put("address", addr == null ? "" : OrderHandlers.addressText(addr));
    address.put("truename", addr == null ? "" : addr.getString("name"));
    address.put("mobile", addr == null ? "" : addr.getString("mobile"));
    JSONArray orders = new JSONArray();
    BigDecimal goodsTotal = BigDecimal.ZERO;
    boolean invoice = true;
    Set<String> offered = new HashSet<>();
    for (List<Line> shopLines : byShop(lines).values()) {
      Priced p = price(r, shopLines, null);
      goodsTotal = goodsTotal.add(p.goods);
      String shopId = shopLines.get(0).goods.getString("shop_id");
      invoice &= "1".equals(OrderHandlers.shopSetting(r.store, shopId).getString("invoice"));
      JSONObject shop = OrderHandlers.shop(r.store, shopId);
      JSONObject o = new JSONObject(true);
      o.put("company_name", shop.getString("name"));
      o.put("company_logo", r.url(shop.getString("logo")));
      o.put("company_customer_url", OrderHandlers.serviceUrl(r, shopId));
      o.put("freight_free", money(p.freeFrom));
      o.put("freight_price_sum", money(p.freight));
      o.put("pay_amount", money(p.pay));
      o.put("coupon_id", "0");
      o.put("coupon_amount", "0");
      o.put("buyer_message", "");
      JSONArray usable = new JSONArray();
      List<JSONObject> coupons = new ArrayList<>();
      for (JSONObject c : usableCoupons(r, shopLines)) if (offered.add(c.getString("id"))) coupons.add(c);
      for (JSONObject c : coupons) {
        JSONObject row = new JSONObject(true);
        row.put("id", c.getString("id"));
        row.put("money", c.getString("amount"));
        row.put("title", c.getString("title"));
        row.put("type", "1");
        row.put("usable_threshold", "满" + c.getString("min") + "元可用");
        row.put("usable_threshold_money", c.getString("min"));
        row.put("usable_type", "2".equals(c.getString("type")) ? "2" : "3");
        row.put("usable_start_at", c.getString("usable_start_at") == null ? "" : c.getString("usable_start_at"));
        row.put("usable_end_at", c.getString("usable_end_at") == null ? "" : c.getString("usable_end_at"));
        usable.add(row);
      }
      o.put("usable_coupon_list", usable);
      if (!usable.isEmpty()) o.put("mCouponpoIdType", "1");
      JSONArray goods = new JSONArray();
      for (Line l : shopLines) {
        JSONArray goodsCoupons = new JSONArray();
        for (JSONObject c : coupons) if ("2".equals(c.getString("type")) && l.goods.getString("id").equals(c.getString("data_id"))) goodsCoupons.add(c.getString("id"));
        JSONObject row = new JSONObject(true);
        row.put("id", l.goods.getString("id"));
        row.put("sku_id", l.skuId());
        row.put("buy_num", String.valueOf(l.num));
        row.put("title", l.goods.getString("title"));
        row.put("sku_info", skuInfo(l.sku));
        row.put("price", money(l.price));
        row.put("img", r.url(l.sku != null ? l.sku.getString("img") : l.goods.getString("img")));
        row.put("buymin", "1");
        row.put("buymax", String.valueOf(Math.min(l.stock(r.store), buyMax(r.store, l.goods))));
        row.put("weight", weight(r.store, l.goods));
        row.put("freight_price", money(freight(r.store, l.goods)));
        row.put("goods_coupon_id", goodsCoupons);
        row.put("freight_templates", new JSONArray());
        goods.add(row);
      }
      o.put("goods_list", goods);
      orders.add(o);
    }
    JSONObject list = new JSONObject(true);
    list.put("address", address);
    JSONArray types = new JSONArray();
    for (int show : new int[]{1, 1, 1}) {
      JSONObject t = new JSONObject();
      t.put("show", invoice ? show : 0);
      types.add(t);
    }
    list.put("order_invoice_type", types);
    list.put("order_invoice", invoice ? "1" : "0");
    list.put("invoice_web", r.base + "order/page/invoice");
    int[] score = score(r.user, goodsTotal);
    list.put("score_deductible_info", score[0] == 0 ? "" : "可用" + score[0] + "积分抵扣¥" + money(BigDecimal.valueOf(score[1], 2)));
    list.put("score_amount", score[0] == 0 ? "0" : money(BigDecimal.valueOf(score[1], 2)));
    // the confirm screen starts a payment only for ways 1-3; balance is offered when paying from the order list
    JSONArray payments = OrderHandlers.paymentList(r);
    payments.removeIf(p -> OrderHandlers.BALANCE.equals(((JSONObject) p).getString("payment_id")));
    list.put("payment_list", payments);
    list.put("order_list", orders);
    return Reply.ok("", list);
  }

  /**
   * new/order/submit {goods_id, sku_id, buy_num (comma lists), coupon_id and remark (one per shop),
   * address_id, cart_id, is_use_score, is_open_group, group_id, invoice (JSON), payment_type}: one
   * unpaid order per shop (stock taken, coupon and points used, ordered cart rows removed), then
   * paid by payment_type (see OrderHandlers.pay).
   */
  public Reply submit(Req r) {
    List<Line> lines;
    JSONObject rec;
    try {
      lines = lines(r.store, r.p("goods_id"), r.p("sku_id"), r.p("buy_num"), isGroup(r));
      rec = groupRecord(r, lines, true);
    } catch (Bad e) {
      return Reply.fail(BackendServer.FAIL, e.getMessage());
    }
    JSONObject addr = address(r);
    if (addr == null || !addr.getString("id").equals(r.p("address_id"))) return Reply.fail(BackendServer.FAIL, "请选择收货地址");
    if (r.store.find("payment_list", "payment_id", r.p("payment_type")) == null) return Reply.fail(BackendServer.FAIL, "请选择支付方式");
    String[] couponIds = r.p("coupon_id").split(",", -1);
    String[] remarks = r.p("remark").split(",", -1);
    JSONObject invoice = null;
    if (!r.p("invoice").isEmpty()) {
      try {
        invoice = JSON.parseObject(r.p("invoice"));
      } catch (RuntimeException e) {
        return Reply.fail(BackendServer.FAIL, "发票信息格式错误");
      }
    }
    List<JSONObject> orders = new ArrayList<>();
    List<JSONObject> usedCoupons = new ArrayList<>();
    BigDecimal goodsAll = BigDecimal.ZERO;
    int index = 0;
    String trade = "T" + System.currentTimeMillis() + r.user.getString("id");
    String nextId = r.store.nextId("orders");
    for (List<Line> shopLines : byShop(lines).values()) {
      String couponId = index < couponIds.length ? couponIds[index].trim() : "";
      JSONObject coupon = null;
      if (!couponId.isEmpty() && !couponId.equals("0")) {
        for (JSONObject c : usableCoupons(r, shopLines)) if (c.getString("id").equals(couponId)) coupon = c;
        if (coupon == null || usedCoupons.contains(coupon)) return Reply.fail(BackendServer.FAIL, "优惠券不可用");
        usedCoupons.add(coupon);
      }
      Priced p = price(r, shopLines, coupon);
      goodsAll = goodsAll.add(p.goods);
      JSONObject o = new JSONObject(true);
      o.put("id", String.valueOf(Long.parseLong(nextId) + index));
      o.put("user_id", r.user.getString("id"));
      o.put("shop_id", shopLines.get(0).goods.getString("shop_id"));
      o.put("status", "wait_pay");
      o.put("pay_status", "0");
      o.put("total", money(p.pay));
      o.put("created_at", now());
      o.put("address_id", addr.getString("id"));
      JSONObject a = new JSONObject(true);
      a.put("name", addr.getString("name"));
      a.put("mobile", addr.getString("mobile"));
      a.put("text", OrderHandlers.addressText(addr));
      o.put("address", a);
      JSONArray goods = new JSONArray();
      for (Line l : shopLines) {
        JSONObject line = new JSONObject(true);
        line.put("goods_id", l.goods.getString("id"));
        line.put("sku_id", l.skuId());
        line.put("num", String.valueOf(l.num));
        line.put("price", money(l.price));
        line.put("oprice", l.sku == null ? l.goods.getString("oprice") : money(l.price.max(dec(l.sku.getString("oprice")))));
        line.put("title", l.goods.getString("title"));
        line.put("img", l.sku != null ? l.sku.getString("img") : l.goods.getString("img"));
        line.put("sku_info", skuInfo(l.sku));
        line.put("is_presell", l.goods.getString("is_presell"));
        goods.add(line);
      }
      o.put("goods", goods);
      o.put("goods_total", money(p.goods));
      o.put("freight", money(p.freight));
      o.put("coupon_id", coupon == null ? "" : coupon.getString("id"));
      o.put("coupon_amount", money(p.coupon));
      o.put("score_amount", "0.00");
      o.put("score_used", "0");
      String remark = index < remarks.length ? remarks[index].trim() : "";
      o.put("remark", "null".equals(remark) ? "" : remark);
      if (invoice != null && "1".equals(OrderHandlers.shopSetting(r.store, o.getString("shop_id")).getString("invoice"))) o.put("invoice", invoice);
      o.put("out_trade_no", trade);
      o.put("payment_type", r.p("payment_type"));
      if (rec != null) o.put("group_record_id", rec.getString("id"));
      orders.add(o);
      index++;
    }
    int[] score = "1".equals(r.p("is_use_score")) ? score(r.user, goodsAll) : new int[]{0, 0};
    if (score[0] > 0) {
      JSONObject first = orders.get(0);
      BigDecimal amount = BigDecimal.valueOf(score[1], 2).min(dec(first.getString("total")));
      int points = amount.multiply(BigDecimal.valueOf(SCORE_PER_YUAN)).intValue();
      first.put("score_amount", money(amount));
      first.put("score_used", String.valueOf(points));
      first.put("total", money(dec(first.getString("total")).subtract(amount)));
      score[0] = points;
    }
    BigDecimal total = BigDecimal.ZERO;
    for (JSONObject o : orders) total = total.add(dec(o.getString("total")));
    if (OrderHandlers.BALANCE.equals(r.p("payment_type")) && dec(r.user.getString("balance")).compareTo(total) < 0) {
      return Reply.fail(BackendServer.FAIL, "余额不足，请选择其他支付方式");
    }
    if (rec != null && r.store.find("group_records", "id", rec.getString("id")) == null) r.store.insert("group_records", rec);
    for (JSONObject o : orders) r.store.insert("orders", o);
    for (Line l : lines) l.take(r.store, rec != null);
    for (JSONObject c : usedCoupons) c.put("used", "1");
    if (score[0] > 0) r.user.put("score", String.valueOf(r.user.getIntValue("score") - score[0]));
    for (String id : r.p("cart_id").split(",")) {
      JSONObject row = r.store.find("carts", "id", id.trim());
      if (row != null && r.user.getString("id").equals(row.getString("user_id"))) r.store.table("carts").remove(row);
    }
    return OrderHandlers.pay(r, orders, r.p("payment_type"));
  }

  /** pay/check/order {out_trade_no, page}: list.like_list[] goods to buy next (not those just bought). */
  public Reply payCheck(Req r) {
    Set<String> skip = new HashSet<>();
    for (JSONObject o : r.store.where("orders", "out_trade_no", r.p("out_trade_no"))) {
      if (r.user.getString("id").equals(o.getString("user_id"))) for (JSONObject l : OrderHandlers.lines(r.store, o)) skip.add(l.getString("goods_id"));
    }
    JSONObject list = new JSONObject(true);
    JSONArray rows = likeList(r, skip, Math.max(1, r.intParam("page", 1)));
    for (Object o : rows) ((JSONObject) o).put("oprice", goodsOf(r.store, ((JSONObject) o).getString("id")).getString("oprice"));
    list.put("like_list", rows);
    return Reply.ok("", list);
  }

  // ---- lines, prices, stock ----

  /** One goods line of a cart row or a purchase. */
  static final class Line {
    JSONObject goods;
    JSONObject sku;
    JSONObject group;
    JSONObject sale;
    int num;
    BigDecimal price;

    String skuId() {
      return sku == null ? "" : sku.getString("id");
    }

    int stock(Store store) {
      int s = sku == null ? goods.getIntValue("stock") : sku.getIntValue("stock");
      if (sale != null) s = Math.min(s, sale.getIntValue("stock"));
      return group == null ? s : Math.min(s, group.getIntValue("stock"));
    }

    void take(Store store, boolean grouped) {
      JSONObject line = new JSONObject();
      line.put("goods_id", goods.getString("id"));
      line.put("sku_id", skuId());
      addStock(store, line, -num);
      goods.put("sale_num", String.valueOf(goods.getIntValue("sale_num") + num));
      if (grouped && group != null) group.put("stock", String.valueOf(group.getIntValue("stock") - num));
      if (sale != null) {
        sale.put("stock", String.valueOf(sale.getIntValue("stock") - num));
        sale.put("sale_num", String.valueOf(sale.getIntValue("sale_num") + num));
      }
    }
  }

  /** Puts back (or, negative, takes) stock of an order line's goods and spec. */
  static void addStock(Store store, JSONObject line, int num) {
    JSONObject g = goodsOf(store, line.getString("goods_id"));
    if (g != null) g.put("stock", String.valueOf(g.getIntValue("stock") + num));
    JSONObject sku = line.getString("sku_id") == null ? null : store.find("goods_skus", "id", line.getString("sku_id"));
    if (sku != null) sku.put("stock", String.valueOf(sku.getIntValue("stock") + num));
  }

  private static Line line(Store store, String goodsId, String skuId, int num) {
    JSONObject g = goodsOf(store, goodsId);
    if (g == null) throw new Bad("商品不存在或已下架");
    Line l = new Line();
    l.goods = g;
    l.num = num;
    if (!skus(store, goodsId).isEmpty()) {
      l.sku = store.find("goods_skus", "id", skuId);
      if (l.sku == null || !goodsId.equals(l.sku.getString("goods_id"))) throw new Bad("请选择商品规格");
    }
    l.price = dec(priceOf(store, g, l.sku));
    JSONObject sale = PromoHandlers.saleShare(store, goodsId);
    if (sale != null) l.sale = sale.getJSONObject("goods");
    return l;
  }

  private static List<Line> lines(Store store, String goodsIds, String skuIds, String nums, boolean group) {
    String[] ids = goodsIds.split(",");
    String[] skus = skuIds.split(",", -1);
    String[] counts = nums.split(",");
    if (goodsIds.isEmpty() || counts.length != ids.length) throw new Bad("请选择要购买的商品");
    List<Line> out = new ArrayList<>();
    for (int i = 0; i < ids.length; i++) {
      int num;
      try {
        num = Integer.parseInt(counts[i].trim());
      } catch (NumberFormatException e) {
        num = 0;
      }
      Line l = line(store, ids[i].trim(), i < skus.length ? skuParam(skus[i].trim()) : "", num);
      if (num < 1) throw new Bad("请选择购买数量");
      if (group) {
        l.group = OrderHandlers.groupActivity(store, l.goods.getString("id"));
        if (l.group == null || ids.length != 1) throw new Bad("该商品没有拼团活动");
        l.price = dec(l.group.getString("price"));
        l.sale = null;
      }
      if (num > l.stock(store)) throw new Bad(l.goods.getString("title") + " 库存不足");
      if (num > buyMax(store, l.goods)) throw new Bad(l.goods.getString("title") + " 每次最多购买" + buyMax(store, l.goods) + "件");
      out.add(l);
    }
    return out;
  }

  private static List<Line> requestLines(Req r) {
    if (!"1".equals(r.p("operate"))) return lines(r.store, r.p("goods_id"), r.p("sku_id"), r.p("buy_num"), isGroup(r));
    StringBuilder goods = new StringBuilder();
    StringBuilder skus = new StringBuilder();
    StringBuilder nums = new StringBuilder();
    for (String id : r.p("cart_id").split(",")) {
      JSONObject row = r.store.find("carts", "id", id.trim());
      if (row == null || !r.user.getString("id").equals(row.getString("user_id"))) throw new Bad("购物车商品已失效，请刷新");
      String sep = goods.length() == 0 ? "" : ",";
      goods.append(sep).append(row.getString("goods_id"));
      skus.append(sep).append(row.getString("sku_id"));
      nums.append(sep).append(row.getString("num"));
    }
    return lines(r.store, goods.toString(), skus.toString(), nums.toString(), false);
  }

  private static boolean isGroup(Req r) {
    return "1".equals(r.p("is_open_group")) || "2".equals(r.p("is_open_group"));
  }

  /**
   * The group record a group purchase opens (a new one, inserted by submit) or joins (group_id);
   * null when not a group purchase.
   */
  private static JSONObject groupRecord(Req r, List<Line> lines, boolean create) {
    if (!isGroup(r)) return null;
    JSONObject act = lines.get(0).group;
    if ("2".equals(r.p("is_open_group"))) {
      JSONObject rec = r.store.find("group_records", "id", r.p("group_id"));
      if (rec == null || !act.getString("id").equals(rec.getString("activity_id"))) throw new Bad("拼团不存在");
      if (OrderHandlers.groupFull(r.store, rec) || OrderHandlers.groupSecondsLeft(rec) <= 0) throw new Bad("该团已结束，请参加其他团");
      for (Object m : rec.getJSONArray("members")) {
        if (r.user.getString("id").equals(((JSONObject) m).getString("user_id"))) throw new Bad("您已在该团中");
      }
      return rec;
    }
    if (!create) return null;
    long hours = Math.max(1, act.getLongValue("hours"));
    JSONObject rec = new JSONObject(true);
    rec.put("id", r.store.nextId("group_records"));
    rec.put("activity_id", act.getString("id"));
    rec.put("user_id", r.user.getString("id"));
    rec.put("created_at", PromoHandlers.epoch());
    rec.put("expire_at", PromoHandlers.epoch() + hours * 3600);
    rec.put("members", new JSONArray());
    return rec;
  }

  private static Map<String, List<Line>> byShop(List<Line> lines) {
    Map<String, List<Line>> out = new LinkedHashMap<>();
    for (Line l : lines) out.computeIfAbsent(l.goods.getString("shop_id"), k -> new ArrayList<>()).add(l);
    return out;
  }

  /** A shop's part of an order: goods, freight (free from freeFrom), coupon and what is paid. */
  private static final class Priced {
    BigDecimal goods = BigDecimal.ZERO;
    BigDecimal freight = BigDecimal.ZERO;
    BigDecimal freeFrom;
    BigDecimal coupon = BigDecimal.ZERO;
    BigDecimal pay;
  }

  /** Same sums as the confirm screen: a coupon above the goods total makes the whole part free. */
  private static Priced price(Req r, List<Line> lines, JSONObject coupon) {
    Priced p = new Priced();
    for (Line l : lines) {
      p.goods = p.goods.add(l.price.multiply(BigDecimal.valueOf(l.num)));
      p.freight = p.freight.add(freight(r.store, l.goods));
    }
    p.freeFrom = dec(OrderHandlers.shopSetting(r.store, lines.get(0).goods.getString("shop_id")).getString("freight_free"));
    if (p.freeFrom.signum() > 0 && p.goods.compareTo(p.freeFrom) >= 0) p.freight = BigDecimal.ZERO;
    if (coupon != null) p.coupon = dec(coupon.getString("amount"));
    BigDecimal rest = p.goods.subtract(p.coupon);
    p.pay = rest.signum() < 0 ? BigDecimal.ZERO : rest.add(p.freight);
    return p;
  }

  /** The user's unused coupons that fit these lines of one shop (threshold on the shop's goods, or the goods' own total). */
  private static List<JSONObject> usableCoupons(Req r, List<Line> lines) {
    List<JSONObject> out = new ArrayList<>();
    String shopId = lines.get(0).goods.getString("shop_id");
    BigDecimal total = BigDecimal.ZERO;
    for (Line l : lines) total = total.add(l.price.multiply(BigDecimal.valueOf(l.num)));
    for (JSONObject c : r.store.where("coupons", "user_id", r.user.getString("id"))) {
      if ("1".equals(c.getString("used"))) continue;
      if (c.getString("shop_id") != null && !c.getString("shop_id").isEmpty() && !shopId.equals(c.getString("shop_id"))) continue;
      String end = c.getString("usable_end_at");
      if (end != null && !end.isEmpty() && end.compareTo(now().substring(0, 10)) < 0) continue;
      BigDecimal base = total;
      if ("2".equals(c.getString("type"))) {
        base = null;
        for (Line l : lines) if (l.goods.getString("id").equals(c.getString("data_id"))) base = l.price.multiply(BigDecimal.valueOf(l.num));
      }
      if (base != null && base.compareTo(dec(c.getString("min"))) >= 0) out.add(c);
    }
    return out;
  }

  /** {points usable, their value in cents}: 100 points = ¥1, at most a tenth of the goods total. */
  private static int[] score(JSONObject user, BigDecimal goodsTotal) {
    int cap = goodsTotal.multiply(BigDecimal.valueOf(10)).setScale(0, RoundingMode.DOWN).intValue();
    int cents = Math.min(user.getIntValue("score"), cap);
    return new int[]{cents, cents};
  }

  private static JSONObject address(Req r) {
    List<JSONObject> mine = r.store.where("addresses", "user_id", r.user.getString("id"));
    for (JSONObject a : mine) if (a.getString("id").equals(r.p("address_id"))) return a;
    for (JSONObject a : mine) if ("1".equals(a.getString("is_default"))) return a;
    return mine.isEmpty() ? null : mine.get(0);
  }

  private static BigDecimal freight(Store store, JSONObject g) {
    return dec(OrderHandlers.goodsDetail(store, g.getString("id")).getString("freight"));
  }

  private static String weight(Store store, JSONObject g) {
    String w = OrderHandlers.goodsDetail(store, g.getString("id")).getString("weight");
    return w == null ? "0" : w;
  }

  private static int buyMax(Store store, JSONObject g) {
    int max = OrderHandlers.goodsDetail(store, g.getString("id")).getIntValue("buymax");
    return max <= 0 ? 99 : max;
  }

  private static String skuParam(String sku) {
    return sku == null || "null".equals(sku) ? "" : sku;
  }

  private static JSONObject cartRow(Store store, String uid, String goodsId, String skuId) {
    for (JSONObject row : store.where("carts", "user_id", uid)) {
      if (row.getString("goods_id").equals(goodsId) && row.getString("sku_id").equals(skuId)) return row;
    }
    return null;
  }

  /** Best sellers in stock, less the ids to skip: {id, img, title, price, distribution_price, is_presell}, paged. */
  static JSONArray likeList(Req r, Set<String> skip, int page) {
    List<JSONObject> goods = new ArrayList<>();
    for (Object o : r.store.table("goods")) {
      JSONObject g = (JSONObject) o;
      if (!skip.contains(g.getString("id")) && g.getIntValue("stock") > 0) goods.add(g);
    }
    goods.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("sale_num")).reversed());
    JSONArray rows = new JSONArray();
    boolean keeper = SearchHandlers.isKeeper(r.user);
    for (JSONObject g : ExtraHandlers.page(goods, page)) {
      JSONObject row = new JSONObject(true);
      row.put("id", g.getString("id"));
      row.put("img", r.url(g.getString("img")));
      row.put("title", g.getString("title"));
      row.put("price", g.getString("price"));
      row.put("distribution_price", keeper ? SearchHandlers.commission(r.store, g) : "");
      row.put("is_presell", g.getString("is_presell"));
      rows.add(row);
    }
    return rows;
  }

  private static JSONArray urlsIn(Req r, JSONArray rows, String key) {
    JSONArray out = new JSONArray();
    for (Object o : rows) {
      JSONObject row = new JSONObject(true);
      row.putAll((JSONObject) o);
      row.put(key, r.url(row.getString(key)));
      out.add(row);
    }
    return out;
  }
}
