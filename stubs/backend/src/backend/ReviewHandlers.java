/*
 * Stand-in for the app's backend: goods comments (write, follow up, delete, list), the page after
 * commenting, and shopkeepers' goods materials.
 */
package backend;

import static backend.ExtraHandlers.now;

import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Comments are goods_comments rows {goods_id, order_id, sku_id, user_id, star, content, sku,
 * images, anonymous, deleted, replies[] {type 1 shop / 3 buyer follow-up, content, images,
 * created_at}}. Materials are materials rows {user_id, goods_id, content, images, status 0 in
 * review / 1 selected / 2 not selected}; only selected ones show on the goods.
 */
public class ReviewHandlers {

  // ---- comments ----

  /** new/order/comment {order_id, goods_id, sku_id, star, logistics_star, serve_star, anonymous, comment, img}. */
  public Reply orderComment(Req r) {
    JSONObject o = OrderHandlers.mine(r);
    JSONObject line = o == null ? null : OrderHandlers.line(r.store, o, r.p("goods_id"), r.p("sku_id"));
    if (line == null) return Reply.fail(BackendServer.FAIL, "订单商品不存在");
    if (!"wait_comment".equals(o.getString("status"))) return Reply.fail(BackendServer.FAIL, "该订单当前不能评价");
    if (commentOf(r.store, r.user.getString("id"), o.getString("id"), line) != null) return Reply.fail(BackendServer.FAIL, "该商品已评价");
    int star = r.intParam("star", 0);
    if (star < 1 || star > 5) return Reply.fail(BackendServer.FAIL, "请为商品打分");
    if (r.p("comment").isEmpty()) return Reply.fail(BackendServer.FAIL, "请填写评价内容");
    JSONObject c = new JSONObject(true);
    c.put("goods_id", line.getString("goods_id"));
    c.put("order_id", o.getString("id"));
    c.put("sku_id", line.getString("sku_id"));
    c.put("user_id", r.user.getString("id"));
    c.put("content", r.p("comment"));
    c.put("star", String.valueOf(star));
    c.put("logistics_star", String.valueOf(Math.max(1, Math.min(5, r.intParam("logistics_star", 5)))));
    c.put("serve_star", String.valueOf(Math.max(1, Math.min(5, r.intParam("serve_star", 5)))));
    c.put("anonymous", "1".equals(r.p("anonymous")) ? "1" : "0");
    c.put("sku", line.getString("sku_info"));
    c.put("images", OrderHandlers.images(r, "img"));
    c.put("created_at", now());
    c.put("replies", new JSONArray());
    c.put("deleted", "0");
    r.store.insert("goods_comments", c);
    boolean all = true;
    for (JSONObject l : OrderHandlers.lines(r.store, o)) if (commentOf(r.store, r.user.getString("id"), o.getString("id"), l) == null) all = false;
    if (all) o.put("status", "finished");
    return Reply.ok("评价成功", new JSONObject());
  }

  /** order/comment_list {order_id}: list = the order's lines, is_comment 0 not yet / 1 done / 2 deleted. */
  public Reply orderCommentList(Req r) {
    JSONObject o = OrderHandlers.mine(r);
    if (o == null) return Reply.fail(BackendServer.FAIL, "订单不存在");
    JSONArray rows = new JSONArray();
    for (JSONObject line : OrderHandlers.lines(r.store, o)) {
      JSONObject c = commentOf(r.store, r.user.getString("id"), o.getString("id"), line);
      JSONObject row = new JSONObject(true);
      row.put("goods_img", r.url(line.getString("img")));
      row.put("goods_title", line.getString("title"));
      row.put("spec_info", line.getString("sku_info"));
      row.put("is_comment", c == null ? "0" : "1".equals(c.getString("deleted")) ? "2" : "1");
      row.put("goods_id", line.getString("goods_id"));
      row.put("sku_id", line.getString("sku_id"));
      rows.add(row);
    }
    return Reply.ok("", rows);
  }

