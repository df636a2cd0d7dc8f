/* Stand-in for the app's backend: the HTTP server, its route table and the request parsing. */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers GET query strings, POST forms and multipart uploads at http://127.0.0.1:PORT/PATH with
 * the envelope {code, hint, list}. A path that needs a user and gets no valid token answers
 * {@link #NEED_LOGIN}; an unknown path answers {@link #NOT_FOUND}.
 */
public class BackendServer {
  public static final String OK = "40000";
  /** MyFragment (via RemoteDataModel) logs out and opens login on any code but 40000/40004/70000; other screens toast the hint. */
  public static final String NEED_LOGIN = "40003";
  public static final String FAIL = "40001";
  public static final String NOT_FOUND = "40400";

  /** One path's work: reads the request and the store, writes the store, returns the reply. */
  public interface Handler {
    Reply handle(Req r) throws Exception;
  }

  private static final class Route {
    final Handler handler;
    final boolean needsUser;

    Route(Handler handler, boolean needsUser) {
      this.handler = handler;
      this.needsUser = needsUser;
    }
  }

  private final Map<String, Route> routes = new LinkedHashMap<>();
  private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
  private HttpServer server;
  private ExecutorService executor;
  private Store store;
  private boolean verbose;

  public BackendServer() {
    AuthHandlers auth = new AuthHandlers();
    HomeHandlers home = new HomeHandlers();
    MineHandlers mine = new MineHandlers();
    FileHandlers file = new FileHandlers();
    ExtraHandlers extra = new ExtraHandlers();
    HdHandlers hd = new HdHandlers();

    open("start", auth::start);
    open("sms_verify", auth::smsVerify);
    open("apps/register/smsVerify", auth::smsVerify);
    open("login", auth::login);
    open("wx_login", auth::wxLogin);

    open(HomeHandlers.HOME_NAVIGATION, home::navigation);
    user(HomeHandlers.UPLOAD_LOCATION, home::uploadLocation);
    open("store/index", home::storeIndex);

    user("mine/index", mine::index);
    user("mine/set_near_switch", mine::setNearSwitch);

    SearchHandlers search = new SearchHandlers();
    open("goods/category", search::category);
    open("goods/index", search::goodsIndex);
    user("index/search_history", search::searchHistory);
    user("index/search_history_clear", search::searchHistoryClear);
    user("store/goods/shelf_goods", search::shelf);
    user("store/goods/lower_goods", search::lower);
    open("companys/index", search::companysIndex);
    open("nav/index", search::navIndex);
    user(SearchHandlers.GOODS_LIST_URL, search::goodsList);
    user(SearchHandlers.BATCH_SHARE_URL, search::batchShare);
    open(SearchHandlers.CEO_RECOMMENDED_URL, search::ceoRecommended);
    open(SearchHandlers.SELECTION_ACTIVITIES, search::selection);
    open(SearchHandlers.CHAMPIONS_LIST_URL, search::championsList);

    MessageHandlers message = new MessageHandlers();
    user("message/index", message::index);
    for (String[] category : MessageHandlers.CATEGORIES) user(category[1], message.category(category[0]));
    open("invite_code/nearby", message::nearby);

    open("mine/about", extra::about);
    open("mine/opinion", extra::opinion);
    user("mine/modify_user_item", extra::profile);
    open("news/category", extra::newsCategory);
    open("news/index", extra::newsIndex);
    open("news/item", extra::newsItem);
    open("news/reply", extra::newsReply);
    user("news/comment", extra::newsComment);
    user("news/praise", extra::newsPraise);
    user("news/comment_del", extra::newsCommentDel);
    user("collect/write", extra::collectWrite);
    user("collect/index", extra::collectIndex);
    user("collect/collect_del", extra::collectDel);
    user("wallet/index", extra::walletIndex);
    user("wallet/recharge", extra::walletRecharge);
    user("wallet/record", extra::walletRecord);

    user("commission/index", hd::commissionIndex);
    user("commission/item", hd::commissionItem);
    user("commission/record", hd::withdrawRecord);
    user("merchants/present_record", hd::withdrawRecord);
    user("commission/withdraw", hd::withdrawInfo);
    user("withdraw/apply", hd::withdrawApply);
    user("earnings/total", hd::earningsTotal);
    user("earnings/wait_enter_account", hd::waitEnterAccount);
    user("sale/record", hd::saleRecord);
    user("fans/list", hd::fansList);
    user("fans/detail", hd::fansDetail);
    user("store/shop_keeper_list", hd::shopKeeperList);
    user("store/not_store_index", hd::notStoreIndex);
    user("award/activity_list", hd::awardList);
    user("distribute/goods_list", hd::distributeGoods);
    user("store/mine/set_top", hd::setTop);
    user("goods/off_line", hd::offLine);
    user("store/mine/edit", hd::storeEdit);
    user("store/distribute", hd::storeDistribute);

    MerchantHandlers merchant = new MerchantHandlers();
    user("companys/status", merchant::status);
    user("companys/apply_first", merchant::apply);
    user("companys/apply_second", merchant::apply);
    user("companys/company_add", merchant::companyAdd);
    user("merchants/index", merchant::dashboard);
    open("index.php", merchant::statsPage);
    open("companys/contact", merchant::contact);
    open("companys/album", merchant::album);
    user("companys/album_manage", merchant::albumManage);
    open("companys/detail", merchant::companyDetail);
    open("companys/businessLicense", merchant::license);
    open("apps/company/productList", merchant::companyProducts);
    user("apps/company/productDel", merchant::goodsDel);
    user("companys/goods_del", merchant::goodsDel);
    user("apps/merchantsProduct/participationActivity", merchant::joinActivity);
    user("merchants_goods/publish_goods", merchant::publish);
    user("merchants_goods/index", merchant::goodsIndex);
    user("merchants_goods/goods_off", merchant::goodsOff);
    user("merchants_goods/goods_add_stock", merchant::addStock);
    user("merchants_goods/goods_group", merchant::goodsGroup);
    user("merchants_goods/goods_group_add", merchant::groupAdd);
    user("merchants_goods/goods_group_del", merchant::groupDel);
    user("merchants_goods/goods_group_list", merchant::groupList);
    user("apps/merchantsProduct/groupList", merchant::groupList);
    user("merchants_goods/goods_screen", merchant::screen);
    user("merchants_goods/goods_comment_list", merchant::commentList);
    user("merchants_goods/goods_comment_detail", merchant::commentDetail);
    user("merchants_goods/goods_comment_reply", merchant::commentReply);
    user("merchants_order/index", merchant::orderIndex);
    user("apps/merchantsOrder/index", merchant::orderIndex);
    user("merchants_order/item", merchant::orderItem);
    user("merchants_order/price_change", merchant::priceChange);
    user("merchants_order/close", merchant::close);
    user("merchants_order/remarks", merchant::remarks);
    user("merchants_order/make_money", merchant::makeMoney);
    user("merchants_order/remind", merchant::remind);
    user("merchants_order/agree_refund", merchant::agreeRefund);
    user("merchants_order/refuse_refund", merchant::refuseRefund);
    user("merchants_order/logistics", merchant::logistics);
    user("merchants_order/deliver_goods", merchant::deliver);
    user("merchants/asset", merchant::asset);
    user("merchants/merchant_cash", merchant::merchantCash);
    user("commission/account_write", merchant::accountWrite);
    user("commission/account_del", merchant::accountDel);
    user("commission/authorize", r -> r.p("open_id").isEmpty() ? hd.authorize(r) : merchant.wxAuthorize(r));

    PromoHandlers promo = new PromoHandlers();
    open("store/goods/company/coupon", promo::companyCoupons);
    user("store/goods/receive", promo::receive);
    user("store/mine/coupon", promo::myCoupons);
    user("integral/index", promo::score);
    open("seckill/list", promo::seckillList);
    open("seckill/product_list", promo::seckillProducts);
    user("seckill/remind", promo::seckillRemind);
    open("group/index", promo::groupIndex);
    user("group/item", promo::groupItem);
    user("agent/goods/index", promo::agentIndex);
    user("agent/order/goods/index", promo::agentGoods);
    user("agent/order/submit", promo::agentSubmit);
    user("agent/wallet/recharge", promo::agentRecharge);
    user("agent/goods/record", promo::agentRecord);

    CartHandlers cart = new CartHandlers();
    OrderHandlers order = new OrderHandlers();
    ReviewHandlers review = new ReviewHandlers();
    open("store/goods/item", cart::goodsItem);
    open(OrderHandlers.GOODS_COUPONS, cart::goodsCoupons);
    user("cart/index", cart::cartIndex);
    user("cart/write", cart::cartWrite);
    user("cart/delete", cart::cartDelete);
    open("cart/specInfo", cart::cartSpecInfo);
    user("new/order/confirm", cart::confirm);
    user("new/order/submit", cart::submit);
    user("pay/check/order", cart::payCheck);
    user("order/list", order::list);
    user("agent/order/list", order::list);
    user("agent/order/item", order::item);
    user("agent/order/logistics", order::logistics);
    user("agent/order/remind/delivery", order::remind);
    user("agent/order/take/delivery", order::receive);
    user("agent/order/delete", order::delete);
    user("order/item", order::item);
    user("order/pending_pay", order::pendingPay);
    user("order/cancel", order::cancel);
    user("order/remind", order::remind);
    user("new/order/remind/delivery", order::remind);
    user("order/receive", order::receive);
    user("new/order/receive", order::receive);
    user("order/delete", order::delete);
    user("new/order/delete/order", order::delete);
    user("order/refund_confirm", order::refundConfirm);
    user("apps/order/refundConfirm", order::refundConfirm);
    user("order/remittance", order::remittance);
    user("order/logistics", order::logistics);
    user("order/express", order::express);
    user("refund/apply", order::refundApply);
    user("refund/submit", order::refundSubmit);
    user("refund/item", order::refundItem);
    user("refund/cancel", order::refundCancel);
    user("refund/return/goods", order::refundReturnGoods);
    user("invoice/store", order::invoiceStore);
    user("invoice/item", order::invoiceItem);
    user("address/index", order::addressIndex);
    user("address/address_add", order::addressAdd);
    user("address/default_address", order::addressDefault);
    user("address/address_del", order::addressDel);
    prefixRoutes.put("order/page/", new Route(order::page, false));
    user("new/order/comment", review::orderComment);
    user("order/comment_list", review::orderCommentList);
    open(OrderHandlers.GOODS_COMMENT_LIST, review::goodsCommentList);
    user("store/goods/comment/mine", review::commentMine);
    user("store/goods/comment/review", review::commentReview);
    user("store/goods/comment/abandon", review::commentAbandon);
    user(OrderHandlers.EVALUATE_SUCCESS_GOODS, review::evaluateSuccess);
    user(OrderHandlers.MY_MATERIAL, review::materialMine);
    user(OrderHandlers.DELETE_MATERIAL, review::materialDelete);
    user(OrderHandlers.MATERIAL_PUBLISH, review::materialPublish);
    open("material/goods_list", review::materialGoods);

    open("upyun/signature/get", file::signature);
    open("upyun/upload", file::upload);
    prefixRoutes.put("files/", new Route(file::serve, false));
    prefixRoutes.put("page/", new Route(file::page, false));
  }

  private void open(String path, Handler handler) {
    routes.put(path, new Route(handler, false));
  }

  private void user(String path, Handler handler) {
    routes.put(path, new Route(handler, true));
  }

  /** Starts on 127.0.0.1; port 0 takes a free port. Each start loads a fresh store from the seed. */
  public BackendServer start(int port) throws IOException {
    store = Store.fromSeed();
    Store.setCurrent(store);
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    executor = Executors.newCachedThreadPool(runnable -> {
      Thread thread = new Thread(runnable, "backend");
      thread.setDaemon(true);
      return thread;
    });
    server.setExecutor(executor);
    server.createContext("/", this::exchange);
    server.start();
    return this;
  }

  /** Loads a fresh store from the seed, for the next test. */
  public void reset() {
    store = Store.fromSeed();
    Store.setCurrent(store);
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  /** The value for ApiConfig.baseUrl (ends with "/"). */
  public String baseUrl() {
    return "http://127.0.0.1:" + getPort() + "/";
  }

  public Store store() {
    return store;
  }

  public void stop() {
    if (server != null) server.stop(0);
    if (executor != null) executor.shutdownNow();
    server = null;
  }

  public static void main(String[] args) throws IOException {
    BackendServer backend = new BackendServer();
    backend.verbose = true;
    backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("backend stand-in listening at " + backend.baseUrl());
  }

  private void exchange(HttpExchange ex) throws IOException {
    Reply reply;
    String path = "";
    try {
      path = strip(decode(ex.getRequestURI().getRawPath()));
      Req req = parse(ex, path);
      Route route = routes.get(path);
      if (route == null) {
        for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
          if (path.startsWith(e.getKey())) {
            route = e.getValue();
            req.rest = path.substring(e.getKey().length());
          }
        }
      }
      if (route == null) {
        reply = Reply.fail(NOT_FOUND, "接口不存在：" + path);
        reply.status = 404;
      } else {
        synchronized (store) {
          req.user = store.userByToken(req.params.get("token"));
          reply = route.needsUser && req.user == null
              ? Reply.fail(NEED_LOGIN, "请先登录")
              : route.handler.handle(req);
        }
      }
    } catch (Exception e) {
      reply = Reply.fail("50000", "服务器错误：" + e);
      reply.status = 500;
    }
    byte[] body = reply.bytes();
    if (verbose) {
      System.out.println(ex.getRequestMethod() + " /" + path + " -> " + (reply.json != null ? reply.json.getString("code") : reply.status));
    }
    ex.getResponseHeaders().set("Content-Type", reply.type);
    ex.getResponseHeaders().set("Connection", "close");
    if (reply.contentRange != null) ex.getResponseHeaders().set("Content-Range", reply.contentRange);
    ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }

  private Req parse(HttpExchange ex, String path) throws IOException {
    Req req = new Req(path, store, "http://127.0.0.1:" + getPort() + "/");
    parseQuery(ex.getRequestURI().getRawQuery(), req.params);
    req.range = ex.getRequestHeaders().getFirst("Range");
    byte[] body = readAll(ex.getRequestBody());
    String type = ex.getRequestHeaders().getFirst("Content-Type");
    if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
      parseMultipart(body, type, req);
    } else if (body.length > 0) {
      parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
    }
    return req;
  }

  static void parseQuery(String query, Map<String, String> into) {
    if (query == null || query.isEmpty()) return;
    for (String pair : query.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      into.put(decode(key), decode(value));
    }
  }

  private static String decode(String s) {
    try {
      return URLDecoder.decode(s, StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return s;
    }
  }

  private static String strip(String path) {
    int from = 0;
    int to = path.length();
    while (from < to && path.charAt(from) == '/') from++;
    while (to > from && path.charAt(to - 1) == '/') to--;
    return path.substring(from, to);
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toByteArray();
  }

  private static void parseMultipart(byte[] body, String type, Req req) {
    String boundary = null;
    for (String part : type.split(";")) {
      part = part.trim();
      if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
    }
    if (boundary == null) return;
    byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
    int start = indexOf(body, delimiter, 0);
    while (start >= 0) {
      int partStart = start + delimiter.length;
      if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') break;
      partStart += 2; // CRLF after the delimiter
      int next = indexOf(body, delimiter, partStart);
      int headersEnd = indexOf(body, headerEnd, partStart);
      if (next < 0 || headersEnd < 0 || headersEnd > next) break;
      String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
      int contentStart = headersEnd + headerEnd.length;
      int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
      byte[] content = java.util.Arrays.copyOfRange(body, contentStart, contentEnd);
      String name = headerParam(headers, "name");
      String filename = headerParam(headers, "filename");
      if (name != null) {
        if (filename != null) {
          String partType = "application/octet-stream";
          for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
          }
          req.files.put(name, new Req.Upload(filename, partType, content));
        } else {
          req.params.put(name, new String(content, StandardCharsets.UTF_8));
        }
      }
      start = next;
    }
  }

  private static String headerParam(String headers, String key) {
    for (String piece : headers.split("[;\r\n]")) {
      piece = piece.trim();
      if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
    }
    return null;
  }

  private static int indexOf(byte[] hay, byte[] needle, int from) {
    outer:
    for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
      for (int j = 0; j < needle.length; j++) {
        if (hay[i + j] != needle[j]) continue outer;
      }
      return i;
    }
    return -1;
  }

  /** A reply: the JSON envelope, or raw bytes (files, pages). */
  public static final class Reply {
    int status = 200;
    String type = "application/json; charset=utf-8";
    JSONObject json;
    byte[] raw;
    String contentRange;

    public static Reply ok(String hint, Object list) {
      return envelope(OK, hint, list);
    }

    public static Reply fail(String code, String hint) {
      return envelope(code, hint, new JSONObject());
    }

    public static Reply envelope(String code, String hint, Object list) {
      Reply reply = new Reply();
      reply.json = new JSONObject(true);
      reply.json.put("code", code);
      reply.json.put("hint", hint == null ? "" : hint);
      reply.json.put("list", list == null ? new JSONObject() : list);
      return reply;
    }

    public static Reply raw(int status, String type, byte[] bytes) {
      Reply reply = new Reply();
      reply.status = status;
      reply.type = type;
      reply.raw = bytes;
      return reply;
    }

    /** Adds a top-level key beside code/hint/list (e.g. start's userInfo). */
    public Reply with(String key, Object value) {
      json.put(key, value);
      return this;
    }

    public JSONObject json() {
      return json;
    }

    byte[] bytes() {
      return json != null ? json.toJSONString().getBytes(StandardCharsets.UTF_8) : raw;
    }
  }
}
