/* Stand-in for the app's backend: the in-memory store, loaded from backend-seed.json at each start. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables are JSON arrays of JSON objects (users, goods, orders, ...), kept as the seed gives them.
 * Every method locks the store; the server also runs each handler while holding this lock.
 * Static hooks act on the store of the server started last (tests start it in-process).
 */
public class Store {
  private static volatile Store current;
  private static final SecureRandom RANDOM = new SecureRandom();

  private final JSONObject db;
  private final Map<String, String> sessions = new HashMap<>();
  private final Map<String, String[]> smsCodes = new HashMap<>();
  private final Map<String, byte[]> files = new HashMap<>();
  private final Map<String, String> fileTypes = new HashMap<>();
  private final String secret = UUID.randomUUID().toString();

  public Store(JSONObject seed) {
    this.db = JSON.parseObject(seed.toJSONString(), Feature.OrderedField);
  }

  /** Reads the seed from the class path (test resources), else from stubs/backend/data. */
  public static Store fromSeed() {
    try (InputStream in = Store.class.getResourceAsStream("/backend-seed.json")) {
      String text;
      if (in != null) {
        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      } else {
        Path path = Paths.get(System.getProperty("backend.seed", "stubs/backend/data/backend-seed.json"));
        text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
      }
      return new Store(JSON.parseObject(text, Feature.OrderedField));
    } catch (IOException e) {
      throw new IllegalStateException("backend seed not found", e);
    }
  }

  static void setCurrent(Store store) {
    current = store;
  }

  public static Store current() {
    return current;
  }

  // ---- test hooks (act on the store of the running server) ----

  /** The last SMS code made for this phone, or null. The real server would text it. */
  public static String lastSmsCode(String phone) {
    String[] entry;
    synchronized (current) {
      entry = current.smsCodes.get(phone);
    }
    return entry == null ? null : entry[0];
  }

  /** Switches the start-up ad on or off (config.ad.on). */
  public static void setAdOn(boolean on) {
    synchronized (current) {
      current.config().getJSONObject("ad").put("on", on);
    }
  }

  /** Marks an order paid, as the payment provider's notice would: wait_pay becomes wait_delivery (a group order joins its group). */
  public static boolean markPaid(String orderId) {
    synchronized (current) {
      JSONObject order = current.find("orders", "id", orderId);
      if (order == null) return false;
      OrderHandlers.paid(current, order);
      return true;
    }
  }

  /** Marks every order of a payment (out_trade_no; one per shop) paid; returns how many. */
  public static int markTradePaid(String outTradeNo) {
    synchronized (current) {
      List<JSONObject> orders = current.where("orders", "out_trade_no", outTradeNo);
      for (JSONObject order : orders) OrderHandlers.paid(current, order);
      return orders.size();
    }
  }

  /** The shop ships a paid order: it waits for receipt, with the carrier and number order/logistics shows. */
  public static boolean markShipped(String orderId, String company, String number) {
    synchronized (current) {
      return OrderHandlers.markShipped(current, orderId, company, number);
    }
  }

  /** The shop agrees to the goods' after-sales request: refund-only is refunded, a return first waits for the goods. */
  public static boolean agreeRefund(String orderId, String goodsId) {
    synchronized (current) {
      return OrderHandlers.agreeRefund(current, orderId, goodsId);
    }
  }

  /** The shop refuses the goods' after-sales request with a reason. */
  public static boolean refuseRefund(String orderId, String goodsId, String reason) {
    synchronized (current) {
      return OrderHandlers.refuseRefund(current, orderId, goodsId, reason);
    }
  }

  /** Reviews a material: status "1" selected (shown on the goods), "2" not selected. */
  public static boolean reviewMaterial(String materialId, String status) {
    synchronized (current) {
      JSONObject m = current.find("materials", "id", materialId);
      if (m == null || !"1".equals(status) && !"2".equals(status)) return false;
      m.put("status", status);
      return true;
    }
  }

