/*
 * Stand-in for the app's backend: the buyer's orders (list, detail, actions, payment of an unpaid
 * order, logistics), after-sales, invoices and addresses, with the helpers the cart and comment
 * handlers share.
 */
package backend;

import static backend.ExtraHandlers.dec;
import static backend.ExtraHandlers.money;
import static backend.ExtraHandlers.now;

import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Orders keep the shape the other handlers read (status wait_pay / wait_delivery / wait_receive /
 * wait_comment / finished / closed / refund, pay_status, total, goods[] {goods_id, num, price})
 * and add sku_id, title, img, sku_info, freight per line, out_trade_no, payment_type, coupon,
 * score, address, invoice and group_record_id. A group order is "待成团" while its group record
 * (group_records, members[] {user_id, order_id, num}) has fewer members than the activity's
 * group_num. Refunds live in refunds (status 1 waiting for the shop, 2 waiting for the returned
 * goods, 3 goods sent back, 4 refunded, 5 withdrawn, 6 refused); a shop's side is played by the
 * Store hooks (markShipped, agreeRefund, refuseRefund).
 */
public class OrderHandlers {
  /** Same strings as org.dalvonia.utilslibrary.other.ApiUrls. */
  static final String GOODS_COUPONS = "goods/coupons";
  static final String GOODS_COMMENT_LIST = "goods/comment_list";
  static final String EVALUATE_SUCCESS_GOODS = "evaluate/success_goods";
  static final String MY_MATERIAL = "material/mine";
  static final String DELETE_MATERIAL = "material/delete";
  static final String MATERIAL_PUBLISH = "material/publish";
  /** The payment_id of the wallet balance. */
  static final String BALANCE = "4";
  static final String[][] STATUS = {
      {"wait_pay", "待付款"}, {"wait_delivery", "待发货"}, {"wait_receive", "待收货"}, {"wait_comment", "待评价"},
      {"finished", "已完成"}, {"closed", "已取消"}, {"refund", "已退款"}};
  static final String[] REFUND_STATUS = {"", "待商家处理", "待买家退货", "待商家收货", "退款成功", "已撤销", "商家已拒绝"};
  /** The refund log remark of the shop's refusal. */
  static final String REFUSED = "商家拒绝了售后申请";
  /** order_type of an agent's purchase (agent/order/submit). */
  static final String PURCHASE = "4";
  static final List<String> AFTER_SALES = Arrays.asList("wait_delivery", "wait_receive", "wait_comment", "finished");

  /** Thrown by a step whose input is wrong; the handler answers FAIL with the message. */
  static final class Bad extends RuntimeException {
    Bad(String hint) {
      super(hint);
    }
  }

  // ---- order list and detail ----

