/* Stand-in for the app's backend: shop keepers' commission, withdrawal, fans, keepers, store and earnings. */
package backend;

import static backend.ExtraHandlers.dec;
import static backend.ExtraHandlers.money;
import static backend.ExtraHandlers.now;
import static backend.ExtraHandlers.page;

import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Commission comes from paid orders (config.keeper.commission_rate of each goods line): a shop
 * keeper's own orders ("41008", buy) and the orders of the users they invited ("41009", sale). An
 * entry is pending until its order is received, then settled; refunded or cancelled it is lost.
 * Available commission (users.commission) = settled − withdrawn.
 */
public class HdHandlers {
  static final List<String> SETTLED = Arrays.asList("wait_comment", "finished", "completed");
  static final List<String> LOST = Arrays.asList("refund", "refunded", "cancel", "cancelled", "closed");
  static final String[] STAGE_TEXT = {"待入账", "已入账", "已失效"};

  // ---- the ledger ----

  /** The user's commission entries, newest first ({order, order_type, from, commission, pay_amount, stage 0/1/2}); also brings users.commission up to date. */
  static List<JSONObject> ledger(Store store, JSONObject user) {
    String uid = user.getString("id");
    BigDecimal rate = dec(store.config().getJSONObject("keeper").getString("commission_rate"));
    List<JSONObject> entries = new ArrayList<>();
    BigDecimal settled = BigDecimal.ZERO;
    for (Object o : store.table("orders")) {
      JSONObject order = (JSONObject) o;
      if (!"1".equals(order.getString("pay_status"))) continue;
      JSONObject buyer = store.find("users", "id", order.getString("user_id"));
      if (buyer == null) continue;
      String type;
      if (uid.equals(buyer.getString("id")) && !"0".equals(user.getString("grade_id"))) type = "41008";
      else if (uid.equals(buyer.getString("inviter_id"))) type = "41009";
      else continue;
      BigDecimal commission = BigDecimal.ZERO;
      for (Object g : order.getJSONArray("goods")) commission = commission.add(lineCommission((JSONObject) g, rate));
      String status = order.getString("status");
      int stage = LOST.contains(status) ? 2 : SETTLED.contains(status) ? 1 : 0;
      if (stage == 1) settled = settled.add(commission);
      JSONObject entry = new JSONObject(true);
      entry.put("order", order);
      entry.put("order_type", type);
      entry.put("from", buyer);
      entry.put("commission", money(commission));
      entry.put("pay_amount", order.getString("total"));
      entry.put("stage", stage);
      entries.add(entry);
    }
    entries.sort((a, b) -> b.getJSONObject("order").getString("created_at").compareTo(a.getJSONObject("order").getString("created_at")));
    user.put("commission", money(settled.subtract(withdrawn(store, uid, "commission", null))));
    return entries;
  }

  private static BigDecimal lineCommission(JSONObject line, BigDecimal rate) {
    return dec(line.getString("price")).multiply(dec(line.getString("num"))).multiply(rate).setScale(2, RoundingMode.HALF_UP);
  }

  /** Sum of the user's withdrawals of this kind (with this status, or any). */
  private static BigDecimal withdrawn(Store store, String uid, String kind, String status) {
    BigDecimal sum = BigDecimal.ZERO;
    for (JSONObject w : store.where("withdrawals", "user_id", uid)) {
      if (kind.equals(w.getString("kind")) && (status == null || status.equals(w.getString("status")))) sum = sum.add(dec(w.getString("commission")));
    }
    return sum;
  }

  private static BigDecimal sum(List<JSONObject> entries, int stage) {
    BigDecimal sum = BigDecimal.ZERO;
    for (JSONObject e : entries) if (e.getIntValue("stage") == stage) sum = sum.add(dec(e.getString("commission")));
    return sum;
  }

  /** "3" (keeper frozen: an upgrade order is refunded), else the user's grade. */
  private static String role(Store store, JSONObject user) {
    String upgrade = store.config().getJSONObject("keeper").getString("upgrade_goods_id");
    for (JSONObject order : store.where("orders", "user_id", user.getString("id"))) {
      if (!LOST.contains(order.getString("status")) || !"1".equals(order.getString("pay_status"))) continue;
      for (Object g : order.getJSONArray("goods")) if (upgrade.equals(((JSONObject) g).getString("goods_id"))) return "3";
    }
    return user.getString("grade_id");
  }