  /**
   * Marks a wallet recharge paid, as the payment provider's notice would: the amount and its bonus
   * go to the user's balance. False when there is no such unpaid recharge.
   */
  public static boolean markRechargePaid(String orderId) {
    synchronized (current) {
      JSONObject row = current.find("wallet_records", "id", orderId);
      if (row == null || !"1".equals(row.getString("type")) || !"0".equals(row.getString("pay_status"))) return false;
      JSONObject user = current.find("users", "id", row.getString("user_id"));
      if (user == null) return false;
      row.put("pay_status", "1");
      user.put("balance", ExtraHandlers.money(ExtraHandlers.dec(user.getString("balance"))
          .add(ExtraHandlers.dec(row.getString("recharge_money"))).add(ExtraHandlers.dec(row.getString("give_money")))));
      return true;
    }
  }

  /** Logs a phone in without SMS (creates the user when new) and returns its token. */
  public static String tokenFor(String phone) {
    synchronized (current) {
      return current.newToken(current.userOrCreate(phone, ""));
    }
  }

  /** Adds a message of a category (MessageHandlers.CATEGORIES key) to the phone's user ("" phone: to everyone); returns its id. */
  public static String addMessage(String phone, String category, String title, String content, String hrefModel, String dataId) {
    synchronized (current) {
      JSONObject user = phone.isEmpty() ? null : current.find("users", "mobile", phone);
      if (!phone.isEmpty() && user == null) throw new IllegalArgumentException("no user " + phone);
      return MessageHandlers.add(current, user == null ? "" : user.getString("id"), category, title, content, hrefModel, dataId)
          .getString("id");
    }
  }

  /** Unread messages of the phone's user in a category (null: all categories). */
  public static int unreadMessages(String phone, String category) {
    synchronized (current) {
      JSONObject user = current.find("users", "mobile", phone);
      return user == null ? 0 : MessageHandlers.unread(current, user, category);
    }
  }

  /** The searches the phone's user made, newest first (type 1 goods, 2 shops). */
  public static List<String> searchHistory(String phone, int type) {
    synchronized (current) {
      JSONObject user = current.find("users", "mobile", phone);
      return user == null ? new ArrayList<>() : SearchHandlers.history(current, user, String.valueOf(type));
    }
  }

  /** True when the goods is on the shelf (store_goods) of the phone's user. */
  public static boolean onShelf(String phone, String goodsId) {
    synchronized (current) {
      JSONObject user = current.find("users", "mobile", phone);
      return user != null && SearchHandlers.shelfRow(current, user, goodsId) != null;
    }
  }

  /** The near switch (is_spread_invite_code "1"/"0") of the phone's user, or null. */
  public static String nearSwitch(String phone) {
    synchronized (current) {
      JSONObject user = current.find("users", "mobile", phone);
      return user == null ? null : user.getString("is_spread_invite_code");
    }
  }

  /**
   * Decides the phone's submitted merchant application, as the platform's review would: approval
   * opens the shop (the user's shop_id); rejection keeps the reason companys/status shows.
   */
  public static boolean reviewCompany(String phone, boolean approve, String reason) {
    synchronized (current) {
      JSONObject user = current.find("users", "mobile", phone);
      return user != null && MerchantHandlers.review(current, user, approve, reason);
    }
  }

  /** Marks an agent purchase-fund recharge paid, as the payment provider's notice would: the amount goes to the fund. */
  public static boolean markAgentRechargePaid(String orderId) {
    synchronized (current) {
      JSONObject row = current.find("agent_records", "id", orderId);
      if (row == null || !"1".equals(row.getString("type")) || !"0".equals(row.getString("pay_status"))) return false;
      JSONObject account = PromoHandlers.agentAccount(current, row.getString("user_id"));
      row.put("pay_status", "1");
      account.put("balance", ExtraHandlers.money(ExtraHandlers.dec(account.getString("balance")).add(ExtraHandlers.dec(row.getString("money")))));
      return true;
    }
  }

  // ---- tables ----

  public synchronized JSONObject config() {
    return db.getJSONObject("config");
  }

  public synchronized JSONObject pages() {
    return db.getJSONObject("pages");
  }

  /** A top-level seed object (e.g. merchant_config), or an empty one. */
  public synchronized JSONObject object(String name) {
    JSONObject o = db.getJSONObject(name);
    return o == null ? new JSONObject() : o;
  }