  /** goods/comment_list {goods_id, page, part -1 all / 1 with pictures / 2 with a follow-up}: list.list.{comment_info, comment_list}, userInfo.userId. */
  public Reply goodsCommentList(Req r) {
    List<JSONObject> all = visibleComments(r.store, r.p("goods_id"));
    int pictures = 0;
    int reviews = 0;
    float stars = 0;
    List<JSONObject> shown = new ArrayList<>();
    for (JSONObject c : all) {
      boolean pic = c.getJSONArray("images") != null && !c.getJSONArray("images").isEmpty();
      boolean rev = firstReply(c, "3", null) != null;
      if (pic) pictures++;
      if (rev) reviews++;
      stars += c.getFloatValue("star");
      String part = r.p("part");
      if (part.equals("1") ? pic : part.equals("2") ? rev : true) shown.add(c);
    }
    JSONObject info = new JSONObject(true);
    info.put("goods_count", all.size());
    info.put("star", all.isEmpty() ? 5f : Math.round(stars / all.size() * 10) / 10f);
    info.put("percent", praise(all));
    info.put("picture_count", pictures);
    info.put("review_count", reviews);
    info.put("praise_count", 0);
    JSONArray rows = new JSONArray();
    for (JSONObject c : ExtraHandlers.page(shown, Math.max(1, r.intParam("page", 1)))) rows.add(commentRow(r, c));
    JSONObject inner = new JSONObject(true);
    inner.put("comment_info", info);
    inner.put("comment_list", rows);
    JSONObject list = new JSONObject(true);
    list.put("list", inner);
    JSONObject user = new JSONObject();
    user.put("userId", r.user == null ? 0 : r.user.getIntValue("id"));
    return Reply.ok("", list).with("userInfo", user);
  }

  /** store/goods/comment/mine {goods_id, order_id}: list.item_info and comment_info of the user's comment. */
  public Reply commentMine(Req r) {
    JSONObject c = ownComment(r);
    if (c == null) return Reply.fail(BackendServer.FAIL, "评价不存在");
    JSONObject g = OrderHandlers.goodsOf(r.store, c.getString("goods_id"));
    JSONObject item = new JSONObject(true);
    item.put("img", g == null ? "" : r.url(g.getString("img")));
    item.put("sku", c.getString("sku") == null ? "" : c.getString("sku"));
    item.put("goods_title", g == null ? "" : g.getString("title"));
    item.put("goods_id", c.getString("goods_id"));
    JSONObject row = commentRow(r, c);
    JSONObject info = new JSONObject(true);
    info.put("id", c.getString("id"));
    info.put("order_id", c.getString("order_id"));
    info.put("created_at", c.getString("created_at"));
    info.put("content", c.getString("content"));
    info.put("images", row.getJSONArray("images"));
    JSONObject review = new JSONObject(true);
    review.put("content", row.getJSONObject("review").getString("content"));
    review.put("images", row.getJSONObject("review").getJSONArray("images"));
    info.put("review", review);
    info.put("reply", row.getJSONObject("reply"));
    JSONObject list = new JSONObject(true);
    list.put("item_info", item);
    list.put("comment_info", info);
    return Reply.ok("", list);
  }

  /** store/goods/comment/review {comment_id, content, images}: the one follow-up of the user's own comment. */
  public Reply commentReview(Req r) {
    JSONObject c = r.store.find("goods_comments", "id", r.p("comment_id"));
    if (c == null || !r.user.getString("id").equals(c.getString("user_id")) || "1".equals(c.getString("deleted"))) {
      return Reply.fail(BackendServer.FAIL, "评价不存在");
    }
    if (firstReply(c, "3", null) != null) return Reply.fail(BackendServer.FAIL, "已经追加过评价了");
    if (r.p("content").isEmpty()) return Reply.fail(BackendServer.FAIL, "请填写追评内容");
    JSONObject rev = new JSONObject(true);
    rev.put("type", "3");
    rev.put("content", r.p("content"));
    rev.put("images", OrderHandlers.images(r, "images"));
    rev.put("created_at", now());
    if (c.getJSONArray("replies") == null) c.put("replies", new JSONArray());
    c.getJSONArray("replies").add(rev);
    return Reply.ok("追评成功", new JSONObject());
  }

  /** store/goods/comment/abandon {goods_id, order_id}: deletes the user's comment (the order line shows it deleted). */
  public Reply commentAbandon(Req r) {
    JSONObject c = ownComment(r);
    if (c == null) return Reply.fail(BackendServer.FAIL, "评价不存在");
    c.put("deleted", "1");
    return Reply.ok("评价已删除", new JSONObject());
  }

  /** evaluate/success_goods {goods_id}: list.data.goodsList (more to buy) and goodsInfo (the share card). */
  public Reply evaluateSuccess(Req r) {
    JSONObject g = OrderHandlers.goodsOf(r.store, r.p("goods_id"));
    if (g == null) return Reply.fail(BackendServer.FAIL, "商品不存在");
    boolean keeper = SearchHandlers.isKeeper(r.user);
    Set<String> skip = new HashSet<>();
    skip.add(g.getString("id"));
    JSONArray goods = new JSONArray();
    for (Object o : CartHandlers.likeList(r, skip, 1)) {
      JSONObject row = (JSONObject) o;
      JSONObject x = OrderHandlers.goodsOf(r.store, row.getString("id"));
      JSONObject item = new JSONObject(true);
      item.put("id", row.getString("id"));
      item.put("img", row.getString("img"));
      item.put("title", row.getString("title"));
      item.put("price", row.getString("price"));
      item.put("oprice", x.getString("oprice"));
      item.put("commission", keeper ? SearchHandlers.commission(r.store, x) : "");
      item.put("is_presell", row.getString("is_presell"));
      goods.add(item);
    }
    JSONObject info = new JSONObject(true);
    info.put("img", r.url(g.getString("img")));
    info.put("headimgurl", r.url(r.user.getString("avatar")));
    info.put("nickname", r.user.getString("nickname"));
    info.put("invite_code", r.user.getString("invite_code"));
    info.put("commission", keeper ? SearchHandlers.commission(r.store, g) : "");
    info.put("price", g.getString("price"));
    info.put("oprice", g.getString("oprice"));
    info.put("shareUrl", SearchHandlers.goodsUrl(r, g.getString("id")));
    info.put("title", g.getString("title"));
    JSONObject data = new JSONObject(true);
    data.put("goodsList", goods);
    data.put("goodsInfo", info);
    JSONObject list = new JSONObject(true);
    list.put("data", data);
    return Reply.ok("", list);
  }

