/* Stand-in for the app's backend: start config, SMS codes, phone login and WeChat login. */
package backend;

import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class AuthHandlers {
  static final String[] PAGES = {"entryAgreement", "userAgreement", "privacyPolicy", "appDownPage", "register_agreement"};
  /**
   * list.code 60001: from wx_login without a phone, LoginSelectActivity opens phone login in "bind"
   * mode; from login/wx_login with a new phone and no invite code, ActivityLogin opens the
   * invite-code step (the SMS code stays usable for it).
   */
  static final String NEEDS_BINDING = "60001";
  private static final Object NEEDS_INVITE = new Object();

  /** start: what LoginResponseHandler.saveConfig and ActivityAdvertisement read. */
  public Reply start(Req r) {
    JSONObject config = r.store.config();
    JSONObject ad = config.getJSONObject("ad");
    boolean adOn = ad.getBooleanValue("on");
    JSONObject list = new JSONObject(true);
    for (String page : PAGES) list.put(page, r.base + "page/" + page);
    list.put("company_phone", config.getString("company_phone"));
    list.put("customer_service_phone", config.getString("customer_service_phone"));
    list.put("app_template", config.getString("app_template"));
    list.put("isWeChat", config.getString("isWeChat"));
    list.put("title", config.getString("title"));
    JSONObject event = config.getJSONObject("home_event").clone();
    event.put("img", r.url(event.getString("img")));
    list.put("buyShareGive", event);
    list.put("start_flag", adOn ? "1" : "0");
    list.put("start_img", adOn ? r.url(ad.getString("img")) : "");
    list.put("start_time", adOn ? ad.getIntValue("time") : 0);
    list.put("start_url", adOn ? r.base + ad.getString("url") : "");
    JSONObject userInfo = new JSONObject(true);
    userInfo.put("gradeId", r.user == null ? "0" : r.user.getString("grade_id"));
    return Reply.ok("", list).with("userInfo", userInfo);
  }

  /** sms_verify/ {username} and apps/register/smsVerify {mphone}: makes a 6-digit code per phone. */
  public Reply smsVerify(Req r) {
    String phone = r.p("mobile", "phone", "username", "mphone");
    if (!validPhone(phone)) return Reply.fail(BackendServer.FAIL, "请输入正确的手机号");
    String code = r.store.makeSmsCode(phone);
    System.out.println("[backend] SMS code for " + phone + ": " + code);
    return Reply.ok("验证码已发送，请注意查收", new JSONObject());
  }

  /** login {username, captcha[, invite_code]}: a new phone needs an existing user's invite code. */
  public Reply login(Req r) {
    Object user = phoneUser(r);
    if (user == NEEDS_INVITE) return withListCode(NEEDS_BINDING, "请输入邀请码");
    if (user instanceof String) return Reply.fail(BackendServer.FAIL, (String) user);
    return loggedIn(r, (JSONObject) user, "登录成功");
  }

  /**
   * wx_login {datas, type, source[, username, captcha, invite_code]}: a WeChat account already
   * bound to a phone logs in; with a phone and its SMS code it is bound; else it needs binding.
   */
  public Reply wxLogin(Req r) {
    JSONObject payload = parsePayload(r.p("datas"));
    String wxId = firstOf(payload, "unionid", "openid", "uid");
    if (wxId.isEmpty()) wxId = r.p("datas");
    if (wxId.isEmpty()) return withListCode(BackendServer.FAIL, "微信授权信息无效");
    JSONObject user = r.store.find("users", "wx_id", wxId);
    if (user != null) return loggedIn(r, user, "登录成功");
    if (r.p("username").isEmpty()) return withListCode(NEEDS_BINDING, "请绑定手机号");
    Object found = phoneUser(r);
    if (found == NEEDS_INVITE) return withListCode(NEEDS_BINDING, "请输入邀请码");
    if (found instanceof String) return withListCode(BackendServer.FAIL, (String) found);
    user = (JSONObject) found;
    if (!user.getString("wx_id").isEmpty()) return withListCode(BackendServer.FAIL, "该手机号已绑定其他微信");
    user.put("wx_id", wxId);
    String name = firstOf(payload, "name", "nickname", "screen_name");
    String icon = firstOf(payload, "iconurl", "headimgurl", "profile_image_url");
    if (!name.isEmpty() && user.getString("nickname").contains("****")) user.put("nickname", name);
    if (!icon.isEmpty() && user.getString("avatar").isEmpty()) user.put("avatar", icon);
    return loggedIn(r, user, "绑定成功");
  }

  /**
   * The user (JSONObject) of username + captcha (+ invite_code), the reason (String) it is refused,
   * or NEEDS_INVITE for a new phone with a right code and no invite code (the code is kept).
   */
  private Object phoneUser(Req r) {
    String phone = r.p("username", "mobile", "phone");
    String error = null;
    JSONObject inviter = null;
    boolean known = r.store.find("users", "mobile", phone) != null;
    if (!validPhone(phone)) {
      error = "请输入正确的手机号";
    } else if (r.p("captcha").isEmpty()) {
      error = "请输入验证码";
    } else if (!known && r.p("invite_code").isEmpty()) {
      return r.store.checkSmsCode(phone, r.p("captcha")) ? NEEDS_INVITE : "验证码错误或已过期";
    } else if (!known && (inviter = r.store.find("users", "invite_code", r.p("invite_code"))) == null) {
      error = "邀请码不存在";
    } else if (!r.store.useSmsCode(phone, r.p("captcha"))) {
      error = "验证码错误或已过期";
    }
    if (error != null) return error;
    return r.store.userOrCreate(phone, inviter == null ? "" : inviter.getString("id"));
  }

  private Reply loggedIn(Req r, JSONObject user, String hint) {
    JSONObject list = new JSONObject(true);
    list.put("token", r.store.newToken(user));
    list.put("jpush_id", "user" + user.getString("id"));
    list.put("grade_id", user.getString("grade_id"));
    list.put("mobile", user.getString("mobile"));
    return Reply.ok(hint, list);
  }

  private static Reply withListCode(String code, String hint) {
    JSONObject list = new JSONObject();
    list.put("code", code);
    return Reply.envelope(code, hint, list);
  }

  static boolean validPhone(String phone) {
    return phone.matches("1\\d{10}");
  }

  private static JSONObject parsePayload(String datas) {
    try {
      Object parsed = JSON.parse(datas);
      return parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
    } catch (RuntimeException e) {
      return new JSONObject();
    }
  }

  private static String firstOf(JSONObject o, String... keys) {
    for (String key : keys) {
      String value = o.getString(key);
      if (value != null && !value.isEmpty()) return value;
    }
    return "";
  }
}
