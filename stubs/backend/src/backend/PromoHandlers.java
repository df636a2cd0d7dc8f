/*
 * Stand-in for the app's backend: shop coupons and the user's coupons, points, flash sales,
 * group buying, and the agent's purchase zone (purchase fund, wholesale orders, recharge).
 */
package backend;

import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.ExtraHandlers.dec;
import static backend.ExtraHandlers.money;
import static backend.ExtraHandlers.now;
import static backend.ExtraHandlers.page;

/**
 * Coupons: shop_coupons are what a shop hands out (total, received); a claimed one becomes a row
 * of the users' coupons table (amount, min, used, with its type 1 platform / 2 goods / 3 shop and
 * data_id). Times of flash sales and groups are epoch seconds; a seed row may give them as
 * NAME_in (seconds from the first time they are read).
 */
public class PromoHandlers {
  static final String CAN_GET = "42000";
  static final String GONE = "42001";
  static final String GOT = "42002";

  // ---- coupons ----

  /** store/goods/company/coupon {company_id}: list.company_coupon_list[], the shop's coupons with the user's state. */
  public Reply companyCoupons(Req r) {
    if (r.store.find("shops", "id", r.p("company_id")) == null) return Reply.fail(BackendServer.FAIL, "店铺不存在");
    JSONArray rows = new JSONArray();
    for (JSONObject c : r.store.where("shop_coupons", "shop_id", r.p("company_id"))) {
      JSONObject row = new JSONObject(true);
      row.put("id", c.getString("id"));
      row.put("coupon_button", couponButton(r.store, r.user, c));
      row.put("money", c.getString("money"));
      row.put("title", c.getString("title"));
      row.put("describe", c.getString("describe"));
      row.put("usable_start_at", c.getString("usable_start_at"));
      row.put("usable_end_at", c.getString("usable_end_at"));
      row.put("show_content", showContent(c));
      row.put("detail_content", c.getString("describe"));
      row.put("coupon_content", "有效期 " + c.getString("usable_start_at") + " 至 " + c.getString("usable_end_at"));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("company_coupon_list", rows);
    return Reply.ok("", list);
  }

  /** store/goods/receive {coupon_id}: list.{coupon_status 52001 claimed (now or before) / 52002 none left, content}. */
  public Reply receive(Req r) {
    JSONObject c = r.store.find("shop_coupons", "id", r.p("coupon_id"));
    if (c == null) return Reply.fail(BackendServer.FAIL, "优惠券不存在");
    String button = couponButton(r.store, r.user, c);
    JSONObject list = new JSONObject(true);
    if (GOT.equals(button)) {
      list.put("coupon_status", "52001");
      list.put("content", "您已领取过该优惠券");
      return Reply.ok("您已领取过该优惠券", list);
    }
    if (GONE.equals(button)) {
      list.put("coupon_status", "52002");
      list.put("content", "优惠券已抢光");
      return Reply.ok("优惠券已抢光", list);
    }
    JSONObject mine = new JSONObject(true);
    mine.put("user_id", r.user.getString("id"));
    mine.put("coupon_id", c.getString("id"));
    mine.put("title", c.getString("title"));
    mine.put("amount", c.getString("money"));
    mine.put("min", c.getString("min"));
    mine.put("used", "0");
    mine.put("type", c.getString("type"));
    mine.put("data_id", c.getString("data_id"));
    mine.put("shop_id", c.getString("shop_id"));
    mine.put("describe", c.getString("describe"));
    mine.put("usable_start_at", c.getString("usable_start_at"));
    mine.put("usable_end_at", c.getString("usable_end_at"));
    mine.put("created_at", now());
    r.store.insert("coupons", mine);
    c.put("received", String.valueOf(c.getIntValue("received") + 1));
    list.put("coupon_status", "52001");
    list.put("content", "领取成功");
    return Reply.ok("领取成功", list);
  }

  /** store/mine/coupon {part 1 unused / 2 used / 3 expired, page}: list.company_coupon_list[] of the user's coupons. */
  public Reply myCoupons(Req r) {
    String part = r.p("part");
    String today = LocalDate.now().toString();
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject c : r.store.where("coupons", "user_id", r.user.getString("id"))) {
      boolean used = "1".equals(c.getString("used"));
      boolean expired = !used && !isEmpty(c.getString("usable_end_at")) && c.getString("usable_end_at").compareTo(today) < 0;
      String in = used ? "2" : expired ? "3" : "1";
      if (in.equals(part)) rows.add(0, c);
    }
    JSONArray out = new JSONArray();
    for (JSONObject c : page(rows, Math.max(1, r.intParam("page", 1)))) {
      String type = isEmpty(c.getString("type")) ? "1" : c.getString("type");
      String start = MerchantHandlers.orEmpty(c.getString("usable_start_at"));
      String end = MerchantHandlers.orEmpty(c.getString("usable_end_at"));
      JSONObject row = new JSONObject(true);
      row.put("data_id", type.equals("1") ? "" : MerchantHandlers.orEmpty(c.getString("data_id")));
      row.put("type", type);
      row.put("is_usable", start.isEmpty() || start.compareTo(today) <= 0 ? 0 : 1);
      row.put("money", c.getString("amount"));
      row.put("title", c.getString("title"));
      row.put("describe", MerchantHandlers.orEmpty(c.getString("describe")));
      row.put("show_content", showContent(c));
      row.put("detail_content", MerchantHandlers.orEmpty(c.getString("describe")));
      row.put("usable_start_at", start);
      row.put("usable_end_at", end.isEmpty() ? "长期有效" : end);
      out.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("company_coupon_list", out);
    return Reply.ok("", list);
  }

  /** 42002 the user has it; 42001 none left or past its end; else 42000. */
  static String couponButton(Store store, JSONObject user, JSONObject c) {
    if (user != null) {
      for (JSONObject mine : store.where("coupons", "user_id", user.getString("id"))) {
        if (c.getString("id").equals(mine.getString("coupon_id"))) return GOT;
      }
    }
    boolean ended = c.getString("usable_end_at").compareTo(LocalDate.now().toString()) < 0;
    return ended || c.getIntValue("received") >= c.getIntValue("total") ? GONE : CAN_GET;
  }

  /** "满30元可用" (a coupon's min, from shop_coupons or the users' coupons), or "无门槛". */
  static String showContent(JSONObject c) {
    BigDecimal min = dec(c.getString("min"));
    return min.signum() > 0 ? "满" + min.stripTrailingZeros().toPlainString() + "元可用" : "无门槛";
  }

  // ---- points ----

  /** integral/index {page, type 0 all / 1 income / 2 spending}: list.{score, continuousDays, recordList[]}. */
  public Reply score(Req r) {
    String type = r.p("type");
    List<JSONObject> rows = new ArrayList<>();
    Set<String> signDays = new HashSet<>();
    for (JSONObject s : r.store.where("score_records", "user_id", r.user.getString("id"))) {
      long points = s.getLongValue("score");
      if ("签到".equals(s.getString("title"))) signDays.add(s.getString("created_at").substring(0, 10));
      if (type.equals("1") && points < 0 || type.equals("2") && points >= 0) continue;
      rows.add(0, s);
    }
    LocalDate day = LocalDate.now();
    if (!signDays.contains(day.toString())) day = day.minusDays(1);
    int streak = 0;
    while (signDays.contains(day.toString())) {
      streak++;
      day = day.minusDays(1);
    }
    JSONArray records = new JSONArray();
    for (JSONObject s : page(rows, Math.max(1, r.intParam("page", 1)))) {
      JSONObject row = new JSONObject(true);
      row.put("title", s.getString("title"));
      row.put("score", (s.getLongValue("score") >= 0 ? "+" : "") + s.getLongValue("score"));
      records.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("score", r.user.getString("score"));
    list.put("continuousDays", String.valueOf(streak));
    list.put("recordList", records);
    return Reply.ok("", list);
  }

  // ---- flash sales (seckill_activities, seckill_reminders) ----

  /** seckill/list: list.activity[] {name, is_on} of the sales not over, soonest first. */
  public Reply seckillList(Req r) {
    long now = epoch();
    JSONArray rows = new JSONArray();
    for (JSONObject a : sales(r.store)) {
      if (at(a, "end") <= now) continue;
      JSONObject row = new JSONObject(true);
      row.put("name", a.getString("name"));
      row.put("is_on", at(a, "start") <= now ? "1" : "0");
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("activity", rows);
    return Reply.ok("", list);
  }

  /** seckill/product_list {is_on, page}: the running (1) or next (0) sale and a page of its goods. */
  public Reply seckillProducts(Req r) {
    long now = epoch();
    boolean on = "1".equals(r.p("is_on"));
    JSONObject sale = null;
    for (JSONObject a : sales(r.store)) {
      if (sale == null && at(a, "end") > now && (at(a, "start") <= now) == on) sale = a;
    }
    if (sale == null) return Reply.fail(BackendServer.FAIL, on ? "当前没有进行中的秒杀" : "暂无即将开始的秒杀");
    JSONObject item = new JSONObject(true);
    item.put("id", sale.getString("id"));
    item.put("start_at", String.valueOf(Math.max(0, at(sale, "start") - now)));
    item.put("end_at", String.valueOf(Math.max(0, at(sale, "end") - now)));
    item.put("rule_url", r.base + "page/" + sale.getString("page"));
    item.put("img_list", r.url(sale.getString("img")));
    item.put("title_list", sale.getString("title"));
    item.put("share_title", sale.getString("title"));
    item.put("share_content", sale.getString("name"));
    item.put("share_url", r.base + "page/" + sale.getString("page"));
    item.put("share_img", r.url(sale.getString("img")));
    String startDate = new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(at(sale, "start") * 1000)) + "开抢";
    List<Object> goods = new ArrayList<>(sale.getJSONArray("goods"));
    JSONArray rows = new JSONArray();
    for (Object o : page(goods, Math.max(1, r.intParam("page", 1)))) {
      JSONObject sg = (JSONObject) o;
      JSONObject g = r.store.find("goods", "id", sg.getString("goods_id"));
      if (g == null) continue;
      String button;
      if (on) button = sg.getIntValue("stock") <= 0 ? "40003" : SearchHandlers.isKeeper(r.user) ? "40002" : "40001";
      else button = reminder(r, sale.getString("id"), sg.getString("id")) != null ? "40005" : "40004";
      JSONObject row = new JSONObject(true);
      row.put("goods_id", g.getString("id"));
      row.put("activity_goods_id", sg.getString("id"));
      row.put("img", r.url(g.getString("img")));
      row.put("title", g.getString("title"));
      row.put("price", sg.getString("price"));
      row.put("oprice", g.getString("price"));
      row.put("is_on", on ? "1" : "0");
      row.put("is_presell", g.getString("is_presell"));
      row.put("start_date", startDate);
      row.put("button_status", button);
      row.put("commission_self", SearchHandlers.isKeeper(r.user) ? dec(sg.getString("price")).multiply(rate(r.store)).setScale(2, RoundingMode.HALF_UP).toPlainString() : "");
      row.put("stock", String.valueOf(Math.max(0, sg.getIntValue("stock"))));
      row.put("sale_num", sg.getString("sale_num"));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("activity_item", item);
    list.put("seckill_goods_list", rows);
    return Reply.ok("", list);
  }

  /** seckill/remind {activity_id, activity_goods_id}: sets (or, when set, cancels) a reminder for a sale not yet started. */
  public Reply seckillRemind(Req r) {
    JSONObject sale = r.store.find("seckill_activities", "id", r.p("activity_id"));
    JSONObject sg = null;
    if (sale != null) for (Object o : sale.getJSONArray("goods")) if (((JSONObject) o).getString("id").equals(r.p("activity_goods_id"))) sg = (JSONObject) o;
    if (sg == null) return Reply.fail(BackendServer.FAIL, "秒杀商品不存在");
    if (at(sale, "start") <= epoch()) return Reply.fail(BackendServer.FAIL, "秒杀已经开始");
    JSONObject existing = reminder(r, sale.getString("id"), sg.getString("id"));
    if (existing != null) {
      r.store.table("seckill_reminders").remove(existing);
      return Reply.ok("已取消提醒", new JSONObject());
    }
    JSONObject row = new JSONObject(true);
    row.put("user_id", r.user.getString("id"));
    row.put("activity_id", sale.getString("id"));
    row.put("activity_goods_id", sg.getString("id"));
    row.put("goods_id", sg.getString("goods_id"));
    row.put("remind_at", at(sale, "start"));
    r.store.table("seckill_reminders").add(row);
    return Reply.ok("设置成功，开抢前将提醒您", new JSONObject());
  }

  private static JSONObject reminder(Req r, String activityId, String activityGoodsId) {
    if (r.user == null) return null;
    for (JSONObject row : r.store.where("seckill_reminders", "user_id", r.user.getString("id"))) {
      if (activityId.equals(row.getString("activity_id")) && activityGoodsId.equals(row.getString("activity_goods_id"))) return row;
    }
    return null;
  }

  /**
   * The running flash sale of the goods, for its price and the share card after its payment: {share_price (the
   * sale price), end_at ("MM月dd日 HH:mm结束"), goods (its seckill_activities.goods[] row)}; null when no running
   * sale has it in stock.
   */
  static JSONObject saleShare(Store store, String goodsId) {
    long now = epoch();
    for (JSONObject sale : sales(store)) {
      if (at(sale, "start") > now || at(sale, "end") <= now) continue;
      for (Object o : sale.getJSONArray("goods")) {
        JSONObject sg = (JSONObject) o;
        if (!goodsId.equals(sg.getString("goods_id")) || sg.getIntValue("stock") <= 0) continue;
        JSONObject share = new JSONObject(true);
        share.put("share_price", sg.getString("price"));
        share.put("end_at", new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(at(sale, "end") * 1000)) + "结束");
        share.put("goods", sg);
        return share;
      }
    }
    return null;
  }

  private static List<JSONObject> sales(Store store) {
    List<JSONObject> rows = new ArrayList<>();
    for (Object o : store.table("seckill_activities")) rows.add((JSONObject) o);
    rows.sort((a, b) -> Long.compare(at(a, "start"), at(b, "start")));
    return rows;
  }

  // ---- group buying (group_activities, group_records with members[]) ----

  /** group/index {page}: the group-buy goods with rule, banner and share; userInfo.gradeId at the top. */
  public Reply groupIndex(Req r) {
    JSONObject config = r.store.object("group_config");
    boolean keeper = SearchHandlers.isKeeper(r.user);
    List<Object> activities = new ArrayList<>(r.store.table("group_activities"));
    JSONArray rows = new JSONArray();
    for (Object o : page(activities, Math.max(1, r.intParam("page", 1)))) {
      JSONObject a = (JSONObject) o;
      JSONObject g = r.store.find("goods", "id", a.getString("goods_id"));
      if (g == null) continue;
      JSONObject row = new JSONObject(true);
      row.put("goods_id", g.getString("id"));
      row.put("img", r.url(g.getString("img")));
      row.put("title", g.getString("title"));
      row.put("price_activity", a.getString("price"));
      row.put("price", g.getString("price"));
      row.put("sales", "已拼" + a.getString("sales") + "件");
      row.put("commission_up", keeper ? dec(a.getString("price")).multiply(rate(r.store)).setScale(2, RoundingMode.HALF_UP).toPlainString() : "");
      row.put("button_status", a.getIntValue("stock") <= 0 ? "80003" : keeper ? "80002" : "80001");
      rows.add(row);
    }
    JSONObject item = new JSONObject(true);
    item.put("title", config.getString("title"));
    item.put("img", r.url(config.getString("img")));
    item.put("share_url", r.base + "page/" + config.getString("share_page"));
    JSONObject list = new JSONObject(true);
    list.put("rule", r.base + "page/" + config.getString("rule_page"));
    list.put("activity_item", item);
    list.put("goods_list", rows);
    JSONObject userInfo = new JSONObject(true);
    userInfo.put("gradeId", r.user == null ? "0" : r.user.getString("grade_id"));
    return Reply.ok("", list).with("userInfo", userInfo);
  }

  /**
   * group/item {order_id}: the group the order belongs to — status 1 open / 3 complete / 4 failed,
   * members, time left, the viewer's button (1 home, 2 home + order, 3 invite, 4 join) and the
   * other open groups of the same goods.
   */
  public Reply groupItem(Req r) {
    JSONObject record = null;
    for (Object o : r.store.table("group_records")) {
      for (Object m : ((JSONObject) o).getJSONArray("members")) {
        if (((JSONObject) m).getString("order_id").equals(r.p("order_id"))) record = (JSONObject) o;
      }
    }
    if (record == null) return Reply.fail(BackendServer.FAIL, "拼团不存在");
    JSONObject activity = r.store.find("group_activities", "id", record.getString("activity_id"));
    JSONObject g = activity == null ? null : r.store.find("goods", "id", activity.getString("goods_id"));
    if (g == null) return Reply.fail(BackendServer.FAIL, "拼团商品不存在");
    int need = activity.getIntValue("group_num");
    JSONArray members = record.getJSONArray("members");
    int missing = Math.max(0, need - members.size());
    long left = Math.max(0, at(record, "expire") - epoch());
    String status = missing == 0 ? "3" : left == 0 ? "4" : "1";
    boolean member = false;
    JSONArray avatars = new JSONArray();
    for (Object m : members) {
      JSONObject u = r.store.find("users", "id", ((JSONObject) m).getString("user_id"));
      avatars.add(u == null ? "" : r.url(u.getString("avatar")));
      member |= ((JSONObject) m).getString("user_id").equals(r.user.getString("id"));
    }
    for (int i = 0; i < missing; i++) avatars.add("");
    JSONObject goods = new JSONObject(true);
    goods.put("goods_id", g.getString("id"));
    goods.put("img", r.url(g.getString("img")));
    goods.put("title", g.getString("title"));
    goods.put("price", activity.getString("price"));
    goods.put("oprice", g.getString("price"));
    goods.put("description", need + "人团");
    JSONObject config = r.store.object("group_config");
    JSONObject share = new JSONObject(true);
    share.put("title", "我在拼" + g.getString("title") + "，还差" + missing + "人");
    share.put("url", r.base + "page/" + config.getString("share_page") + "?group_id=" + record.getString("id"));
    share.put("description", "拼团价¥" + activity.getString("price"));
    share.put("img", r.url(g.getString("img")));
    JSONArray others = new JSONArray();
    for (JSONObject other : r.store.where("group_records", "activity_id", activity.getString("id"))) {
      int otherMissing = need - other.getJSONArray("members").size();
      long otherLeft = at(other, "expire") - epoch();
      if (other == record || otherMissing <= 0 || otherLeft <= 0) continue;
      JSONObject leader = r.store.find("users", "id", other.getString("user_id"));
      JSONArray otherAvatars = new JSONArray();
      String leaderOrder = "";
      boolean mine = false;
      for (Object m : other.getJSONArray("members")) {
        JSONObject u = r.store.find("users", "id", ((JSONObject) m).getString("user_id"));
        otherAvatars.add(u == null ? "" : r.url(u.getString("avatar")));
        if (leaderOrder.isEmpty()) leaderOrder = ((JSONObject) m).getString("order_id");
        mine |= ((JSONObject) m).getString("user_id").equals(r.user.getString("id"));
      }
      JSONObject row = new JSONObject(true);
      row.put("nickname", leader == null ? "" : leader.getString("nickname"));
      row.put("headimgurl", leader == null ? "" : r.url(leader.getString("avatar")));
      row.put("time", otherLeft);
      row.put("num", String.valueOf(otherMissing));
      row.put("order_id", leaderOrder);
      row.put("avatar", otherAvatars);
      row.put("is_mine", mine ? "1" : "0");
      row.put("group_record_id", other.getString("id"));
      others.add(row);
    }
    JSONArray rows = new JSONArray();
    rows.add(groupRow("商品名称", g.getString("title")));
    rows.add(groupRow("开团时间", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at(record, "created") * 1000))));
    rows.add(groupRow("成团人数", need + "人"));
    rows.add(groupRow("拼团须知", "好友参团，人满发货，人数不足自动退款"));
    JSONObject groupItem = new JSONObject(true);
    groupItem.put("status", status);
    groupItem.put("avatar", avatars);
    groupItem.put("time", status.equals("1") ? left : 0);
    groupItem.put("content", status.equals("1") ? String.valueOf(missing) : status.equals("3") ? "拼团成功" : "拼团失败，款项将原路退回");
    groupItem.put("buttonStatus", status.equals("1") ? (member ? 3 : 4) : status.equals("3") && member ? 2 : 1);
    groupItem.put("groupId", record.getString("id"));
    groupItem.put("shareInfo", share);
    groupItem.put("record", others);
    groupItem.put("groupRow", rows);
    JSONObject list = new JSONObject(true);
    list.put("goodsList", MerchantHandlers.list(goods));
    list.put("groupItem", groupItem);
    return Reply.ok("", list);
  }