  // ---- materials ----

  /** material/mine {page}: list.all, selected (counts), datas[] {id, goodsTitle, goodsPrice, goodsImg, images, content, status}. */
  public Reply materialMine(Req r) {
    List<JSONObject> mine = new ArrayList<>();
    int selected = 0;
    for (JSONObject m : r.store.where("materials", "user_id", r.user.getString("id"))) {
      mine.add(0, m);
      if ("1".equals(m.getString("status"))) selected++;
    }
    JSONArray rows = new JSONArray();
    for (JSONObject m : ExtraHandlers.page(mine, Math.max(1, r.intParam("page", 1)))) {
      JSONObject g = OrderHandlers.goodsOf(r.store, m.getString("goods_id"));
      JSONObject row = new JSONObject(true);
      row.put("id", m.getString("id"));
      row.put("goodsTitle", g == null ? "" : g.getString("title"));
      row.put("goodsPrice", g == null ? "" : g.getString("price"));
      row.put("goodsImg", g == null ? "" : r.url(g.getString("img")));
      row.put("images", ExtraHandlers.urls(r, m.getJSONArray("images")));
      row.put("content", m.getString("content"));
      row.put("status", m.getString("status"));
      rows.add(row);
    }
    JSONObject list = new JSONObject(true);
    list.put("all", String.valueOf(mine.size()));
    list.put("selected", String.valueOf(selected));
    list.put("datas", rows);
    return Reply.ok("", list);
  }

  /** material/delete {id}: the user's material, unless it was selected. */
  public Reply materialDelete(Req r) {
    JSONObject m = r.store.find("materials", "id", r.p("id"));
    if (m == null || !r.user.getString("id").equals(m.getString("user_id"))) return Reply.fail(BackendServer.FAIL, "素材不存在");
    if ("1".equals(m.getString("status"))) return Reply.fail(BackendServer.FAIL, "入选的素材不能删除");
    r.store.table("materials").remove(m);
    return Reply.ok("素材已删除", new JSONObject());
  }

  /** material/publish {goodsId, images (JSON array of URLs), content}: a new material waiting for review. */
  public Reply materialPublish(Req r) {
    if (OrderHandlers.goodsOf(r.store, r.p("goodsId")) == null) return Reply.fail(BackendServer.FAIL, "商品不存在");
    JSONArray images = OrderHandlers.images(r, "images");
    if (r.p("content").isEmpty()) return Reply.fail(BackendServer.FAIL, "请填写素材内容");
    if (images.isEmpty()) return Reply.fail(BackendServer.FAIL, "请至少上传一张图片");
    JSONObject m = new JSONObject(true);
    m.put("user_id", r.user.getString("id"));
    m.put("goods_id", r.p("goodsId"));
    m.put("content", r.p("content"));
    m.put("images", images);
    m.put("status", "0");
    m.put("created_at", now());
    r.store.insert("materials", m);
    return Reply.ok("发布成功，等待审核", new JSONObject());
  }

  /** material/goods_list {goods_id, page}: list.datas[] {author, author_avatar, content, images} selected for the goods, shareInfo. */
  public Reply materialGoods(Req r) {
    JSONObject g = OrderHandlers.goodsOf(r.store, r.p("goods_id"));
    if (g == null) return Reply.fail(BackendServer.FAIL, "商品不存在");
    List<JSONObject> chosen = new ArrayList<>();
    for (JSONObject m : r.store.where("materials", "goods_id", g.getString("id"))) if ("1".equals(m.getString("status"))) chosen.add(0, m);
    JSONArray rows = new JSONArray();
    for (JSONObject m : ExtraHandlers.page(chosen, Math.max(1, r.intParam("page", 1)))) {
      JSONObject u = r.store.find("users", "id", m.getString("user_id"));
      JSONObject row = new JSONObject(true);
      row.put("author", u == null ? "" : u.getString("nickname"));
      row.put("author_avatar", u == null ? "" : r.url(u.getString("avatar")));
      row.put("content", m.getString("content"));
      row.put("images", ExtraHandlers.urls(r, m.getJSONArray("images")));
      rows.add(row);
    }
    JSONObject share = new JSONObject(true);
    share.put("img", r.url(g.getString("img")));
    share.put("title", g.getString("title"));
    share.put("picture_price", g.getString("price"));
    share.put("oprice", g.getString("oprice"));
    share.put("shareUrl", SearchHandlers.goodsUrl(r, g.getString("id")));
    JSONObject list = new JSONObject(true);
    list.put("datas", rows);
    list.put("shareInfo", share);
    return Reply.ok("", list);
  }

