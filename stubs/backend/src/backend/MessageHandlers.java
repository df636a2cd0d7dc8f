/* Stand-in for the app's backend: the message centre (eight categories, read marks) and nearby invite codes. */
package backend;

import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageHandlers {
  /** message/index key, then the path ComMsgActivity loads for it (ApiUrls values). */
  static final String[][] CATEGORIES = {
      {"system", "message/system"}, {"logistics", "message/trade_logistics"}, {"goods", "message/goods_audit"},
      {"fans", "message/fans"}, {"property", "message/my_assets"}, {"group", "message/my_group_buying"},
      {"bargain", "message/my_assistance_reduction"}, {"charge", "message/balance"}};
  static final int PAGE_SIZE = 10;

  /** message/index: list.{system, logistics, goods, fans, property, group, bargain, charge} unread counts. */
  public Reply index(Req r) {
    JSONObject list = new JSONObject(true);
    for (String[] category : CATEGORIES) list.put(category[0], unread(r.store, r.user, category[0]));
    return Reply.ok("", list);
  }

  /** The path's handler: {page} → list.message[] newest first; loading the list marks the category read. */
  public BackendServer.Handler category(String category) {
    return r -> {
      List<JSONObject> rows = visible(r.store, r.user, category);
      Collections.reverse(rows);
      int page = Math.max(1, r.intParam("page", 1));
      JSONArray messages = new JSONArray();
      for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
        JSONObject m = rows.get(i);
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"title", "content", "created_at", "href_model", "data_id"}) row.put(key, m.getString(key));
        row.put("icon", r.url(m.getString("icon")));
        messages.add(row);
      }
      for (JSONObject m : rows) {
        if (!isRead(r.store, r.user, m)) {
          JSONObject mark = new JSONObject(true);
          mark.put("user_id", r.user.getString("id"));
          mark.put("message_id", m.getString("id"));
          r.store.table("message_reads").add(mark);
        }
      }
      JSONObject list = new JSONObject(true);
      list.put("message", messages);
      return Reply.ok("", list);
    };
  }

  /**
   * ApiUrls.NEARBY_INVITE_CODE {longitude, latitude}: list[] {headimgurl, lat, lng, invite_code} of
   * the users who switched the near switch on and uploaded a location within config.nearby_km.
   */
  public Reply nearby(Req r) {
    double lat;
    double lng;
    try {
      lat = Double.parseDouble(r.p("latitude"));
      lng = Double.parseDouble(r.p("longitude"));
    } catch (NumberFormatException e) {
      return Reply.fail(BackendServer.FAIL, "定位信息无效");
    }
    double km = r.store.config().getDoubleValue("nearby_km");
    JSONArray list = new JSONArray();
    for (Object o : r.store.table("users")) {
      JSONObject user = (JSONObject) o;
      if (!"1".equals(user.getString("is_spread_invite_code")) || user == r.user) continue;
      try {
        double uLat = Double.parseDouble(user.getString("lat"));
        double uLng = Double.parseDouble(user.getString("lng"));
        if (distanceKm(lat, lng, uLat, uLng) > km) continue;
      } catch (NumberFormatException | NullPointerException e) {
        continue;
      }
      JSONObject row = new JSONObject(true);
      String avatar = user.getString("avatar");
      row.put("headimgurl", r.url(avatar == null || avatar.isEmpty() ? "seed/avatar_default.png" : avatar));
      row.put("lat", user.getString("lat"));
      row.put("lng", user.getString("lng"));
      row.put("invite_code", user.getString("invite_code"));
      list.add(row);
    }
    return Reply.ok(list.isEmpty() ? "附近暂无邀请码" : "", list);
  }

  /** Unread messages of the user in a category (null: every category). */
  static int unread(Store store, JSONObject user, String category) {
    if (user == null) return 0;
    int n = 0;
    for (JSONObject m : visible(store, user, category)) {
      if (!isRead(store, user, m)) n++;
    }
    return n;
  }

  /** Stores a message to one user ("" user id: to everyone). */
  static JSONObject add(Store store, String userId, String category, String title, String content, String hrefModel, String dataId) {
    boolean known = false;
    for (String[] c : CATEGORIES) known |= c[0].equals(category);
    if (!known) throw new IllegalArgumentException("unknown message category " + category);
    JSONObject m = new JSONObject(true);
    m.put("id", store.nextId("messages"));
    m.put("user_id", userId);
    m.put("category", category);
    m.put("title", title);
    m.put("content", content);
    m.put("created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
    m.put("icon", "seed/msg.png");
    m.put("href_model", hrefModel);
    m.put("data_id", dataId);
    return store.insert("messages", m);
  }

  /** Messages to everyone or to the user, of the category (null: all), oldest first. */
  private static List<JSONObject> visible(Store store, JSONObject user, String category) {
    List<JSONObject> rows = new ArrayList<>();
    for (Object o : store.table("messages")) {
      JSONObject m = (JSONObject) o;
      String to = m.getString("user_id");
      if (!to.isEmpty() && !to.equals(user.getString("id"))) continue;
      if (category == null || category.equals(m.getString("category"))) rows.add(m);
    }
    return rows;
  }

  private static boolean isRead(Store store, JSONObject user, JSONObject message) {
    for (JSONObject mark : store.where("message_reads", "user_id", user.getString("id"))) {
      if (message.getString("id").equals(mark.getString("message_id"))) return true;
    }
    return false;
  }

  private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
    double dLat = Math.toRadians(lat2 - lat1);
    double dLng = Math.toRadians(lng2 - lng1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }
}