  private static JSONObject groupRow(String title, String value) {
    JSONObject row = new JSONObject(true);
    row.put("title", title);
    row.put("value", value);
    return row;
  }

  // ---- agent purchase zone (agent_goods, agent_accounts, agent_records) ----

  /** agent/goods/index: list.balance, the agent's purchase fund. */
  public Reply agentIndex(Req r) {
    JSONObject list = new JSONObject(true);
    list.put("balance", agentAccount(r.store, r.user.getString("id")).getString("balance"));
    return Reply.ok("", list);
  }

  /** agent/order/goods/index: the wholesale goods, the minimum order, the consultant's phone and the default address. */
  public Reply agentGoods(Req r) {
    JSONObject config = r.store.object("agent_config");
    JSONObject address = new JSONObject(true);
    JSONObject a = null;
    for (JSONObject row : r.store.where("addresses", "user_id", r.user.getString("id"))) if (a == null || "1".equals(row.getString("is_default"))) a = row;
    address.put("id", a == null ? "" : a.getString("id"));
    address.put("address", a == null ? "" : MerchantHandlers.orEmpty(a.getString("province")) + MerchantHandlers.orEmpty(a.getString("city"))
        + MerchantHandlers.orEmpty(a.getString("area")) + MerchantHandlers.orEmpty(a.getString("detail")));
    address.put("truename", a == null ? "" : a.getString("name"));
    address.put("mobile", a == null ? "" : a.getString("mobile"));
    JSONArray goods = new JSONArray();
    for (Object o : r.store.table("agent_goods")) {
      JSONObject ag = (JSONObject) o;
      JSONObject g = r.store.find("goods", "id", ag.getString("goods_id"));
      if (g == null) continue;
      JSONObject row = new JSONObject(true);
      row.put("id", ag.getString("id"));
      row.put("title", g.getString("title"));
      row.put("img", r.url(g.getString("img")));
      row.put("price", ag.getString("price"));
      row.put("stock", ag.getString("stock"));
      row.put("mes", MerchantHandlers.orEmpty(ag.getString("mes")));
      row.put("default_select", 0);
      row.put("default_number", ag.getIntValue("stock") > 0 ? 1 : 0);
      goods.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("consult_phone", config.getString("consult_phone"));
    list.put("order_min_amount", config.getString("order_min_amount"));
    list.put("order_min_amount_mes", "满" + config.getString("order_min_amount") + "元起订");
    list.put("address", address);
    list.put("goods_list", goods);
    return Reply.ok("", list);
  }

  /**
   * agent/order/submit {goods_id, buy_num (comma lists), pay_amount, address_id}: checks stock
   * ("库存不足" with list.error_msg[]), the amount, the minimum and the purchase fund, then pays
   * from the fund and places a paid order (order_type 4) waiting for delivery.
   */
  public Reply agentSubmit(Req r) {
    JSONObject config = r.store.object("agent_config");
    String[] ids = r.p("goods_id").split(",");
    String[] nums = r.p("buy_num").split(",");
    if (r.p("goods_id").isEmpty() || ids.length != nums.length) return Reply.fail(BackendServer.FAIL, "请选择商品");
    JSONObject address = r.store.find("addresses", "id", r.p("address_id"));
    if (address == null || !r.user.getString("id").equals(address.getString("user_id"))) return Reply.fail(BackendServer.FAIL, "请选择收货地址");
    List<JSONObject> agentGoods = new ArrayList<>();
    JSONArray errors = new JSONArray();
    BigDecimal total = BigDecimal.ZERO;
    for (int i = 0; i < ids.length; i++) {
      JSONObject ag = r.store.find("agent_goods", "id", ids[i].trim());
      if (ag == null || !nums[i].trim().matches("[1-9]\\d{0,5}")) return Reply.fail(BackendServer.FAIL, "商品信息有误");
      int num = Integer.parseInt(nums[i].trim());
      if (num > ag.getIntValue("stock")) {
        JSONObject error = new JSONObject(true);
        error.put("id", ag.getString("id"));
        error.put("mes", ag.getIntValue("stock") > 0 ? "库存仅剩" + ag.getIntValue("stock") + "件" : "暂时缺货");
        error.put("stock", String.valueOf(Math.max(0, ag.getIntValue("stock"))));
        errors.add(error);
      }
      agentGoods.add(ag);
      total = total.add(dec(ag.getString("price")).multiply(BigDecimal.valueOf(num)));
    }
    if (!errors.isEmpty()) {
      JSONObject list = new JSONObject(true);
      list.put("error_msg", errors);
      return Reply.envelope(BackendServer.FAIL, "库存不足", list);
    }
    if (total.compareTo(dec(r.p("pay_amount"))) != 0) return Reply.fail(BackendServer.FAIL, "订单金额有误，请刷新后重试");
    if (total.compareTo(dec(config.getString("order_min_amount"))) < 0) return Reply.fail(BackendServer.FAIL, "满" + config.getString("order_min_amount") + "元起订");
    JSONObject account = agentAccount(r.store, r.user.getString("id"));
    if (total.compareTo(dec(account.getString("balance"))) > 0) return Reply.fail(BackendServer.FAIL, "采购金余额不足，请先充值");
    JSONObject order = new JSONObject(true);
    order.put("id", r.store.nextId("orders"));
    order.put("user_id", r.user.getString("id"));
    order.put("shop_id", config.getString("shop_id"));
    order.put("order_type", "4");
    order.put("status", "wait_delivery");
    order.put("pay_status", "1");
    order.put("payment_type", "agent_balance");
    order.put("total", money(total));
    order.put("address_id", address.getString("id"));
    order.put("created_at", now());
    JSONArray lines = new JSONArray();
    for (int i = 0; i < ids.length; i++) {
      JSONObject ag = agentGoods.get(i);
      int num = Integer.parseInt(nums[i].trim());
      ag.put("stock", String.valueOf(ag.getIntValue("stock") - num));
      JSONObject line = new JSONObject(true);
      line.put("goods_id", ag.getString("goods_id"));
      line.put("num", String.valueOf(num));
      line.put("price", ag.getString("price"));
      lines.add(line);
    }
    order.put("goods", lines);
    r.store.insert("orders", order);
    account.put("balance", money(dec(account.getString("balance")).subtract(total)));
    JSONObject record = new JSONObject(true);
    record.put("user_id", r.user.getString("id"));
    record.put("type", "2");
    record.put("title", "采购订单 " + order.getString("id"));
    record.put("money", money(total));
    record.put("time", now());
    record.put("pay_status", "1");
    record.put("order_id", order.getString("id"));
    r.store.insert("agent_records", record);
    JSONObject list = new JSONObject(true);
    list.put("order_id", order.getString("id"));
    return Reply.ok("下单成功，已从采购金支付", list);
  }

  /**
   * agent/wallet/recharge: without money, list.{recharge_min_amount, payment_list}; with {money,
   * payment_type} an unpaid recharge and what PayManager reads. WeChat/Alipay are billing: the fund
   * grows only when {@link Store#markAgentRechargePaid} is called.
   */
  public Reply agentRecharge(Req r) {
    JSONObject config = r.store.object("agent_config");
    JSONArray payments = r.store.config().getJSONObject("wallet").getJSONArray("payment_list");
    if (!r.params.containsKey("money")) {
      JSONArray rows = new JSONArray();
      for (Object o : payments) {
        JSONObject p = ((JSONObject) o).clone();
        p.put("payment_icon", r.url(p.getString("payment_icon")));
        rows.add(p);
      }
      JSONObject list = new JSONObject(true);
      list.put("recharge_min_amount", config.getString("recharge_min_amount"));
      list.put("payment_list", rows);
      return Reply.ok("", list);
    }
    JSONObject payment = null;
    for (Object o : payments) if (((JSONObject) o).getString("payment_id").equals(r.p("payment_type"))) payment = (JSONObject) o;
    if (payment == null) return Reply.fail(BackendServer.FAIL, "请选择支付方式");
    BigDecimal amount;
    try {
      amount = new BigDecimal(r.p("money"));
    } catch (NumberFormatException e) {
      return Reply.fail(BackendServer.FAIL, "请输入正确的金额");
    }
    if (amount.scale() > 2 || amount.compareTo(dec(config.getString("recharge_min_amount"))) < 0) {
      return Reply.fail(BackendServer.FAIL, "最低充值" + config.getString("recharge_min_amount") + "元");
    }
    JSONObject row = new JSONObject(true);
    row.put("id", r.store.nextId("agent_records"));
    row.put("user_id", r.user.getString("id"));
    row.put("type", "1");
    row.put("title", payment.getString("payment_title") + "充值");
    row.put("money", money(amount));
    row.put("time", now());
    row.put("pay_status", "0");
    row.put("payment_type", payment.getString("payment_id"));
    row.put("out_trade_no", "AG" + System.currentTimeMillis() + row.getString("id"));
    r.store.insert("agent_records", row);
    JSONObject payInfo = new JSONObject(true);
    payInfo.put("out_trade_no", row.getString("out_trade_no"));
    payInfo.put("total_fee", row.getString("money"));
    JSONObject list = new JSONObject(true);
    list.put("order_id", row.getString("id"));
    list.put("out_trade_no", row.getString("out_trade_no"));
    list.put("order_total_price", row.getString("money"));
    list.put("pay_status", "0");
    list.put("payment_type", row.getString("payment_type"));
    list.put("pay_info", payInfo.toJSONString());
    return Reply.ok("", list);
  }

  /** agent/goods/record {page}: list.data.{recharge, expenditure} totals and list.balance[] the paid records, newest first. */
  public Reply agentRecord(Req r) {
    BigDecimal in = BigDecimal.ZERO;
    BigDecimal out = BigDecimal.ZERO;
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject row : r.store.where("agent_records", "user_id", r.user.getString("id"))) {
      if (!"1".equals(row.getString("pay_status"))) continue;
      if ("1".equals(row.getString("type"))) in = in.add(dec(row.getString("money")));
      else out = out.add(dec(row.getString("money")));
      rows.add(row);
    }
    Collections.reverse(rows);
    JSONArray balance = new JSONArray();
    for (JSONObject row : page(rows, Math.max(1, r.intParam("page", 1)))) {
      JSONObject item = new JSONObject(true);
      item.put("title", row.getString("title"));
      item.put("time", row.getString("time"));
      item.put("money", ("1".equals(row.getString("type")) ? "+" : "-") + row.getString("money"));
      balance.add(item);
    }
    JSONObject data = new JSONObject(true);
    data.put("recharge", money(in));
    data.put("expenditure", money(out));
    JSONObject list = new JSONObject(true);
    list.put("data", data);
    list.put("balance", balance);
    return Reply.ok("", list);
  }

  /** The user's purchase-fund account, made at 0.00 the first time. */
  static JSONObject agentAccount(Store store, String userId) {
    JSONObject account = store.find("agent_accounts", "user_id", userId);
    if (account == null) {
      account = new JSONObject(true);
      account.put("user_id", userId);
      account.put("balance", "0.00");
      store.table("agent_accounts").add(account);
    }
    return account;
  }

  // ---- helpers ----

  static long epoch() {
    return System.currentTimeMillis() / 1000;
  }

  /** NAME_at of the row (epoch seconds); a seed NAME_in becomes NAME_at the first time it is read. */
  static long at(JSONObject row, String name) {
    if (row.get(name + "_at") == null) row.put(name + "_at", epoch() + row.getLongValue(name + "_in"));
    return row.getLongValue(name + "_at");
  }

  private static BigDecimal rate(Store store) {
    JSONObject keeper = store.config().getJSONObject("keeper");
    return keeper == null ? BigDecimal.ZERO : dec(keeper.getString("commission_rate"));
  }

  private static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
