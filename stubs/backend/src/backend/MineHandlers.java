/* Stand-in for the app's backend: the "mine" tab (member header, orders, wallet, tools, settings). */
package backend;

import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class MineHandlers {
  static final String[][] ORDER_TABS = {
      {"wait_pay", "待付款"}, {"wait_delivery", "待发货"}, {"wait_receive", "待收货"}, {"wait_comment", "待评价"}, {"refund", "退款/售后"}};

  /**
   * mine/index: list.section[] (member header first, section_type "member_info"; then orders
   * row_five, wallet row_five_text, tools row_four), list.comment, list.member_info, from the user's data.
   */
  public Reply index(Req r) {
    JSONObject user = r.user;
    String uid = user.getString("id");
    JSONArray sections = new JSONArray();

    JSONArray settings = new JSONArray();
    settings.add(section("column", "账户设置", "", "", "10", items(
        item("个人资料", "mine_info", ""),
        item("收货地址", "address", count(r, "addresses", uid)))));
    JSONObject agreement = item("用户协议", "weburl", "");
    agreement.put("weburl", r.base + "page/userAgreement");
    settings.add(section("column", "通用", "", "", "10", items(
        item("清除缓存", "clear_cache", ""), item("意见反馈", "feedback", ""), item("关于我们", "about", ""), agreement)));
    JSONObject settingItem = item("设置", "setting", "");
    settingItem.put("child", settings);
    JSONObject header = section("member_info", user.getString("nickname"), "", "mine_info", "0", items(
        item("消息", "message", String.valueOf(unreadMessages(r.store, user))),
        item("个人资料", "mine_info", ""),
        settingItem));
    String avatar = user.getString("avatar");
    header.put("section_icon", r.url(avatar.isEmpty() ? "seed/avatar_default.png" : avatar));
    sections.add(header);

    JSONArray orderItems = new JSONArray();
    for (String[] tab : ORDER_TABS) {
      int n = 0;
      for (JSONObject order : r.store.where("orders", "user_id", uid)) {
        if (tab[0].equals(order.getString("status"))) n++;
      }
      orderItems.add(item(tab[1], tab[0], n == 0 ? "" : String.valueOf(n)));
    }
    sections.add(section("row_five", "我的订单", "查看全部订单", "all_order", "10", orderItems));

    int coupons = 0;
    for (JSONObject coupon : r.store.where("coupons", "user_id", uid)) {
      if (!"1".equals(coupon.getString("used"))) coupons++;
    }
    HdHandlers.ledger(r.store, user);
    sections.add(section("row_five_text", "我的钱包", "", "wallet", "10", items(
        item("余额", "balance", user.getString("balance")),
        item("佣金", "commission", user.getString("commission")),
        item("优惠券", "coupon", String.valueOf(coupons)),
        item("积分", "myScore", user.getString("score")))));

    int goodsFav = 0;
    int shopFav = 0;
    for (JSONObject fav : r.store.where("favorites", "user_id", uid)) {
      if ("goods".equals(fav.getString("type"))) goodsFav++;
      else if ("shop".equals(fav.getString("type"))) shopFav++;
    }
    boolean hasShop = r.store.find("shops", "id", user.getString("shop_id")) != null;
    sections.add(section("row_four", "常用工具", "", "", "10", items(
        item("收货地址", "address", count(r, "addresses", uid)),
        item("商品收藏", "product_collect", String.valueOf(goodsFav)),
        item("店铺收藏", "company_collect", String.valueOf(shopFav)),
        hasShop ? item("我的店铺", "company_home", "") : item("商家入驻", "company_apply", ""),
        item("团长专区", "champions_list", ""),
        item("意见反馈", "feedback", ""))));
    for (Object o : sections) iconize(r, (JSONObject) o);

    JSONObject config = r.store.config();
    JSONObject member = new JSONObject(true);
    member.put("invite_code", user.getString("invite_code"));
    member.put("is_community_leader", user.getString("is_community_leader"));
    member.put("is_spread_invite_code", user.getString("is_spread_invite_code"));
    member.put("is_share", config.getString("public_account").isEmpty() ? 0 : 1);
    member.put("public_share_title", config.getString("public_share_title"));
    member.put("public_account", r.url(config.getString("public_account")));
    member.put("community_leader_prompt", config.getString("community_leader_prompt"));
    JSONObject comment = new JSONObject();
    comment.put("status", config.getString("comment_status"));

    JSONObject list = new JSONObject(true);
    list.put("section", sections);
    list.put("comment", comment);
    list.put("member_info", member);
    return Reply.ok("", list);
  }

  /** mine/set_near_switch {is_spread_invite_code: "1"/"0"}. */
  public Reply setNearSwitch(Req r) {
    String value = r.p("is_spread_invite_code");
    if (!value.equals("1") && !value.equals("0")) return Reply.fail(BackendServer.FAIL, "参数错误");
    r.user.put("is_spread_invite_code", value);
    return Reply.ok(value.equals("1") ? "已开启推广邀请码" : "已关闭推广邀请码", new JSONObject());
  }

  /** Messages to everyone ("" user_id) or to this user, less those the user has read. */
  static int unreadMessages(Store store, JSONObject user) {
    return user == null ? 0 : MessageHandlers.unread(store, user, null);
  }

  private static String count(Req r, String table, String uid) {
    return String.valueOf(r.store.where(table, "user_id", uid).size());
  }

  static JSONObject section(String type, String title, String sub, String href, String bottom, JSONArray items) {
    JSONObject section = new JSONObject(true);
    section.put("section_type", type);
    section.put("section_title", title);
    section.put("section_sub", sub);
    section.put("section_href", href);
    section.put("section_icon", "");
    section.put("section_bgimg", "");
    section.put("section_bottom", bottom);
    section.put("section_items", items);
    return section;
  }

  static JSONObject item(String title, String href, String num) {
    JSONObject item = new JSONObject(true);
    item.put("title", title);
    item.put("href", href);
    item.put("num", num);
    item.put("icon", "");
    item.put("bgimg", "");
    item.put("name", "");
    item.put("weburl", "");
    item.put("map", "");
    item.put("child", new JSONArray());
    return item;
  }

  private static JSONArray items(JSONObject... items) {
    JSONArray array = new JSONArray();
    for (JSONObject item : items) array.add(item);
    return array;
  }

  /** Every order and tool item gets the placeholder icon named after its href. */
  private static void iconize(Req r, JSONObject section) {
    if (section.getString("section_type").equals("row_four") || section.getString("section_type").equals("row_five")) {
      for (Object o : section.getJSONArray("section_items")) {
        JSONObject item = (JSONObject) o;
        item.put("icon", r.url("seed/icon_" + item.getString("href") + ".png"));
      }
    }
  }
}