  // ---- shared ----

  /** The goods' comments that are not deleted, newest first. */
  static List<JSONObject> visibleComments(Store store, String goodsId) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject c : store.where("goods_comments", "goods_id", goodsId)) if (!"1".equals(c.getString("deleted"))) out.add(0, c);
    out.sort((a, b) -> b.getString("created_at").compareTo(a.getString("created_at")));
    return out;
  }

  /** Share of 4- and 5-star comments, "100%" without comments. */
  static String praise(List<JSONObject> comments) {
    if (comments.isEmpty()) return "100%";
    int good = 0;
    for (JSONObject c : comments) if (c.getIntValue("star") >= 4) good++;
    return Math.round(good * 100f / comments.size()) + "%";
  }

  /** A comment as the lists show it: reply = the shop's answer, review = the buyer's follow-up with the shop's answer to it. */
  static JSONObject commentRow(Req r, JSONObject c) {
    boolean anonymous = "1".equals(c.getString("anonymous"));
    JSONObject u = r.store.find("users", "id", c.getString("user_id"));
    JSONObject row = new JSONObject(true);
    row.put("nickname", anonymous || u == null ? "匿名用户" : u.getString("nickname"));
    row.put("created_at", c.getString("created_at"));
    row.put("content", c.getString("content"));
    row.put("sku", c.getString("sku") == null ? "" : c.getString("sku"));
    row.put("grade", "");
    row.put("headimgurl", anonymous || u == null ? r.url("seed/avatar_default.png") : r.url(u.getString("avatar")));
    row.put("images", ExtraHandlers.urls(r, c.getJSONArray("images")));
    row.put("type", anonymous ? "1" : "0");
    row.put("user_id", c.getString("user_id"));
    row.put("goods_id", c.getString("goods_id"));
    row.put("order_id", c.getString("order_id"));
    JSONObject rev = firstReply(c, "3", null);
    JSONObject shopReply = firstReply(c, "1", null);
    if (rev != null && shopReply != null && c.getJSONArray("replies").indexOf(shopReply) > c.getJSONArray("replies").indexOf(rev)) shopReply = null;
    JSONObject reply = new JSONObject();
    reply.put("content", shopReply == null ? "" : shopReply.getString("content"));
    row.put("reply", reply);
    JSONObject review = new JSONObject(true);
    review.put("content", rev == null ? "" : rev.getString("content"));
    review.put("created_at", rev == null ? "" : rev.getString("created_at"));
    review.put("images", rev == null ? new JSONArray() : ExtraHandlers.urls(r, rev.getJSONArray("images")));
    JSONObject after = rev == null ? null : firstReply(c, "1", rev);
    JSONObject replyReview = new JSONObject();
    replyReview.put("content", after == null ? "" : after.getString("content"));
    review.put("reply_review", replyReview);
    row.put("review", review);
    return row;
  }

  /** The first reply of the type (after the given one, when given). */
  private static JSONObject firstReply(JSONObject c, String type, JSONObject after) {
    JSONArray replies = c.getJSONArray("replies");
    if (replies == null) return null;
    int from = after == null ? 0 : replies.indexOf(after) + 1;
    for (int i = from; i < replies.size(); i++) {
      if (type.equals(replies.getJSONObject(i).getString("type"))) return replies.getJSONObject(i);
    }
    return null;
  }

  private static JSONObject commentOf(Store store, String uid, String orderId, JSONObject line) {
    for (JSONObject c : store.where("goods_comments", "order_id", orderId)) {
      if (uid.equals(c.getString("user_id")) && c.getString("goods_id").equals(line.getString("goods_id"))
          && (c.getString("sku_id") == null || c.getString("sku_id").equals(line.getString("sku_id")))) {
        return c;
      }
    }
    return null;
  }

  private static JSONObject ownComment(Req r) {
    for (JSONObject c : r.store.where("goods_comments", "user_id", r.user.getString("id"))) {
      if (c.getString("goods_id").equals(r.p("goods_id")) && c.getString("order_id").equals(r.p("order_id")) && !"1".equals(c.getString("deleted"))) return c;
    }
    return null;
  }
}