  public synchronized JSONArray table(String name) {
    JSONArray table = db.getJSONArray(name);
    if (table == null) {
      table = new JSONArray();
      db.put(name, table);
    }
    return table;
  }

  public synchronized JSONObject find(String table, String key, String value) {
    if (value == null) return null;
    for (Object o : table(table)) {
      JSONObject row = (JSONObject) o;
      if (value.equals(row.getString(key))) return row;
    }
    return null;
  }

  public synchronized List<JSONObject> where(String table, String key, String value) {
    List<JSONObject> rows = new ArrayList<>();
    for (Object o : table(table)) {
      JSONObject row = (JSONObject) o;
      if (value != null && value.equals(row.getString(key))) rows.add(row);
    }
    return rows;
  }

  public synchronized String nextId(String table) {
    long max = 0;
    for (Object o : table(table)) {
      try {
        max = Math.max(max, Long.parseLong(((JSONObject) o).getString("id")));
      } catch (NumberFormatException | NullPointerException ignored) {
        // non-numeric ids do not take part
      }
    }
    return String.valueOf(max + 1);
  }

  public synchronized JSONObject insert(String table, JSONObject row) {
    if (row.getString("id") == null) row.put("id", nextId(table));
    table(table).add(row);
    return row;
  }

  // ---- users and sessions ----

  public synchronized JSONObject userByToken(String token) {
    if (token == null || token.isEmpty()) return null;
    return find("users", "id", sessions.get(token));
  }

  public synchronized String newToken(JSONObject user) {
    String token = UUID.randomUUID().toString().replace("-", "");
    sessions.put(token, user.getString("id"));
    return token;
  }

  /** The user with this phone; a new phone makes a new user (with the inviter, if any). */
  public synchronized JSONObject userOrCreate(String phone, String inviterId) {
    JSONObject user = find("users", "mobile", phone);
    if (user != null) return user;
    user = new JSONObject(true);
    user.put("id", nextId("users"));
    user.put("mobile", phone);
    user.put("nickname", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
    user.put("avatar", "");
    user.put("grade_id", "0");
    user.put("invite_code", newInviteCode());
    user.put("inviter_id", inviterId == null ? "" : inviterId);
    user.put("is_community_leader", "0");
    user.put("is_spread_invite_code", "0");
    user.put("balance", "0.00");
    user.put("commission", "0.00");
    user.put("score", "0");
    user.put("wx_id", "");
    user.put("shop_id", "");
    user.put("lat", "");
    user.put("lng", "");
    user.put("registration_id", "");
    user.put("created_at", ExtraHandlers.now());
    return insert("users", user);
  }

  private String newInviteCode() {
    String code;
    do {
      code = "A" + (10000 + RANDOM.nextInt(90000));
    } while (find("users", "invite_code", code) != null);
    return code;
  }

  // ---- SMS codes ----

  public synchronized String makeSmsCode(String phone) {
    String code = String.format("%06d", RANDOM.nextInt(1000000));
    smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
    return code;
  }

  /** True when the code is the last one made for the phone and still fresh; a match uses it up. */
  public synchronized boolean useSmsCode(String phone, String code) {
    if (!checkSmsCode(phone, code)) return false;
    smsCodes.remove(phone);
    return true;
  }

  /** True when the code is the last one made for the phone and still fresh; it stays usable. */
  public synchronized boolean checkSmsCode(String phone, String code) {
    String[] entry = smsCodes.get(phone);
    if (entry == null || code == null || !entry[0].equals(code.trim())) return false;
    long ttl = config().getLongValue("sms_ttl_seconds") * 1000L;
    return System.currentTimeMillis() - Long.parseLong(entry[1]) <= ttl;
  }

  // ---- uploaded files ----

  public synchronized String putFile(String name, byte[] bytes, String type) {
    files.put(name, bytes);
    fileTypes.put(name, type);
    return name;
  }

  public synchronized byte[] file(String name) {
    return files.get(name);
  }

  public synchronized String fileType(String name) {
    return fileTypes.getOrDefault(name, "application/octet-stream");
  }

  public synchronized int fileCount() {
    return files.size();
  }

  /** Server secret for upload signatures. */
  public String secret() {
    return secret;
  }
}
