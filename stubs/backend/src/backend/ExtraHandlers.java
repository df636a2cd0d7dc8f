/* Stand-in for the app's backend: news and comments, collections, wallet, about, feedback and profile. */
package backend;

import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ExtraHandlers {
  static final int PAGE_SIZE = 10;
  /** collect category_id 1/2/3 → favorites.type. */
  static final String[] COLLECT_TYPES = {"", "news", "goods", "shop"};

  // ---- about, feedback, profile ----

  /** mine/about: list.{telephone, copyright, about_web_url}. */
  public Reply about(Req r) {
    JSONObject config = r.store.config();
    JSONObject list = new JSONObject(true);
    list.put("telephone", config.getString("customer_service_phone"));
    list.put("copyright", config.getString("copyright"));
    list.put("about_web_url", r.base + "page/about");
    return Reply.ok("", list);
  }

  /**
   * mine/opinion: without datas, list.section = the seed form (sections of fields); with datas (the
   * filled-in sections as JSON) the form is checked and stored in the feedback table.
   */
  public Reply opinion(Req r) {
    if (r.p("datas").isEmpty()) {
      JSONObject list = new JSONObject(true);
      list.put("section", r.store.config().getJSONArray("opinion_form").clone());
      return Reply.ok("", list);
    }
    JSONArray sections;
    try {
      sections = JSON.parseArray(r.p("datas"));
    } catch (RuntimeException e) {
      return Reply.fail(BackendServer.FAIL, "反馈内容格式错误");
    }
    JSONArray fields = new JSONArray();
    boolean hasText = false;
    for (Object s : sections) {
      for (Object f : (JSONArray) s) {
        JSONObject field = (JSONObject) f;
        String type = field.getString("type");
        if (!"textarea".equals(type) && !"edit_text".equals(type) && !"img_view".equals(type)) continue;
        JSONArray value = field.getJSONArray("value") == null ? new JSONArray() : field.getJSONArray("value");
        boolean empty = value.isEmpty() || value.getString(0) == null || value.getString(0).trim().isEmpty();
        if ("1".equals(field.getString("required")) && empty) return Reply.fail(BackendServer.FAIL, "请填写" + field.getString("title"));
        if ("textarea".equals(type) && !empty) hasText = true;
        JSONObject kept = new JSONObject(true);
        kept.put("title", field.getString("title"));
        kept.put("value", value);
        fields.add(kept);
      }
    }
    if (!hasText) return Reply.fail(BackendServer.FAIL, "请填写反馈内容");
    JSONObject row = new JSONObject(true);
    row.put("user_id", r.user == null ? "" : r.user.getString("id"));
    row.put("fields", fields);
    row.put("created_at", now());
    r.store.insert("feedback", row);
    return Reply.ok("提交成功，感谢您的反馈", new JSONObject());
  }

  /**
   * mine/modify_user_item: without nickname/headimgurl, list.{headimgurl, nickname, company_name,
   * mobile}; with them, saves the user's nickname and avatar (what mine/index shows).
   */
  public Reply profile(Req r) {
    JSONObject user = r.user;
    if (r.params.containsKey("nickname") || r.params.containsKey("headimgurl")) {
      String nickname = r.p("nickname");
      if (nickname.isEmpty() || nickname.length() > 20) return Reply.fail(BackendServer.FAIL, "昵称须为1-20个字");
      user.put("nickname", nickname);
      String avatar = stored(r, r.p("headimgurl"));
      if (!avatar.isEmpty()) user.put("avatar", avatar);
      return Reply.ok("保存成功", new JSONObject());
    }
    JSONObject shop = r.store.find("shops", "id", user.getString("shop_id"));
    JSONObject list = new JSONObject(true);
    list.put("headimgurl", r.url(user.getString("avatar")));
    list.put("nickname", user.getString("nickname"));
    list.put("company_name", shop == null ? "" : shop.getString("name"));
    list.put("mobile", user.getString("mobile"));
    return Reply.ok("", list);
  }

  // ---- news ----

  /** news/category: list[]{cid, cname, flags, type}. */
  public Reply newsCategory(Req r) {
    return Reply.ok("", r.store.table("news_categories").clone());
  }

  /** news/index {page, category_id}: list.carousel (the category's top news, page 1) and list.newslist. */
  public Reply newsIndex(Req r) {
    List<JSONObject> news = r.store.where("news", "category_id", r.p("category_id"));
    int page = Math.max(1, r.intParam("page", 1));
    JSONArray carousel = new JSONArray();
    JSONArray rows = new JSONArray();
    for (JSONObject n : news) {
      if (page == 1 && "1".equals(n.getString("top"))) {
        JSONObject slide = new JSONObject(true);
        slide.put("data_id", n.getString("id"));
        slide.put("href_type", "1");
        slide.put("thumbnail", r.url(n.getJSONArray("image").isEmpty() ? "" : n.getJSONArray("image").getString(0)));
        slide.put("href_model", "news_detail");
        slide.put("url", "");
        slide.put("name", n.getString("title"));
        carousel.add(slide);
      }
    }
    for (JSONObject n : page(news, page)) {
      JSONObject row = new JSONObject(true);
      row.put("id", n.getString("id"));
      row.put("title", n.getString("title"));
      row.put("short_title", n.getString("short_title"));
      row.put("comment_count", String.valueOf(r.store.where("news_comments", "news_id", n.getString("id")).size()));
      row.put("addtime", n.getString("addtime"));
      row.put("image", urls(r, n.getJSONArray("image")));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("carousel", carousel);
    list.put("newslist", rows);
    return Reply.ok("", list);
  }

  /** news/item {news_id, page}: list.news (page, collect state, comments page) and list.shareInfo. */
  public Reply newsItem(Req r) {
    JSONObject n = r.store.find("news", "id", r.p("news_id"));
    if (n == null) return Reply.fail(BackendServer.FAIL, "资讯不存在");
    String uid = r.user == null ? null : r.user.getString("id");
    List<JSONObject> comments = r.store.where("news_comments", "news_id", n.getString("id"));
    Collections.reverse(comments);
    JSONArray commentList = new JSONArray();
    for (JSONObject c : page(comments, Math.max(1, r.intParam("page", 1)))) {
      List<JSONObject> praises = r.store.where("news_praises", "comment_id", c.getString("id"));
      boolean praised = false;
      for (JSONObject p : praises) praised |= p.getString("user_id").equals(uid);
      JSONArray replies = replies(r, c.getString("id"));
      JSONObject row = author(r, c.getString("user_id"));
      row.put("id", c.getString("id"));
      row.put("news_id", n.getString("id"));
      row.put("content", c.getString("content"));
      row.put("created_at", c.getString("created_at"));
      row.put("praise_code", praised ? "40008" : "40007");
      row.put("praise_count", String.valueOf(praises.size()));
      row.put("delect_code", c.getString("user_id").equals(uid) ? "40010" : "40009");
      row.put("reply_count", String.valueOf(replies.size()));
      row.put("reply_list", replies);
      commentList.add(row);
    }
    JSONObject news = new JSONObject(true);
    news.put("weburl", r.url("page/" + n.getString("page")));
    news.put("collect_code", uid != null && favorite(r, "news", n.getString("id")) != null ? "40006" : "40005");
    news.put("comment_count", String.valueOf(comments.size()));
    news.put("content_img", urls(r, n.getJSONArray("content_img")));
    news.put("comment_list", commentList);
    JSONObject share = new JSONObject(true);
    share.put("shareTitle", n.getString("title"));
    share.put("shareDesc", n.getString("short_title"));
    share.put("shareUrl", news.getString("weburl"));
    share.put("shareImg", r.url(n.getJSONArray("image").isEmpty() ? "" : n.getJSONArray("image").getString(0)));
    JSONObject list = new JSONObject(true);
    list.put("news", news);
    list.put("shareInfo", share);
    return Reply.ok("", list);
  }

  /** The replies to a news comment, each with its author, content and time. */
  private static JSONArray replies(Req r, String commentId) {
    JSONArray replies = new JSONArray();
    for (JSONObject reply : r.store.where("news_replies", "comment_id", commentId)) {
      JSONObject row = author(r, reply.getString("user_id"));
      row.put("content", reply.getString("content"));
      row.put("created_at", reply.getString("created_at"));
      replies.add(row);
    }
    return replies;
  }

  /** news/reply {comment_id}: list.comment (author, content, time) with its reply_list. */
  public Reply newsReply(Req r) {
    JSONObject c = r.store.find("news_comments", "id", r.p("comment_id"));
    if (c == null) return Reply.fail(BackendServer.FAIL, "评论不存在");
    JSONObject comment = author(r, c.getString("user_id"));
    comment.put("content", c.getString("content"));
    comment.put("created_at", c.getString("created_at"));
    comment.put("reply_list", replies(r, c.getString("id")));
    JSONObject list = new JSONObject(true);
    list.put("comment", comment);
    return Reply.ok("", list);
  }

  /** news/comment {news_id, content}. */
  public Reply newsComment(Req r) {
    if (r.store.find("news", "id", r.p("news_id")) == null) return Reply.fail(BackendServer.FAIL, "资讯不存在");
    String content = r.p("content");
    if (content.isEmpty() || content.length() > 500) return Reply.fail(BackendServer.FAIL, "评论须为1-500个字");
    JSONObject row = new JSONObject(true);
    row.put("news_id", r.p("news_id"));
    row.put("user_id", r.user.getString("id"));
    row.put("content", content);
    row.put("created_at", now());
    r.store.insert("news_comments", row);
    return Reply.ok("评论成功", new JSONObject());
  }

  /** news/praise {news_id, comment_id, type 1 like / 2 unlike}. */
  public Reply newsPraise(Req r) {
    JSONObject comment = r.store.find("news_comments", "id", r.p("comment_id"));
    if (comment == null || !comment.getString("news_id").equals(r.p("news_id"))) return Reply.fail(BackendServer.FAIL, "评论不存在");
    String uid = r.user.getString("id");
    JSONObject mine = null;
    for (JSONObject p : r.store.where("news_praises", "comment_id", comment.getString("id"))) {
      if (p.getString("user_id").equals(uid)) mine = p;
    }
    if ("1".equals(r.p("type"))) {
      if (mine != null) return Reply.fail(BackendServer.FAIL, "已经点过赞了");
      JSONObject row = new JSONObject(true);
      row.put("comment_id", comment.getString("id"));
      row.put("user_id", uid);
      r.store.table("news_praises").add(row);
      return Reply.ok("点赞成功", new JSONObject());
    }
    if ("2".equals(r.p("type"))) {
      if (mine == null) return Reply.fail(BackendServer.FAIL, "还没有点赞");
      r.store.table("news_praises").remove(mine);
      return Reply.ok("已取消点赞", new JSONObject());
    }
    return Reply.fail(BackendServer.FAIL, "参数错误");
  }

  /** news/comment_del {id}: the user's own comment, with its praises and replies. */
  public Reply newsCommentDel(Req r) {
    JSONObject comment = r.store.find("news_comments", "id", r.p("id"));
    if (comment == null) return Reply.fail(BackendServer.FAIL, "评论不存在");
    if (!comment.getString("user_id").equals(r.user.getString("id"))) return Reply.fail(BackendServer.FAIL, "只能删除自己的评论");
    r.store.table("news_comments").remove(comment);
    r.store.table("news_praises").removeAll(r.store.where("news_praises", "comment_id", comment.getString("id")));
    r.store.table("news_replies").removeAll(r.store.where("news_replies", "comment_id", comment.getString("id")));
    return Reply.ok("删除成功", new JSONObject());
  }

  // ---- collections (favorites table: user_id, type news/goods/shop, target_id) ----

  /** collect/write {type 1 collect / 2 cancel, category_id 1 news / 2 goods / 3 shop, data_id[, title]}. */
  public Reply collectWrite(Req r) {
    String type = collectType(r.p("category_id"));
    String dataId = r.p("data_id");
    if (type == null || target(r, type, dataId) == null) return Reply.fail(BackendServer.FAIL, "收藏对象不存在");
    JSONObject existing = favorite(r, type, dataId);
    if ("1".equals(r.p("type"))) {
      if (existing == null) {
        JSONObject row = new JSONObject(true);
        row.put("user_id", r.user.getString("id"));
        row.put("type", type);
        row.put("target_id", dataId);
        row.put("created_at", now());
        r.store.insert("favorites", row);
      }
      return Reply.ok("收藏成功", new JSONObject());
    }
    if ("2".equals(r.p("type"))) {
      if (existing != null) r.store.table("favorites").remove(existing);
      return Reply.ok("已取消收藏", new JSONObject());
    }
    return Reply.fail(BackendServer.FAIL, "参数错误");
  }

  /** collect/index {category_id, page}: list.collect[], newest first. */
  public Reply collectIndex(Req r) {
    String type = collectType(r.p("category_id"));
    List<JSONObject> mine = new ArrayList<>();
    for (JSONObject fav : r.store.where("favorites", "user_id", r.user.getString("id"))) {
      if (fav.getString("type").equals(type) && target(r, type, fav.getString("target_id")) != null) mine.add(0, fav);
    }
    JSONArray rows = new JSONArray();
    for (JSONObject fav : page(mine, Math.max(1, r.intParam("page", 1)))) {
      JSONObject t = target(r, type, fav.getString("target_id"));
      JSONObject row = new JSONObject(true);
      row.put("collect_id", fav.getString("id"));
      row.put("data_id", fav.getString("target_id"));
      row.put("title", t.getString(type.equals("shop") ? "name" : "title"));
      row.put("short_title", type.equals("news") ? t.getString("short_title") : "");
      row.put("comment_count", type.equals("news") ? String.valueOf(r.store.where("news_comments", "news_id", t.getString("id")).size()) : "");
      String ctime = fav.getString("created_at");
      row.put("ctime", ctime == null ? "" : ctime.substring(0, Math.min(10, ctime.length())));
      row.put("price", type.equals("goods") ? t.getString("price") : "");
      String img = type.equals("news") ? (t.getJSONArray("image").isEmpty() ? "" : t.getJSONArray("image").getString(0))
          : t.getString(type.equals("shop") ? "logo" : "img");
      row.put("img", r.url(img));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("collect", rows);
    return Reply.ok("", list);
  }

  /** collect/collect_del {id: collect ids joined by ","}: the user's own only. */
  public Reply collectDel(Req r) {
    int removed = 0;
    for (String id : r.p("id").split(",")) {
      JSONObject fav = r.store.find("favorites", "id", id.trim());
      if (fav != null && fav.getString("user_id").equals(r.user.getString("id"))) {
        r.store.table("favorites").remove(fav);
        removed++;
      }
    }
    return removed == 0 ? Reply.fail(BackendServer.FAIL, "请选择要删除的收藏") : Reply.ok("删除成功", new JSONObject());
  }

  // ---- wallet (wallet_records: type 1 recharge / 2 spending, pay_status) ----

  /** wallet/index: list.{balance, activityInfo, payment_list}. */
  public Reply walletIndex(Req r) {
    JSONObject wallet = r.store.config().getJSONObject("wallet");
    JSONObject info = new JSONObject(true);
    for (String key : new String[]{"rule", "recharge_tip", "recharge_limit", "content"}) info.put(key, wallet.getString(key));
    info.put("recharge_rules_list", wallet.getJSONArray("recharge_rules_list").clone());
    JSONArray payments = new JSONArray();
    for (Object o : wallet.getJSONArray("payment_list")) {
      JSONObject payment = ((JSONObject) o).clone();
      payment.put("payment_icon", r.url(payment.getString("payment_icon")));
      payments.add(payment);
    }
    JSONObject list = new JSONObject(true);
    list.put("balance", r.user.getString("balance"));
    list.put("activityInfo", info);
    list.put("payment_list", payments);
    return Reply.ok("", list);
  }

  /**
   * wallet/recharge {payment_type, money, source_type}: records an unpaid recharge (with the bonus of
   * the highest rule reached) and answers what PayManager reads. WeChat/Alipay are billing: the
   * balance grows only when {@link Store#markRechargePaid} is called.
   */
  public Reply walletRecharge(Req r) {
    JSONObject wallet = r.store.config().getJSONObject("wallet");
    JSONObject payment = null;
    for (Object o : wallet.getJSONArray("payment_list")) {
      if (((JSONObject) o).getString("payment_id").equals(r.p("payment_type"))) payment = (JSONObject) o;
    }
    if (payment == null) return Reply.fail(BackendServer.FAIL, "请选择支付方式");
    BigDecimal money;
    try {
      money = new BigDecimal(r.p("money")).setScale(2, RoundingMode.DOWN);
    } catch (NumberFormatException e) {
      return Reply.fail(BackendServer.FAIL, "请输入正确的金额");
    }
    if (money.signum() <= 0 || money.compareTo(dec(wallet.getString("recharge_limit"))) > 0) {
      return Reply.fail(BackendServer.FAIL, wallet.getString("recharge_tip"));
    }
    BigDecimal give = BigDecimal.ZERO;
    for (Object o : wallet.getJSONArray("recharge_rules_list")) {
      JSONObject rule = (JSONObject) o;
      if (money.compareTo(dec(rule.getString("reach_money"))) >= 0) give = dec(rule.getString("give_money"));
    }
    JSONObject row = new JSONObject(true);
    row.put("id", r.store.nextId("wallet_records"));
    row.put("user_id", r.user.getString("id"));
    row.put("type", "1");
    row.put("type_title", payment.getString("payment_title"));
    row.put("time", now());
    row.put("recharge_money", money(money));
    row.put("give_money", money(give));
    row.put("pay_status", "0");
    row.put("payment_type", payment.getString("payment_id"));
    row.put("out_trade_no", "RC" + System.currentTimeMillis() + row.getString("id"));
    r.store.insert("wallet_records", row);
    JSONObject payInfo = new JSONObject(true);
    payInfo.put("out_trade_no", row.getString("out_trade_no"));
    payInfo.put("total_fee", row.getString("recharge_money"));
    JSONObject list = new JSONObject(true);
    list.put("order_id", row.getString("id"));
    list.put("out_trade_no", row.getString("out_trade_no"));
    list.put("order_total_price", row.getString("recharge_money"));
    list.put("pay_status", "0");
    list.put("payment_type", row.getString("payment_type"));
    list.put("pay_info", payInfo.toJSONString());
    return Reply.ok("", list);
  }

  /** wallet/record {type, page}: list.rechargeList[], paid rows of that type, newest first. */
  public Reply walletRecord(Req r) {
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject row : r.store.where("wallet_records", "user_id", r.user.getString("id"))) {
      if (row.getString("type").equals(r.p("type")) && "1".equals(row.getString("pay_status"))) rows.add(0, row);
    }
    JSONArray out = new JSONArray();
    for (JSONObject row : page(rows, Math.max(1, r.intParam("page", 1)))) {
      JSONObject item = new JSONObject(true);
      for (String key : new String[]{"type_title", "time", "give_money", "recharge_money"}) item.put(key, row.getString(key));
      out.add(item);
    }
    JSONObject list = new JSONObject(true);
    list.put("rechargeList", out);
    return Reply.ok("", list);
  }

  /** A balance payment (type 2 row); the order paths call it when they take money from the balance. */
  static void recordSpending(Store store, JSONObject user, BigDecimal amount, String title) {
    user.put("balance", money(dec(user.getString("balance")).subtract(amount)));
    JSONObject row = new JSONObject(true);
    row.put("user_id", user.getString("id"));
    row.put("type", "2");
    row.put("type_title", title);
    row.put("time", now());
    row.put("recharge_money", money(amount));
    row.put("give_money", "");
    row.put("pay_status", "1");
    store.insert("wallet_records", row);
  }

  // ---- shared helpers ----

  static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  static BigDecimal dec(String s) {
    try {
      return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    } catch (NumberFormatException e) {
      return BigDecimal.ZERO;
    }
  }

  static String money(BigDecimal v) {
    return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
  }

  /** Page (from 1) of PAGE_SIZE rows. */
  static <T> List<T> page(List<T> rows, int page) {
    int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
    return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
  }

  static JSONArray urls(Req r, JSONArray names) {
    JSONArray out = new JSONArray();
    if (names != null) for (Object name : names) out.add(r.url((String) name));
    return out;
  }

  /** An uploaded image as the app sends it back (a name under files/, or this server's URL of one) → the stored name. */
  static String stored(Req r, String url) {
    return url.startsWith(r.base + "files/") ? url.substring((r.base + "files/").length()) : url;
  }

  private static JSONObject author(Req r, String userId) {
    JSONObject user = r.store.find("users", "id", userId);
    JSONObject row = new JSONObject(true);
    row.put("head_pic", user == null ? "" : r.url(user.getString("avatar")));
    row.put("username", user == null ? "" : user.getString("nickname"));
    return row;
  }

  private static String collectType(String categoryId) {
    int i = "1".equals(categoryId) ? 1 : "2".equals(categoryId) ? 2 : "3".equals(categoryId) ? 3 : 0;
    return i == 0 ? null : COLLECT_TYPES[i];
  }

  private static JSONObject target(Req r, String type, String id) {
    if (type == null) return null;
    return r.store.find(type.equals("news") ? "news" : type.equals("goods") ? "goods" : "shops", "id", id);
  }

  private static JSONObject favorite(Req r, String type, String id) {
    for (JSONObject fav : r.store.where("favorites", "user_id", r.user.getString("id"))) {
      if (fav.getString("type").equals(type) && fav.getString("target_id").equals(id)) return fav;
    }
    return null;
  }
}