  /**
   * order/list {status (-1 all, 0 unpaid, 1 to ship, 2 to receive, 3 to comment, 4 after-sales, 5
   * finished, 6 forming groups), page}: the buyer's own orders. agent/order/list {status, page,
   * order_type}: 4 the agent's purchases (orders order_type "4"; tabs 1 to ship, 2 to receive, 4
   * done), 1/2 the order center (the keeper's commission orders, 41008 own / 41009 fans', read only).
   */
  public Reply list(Req r) {
    String tab = r.p("status").isEmpty() ? "-1" : r.p("status");
    boolean agent = r.path.startsWith("agent/");
    List<JSONObject> entries = new ArrayList<>();
    if (agent && !PURCHASE.equals(r.p("order_type"))) {
      for (JSONObject e : HdHandlers.ledger(r.store, r.user)) if (inTab(r.store, e.getJSONObject("order"), tab)) entries.add(e);
    } else {
      for (JSONObject o : r.store.where("orders", "user_id", r.user.getString("id"))) {
        if ("1".equals(o.getString("deleted")) || agent != PURCHASE.equals(o.getString("order_type"))) continue;
        if (agent ? purchaseTab(o, tab) : inTab(r.store, o, tab)) {
          JSONObject e = new JSONObject();
          e.put("order", o);
          if (agent) e.put("order_type", "41010");
          entries.add(e);
        }
      }
    }
    entries.sort((x, y) -> {
      JSONObject a = x.getJSONObject("order");
      JSONObject b = y.getJSONObject("order");
      return a.getString("created_at").equals(b.getString("created_at"))
          ? Long.compare(b.getLongValue("id"), a.getLongValue("id")) : b.getString("created_at").compareTo(a.getString("created_at"));
    });
    JSONArray rows = new JSONArray();
    for (JSONObject e : ExtraHandlers.page(entries, Math.max(1, r.intParam("page", 1)))) {
      JSONObject o = e.getJSONObject("order");
      String type = e.getString("order_type");
      JSONObject shop = shop(r.store, o.getString("shop_id"));
      JSONObject row = new JSONObject(true);
      row.put("id", o.getString("id"));
      row.put("status", statusText(r.store, o));
      if (type != null) row.put("order_type", type);
      row.put("activityType", o.getString("group_record_id") == null ? "0" : "3");
      row.put("created_at", o.getString("created_at"));
      row.put("company_id", o.getString("shop_id"));
      row.put("company_logo", r.url(shop.getString("logo")));
      row.put("company_name", shop.getString("name"));
      row.put("company_customer_url", serviceUrl(r, o.getString("shop_id")));
      int count = 0;
      JSONArray goods = new JSONArray();
      for (JSONObject line : lines(r.store, o)) {
        count += line.getIntValue("num");
        JSONObject g = new JSONObject(true);
        g.put("goods_id", line.getString("goods_id"));
        g.put("goods_img", r.url(line.getString("img")));
        g.put("goods_title", line.getString("title"));
        g.put("spec_info", line.getString("sku_info"));
        g.put("goods_price", line.getString("price"));
        g.put("goods_oprice", line.getString("oprice"));
        g.put("buy_num", line.getString("num"));
        g.put("is_presell", line.getString("is_presell"));
        g.put("commission", e.getString("commission") == null || !goods.isEmpty() ? "" : "佣金¥" + e.getString("commission"));
        goods.add(g);
      }
      row.put("order_bottom", "共" + count + "件商品 合计：¥" + o.getString("total")
          + "（含运费¥" + money(dec(o.getString("freight"))) + "）");
      row.put("reason", reason(r.store, o));
      row.put("goods_list", goods);
      row.put("order_btn", "41010".equals(type) ? purchaseButtons(o) : type != null ? new JSONArray() : buttons(r.store, o));
      if (o.getString("group_record_id") != null) row.put("share", groupShare(r, o));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("order_list", rows);
    return Reply.ok("", list);
  }

  /**
   * order/item, agent/order/item {order_id}: the order with its lines, prices, address, logistics,
   * invoice and buttons; agent/order/item for the agent's purchases. An order of the keeper's
   * commission orders that is not the user's own (a fan's) is shown read only.
   */
  public Reply item(Req r) {
    JSONObject o = mine(r);
    boolean purchase = o != null && PURCHASE.equals(o.getString("order_type"));
    if (o != null && purchase != r.path.startsWith("agent/")) o = null;
    boolean readOnly = false;
    if (o == null && !r.path.startsWith("agent/")) {
      for (JSONObject e : HdHandlers.ledger(r.store, r.user)) if (e.getJSONObject("order").getString("id").equals(r.p("order_id"))) o = e.getJSONObject("order");
      readOnly = true;
    }
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    JSONObject shop = shop(r.store, o.getString("shop_id"));
    String status = o.getString("status");
    JSONObject list = new JSONObject(true);
    list.put("payment_id", o.getString("payment_type") == null ? "" : o.getString("payment_type"));
    list.put("order_status_pic", r.url("seed/order_" + status + ".png"));
    list.put("order_status_first", statusText(r.store, o));
    list.put("order_status_second", "wait_pay".equals(status) ? "请尽快完成付款，超时订单将自动取消"
        : "closed".equals(status) ? o.getString("reason") == null ? "" : o.getString("reason") : "");
    JSONArray info = new JSONArray();
    info.add("订单编号：" + o.getString("id"));
    info.add("创建时间：" + o.getString("created_at"));
    if ("1".equals(o.getString("pay_status"))) {
      info.add("支付方式：" + paymentTitle(r.store, o.getString("payment_type")));
      if (o.getString("paid_at") != null) info.add("付款时间：" + o.getString("paid_at"));
    }
    list.put("order_info", info);
    list.put("orderBtn", readOnly ? new JSONArray() : purchase ? purchaseButtons(o) : buttons(r.store, o));
    list.put("activityType", o.getString("group_record_id") == null ? "0" : "3");
    JSONObject invoice = o.getJSONObject("invoice");
    JSONObject inv = new JSONObject(true);
    inv.put("invoice_web", r.base + "order/page/invoice");
    inv.put("name", invoice == null ? "" : invoice.getString("name"));
    inv.put("is_invoice_show", invoice == null ? "0" : "1");
    list.put("invoice", inv);
    JSONObject ship = r.store.find("shipments", "order_id", o.getString("id"));
    JSONObject logistics = new JSONObject(true);
    boolean unpaid = !"1".equals(o.getString("pay_status"));
    logistics.put("logistics_flag", unpaid ? "-1" : ship == null ? "0" : "1");
    JSONObject last = ship == null || ship.getJSONArray("traces").isEmpty() ? null
        : ship.getJSONArray("traces").getJSONObject(ship.getJSONArray("traces").size() - 1);
    logistics.put("logistics_message", last == null ? "等待商家发货" : last.getString("context"));
    logistics.put("logistics_time", last == null ? "" : last.getString("time"));
    list.put("logistics_info", logistics);
    JSONObject addr = orderAddress(r.store, o);
    JSONObject address = new JSONObject(true);
    address.put("address_title", addr.getString("name") + "  " + addr.getString("mobile"));
    address.put("address_detail", addr.getString("text"));
    list.put("address_info", address);

    JSONObject detail = new JSONObject(true);
    detail.put("company_id", o.getString("shop_id"));
    detail.put("company_name", shop.getString("name"));
    detail.put("company_logo", r.url(shop.getString("logo")));
    detail.put("company_customer_url", serviceUrl(r, o.getString("shop_id")));
    detail.put("reason", reason(r.store, o));
    if (dec(o.getString("score_amount")).signum() > 0) {
      detail.put("score_info", "使用" + o.getString("score_used") + "积分抵扣¥" + o.getString("score_amount"));
    }
    JSONArray products = new JSONArray();
    BigDecimal goodsTotal = BigDecimal.ZERO;
    for (JSONObject line : lines(r.store, o)) {
      goodsTotal = goodsTotal.add(dec(line.getString("price")).multiply(dec(line.getString("num"))));
      JSONObject p = new JSONObject(true);
      p.put("goods_id", line.getString("goods_id"));
      p.put("sku_id", line.getString("sku_id"));
      p.put("goods_title", line.getString("title"));
      p.put("spec_info", line.getString("sku_info"));
      p.put("goods_price", line.getString("price"));
      p.put("goods_oprice", line.getString("oprice"));
      p.put("buy_num", line.getString("num"));
      p.put("goods_img", r.url(line.getString("img")));
      p.put("activity_img", "");
      String[] rights = readOnly || purchase ? new String[]{"", "41007"} : rights(r.store, o, line);
      p.put("rights_status", rights[0]);
      p.put("rights_status_btn", rights[1]);
      p.put("store_refund_msg", line.getString("goods_id").equals(upgradeGoodsId(r.store)) ? "1" : "0");
      p.put("web_url", r.base + "order/page/goods/" + line.getString("goods_id"));
      products.add(p);
    }
    detail.put("product_list", products);
    JSONArray other = new JSONArray();
    other.add(other("商品总价", "¥" + money(goodsTotal)));
    other.add(other("运费", "¥" + money(dec(o.getString("freight")))));
    if (dec(o.getString("coupon_amount")).signum() > 0) other.add(other("优惠券", "-¥" + o.getString("coupon_amount")));
    if (dec(o.getString("score_amount")).signum() > 0) other.add(other("积分抵扣", "-¥" + o.getString("score_amount")));
    other.add(other(unpaid ? "需付款" : "实付款", "¥" + o.getString("total")));
    detail.put("other_info", other);
    list.put("order_detail", detail);
    if (o.getString("group_record_id") != null) {
      JSONObject rec = r.store.find("group_records", "id", o.getString("group_record_id"));
      JSONObject group = new JSONObject(true);
      group.put("statusName", groupForming(r.store, o) ? "待成团" : rec != null && groupFull(r.store, rec) ? "拼团成功" : "未成团");
      JSONArray users = new JSONArray();
      if (rec != null) {
        for (Object m : rec.getJSONArray("members")) {
          JSONObject u = r.store.find("users", "id", ((JSONObject) m).getString("user_id"));
          users.add(u == null ? "" : r.url(u.getString("avatar")));
        }
      }
      group.put("users", users);
      group.put("share", groupShare(r, o));
      list.put("group", group);
    }
    return Reply.ok("", list);
  }

  // ---- order actions ----

  /** order/cancel {order_id}: an unpaid order is closed; stock, coupon and points go back. */
  public Reply cancel(Req r) {
    JSONObject o = mine(r);
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    if (!"wait_pay".equals(o.getString("status"))) return Reply.fail(BackendServer.FAIL, "该订单不能取消");
    o.put("status", "closed");
    o.put("reason", "买家取消订单");
    for (JSONObject line : lines(r.store, o)) CartHandlers.addStock(r.store, line, line.getIntValue("num"));
    JSONObject coupon = r.store.find("coupons", "id", o.getString("coupon_id"));
    if (coupon != null) coupon.put("used", "0");
    if (o.getIntValue("score_used") > 0) {
      r.user.put("score", String.valueOf(r.user.getIntValue("score") + o.getIntValue("score_used")));
    }
    return Reply.ok("订单已取消", new JSONObject());
  }

  /** new/order/remind/delivery, order/remind, agent/order/remind/delivery {order_id}: a paid order waiting for shipment; once a day. */
  public Reply remind(Req r) {
    JSONObject o = mine(r);
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    if (!"wait_delivery".equals(o.getString("status"))) return Reply.fail(BackendServer.FAIL, "该订单无需提醒发货");
    String today = now().substring(0, 10);
    if (today.equals(o.getString("reminded_on"))) return Reply.ok("今天已经提醒过商家了", new JSONObject());
    o.put("reminded_on", today);
    return Reply.ok("已提醒商家尽快发货", new JSONObject());
  }

  /**
   * new/order/receive, order/receive, agent/order/take/delivery {order_id}: a shipped order is
   * received and waits for comments (an agent's purchase is done).
   */
  public Reply receive(Req r) {
    JSONObject o = mine(r);
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    if (!"wait_receive".equals(o.getString("status"))) return Reply.fail(BackendServer.FAIL, "该订单不能确认收货");
    o.put("status", PURCHASE.equals(o.getString("order_type")) ? "finished" : "wait_comment");
    o.put("received_at", now());
    JSONObject ship = r.store.find("shipments", "order_id", o.getString("id"));
    if (ship != null) ship.getJSONArray("traces").add(trace("买家已签收"));
    return Reply.ok("确认收货成功", new JSONObject());
  }

  /** new/order/delete/order, order/delete, agent/order/delete {order_id}: a closed, finished or refunded order leaves the list. */
  public Reply delete(Req r) {
    JSONObject o = mine(r);
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    if (!Arrays.asList("closed", "finished", "refund").contains(o.getString("status"))) {
      return Reply.fail(BackendServer.FAIL, "该订单不能删除");
    }
    o.put("deleted", "1");
    return Reply.ok("订单已删除", new JSONObject());
  }

  /** order/refund_confirm, apps/order/refundConfirm {id}: the buyer confirms the refunds of the order arrived. */
  public Reply refundConfirm(Req r) {
    JSONObject o = r.store.find("orders", "id", r.p("id", "order_id"));
    if (o == null || !r.user.getString("id").equals(o.getString("user_id"))) return Reply.fail(BackendServer.FAIL, "订单不存在");
    int n = 0;
    for (JSONObject f : r.store.where("refunds", "order_id", o.getString("id"))) {
      if ("4".equals(f.getString("status")) && !"1".equals(f.getString("confirmed"))) {
        f.put("confirmed", "1");
        n++;
      }
    }
    return n == 0 ? Reply.fail(BackendServer.FAIL, "没有待确认的退款") : Reply.ok("已确认收到退款", new JSONObject());
  }

  /** order/remittance {company_id, order_id}: asks the shop to pay out a refund it agreed to. */
  public Reply remittance(Req r) {
    JSONObject o = mine(r);
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    for (JSONObject f : r.store.where("refunds", "order_id", o.getString("id"))) {
      if (Arrays.asList("1", "2", "3").contains(f.getString("status"))) {
        f.put("reminded_on", now().substring(0, 10));
        return Reply.ok("已提醒商家打款", new JSONObject());
      }
    }
    return Reply.fail(BackendServer.FAIL, "该订单没有进行中的退款");
  }

  /**
   * order/pending_pay {order_id[, payment_type]}: without a way, list.payment_list; with one, pays
   * the unpaid order (PayManager keys; the balance way is paid here).
   */
  public Reply pendingPay(Req r) {
    JSONObject o = mine(r);
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    if (!"wait_pay".equals(o.getString("status"))) return Reply.fail(BackendServer.FAIL, "该订单无需付款");
    if (r.p("payment_type").isEmpty()) {
      JSONObject list = new JSONObject(true);
      list.put("payment_list", paymentList(r));
      return Reply.ok("", list);
    }
    List<JSONObject> orders = new ArrayList<>();
    orders.add(o);
    return pay(r, orders, r.p("payment_type"));
  }

  // ---- logistics ----

  /** order/logistics, agent/order/logistics {order_id}: list.express_info and express_list[] (newest first). */
  public Reply logistics(Req r) {
    JSONObject o = mine(r, "order_id", "id");
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    JSONObject ship = r.store.find("shipments", "order_id", o.getString("id"));
    JSONObject info = new JSONObject(true);
    info.put("express_name", ship == null ? "" : ship.getString("express_name"));
    info.put("express_no", ship == null ? "" : ship.getString("express_no"));
    info.put("express_status", ship == null ? "待发货" : "wait_receive".equals(o.getString("status")) ? "运输中" : "已签收");
    JSONArray traces = new JSONArray();
    if (ship != null) for (Object t : ship.getJSONArray("traces")) traces.add(0, t);
    if (traces.isEmpty()) {
      JSONObject t = new JSONObject(true);
      t.put("context", "订单已提交，等待商家发货");
      t.put("time", o.getString("created_at"));
      traces.add(t);
    }
    JSONObject list = new JSONObject(true);
    list.put("express_info", info);
    list.put("express_list", traces);
    return Reply.ok("", list);
  }

  /** order/express {order_id}: list.express_list[] {id, title} of the carriers a return can go by. */
  public Reply express(Req r) {
    JSONArray rows = new JSONArray();
    JSONArray names = r.store.table("express_companies");
    for (int i = 0; i < names.size(); i++) {
      JSONObject row = new JSONObject(true);
      row.put("id", String.valueOf(i + 1));
      row.put("title", names.getString(i));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("express_list", rows);
    return Reply.ok("", list);
  }

  // ---- after-sales ----

  /** refund/apply {order_id, goods_id, sku_id, refund_id}: the form, filled from the open request if any. */
  public Reply refundApply(Req r) {
    JSONObject o = mine(r);
    JSONObject line = o == null ? null : line(r.store, o, r.p("goods_id"), r.p("sku_id"));
    if (line == null) return Reply.fail(BackendServer.FAIL, "订单商品不存在");
    JSONObject f = r.p("refund_id").isEmpty() ? openRefund(r.store, o, line) : r.store.find("refunds", "id", r.p("refund_id"));
    JSONObject item = new JSONObject(true);
    item.put("reason", f == null ? "" : f.getString("reason"));
    item.put("goods_status", f == null ? "" : f.getString("goods_status"));
    item.put("explain", f == null ? "" : f.getString("explain"));
    item.put("num", f == null ? line.getString("num") : f.getString("num"));
    item.put("money", f == null ? money(lineRefundable(o, line)) : f.getString("money"));
    item.put("type", f == null ? "" : f.getString("type"));
    item.put("img", f == null ? new JSONArray() : ExtraHandlers.urls(r, f.getJSONArray("img")));
    JSONObject list = new JSONObject(true);
    list.put("goods_status", JSONArray.parseArray("[\"未收到货\",\"已收到货\"]"));
    list.put("refund_reason", r.store.table("refund_reasons"));
    list.put("order_refund_item", item);
    return Reply.ok("", list);
  }

  /** refund/submit {goods_id, order_id, type 1 refund / 2 return, goods_status, reason, money, num, explain, sku_id, refund_id, img}. */
  public Reply refundSubmit(Req r) {
    JSONObject o = mine(r);
    JSONObject line = o == null ? null : line(r.store, o, r.p("goods_id"), r.p("sku_id"));
    if (line == null) return Reply.fail(BackendServer.FAIL, "订单商品不存在");
    if (!"1".equals(o.getString("pay_status")) || !AFTER_SALES.contains(o.getString("status"))) {
      return Reply.fail(BackendServer.FAIL, "该订单不能申请售后");
    }
    String type = r.p("type");
    if (!type.equals("1") && !type.equals("2")) return Reply.fail(BackendServer.FAIL, "请选择售后类型");
    if (r.p("reason").isEmpty() || "请选择".equals(r.p("reason"))) return Reply.fail(BackendServer.FAIL, "请选择售后原因");
    int num = r.intParam("num", 0);
    if (num < 1 || num > line.getIntValue("num")) return Reply.fail(BackendServer.FAIL, "退货数量不正确");
    BigDecimal amount = dec(r.p("money"));
    BigDecimal max = lineRefundable(o, line);
    if (amount.signum() <= 0 || amount.compareTo(max) > 0) return Reply.fail(BackendServer.FAIL, "退款金额应在0.01到" + money(max) + "元之间");
    JSONObject f = openRefund(r.store, o, line);
    if (!r.p("refund_id").isEmpty()) f = r.store.find("refunds", "id", r.p("refund_id"));
    boolean modify = f != null && Arrays.asList("1", "6").contains(f.getString("status"));
    if (f != null && !modify) return Reply.fail(BackendServer.FAIL, "该商品的售后正在处理中");
    if (f == null) {
      f = new JSONObject(true);
      f.put("order_id", o.getString("id"));
      f.put("goods_id", line.getString("goods_id"));
      f.put("sku_id", line.getString("sku_id"));
      f.put("user_id", r.user.getString("id"));
      f.put("created_at", now());
      f.put("log", new JSONArray());
      r.store.insert("refunds", f);
    }
    f.put("type", type);
    f.put("goods_status", "请选择".equals(r.p("goods_status")) ? "" : r.p("goods_status"));
    f.put("reason", r.p("reason"));
    f.put("money", money(amount));
    f.put("num", String.valueOf(num));
    f.put("explain", r.p("explain"));
    f.put("img", images(r, "img"));
    f.put("status", "1");
    refundLog(f, (modify ? "买家修改了" : "买家发起了") + ("1".equals(type) ? "仅退款" : "退货退款") + "申请",
        "退款原因：" + f.getString("reason") + "\\n退款金额：¥" + f.getString("money") + "\\n退款说明：" + f.getString("explain"), f.getJSONArray("img"));
    return Reply.ok(modify ? "售后申请已修改" : "售后申请已提交", new JSONObject());
  }

  /** refund/item {order_id, goods_id, sku_id}: the line's latest request, its log and what can be done. */
  public Reply refundItem(Req r) {
    JSONObject o = mine(r);
    JSONObject line = o == null ? null : line(r.store, o, r.p("goods_id"), r.p("sku_id"));
    JSONObject f = line == null ? null : lastRefund(r.store, o, line);
    if (f == null) return Reply.fail(BackendServer.FAIL, "售后记录不存在");
    String status = f.getString("status");
    JSONObject detail = new JSONObject(true);
    detail.put("order_status_first", REFUND_STATUS[Integer.parseInt(status)]);
    detail.put("order_status_second", "");
    detail.put("goods_img", r.url(line.getString("img")));
    detail.put("buy_num", line.getString("num"));
    detail.put("goods_title", line.getString("title"));
    detail.put("spec_info", line.getString("sku_info"));
    detail.put("goods_price", line.getString("price"));
    detail.put("refund_id", f.getString("id"));
    JSONArray log = new JSONArray();
    for (Object e : f.getJSONArray("log")) {
      JSONObject entry = (JSONObject) e;
      JSONObject row = new JSONObject(true);
      row.putAll(entry);
      row.put("img", ExtraHandlers.urls(r, entry.getJSONArray("img")));
      log.add(0, row);
    }
    JSONArray btns = new JSONArray();
    if (status.equals("1")) {
      btns.add(button("撤销申请", "1", "cancel_refund"));
      btns.add(button("修改申请", "2", "modify_refund"));
    } else if (status.equals("2")) {
      btns.add(button("撤销申请", "1", "cancel_refund"));
      btns.add(button("填写退货信息", "2", "return_information"));
    } else if (status.equals("6")) {
      btns.add(button("修改申请", "2", "modify_refund"));
    }
    JSONObject list = new JSONObject(true);
    list.put("detail", detail);
    list.put("refund_log", log);
    list.put("btn_array", btns);
    return Reply.ok("", list);
  }

  /** refund/cancel {order_id, goods_id, sku_id}: withdraws the open request of the line. */
  public Reply refundCancel(Req r) {
    JSONObject o = mine(r);
    JSONObject line = o == null ? null : line(r.store, o, r.p("goods_id"), r.p("sku_id"));
    JSONObject f = line == null ? null : openRefund(r.store, o, line);
    if (f == null || !Arrays.asList("1", "2", "6").contains(f.getString("status"))) {
      return Reply.fail(BackendServer.FAIL, "没有可撤销的售后申请");
    }
    f.put("status", "5");
    refundLog(f, "买家撤销了售后申请", "", new JSONArray());
    return Reply.ok("售后申请已撤销", new JSONObject());
  }

  /** refund/return/goods {order_id, goods_id, sku_id, express_id (the carrier's id from order/express), express_no}. */
  public Reply refundReturnGoods(Req r) {
    JSONObject o = mine(r);
    JSONObject line = o == null ? null : line(r.store, o, r.p("goods_id"), r.p("sku_id"));
    JSONObject f = line == null ? null : openRefund(r.store, o, line);
    if (f == null || !"2".equals(f.getString("status"))) return Reply.fail(BackendServer.FAIL, "当前不需要填写退货信息");
    JSONArray names = r.store.table("express_companies");
    int index = r.intParam("express_id", 0) - 1;
    if (index < 0 || index >= names.size()) return Reply.fail(BackendServer.FAIL, "请选择快递公司");
    if (!r.p("express_no").matches("[A-Za-z0-9]{6,30}")) return Reply.fail(BackendServer.FAIL, "请填写正确的快递单号");
    f.put("express_name", names.getString(index));
    f.put("express_no", r.p("express_no"));
    f.put("status", "3");
    refundLog(f, "买家已寄回商品", names.getString(index) + "：" + r.p("express_no"), new JSONArray());
    return Reply.ok("退货信息已提交", new JSONObject());
  }

  // ---- invoices ----

  /** invoice/store {type_id 1 e-invoice / 2 paper / 3 VAT, title 1 person / 2 company, name, ...}: list = the invoice kept for the next order. */
  public Reply invoiceStore(Req r) {
    String type = r.p("type_id");
    String title = r.p("title");
    if (!Arrays.asList("1", "2", "3").contains(type)) return Reply.fail(BackendServer.FAIL, "请选择发票类型");
    if (!title.equals("1") && !title.equals("2")) return Reply.fail(BackendServer.FAIL, "请选择发票抬头");
    if (r.p("name").isEmpty()) return Reply.fail(BackendServer.FAIL, "请填写发票抬头名称");
    if (type.equals("1") && !r.p("mobile").matches("1\\d{10}")) return Reply.fail(BackendServer.FAIL, "请填写正确的收票人手机");
    if (title.equals("2") && r.p("code").isEmpty()) return Reply.fail(BackendServer.FAIL, "请填写纳税人识别号");
    if (type.equals("3")) {
      for (String key : new String[]{"registered_address", "registered_phone", "bank", "bank_account", "address_detail"}) {
        if (r.p(key).isEmpty()) return Reply.fail(BackendServer.FAIL, "请填写完整的增值税发票信息");
      }
    }
    JSONObject inv = new JSONObject(true);
    inv.put("type_id", type);
    inv.put("title", title);
    for (String key : new String[]{"name", "mobile", "email", "code", "registered_address", "registered_phone", "bank",
        "bank_account", "address_name", "address_mobile", "address_detail", "address_id"}) {
      inv.put(key, r.p(key));
    }
    JSONObject old = r.store.find("invoices", "user_id", r.user.getString("id"));
    if (old != null) r.store.table("invoices").remove(old);
    JSONObject row = new JSONObject(true);
    row.put("user_id", r.user.getString("id"));
    row.put("invoice", inv);
    r.store.table("invoices").add(row);
    return Reply.ok("发票信息已保存", inv);
  }

  /** invoice/item {order_id}: the order's invoice with its amount. */
  public Reply invoiceItem(Req r) {
    JSONObject o = mine(r);
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    if (o.getJSONObject("invoice") == null) return Reply.fail(BackendServer.FAIL, "该订单未开具发票");
    JSONObject list = new JSONObject(true);
    list.putAll(o.getJSONObject("invoice"));
    list.put("amount", o.getString("total"));
    return Reply.ok("", list);
  }

  // ---- addresses ----

  /** address/index: list.address_list[] {address_id, name, phone, address, type "1" default}. */
  public Reply addressIndex(Req r) {
    JSONArray rows = new JSONArray();
    for (JSONObject a : r.store.where("addresses", "user_id", r.user.getString("id"))) {
      JSONObject row = new JSONObject(true);
      row.put("address_id", a.getString("id"));
      row.put("name", a.getString("name"));
      row.put("phone", a.getString("mobile"));
      row.put("address", addressText(a));
      row.put("type", "1".equals(a.getString("is_default")) ? "1" : "0");
      if (row.getString("type").equals("1")) rows.add(0, row);
      else rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("address_list", rows);
    return Reply.ok("", list);
  }

  /**
   * address/address_add: {id} alone loads list.address_detail; with truename it saves {id ("" new),
   * truename, mobile, province_id, city_id, area_id, address, is_default} and list = the id.
   */
  public Reply addressAdd(Req r) {
    JSONObject a = r.p("id").isEmpty() ? null : r.store.find("addresses", "id", r.p("id"));
    if (a != null && !r.user.getString("id").equals(a.getString("user_id"))) a = null;
    if (!r.params.containsKey("truename")) {
      if (a == null) return Reply.fail(BackendServer.FAIL, "地址不存在");
      JSONObject d = new JSONObject(true);
      d.put("truename", a.getString("name"));
      d.put("mobile", a.getString("mobile"));
      d.put("region_detail", a.getString("province") + " " + a.getString("city") + " " + a.getString("area"));
      d.put("address", a.getString("detail"));
      d.put("province_id", regionId(r.store, a, "province"));
      d.put("city_id", regionId(r.store, a, "city"));
      d.put("area_id", regionId(r.store, a, "area"));
      JSONObject list = new JSONObject(true);
      list.put("address_detail", d);
      return Reply.ok("", list);
    }
    if (!r.p("id").isEmpty() && a == null) return Reply.fail(BackendServer.FAIL, "地址不存在");
    if (r.p("truename").isEmpty()) return Reply.fail(BackendServer.FAIL, "请填写收货人");
    if (!r.p("mobile").matches("1\\d{10}")) return Reply.fail(BackendServer.FAIL, "请填写正确的手机号");
    String province = regionName(r.store, r.p("province_id"));
    String city = regionName(r.store, r.p("city_id"));
    String area = regionName(r.store, r.p("area_id"));
    if (province == null || city == null || area == null) return Reply.fail(BackendServer.FAIL, "请选择所在地区");
    if (r.p("address").isEmpty()) return Reply.fail(BackendServer.FAIL, "请填写详细地址");
    List<JSONObject> mine = r.store.where("addresses", "user_id", r.user.getString("id"));
    boolean isNew = a == null;
    if (isNew) {
      a = new JSONObject(true);
      a.put("user_id", r.user.getString("id"));
    }
    a.put("name", r.p("truename"));
    a.put("mobile", r.p("mobile"));
    a.put("province", province);
    a.put("city", city);
    a.put("area", area);
    a.put("detail", r.p("address"));
    a.put("province_id", r.p("province_id"));
    a.put("city_id", r.p("city_id"));
    a.put("area_id", r.p("area_id"));
    boolean makeDefault = "1".equals(r.p("is_default")) || mine.isEmpty() || (!isNew && mine.size() == 1);
    if (makeDefault) for (JSONObject other : mine) other.put("is_default", "0");
    a.put("is_default", makeDefault ? "1" : isNew ? "0" : a.getString("is_default"));
    if (isNew) r.store.insert("addresses", a);
    return Reply.ok(isNew ? "地址添加成功" : "地址修改成功", a.getString("id"));
  }

  /** address/default_address {id}. */
  public Reply addressDefault(Req r) {
    JSONObject a = myAddress(r);
    if (a == null) return Reply.fail(BackendServer.FAIL, "地址不存在");
    for (JSONObject other : r.store.where("addresses", "user_id", r.user.getString("id"))) other.put("is_default", "0");
    a.put("is_default", "1");
    return Reply.ok("已设为默认地址", new JSONObject());
  }

  /** address/address_del {id}: the first address left becomes the default when the default goes. */
  public Reply addressDel(Req r) {
    JSONObject a = myAddress(r);
    if (a == null) return Reply.fail(BackendServer.FAIL, "地址不存在");
    r.store.table("addresses").remove(a);
    List<JSONObject> left = r.store.where("addresses", "user_id", r.user.getString("id"));
    if ("1".equals(a.getString("is_default")) && !left.isEmpty()) left.get(0).put("is_default", "1");
    return Reply.ok("地址已删除", new JSONObject());
  }

  /** order/page/goods/ID, order/page/service/SHOP, order/page/invoice: small HTML pages the order screens open. */
  public Reply page(Req r) {
    String[] parts = r.rest.split("/");
    String title;
    StringBuilder body = new StringBuilder();
    if (parts[0].equals("goods") && parts.length > 1 && goodsOf(r.store, parts[1]) != null) {
      JSONObject g = goodsOf(r.store, parts[1]);
      JSONObject d = goodsDetail(r.store, parts[1]);
      title = g.getString("title");
      body.append("<p>").append(d.getString("body") == null ? "" : d.getString("body")).append("</p>");
      for (Object img : carousel(r.store, g)) body.append("<img src=\"").append(r.url((String) img)).append("\" width=\"100%\"/>");
    } else if (parts[0].equals("service") && parts.length > 1 && r.store.find("shops", "id", parts[1]) != null) {
      title = r.store.find("shops", "id", parts[1]).getString("name") + " 客服";
      body.append("<p>客服电话：").append(r.store.config().getString("customer_service_phone")).append("</p>");
    } else if (parts[0].equals("invoice")) {
      title = "发票须知";
      body.append("<p>电子普通发票在订单完成后开具；纸质发票与增值税专用发票随货寄出或单独邮寄。</p>");
    } else {
      Reply missing = Reply.fail(BackendServer.NOT_FOUND, "页面不存在：" + r.rest);
      missing.status = 404;
      return missing;
    }
    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
        + title + "</h1>" + body + "</body></html>";
    return Reply.raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
  }

  // ---- payment (shared with new/order/submit) ----

  static JSONArray paymentList(Req r) {
    JSONArray out = new JSONArray();
    for (Object o : r.store.table("payment_list")) {
      JSONObject p = (JSONObject) o;
      JSONObject row = new JSONObject(true);
      row.putAll(p);
      row.put("payment_icon", r.url(p.getString("payment_icon")));
      if (BALANCE.equals(p.getString("payment_id")) && r.user != null) {
        row.put("payment_title", p.getString("payment_title") + "（可用¥" + r.user.getString("balance") + "）");
      }
      out.add(row);
    }
    return out;
  }

  /**
   * Pays the orders by one way. WeChat/Alipay/UnionPay (1/2/3) are billing: pay_status "0" and a
   * pay_info for the SDK (a test marks the orders paid with Store.markPaid / markTradePaid). The
   * balance (4) is paid here: the total leaves the balance and pay_status is "1".
   */
  static Reply pay(Req r, List<JSONObject> orders, String way) {
    if (r.store.find("payment_list", "payment_id", way) == null) return Reply.fail(BackendServer.FAIL, "请选择支付方式");
    BigDecimal total = BigDecimal.ZERO;
    for (JSONObject o : orders) total = total.add(dec(o.getString("total")));
    boolean balance = BALANCE.equals(way);
    if (balance && dec(r.user.getString("balance")).compareTo(total) < 0) return Reply.fail(BackendServer.FAIL, "余额不足，请选择其他支付方式");
    String trade = orders.get(0).getString("out_trade_no");
    for (JSONObject o : orders) o.put("payment_type", way);
    if (balance) {
      ExtraHandlers.recordSpending(r.store, r.user, total, "订单支付");
      for (JSONObject o : orders) paid(r.store, o);
    }
    String jump = "";
    for (JSONObject o : orders) {
      if (o.getString("group_record_id") != null) jump = "groupItem";
      for (JSONObject line : lines(r.store, o)) if (line.getString("goods_id").equals(upgradeGoodsId(r.store))) jump = "upgrade_order";
    }
    // the card after payment (share_flag "on") shares the first bought goods in the running flash sale
    JSONObject g = lines(r.store, orders.get(0)).get(0);
    JSONObject sale = null;
    for (JSONObject o : orders) {
      for (JSONObject line : lines(r.store, o)) {
        if (sale == null && (sale = PromoHandlers.saleShare(r.store, line.getString("goods_id"))) != null) g = line;
      }
    }
    JSONObject share = new JSONObject(true);
    share.put("share_img", r.url(g.getString("img")));
    share.put("share_url", SearchHandlers.goodsUrl(r, g.getString("goods_id")));
    share.put("short_title", g.getString("title"));
    share.put("share_flag", sale == null ? "off" : "on");
    share.put("share_price", sale == null ? g.getString("price") : sale.getString("share_price"));
    share.put("end_at", sale == null ? "" : sale.getString("end_at"));
    JSONObject list = new JSONObject(true);
    list.put("order_id", orders.get(0).getString("id"));
    list.put("out_trade_no", trade);
    list.put("order_total_price", money(total));
    list.put("jump_logo", jump);
    list.put("payment_type", way);
    list.put("pay_status", balance ? "1" : "0");
    list.put("pay_info", balance ? "" : "out_trade_no=" + trade + "&total_fee=" + money(total) + "&payment_type=" + way);
    list.put("share_data", share);
    return Reply.ok(balance ? "支付成功" : "请完成支付", list);
  }

  /** Marks an order paid: it waits for shipment; a group order joins its group record. */
  static void paid(Store store, JSONObject o) {
    o.put("pay_status", "1");
    o.put("paid_at", now());
    if ("wait_pay".equals(o.getString("status"))) o.put("status", "wait_delivery");
    JSONObject rec = o.getString("group_record_id") == null ? null : store.find("group_records", "id", o.getString("group_record_id"));
    if (rec == null) return;
    for (Object m : rec.getJSONArray("members")) if (o.getString("id").equals(((JSONObject) m).getString("order_id"))) return;
    JSONObject member = new JSONObject(true);
    member.put("user_id", o.getString("user_id"));
    member.put("order_id", o.getString("id"));
    member.put("num", lines(store, o).get(0).getString("num"));
    member.put("joined_in", 0);
    member.put("joined_at", now());
    rec.getJSONArray("members").add(member);
    JSONObject act = store.find("group_activities", "id", rec.getString("activity_id"));
    if (act != null) act.put("sales", String.valueOf(act.getIntValue("sales") + member.getIntValue("num")));
  }

  // ---- hooks for Store (the shop's side) ----

  static boolean markShipped(Store store, String orderId, String company, String number) {
    JSONObject o = store.find("orders", "id", orderId);
    if (o == null || !"wait_delivery".equals(o.getString("status"))) return false;
    o.put("status", "wait_receive");
    JSONObject ship = store.find("shipments", "order_id", orderId);
    if (ship == null) {
      ship = new JSONObject(true);
      ship.put("order_id", orderId);
      ship.put("traces", new JSONArray());
      store.table("shipments").add(ship);
    }
    ship.put("express_name", company);
    ship.put("express_no", number);
    ship.getJSONArray("traces").add(trace("商家已发货，" + company + " " + number));
    return true;
  }

  /** Waiting refund (1): a refund-only request is paid back, a return waits for the goods (2); goods back (3): paid back. */
  static boolean agreeRefund(Store store, String orderId, String goodsId) {
    JSONObject f = null;
    for (JSONObject row : store.where("refunds", "order_id", orderId)) {
      if (row.getString("goods_id").equals(goodsId) && Arrays.asList("1", "3").contains(row.getString("status"))) f = row;
    }
    if (f == null) return false;
    if ("1".equals(f.getString("status")) && "2".equals(f.getString("type"))) {
      f.put("status", "2");
      refundLog(f, "商家同意了退货申请", "请在7天内寄回商品并填写退货信息", new JSONArray());
      return true;
    }
    f.put("status", "4");
    f.put("confirmed", "0");
    refundLog(f, "商家已退款", "退款金额：¥" + f.getString("money"), new JSONArray());
    JSONObject o = store.find("orders", "id", orderId);
    if (BALANCE.equals(o.getString("payment_type"))) {
      JSONObject user = store.find("users", "id", o.getString("user_id"));
      user.put("balance", money(dec(user.getString("balance")).add(dec(f.getString("money")))));
    }
    boolean all = true;
    for (JSONObject line : lines(store, o)) {
      JSONObject last = lastRefund(store, o, line);
      if (last == null || !"4".equals(last.getString("status"))) all = false;
    }
    if (all) o.put("status", "refund");
    return true;
  }

  static boolean refuseRefund(Store store, String orderId, String goodsId, String reason) {
    for (JSONObject f : store.where("refunds", "order_id", orderId)) {
      if (f.getString("goods_id").equals(goodsId) && Arrays.asList("1", "3").contains(f.getString("status"))) {
        f.put("status", "6");
        refundLog(f, REFUSED, reason, new JSONArray());
        return true;
      }
    }
    return false;
  }

  // ---- shared helpers ----

  static JSONObject goodsOf(Store store, String id) {
    return store.find("goods", "id", id);
  }

  static JSONObject goodsDetail(Store store, String goodsId) {
    JSONObject d = store.find("goods_details", "goods_id", goodsId);
    return d == null ? new JSONObject() : d;
  }

  static JSONArray carousel(Store store, JSONObject g) {
    JSONArray c = goodsDetail(store, g.getString("id")).getJSONArray("carousel");
    if (c != null && !c.isEmpty()) return c;
    JSONArray one = new JSONArray();
    one.add(g.getString("img"));
    return one;
  }

  static List<JSONObject> skus(Store store, String goodsId) {
    return store.where("goods_skus", "goods_id", goodsId);
  }

  /** The price of a goods or of its spec: the running flash sale's price while the goods is in one. */
  static String priceOf(Store store, JSONObject g, JSONObject sku) {
    JSONObject sale = PromoHandlers.saleShare(store, g.getString("id"));
    if (sale != null) return sale.getString("share_price");
    return sku != null ? sku.getString("price") : g.getString("price");
  }

  /** "颜色:黑色 尺寸:30cm" of a sku, "" without one. */
  static String skuInfo(JSONObject sku) {
    if (sku == null) return "";
    StringBuilder s = new StringBuilder();
    for (int i = 1; i <= 3; i++) {
      if (sku.getString("spec" + i) == null) continue;
      if (s.length() > 0) s.append(' ');
      s.append(sku.getString("title" + i)).append(':').append(sku.getString("spec" + i));
    }
    return s.toString();
  }

  static JSONObject shop(Store store, String id) {
    JSONObject shop = store.find("shops", "id", id);
    if (shop != null) return shop;
    shop = new JSONObject(true);
    shop.put("id", id == null ? "" : id);
    shop.put("name", "");
    shop.put("logo", "");
    return shop;
  }

  static JSONObject shopSetting(Store store, String shopId) {
    JSONObject s = store.find("shop_settings", "shop_id", shopId);
    return s == null ? new JSONObject() : s;
  }

  static String serviceUrl(Req r, String shopId) {
    return r.base + "order/page/service/" + shopId;
  }

  static String upgradeGoodsId(Store store) {
    JSONObject keeper = store.config().getJSONObject("keeper");
    return keeper == null || keeper.getString("upgrade_goods_id") == null ? "" : keeper.getString("upgrade_goods_id");
  }

  static JSONObject groupActivity(Store store, String goodsId) {
    return store.find("group_activities", "goods_id", goodsId);
  }

  /** Seconds the group record has left (PromoHandlers.at: a seed expire_in counts from the first read). */
  static long groupSecondsLeft(JSONObject rec) {
    return Math.max(0, PromoHandlers.at(rec, "expire") - PromoHandlers.epoch());
  }

  static boolean groupFull(Store store, JSONObject rec) {
    JSONObject act = store.find("group_activities", "id", rec.getString("activity_id"));
    return act != null && rec.getJSONArray("members").size() >= act.getIntValue("group_num");
  }

  /** A paid group order whose group still waits for members. */
  static boolean groupForming(Store store, JSONObject o) {
    if (o.getString("group_record_id") == null || !"1".equals(o.getString("pay_status"))) return false;
    JSONObject rec = store.find("group_records", "id", o.getString("group_record_id"));
    return rec != null && !groupFull(store, rec) && groupSecondsLeft(rec) > 0 && "wait_delivery".equals(o.getString("status"));
  }

  /** The order's lines with title, img, sku_info, oprice and is_presell filled in from the goods when the order lacks them. */
  static List<JSONObject> lines(Store store, JSONObject o) {
    List<JSONObject> out = new ArrayList<>();
    for (Object x : o.getJSONArray("goods")) {
      JSONObject line = (JSONObject) x;
      JSONObject g = goodsOf(store, line.getString("goods_id"));
      if (line.getString("sku_id") == null) line.put("sku_id", "");
      if (line.getString("title") == null) line.put("title", g == null ? "" : g.getString("title"));
      if (line.getString("img") == null) line.put("img", g == null ? "" : g.getString("img"));
      if (line.getString("sku_info") == null) line.put("sku_info", "");
      if (line.getString("oprice") == null) line.put("oprice", g == null ? line.getString("price") : g.getString("oprice"));
      if (line.getString("is_presell") == null) line.put("is_presell", g == null ? "0" : g.getString("is_presell"));
      out.add(line);
    }
    return out;
  }

  static JSONObject line(Store store, JSONObject o, String goodsId, String skuId) {
    for (JSONObject line : lines(store, o)) {
      if (line.getString("goods_id").equals(goodsId) && (skuId.isEmpty() || "null".equals(skuId) || skuId.equals(line.getString("sku_id")))) return line;
    }
    return null;
  }

  static JSONObject mine(Req r, String... keys) {
    JSONObject o = r.store.find("orders", "id", r.p(keys.length == 0 ? new String[]{"order_id"} : keys));
    return o == null || !r.user.getString("id").equals(o.getString("user_id")) || "1".equals(o.getString("deleted")) ? null : o;
  }

  /** Images sent as a JSON array of URLs (or a comma list) → the stored names. */
  static JSONArray images(Req r, String key) {
    JSONArray out = new JSONArray();
    String raw = r.p(key);
    if (raw.isEmpty()) return out;
    List<String> urls = new ArrayList<>();
    try {
      for (Object u : JSON.parseArray(raw)) urls.add(String.valueOf(u));
    } catch (RuntimeException e) {
      urls.addAll(Arrays.asList(raw.split(",")));
    }
    for (String u : urls) if (!u.trim().isEmpty()) out.add(ExtraHandlers.stored(r, u.trim()));
    return out;
  }

  static String addressText(JSONObject a) {
    return a.getString("province") + a.getString("city") + a.getString("area") + a.getString("detail");
  }

  private static String statusText(Store store, JSONObject o) {
    if (groupForming(store, o)) return "待成团";
    for (String[] s : STATUS) if (s[0].equals(o.getString("status"))) return s[1];
    return o.getString("status");
  }

  private static boolean inTab(Store store, JSONObject o, String tab) {
    String s = o.getString("status");
    boolean forming = groupForming(store, o);
    switch (tab) {
      case "0": return s.equals("wait_pay");
      case "1": return s.equals("wait_delivery") && !forming;
      case "2": return (s.equals("wait_delivery") && !forming) || s.equals("wait_receive");
      case "3": return s.equals("wait_comment");
      case "4": return s.equals("refund") || !store.where("refunds", "order_id", o.getString("id")).isEmpty();
      case "5": return s.equals("finished");
      case "6": return forming;
      default: return true;
    }
  }

  private static boolean purchaseTab(JSONObject o, String tab) {
    String s = o.getString("status");
    switch (tab) {
      case "1": return s.equals("wait_delivery");
      case "2": return s.equals("wait_receive");
      case "4": return s.equals("finished");
      default: return true;
    }
  }

  private static JSONArray purchaseButtons(JSONObject o) {
    JSONArray b = new JSONArray();
    switch (o.getString("status")) {
      case "wait_delivery":
        b.add(button("提醒发货", "1", "agent_remind_delivery"));
        break;
      case "wait_receive":
        b.add(button("查看物流", "1", "agent_check_logistics"));
        b.add(button("确认收货", "2", "agent_confirm_delivery"));
        break;
      default:
        b.add(button("删除订单", "1", "agent_delete_order"));
    }
    return b;
  }

  private static JSONArray buttons(Store store, JSONObject o) {
    JSONArray b = new JSONArray();
    switch (o.getString("status")) {
      case "wait_pay":
        b.add(button("取消订单", "1", "cancel_refund"));
        b.add(button("立即付款", "2", "immediate_payment"));
        break;
      case "wait_delivery":
        if (groupForming(store, o)) b.add(button("邀请好友", "2", "group_share"));
        else b.add(button("提醒发货", "1", "remind_delivery"));
        break;
      case "wait_receive":
        b.add(button("查看物流", "1", "check_logistics"));
        b.add(button("确认收货", "2", "confirm_delivery"));
        break;
      case "wait_comment":
        b.add(button("查看物流", "1", "check_logistics"));
        b.add(button("评价", "2", "comment"));
        break;
      case "finished":
        b.add(button("删除订单", "1", "delete_order"));
        b.add(button("查看评价", "1", "mine_comment"));
        break;
      default:
        b.add(button("删除订单", "1", "delete_order"));
    }
    if (o.getString("group_record_id") != null && "1".equals(o.getString("pay_status"))) b.add(0, button("拼团详情", "1", "group_item"));
    for (JSONObject f : store.where("refunds", "order_id", o.getString("id"))) {
      if ("4".equals(f.getString("status")) && !"1".equals(f.getString("confirmed"))) {
        b.add(button("确认收到退款", "3", "confirm_receipt"));
        break;
      }
    }
    if (refusal(store, o) != null) b.add(button("查看原因", "1", "check_reason"));
    return b;
  }

  /** The order's reason: the shop's refusal of a line's latest after-sales request, else why it closed. */
  private static String reason(Store store, JSONObject o) {
    String refusal = refusal(store, o);
    return refusal != null ? refusal : o.getString("reason") == null ? "" : o.getString("reason");
  }

  /** What the shop wrote when it refused (refund log) the latest request of a line, or null when none stands refused. */
  private static String refusal(Store store, JSONObject o) {
    for (JSONObject line : lines(store, o)) {
      JSONObject f = lastRefund(store, o, line);
      if (f == null || !"6".equals(f.getString("status"))) continue;
      JSONArray log = f.getJSONArray("log");
      for (int i = log.size() - 1; i >= 0; i--) {
        if (REFUSED.equals(log.getJSONObject(i).getString("remark"))) return log.getJSONObject(i).getString("explain");
      }
    }
    return null;
  }

  static JSONObject button(String text, String border, String href) {
    JSONObject b = new JSONObject(true);
    b.put("button_text", text);
    b.put("button_border", border);
    b.put("herf_model", href);
    return b;
  }

  private static JSONObject groupShare(Req r, JSONObject o) {
    JSONObject rec = r.store.find("group_records", "id", o.getString("group_record_id"));
    JSONObject act = rec == null ? null : r.store.find("group_activities", "id", rec.getString("activity_id"));
    JSONObject line = lines(r.store, o).get(0);
    JSONObject share = new JSONObject(true);
    share.put("title", "我在拼" + line.getString("title"));
    share.put("url", SearchHandlers.goodsUrl(r, line.getString("goods_id")) + "&group_id=" + o.getString("group_record_id"));
    share.put("short_title", "拼团价¥" + line.getString("price"));
    share.put("image", r.url(line.getString("img")));
    share.put("num", rec == null || act == null ? 0 : Math.max(0, act.getIntValue("group_num") - rec.getJSONArray("members").size()));
    return share;
  }

  /** {rights_status, rights_status_btn} of an order line: "申请售后" when it can be asked for, else the request's state. */
  private static String[] rights(Store store, JSONObject o, JSONObject line) {
    if (!"1".equals(o.getString("pay_status")) || (!AFTER_SALES.contains(o.getString("status")) && !"refund".equals(o.getString("status")))) {
      return new String[]{"", "41007"};
    }
    JSONObject f = lastRefund(store, o, line);
    if (f == null || "5".equals(f.getString("status"))) {
      return "refund".equals(o.getString("status")) ? new String[]{"", "41007"} : new String[]{"申请售后", "41006"};
    }
    return new String[]{REFUND_STATUS[f.getIntValue("status")], "41006"};
  }

  private static JSONObject lastRefund(Store store, JSONObject o, JSONObject line) {
    JSONObject last = null;
    for (JSONObject f : store.where("refunds", "order_id", o.getString("id"))) {
      if (f.getString("goods_id").equals(line.getString("goods_id")) && f.getString("sku_id").equals(line.getString("sku_id"))) last = f;
    }
    return last;
  }

  private static JSONObject openRefund(Store store, JSONObject o, JSONObject line) {
    JSONObject f = lastRefund(store, o, line);
    return f == null || "5".equals(f.getString("status")) ? null : f;
  }

  /** What the line can get back: its share of the order's payment (the whole payment for a one-line order). */
  private static BigDecimal lineRefundable(JSONObject o, JSONObject line) {
    BigDecimal lineTotal = dec(line.getString("price")).multiply(dec(line.getString("num")));
    BigDecimal paid = dec(o.getString("total"));
    return o.getJSONArray("goods").size() == 1 ? paid : lineTotal.min(paid);
  }

  private static void refundLog(JSONObject f, String remark, String explain, JSONArray img) {
    JSONObject e = new JSONObject(true);
    e.put("explain", explain);
    e.put("created_at", now());
    e.put("remark", remark);
    e.put("remarkColor", remark.startsWith("商家") ? "#FF3742" : "#333333");
    e.put("img", img);
    f.getJSONArray("log").add(e);
  }

  private static JSONObject trace(String context) {
    JSONObject t = new JSONObject(true);
    t.put("context", context);
    t.put("time", now());
    return t;
  }

  private static JSONObject other(String left, String right) {
    JSONObject o = new JSONObject(true);
    o.put("other_left", left);
    o.put("other_right", right);
    return o;
  }

  private static String paymentTitle(Store store, String id) {
    JSONObject p = store.find("payment_list", "payment_id", id);
    return p == null ? "" : p.getString("payment_title");
  }

  /** The order's delivery address: the one it was placed with, else its address_id row. */
  static JSONObject orderAddress(Store store, JSONObject o) {
    JSONObject a = o.getJSONObject("address");
    if (a != null) return a;
    JSONObject row = store.find("addresses", "id", o.getString("address_id"));
    if (row == null) {
      List<JSONObject> mine = store.where("addresses", "user_id", o.getString("user_id"));
      row = mine.isEmpty() ? null : mine.get(0);
    }
    a = new JSONObject(true);
    a.put("name", row == null ? "" : row.getString("name"));
    a.put("mobile", row == null ? "" : row.getString("mobile"));
    a.put("text", row == null ? "" : addressText(row));
    return a;
  }

  private static JSONObject myAddress(Req r) {
    JSONObject a = r.store.find("addresses", "id", r.p("id"));
    return a == null || !r.user.getString("id").equals(a.getString("user_id")) ? null : a;
  }

  private static String regionName(Store store, String id) {
    JSONObject reg = store.find("regions", "id", id);
    return reg == null ? null : reg.getString("name");
  }

  /** The region id of an address saved with names only (seed rows): province ddd0000, city dddd00, area below. */
  private static String regionId(Store store, JSONObject a, String level) {
    if (a.getString(level + "_id") != null) return a.getString(level + "_id");
    String parent = "province".equals(level) ? "" : regionId(store, a, "city".equals(level) ? "province" : "city");
    String prefix = parent.isEmpty() ? "" : parent.substring(0, "city".equals(level) ? 2 : 4);
    for (Object o : store.table("regions")) {
      JSONObject reg = (JSONObject) o;
      String id = reg.getString("id");
      boolean kind = "province".equals(level) ? id.endsWith("0000") : "city".equals(level) ? id.endsWith("00") && !id.endsWith("0000") : !id.endsWith("00");
      if (kind && id.startsWith(prefix) && reg.getString("name").equals(a.getString(level))) return id;
    }
    return "";
  }

}