  // ---- commission and withdrawal ----

  /** commission/index: list.commission_info (amounts and user_role). */
  public Reply commissionIndex(Req r) {
    List<JSONObject> entries = ledger(r.store, r.user);
    String uid = r.user.getString("id");
    BigDecimal available = dec(r.user.getString("commission"));
    BigDecimal out = withdrawn(r.store, uid, "commission", null);
    JSONObject info = new JSONObject(true);
    info.put("commission_all", money(available.add(out).add(sum(entries, 0))));
    info.put("commission_unwithdrawals", money(available));
    info.put("commission_withdraw", money(out));
    info.put("commission_transfer", money(withdrawn(r.store, uid, "commission", "审核中")));
    info.put("commission_rest", money(sum(entries, 0)));
    info.put("commission_loss", money(sum(entries, 2)));
    info.put("user_role", role(r.store, r.user));
    JSONObject list = new JSONObject(true);
    list.put("commission_info", info);
    return Reply.ok("", list);
  }

  /** commission/item {page}: list.commissionList[], the settled entries. */
  public Reply commissionItem(Req r) {
    List<JSONObject> settled = new ArrayList<>();
    for (JSONObject e : ledger(r.store, r.user)) if (e.getIntValue("stage") == 1) settled.add(e);
    JSONArray rows = new JSONArray();
    for (JSONObject e : page(settled, Math.max(1, r.intParam("page", 1)))) {
      JSONObject row = new JSONObject(true);
      row.put("title", "41008".equals(e.getString("order_type")) ? "自购佣金" : "销售佣金");
      row.put("commission", "+" + e.getString("commission"));
      row.put("created_at", e.getJSONObject("order").getString("created_at"));
      row.put("name", e.getJSONObject("from").getString("nickname"));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("commissionList", rows);
    return Reply.ok("", list);
  }

  /** commission/record (kind commission) and merchants/present_record (kind shop) {page}: withdrawn / under review, and the records. */
  public Reply withdrawRecord(Req r) {
    String kind = r.path.startsWith("merchants/") ? "shop" : "commission";
    String uid = r.user.getString("id");
    JSONArray info = new JSONArray();
    for (String status : new String[]{"已到账", "审核中"}) {
      JSONObject amount = new JSONObject();
      amount.put("money", money(withdrawn(r.store, uid, kind, status)));
      info.add(amount);
    }
    List<JSONObject> mine = new ArrayList<>();
    for (JSONObject w : r.store.where("withdrawals", "user_id", uid)) if (kind.equals(w.getString("kind"))) mine.add(0, w);
    JSONArray rows = new JSONArray();
    for (JSONObject w : page(mine, Math.max(1, r.intParam("page", 1)))) {
      JSONObject row = new JSONObject(true);
      for (String key : new String[]{"created_at", "commission", "status", "remark"}) row.put(key, w.getString(key) == null ? "" : w.getString(key));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("commission_info", info);
    list.put("withdrawals_list", rows);
    return Reply.ok("", list);
  }

  /** commission/withdraw: list.{commission (available), url, wx.{wxInfo "1" = needs authorizing, description}, balance.description}. */
  public Reply withdrawInfo(Req r) {
    ledger(r.store, r.user);
    JSONObject keeper = r.store.config().getJSONObject("keeper");
    JSONObject wx = new JSONObject(true);
    wx.put("wxInfo", isEmpty(r.user.getString("wx_withdraw_id")) ? "1" : "0");
    wx.put("description", keeper.getString("wx_description"));
    JSONObject balance = new JSONObject(true);
    balance.put("description", keeper.getString("balance_description"));
    JSONObject list = new JSONObject(true);
    list.put("commission", r.user.getString("commission"));
    list.put("url", r.base + "page/withdrawRule");
    list.put("wx", wx);
    list.put("balance", balance);
    return Reply.ok("", list);
  }

  /** commission/authorize {data: the WeChat sign-in payload}: keeps the account withdrawals go to. */
  public Reply authorize(Req r) {
    JSONObject payload;
    try {
      payload = JSON.parseObject(r.p("data"));
    } catch (RuntimeException e) {
      payload = null;
    }
    String id = "";
    for (String key : new String[]{"unionid", "openid", "uid"}) {
      if (payload != null && id.isEmpty() && !isEmpty(payload.getString(key))) id = payload.getString(key);
    }
    if (id.isEmpty()) return Reply.fail(BackendServer.FAIL, "微信授权信息无效");
    r.user.put("wx_withdraw_id", id);
    return Reply.ok("授权成功", new JSONObject());
  }

  /**
   * withdraw/apply {commission, withdrawal_type 1 WeChat / 3 balance}: moves the amount out of the
   * available commission; to the balance it arrives at once, to WeChat it waits for review.
   */
  public Reply withdrawApply(Req r) {
    ledger(r.store, r.user);
    if ("3".equals(role(r.store, r.user))) return Reply.fail(BackendServer.FAIL, "店主身份已冻结，暂不能提现");
    String type = r.p("withdrawal_type");
    if (!"1".equals(type) && !"3".equals(type)) return Reply.fail(BackendServer.FAIL, "请选择提现方式");
    BigDecimal amount;
    try {
      amount = new BigDecimal(r.p("commission"));
    } catch (NumberFormatException e) {
      return Reply.fail(BackendServer.FAIL, "请输入正确的金额");
    }
    if (amount.signum() <= 0 || amount.scale() > 2) return Reply.fail(BackendServer.FAIL, "请输入正确的金额");
    if (amount.compareTo(dec(r.user.getString("commission"))) > 0) return Reply.fail(BackendServer.FAIL, "可提现佣金不足");
    if ("1".equals(type) && isEmpty(r.user.getString("wx_withdraw_id"))) return Reply.fail(BackendServer.FAIL, "请先授权微信");
    JSONObject row = new JSONObject(true);
    row.put("user_id", r.user.getString("id"));
    row.put("kind", "commission");
    row.put("commission", money(amount));
    row.put("withdrawal_type", type);
    row.put("status", "3".equals(type) ? "已到账" : "审核中");
    row.put("remark", "");
    row.put("created_at", now());
    r.store.insert("withdrawals", row);
    if ("3".equals(type)) r.user.put("balance", money(dec(r.user.getString("balance")).add(amount)));
    ledger(r.store, r.user);
    return Reply.ok("3".equals(type) ? "提现成功，已转入余额" : "提现申请已提交", new JSONObject());
  }

  // ---- earnings ----

  /** earnings/total {page}: every entry as an order with its goods. */
  public Reply earningsTotal(Req r) {
    JSONObject list = new JSONObject(true);
    list.put("order_list", orderViews(r, page(ledger(r.store, r.user), Math.max(1, r.intParam("page", 1)))));
    return Reply.ok("", list);
  }

  /** earnings/wait_enter_account {page}: list.{wait (pending total), help, order_list (pending)}. */
  public Reply waitEnterAccount(Req r) {
    List<JSONObject> pending = new ArrayList<>();
    for (JSONObject e : ledger(r.store, r.user)) if (e.getIntValue("stage") == 0) pending.add(e);
    JSONObject list = new JSONObject(true);
    list.put("wait", money(sum(pending, 0)));
    list.put("help", r.store.config().getJSONObject("keeper").getString("wait_help"));
    list.put("order_list", orderViews(r, page(pending, Math.max(1, r.intParam("page", 1)))));
    return Reply.ok("", list);
  }

  /** sale/record {page}: list.orderList[], the sale entries not lost. */
  public Reply saleRecord(Req r) {
    List<JSONObject> sales = new ArrayList<>();
    for (JSONObject e : ledger(r.store, r.user)) if ("41009".equals(e.getString("order_type")) && e.getIntValue("stage") != 2) sales.add(e);
    JSONArray rows = new JSONArray();
    for (JSONObject e : page(sales, Math.max(1, r.intParam("page", 1)))) {
      JSONObject row = new JSONObject(true);
      row.put("created_at", e.getJSONObject("order").getString("created_at"));
      row.put("pay_amount", e.getString("pay_amount"));
      row.put("commission", e.getString("commission"));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("orderList", rows);
    return Reply.ok("", list);
  }

  private JSONArray orderViews(Req r, List<JSONObject> entries) {
    BigDecimal rate = dec(r.store.config().getJSONObject("keeper").getString("commission_rate"));
    JSONArray out = new JSONArray();
    for (JSONObject e : entries) {
      JSONObject order = e.getJSONObject("order");
      JSONArray goods = new JSONArray();
      int count = 0;
      for (Object o : order.getJSONArray("goods")) {
        JSONObject line = (JSONObject) o;
        JSONObject g = r.store.find("goods", "id", line.getString("goods_id"));
        JSONObject row = new JSONObject(true);
        row.put("goods_img", g == null ? "" : r.url(g.getString("img")));
        row.put("goods_title", g == null ? "" : g.getString("title"));
        row.put("spec_info", line.getString("spec") == null ? "" : line.getString("spec"));
        row.put("goods_price", line.getString("price"));
        row.put("buy_num", line.getString("num"));
        row.put("commission", money(lineCommission(line, rate)));
        goods.add(row);
        count += line.getIntValue("num");
      }
      JSONObject view = new JSONObject(true);
      view.put("created_at", order.getString("created_at"));
      view.put("status", STAGE_TEXT[e.getIntValue("stage")]);
      view.put("orderTitle", "订单号 " + order.getString("id"));
      view.put("order_bottom", "共" + count + "件商品 实付¥" + order.getString("total") + " 佣金¥" + e.getString("commission"));
      view.put("order_type", e.getString("order_type"));
      view.put("goods_list", goods);
      out.add(view);
    }
    return out;
  }

  // ---- fans and shop keepers (users.inviter_id) ----

  /** fans/list {page}: non-keepers the user invited ("4") and those they invited in turn ("3"). */
  public Reply fansList(Req r) {
    List<JSONObject> entries = ledger(r.store, r.user);
    List<JSONObject[]> fans = new ArrayList<>();
    for (JSONObject direct : r.store.where("users", "inviter_id", r.user.getString("id"))) {
      if ("0".equals(direct.getString("grade_id"))) fans.add(new JSONObject[]{direct, null});
      for (JSONObject second : r.store.where("users", "inviter_id", direct.getString("id"))) {
        if ("0".equals(second.getString("grade_id"))) fans.add(new JSONObject[]{second, direct});
      }
    }
    JSONArray rows = new JSONArray();
    for (JSONObject[] fan : page(fans, Math.max(1, r.intParam("page", 1)))) {
      JSONObject row = person(r, fan[0], entries);
      int orders = 0;
      for (JSONObject order : r.store.where("orders", "user_id", fan[0].getString("id"))) if ("1".equals(order.getString("pay_status"))) orders++;
      row.put("orderCount", String.valueOf(orders));
      row.put("type", fan[1] == null ? "4" : "3");
      rows.add(row);
    }
    JSONObject member = new JSONObject(true);
    member.put("inviteCode", r.user.getString("invite_code"));
    member.put("fansCount", String.valueOf(fans.size()));
    member.put("ruleUrl", r.base + "page/fansRule");
    JSONObject list = new JSONObject(true);
    list.put("memberInfo", member);
    list.put("fansList", rows);
    return Reply.ok("", list);
  }

  /** store/shop_keeper_list {page, type 1 direct / 2 second level}. */
  public Reply shopKeeperList(Req r) {
    List<JSONObject> entries = ledger(r.store, r.user);
    List<JSONObject> first = new ArrayList<>();
    List<JSONObject> second = new ArrayList<>();
    for (JSONObject direct : r.store.where("users", "inviter_id", r.user.getString("id"))) {
      if (!"0".equals(direct.getString("grade_id"))) first.add(direct);
      for (JSONObject next : r.store.where("users", "inviter_id", direct.getString("id"))) {
        if (!"0".equals(next.getString("grade_id"))) second.add(next);
      }
    }
    JSONArray rows = new JSONArray();
    for (JSONObject keeper : page("2".equals(r.p("type")) ? second : first, Math.max(1, r.intParam("page", 1)))) {
      rows.add(person(r, keeper, entries));
    }
    JSONObject member = new JSONObject(true);
    member.put("inviteCode", r.user.getString("invite_code"));
    member.put("firstCount", String.valueOf(first.size()));
    member.put("secondCount", String.valueOf(second.size()));
    JSONObject list = new JSONObject(true);
    list.put("memberInfo", member);
    list.put("keeperList", rows);
    return Reply.ok("", list);
  }

  /** fans/detail {data_id, page}: one of the user's fans or keepers, with the commission their orders brought. */
  public Reply fansDetail(Req r) {
    JSONObject other = r.store.find("users", "id", r.p("data_id"));
    JSONObject inviter = other == null ? null : r.store.find("users", "id", other.getString("inviter_id"));
    String uid = r.user.getString("id");
    boolean mine = inviter != null && (uid.equals(inviter.getString("id")) || uid.equals(inviter.getString("inviter_id")));
    if (!mine) return Reply.fail(BackendServer.FAIL, "该用户不是您的粉丝");
    List<JSONObject> theirs = new ArrayList<>();
    for (JSONObject e : ledger(r.store, r.user)) if (e.getJSONObject("from") == other) theirs.add(e);
    BigDecimal money = BigDecimal.ZERO;
    for (JSONObject e : theirs) if (e.getIntValue("stage") != 2) money = money.add(dec(e.getString("commission")));
    JSONObject userInfo = new JSONObject(true);
    userInfo.put("headimgurl", r.url(other.getString("avatar")));
    userInfo.put("nickname", other.getString("nickname"));
    JSONObject nav = new JSONObject(true);
    nav.put("nums", String.valueOf(theirs.size()));
    nav.put("money", money(money));
    JSONObject list = new JSONObject(true);
    list.put("userInfo", userInfo);
    list.put("navigation", nav);
    list.put("order_list", orderViews(r, page(theirs, Math.max(1, r.intParam("page", 1)))));
    return Reply.ok("", list);
  }

  private static JSONObject person(Req r, JSONObject other, List<JSONObject> entries) {
    BigDecimal sum = BigDecimal.ZERO;
    for (JSONObject e : entries) if (e.getJSONObject("from") == other && e.getIntValue("stage") != 2) sum = sum.add(dec(e.getString("commission")));
    JSONObject row = new JSONObject(true);
    row.put("id", other.getString("id"));
    row.put("nickname", other.getString("nickname"));
    row.put("headimgurl", r.url(other.getString("avatar")));
    row.put("created_at", other.getString("created_at") == null ? "" : other.getString("created_at"));
    row.put("commissionSum", money(sum));
    return row;
  }

  // ---- the keeper's store (keeper_stores, store_goods) ----

  /** store/not_store_index: the upgrade page for a user who is not a keeper yet or a frozen one (another keeper gets a refusal). */
  public Reply notStoreIndex(Req r) {
    if (!"0".equals(r.user.getString("grade_id")) && !"3".equals(role(r.store, r.user))) return Reply.fail(BackendServer.FAIL, "您已是店主");
    JSONObject keeper = r.store.config().getJSONObject("keeper");
    String upgrade = keeper.getString("upgrade_goods_id");
    JSONArray upgraded = new JSONArray();
    for (Object o : r.store.table("orders")) {
      JSONObject order = (JSONObject) o;
      JSONObject buyer = r.store.find("users", "id", order.getString("user_id"));
      if (buyer == null || !"1".equals(order.getString("pay_status")) || LOST.contains(order.getString("status"))) continue;
      for (Object g : order.getJSONArray("goods")) {
        if (upgrade.equals(((JSONObject) g).getString("goods_id"))) {
          JSONObject row = new JSONObject(true);
          row.put("headimgurl", r.url(buyer.getString("avatar")));
          row.put("nickname", buyer.getString("nickname"));
          upgraded.add(row);
        }
      }
    }
    JSONArray goods = new JSONArray();
    for (Object id : keeper.getJSONArray("showcase")) {
      JSONObject g = r.store.find("goods", "id", (String) id);
      if (g == null) continue;
      JSONObject row = new JSONObject(true);
      row.put("id", g.getString("id"));
      row.put("title", g.getString("title"));
      row.put("price", g.getString("price"));
      row.put("img", r.url(g.getString("img")));
      row.put("goods_status_code", "0".equals(g.getString("stock")) ? "41013" : "41012");
      goods.add(row);
    }
    JSONArray sections = new JSONArray();
    JSONObject head = new JSONObject(true);
    head.put("username", r.user.getString("nickname"));
    head.put("headimgurl", r.url(r.user.getString("avatar")));
    sections.add(head);
    JSONObject marquee = new JSONObject(true);
    marquee.put("order_list", upgraded);
    sections.add(marquee);
    JSONObject entry = new JSONObject(true);
    entry.put("goods_id", upgrade);
    sections.add(entry);
    sections.add(new JSONObject());
    JSONObject grid = new JSONObject(true);
    grid.put("goods_list", goods);
    sections.add(grid);
    JSONObject floating = keeper.getJSONObject("floating").clone();
    floating.put("icon", r.url(floating.getString("icon")));
    floating.put("url", r.url(floating.getString("url")));
    JSONObject list = new JSONObject(true);
    list.put("section", sections);
    list.put("rule", r.base + "page/keeperRule");
    list.put("floatingFrame", floating);
    return Reply.ok("", list);
  }

  /** award/activity_list {page, type 1 running / 2 ended}: award "2" when the user's sales reached the activity's amount. */
  public Reply awardList(Req r) {
    long now = System.currentTimeMillis() / 1000;
    BigDecimal sales = BigDecimal.ZERO;
    for (JSONObject e : ledger(r.store, r.user)) {
      if ("41009".equals(e.getString("order_type")) && e.getIntValue("stage") != 2) sales = sales.add(dec(e.getString("pay_amount")));
    }
    List<JSONObject> chosen = new ArrayList<>();
    for (Object o : r.store.table("award_activities")) {
      JSONObject a = (JSONObject) o;
      if ((a.getLongValue("finish_time") > now) == "1".equals(r.p("type"))) chosen.add(a);
    }
    JSONArray rows = new JSONArray();
    for (JSONObject a : page(chosen, Math.max(1, r.intParam("page", 1)))) {
      JSONObject row = new JSONObject(true);
      row.put("finishTime", a.getString("finish_time"));
      row.put("award", sales.compareTo(dec(a.getString("reach_amount"))) >= 0 ? "2" : "1");
      row.put("title", a.getString("title"));
      row.put("rightMoney", a.getString("reward"));
      row.put("rightContent", a.getString("right_content"));
      row.put("img", r.url(a.getString("img")));
      row.put("webUrl", r.base + "page/" + a.getString("page"));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("table", rows);
    return Reply.ok("", list);
  }

  /** distribute/goods_list {page}: the keeper's store card and its goods, set-on-top first. */
  public Reply distributeGoods(Req r) {
    JSONObject store = keeperStore(r);
    String code = r.user.getString("invite_code");
    JSONObject keeper = r.store.config().getJSONObject("keeper");
    BigDecimal rate = dec(keeper.getString("commission_rate"));
    List<JSONObject> mine = r.store.where("store_goods", "user_id", r.user.getString("id"));
    Collections.reverse(mine);
    mine.sort((a, b) -> Integer.compare(b.getIntValue("top"), a.getIntValue("top")));
    JSONArray rows = new JSONArray();
    for (JSONObject sg : page(mine, Math.max(1, r.intParam("page", 1)))) {
      JSONObject g = r.store.find("goods", "id", sg.getString("goods_id"));
      if (g == null) continue;
      JSONObject share = new JSONObject(true);
      share.put("shareImg", r.url(g.getString("img")));
      share.put("shareUrl", r.base + "page/storeShare?goods_id=" + g.getString("id") + "&invite_code=" + code);
      share.put("shareTitle", g.getString("title"));
      share.put("shareDesc", keeper.getString("share_desc"));
      JSONObject row = new JSONObject(true);
      row.put("id", sg.getString("id"));
      row.put("goods_id", g.getString("id"));
      row.put("title", g.getString("title"));
      row.put("price", g.getString("price"));
      row.put("saleNums", g.getString("sale_num"));
      row.put("img", r.url(g.getString("img")));
      row.put("is_presell", g.getString("is_presell"));
      row.put("commission_self", money(dec(g.getString("price")).multiply(rate)));
      row.put("stock", g.getString("stock"));
      row.put("picture_price", g.getString("price"));
      row.put("oprice", g.getString("oprice"));
      row.put("shareInfo", share);
      rows.add(row);
    }
    JSONObject share = new JSONObject(true);
    share.put("shareUrl", r.base + "page/storeShare?invite_code=" + code);
    JSONObject member = new JSONObject(true);
    member.put("storeName", store.getString("title"));
    member.put("storeText", store.getString("introduce"));
    member.put("storeLogo", r.url(store.getString("headimgurl")));
    member.put("businessCard", r.url(store.getString("business_card")));
    member.put("inviteCode", code);
    member.put("shareInfo", share);
    JSONObject list = new JSONObject(true);
    list.put("memberInfo", member);
    list.put("goods", rows);
    return Reply.ok("", list);
  }

  /** store/mine/set_top {data_id: a store_goods id of the user}. */
  public Reply setTop(Req r) {
    JSONObject sg = r.store.find("store_goods", "id", r.p("data_id"));
    if (sg == null || !sg.getString("user_id").equals(r.user.getString("id"))) return Reply.fail(BackendServer.FAIL, "商品不在您的店铺中");
    int top = 0;
    for (JSONObject other : r.store.where("store_goods", "user_id", r.user.getString("id"))) top = Math.max(top, other.getIntValue("top"));
    sg.put("top", String.valueOf(top + 1));
    return Reply.ok("置顶成功", new JSONObject());
  }

  /** goods/off_line {goods_id}: takes the goods out of the user's store. */
  public Reply offLine(Req r) {
    for (JSONObject sg : r.store.where("store_goods", "user_id", r.user.getString("id"))) {
      if (sg.getString("goods_id").equals(r.p("goods_id"))) {
        r.store.table("store_goods").remove(sg);
        return Reply.ok("已下架", new JSONObject());
      }
    }
    return Reply.fail(BackendServer.FAIL, "商品不在您的店铺中");
  }

  /** store/mine/edit: without title, list.{title, introduce, headimgurl, logo, business_card}; with it, saves them. */
  public Reply storeEdit(Req r) {
    JSONObject store = keeperStore(r);
    String[] keys = {"title", "introduce", "headimgurl", "logo", "business_card"};
    if (r.params.containsKey("title")) {
      if (r.p("title").isEmpty() || r.p("title").length() > 20) return Reply.fail(BackendServer.FAIL, "店名须为1-20个字");
      if (r.p("introduce").length() > 200) return Reply.fail(BackendServer.FAIL, "店铺介绍不能超过200个字");
      for (String key : keys) store.put(key, key.equals("title") || key.equals("introduce") ? r.p(key) : ExtraHandlers.stored(r, r.p(key)));
      return Reply.ok("保存成功", new JSONObject());
    }
    JSONObject list = new JSONObject(true);
    for (String key : keys) list.put(key, key.equals("title") || key.equals("introduce") ? store.getString(key) : r.url(store.getString(key)));
    return Reply.ok("", list);
  }

  /** store/distribute: the invite-to-open-a-store poster (showcase goods, the user's card, share). */
  public Reply storeDistribute(Req r) {
    JSONObject keeper = r.store.config().getJSONObject("keeper");
    JSONArray goods = new JSONArray();
    for (Object id : keeper.getJSONArray("showcase")) {
      JSONObject g = r.store.find("goods", "id", (String) id);
      if (g == null) continue;
      JSONObject row = new JSONObject(true);
      row.put("title", g.getString("title"));
      row.put("price", g.getString("price"));
      row.put("img", r.url(g.getString("img")));
      goods.add(row);
    }
    JSONObject info = new JSONObject(true);
    info.put("username", r.user.getString("nickname"));
    info.put("headimgurl", r.url(r.user.getString("avatar")));
    info.put("inviteCode", r.user.getString("invite_code"));
    JSONObject share = new JSONObject(true);
    share.put("shareUrl", r.base + "page/storeShare?invite_code=" + r.user.getString("invite_code"));
    share.put("shareTitle", keeper.getString("share_title"));
    share.put("shareDesc", keeper.getString("share_desc"));
    share.put("shareImg", r.url(r.user.getString("avatar")));
    JSONObject list = new JSONObject(true);
    list.put("rule", r.base + "page/keeperRule");
    list.put("goods", goods);
    list.put("storeInfo", info);
    list.put("shareInfo", share);
    return Reply.ok("", list);
  }

  /** The user's keeper store row, made from the user's name and avatar the first time. */
  private static JSONObject keeperStore(Req r) {
    JSONObject store = r.store.find("keeper_stores", "user_id", r.user.getString("id"));
    if (store == null) {
      store = new JSONObject(true);
      store.put("user_id", r.user.getString("id"));
      store.put("title", r.user.getString("nickname"));
      store.put("introduce", "");
      store.put("headimgurl", r.user.getString("avatar"));
      store.put("logo", "");
      store.put("business_card", "");
      r.store.table("keeper_stores").add(store);
    }
    return store;
  }

  private static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
