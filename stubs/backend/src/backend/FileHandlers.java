/* Stand-in for the app's backend: upload signature, multipart upload, stored files and web pages. */
package backend;

import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class FileHandlers {
  static final long SIGNATURE_SECONDS = 1800;

  /** upyun/signature/get: list {policy, signature, operatorName, resDomain = base + "files/"}. */
  public Reply signature(Req r) throws Exception {
    JSONObject policy = new JSONObject(true);
    policy.put("bucket", r.store.config().getString("upyun_operator"));
    policy.put("expiration", System.currentTimeMillis() / 1000 + SIGNATURE_SECONDS);
    String encoded = Base64.getUrlEncoder().withoutPadding().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
    JSONObject list = new JSONObject(true);
    list.put("policy", encoded);
    list.put("signature", sign(r.store, encoded));
    list.put("operatorName", policy.getString("bucket"));
    list.put("resDomain", r.base + "files/");
    return Reply.ok("", list);
  }

  /**
   * upyun/upload (multipart: a file part, policy, signature or authorization "UPYUN op:sig"):
   * keeps the bytes and answers url = the name relative to resDomain.
   */
  public Reply upload(Req r) throws Exception {
    String policy = r.p("policy");
    String signature = r.p("signature");
    if (signature.isEmpty() && r.p("authorization").contains(":")) {
      signature = r.p("authorization").substring(r.p("authorization").lastIndexOf(':') + 1);
    }
    if (policy.isEmpty() || !sign(r.store, policy).equals(signature)) return Reply.fail(BackendServer.FAIL, "上传签名无效");
    JSONObject decoded = JSON.parseObject(new String(Base64.getUrlDecoder().decode(policy), StandardCharsets.UTF_8));
    if (decoded.getLongValue("expiration") < System.currentTimeMillis() / 1000) {
      return Reply.fail(BackendServer.FAIL, "上传签名已过期");
    }
    if (r.files.isEmpty()) return Reply.fail(BackendServer.FAIL, "没有上传文件");
    Req.Upload file = r.files.containsKey("file") ? r.files.get("file") : r.files.values().iterator().next();
    String ext = "";
    int dot = file.filename.lastIndexOf('.');
    if (dot >= 0 && file.filename.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) {
      ext = file.filename.substring(dot).toLowerCase();
    }
    String name = r.store.putFile("upload/u" + (r.store.fileCount() + 1) + ext, file.bytes, file.type);
    JSONObject list = new JSONObject(true);
    list.put("url", name);
    list.put("size", file.bytes.length);
    return Reply.ok("上传成功", list).with("url", name);
  }

  /**
   * files/NAME: an uploaded file (a Range "bytes=FROM-TO" gets 206 with that part); a seed/*.png
   * name not uploaded gets a one-colour placeholder.
   */
  public Reply serve(Req r) throws IOException {
    byte[] bytes = r.store.file(r.rest);
    java.util.regex.Matcher range = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(r.range == null ? "" : r.range);
    if (bytes != null && range.matches() && Long.parseLong(range.group(1)) < bytes.length) {
      int from = Integer.parseInt(range.group(1));
      int to = range.group(2).isEmpty() ? bytes.length - 1 : (int) Math.min(Long.parseLong(range.group(2)), bytes.length - 1);
      Reply part = Reply.raw(206, r.store.fileType(r.rest), java.util.Arrays.copyOfRange(bytes, from, Math.max(from, to + 1)));
      part.contentRange = "bytes " + from + "-" + to + "/" + bytes.length;
      return part;
    }
    if (bytes != null) return Reply.raw(200, r.store.fileType(r.rest), bytes);
    if (r.rest.startsWith("seed/") && r.rest.endsWith(".png")) {
      BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
      int rgb = Color.HSBtoRGB((r.rest.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
      for (int x = 0; x < 16; x++) {
        for (int y = 0; y < 16; y++) image.setRGB(x, y, rgb);
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(image, "png", out);
      return Reply.raw(200, "image/png", out.toByteArray());
    }
    Reply missing = Reply.fail(BackendServer.NOT_FOUND, "文件不存在：" + r.rest);
    missing.status = 404;
    return missing;
  }

  /** page/KEY: the agreement and download pages from the seed, as HTML. */
  public Reply page(Req r) {
    JSONObject page = r.store.pages().getJSONObject(r.rest);
    if (page == null) {
      Reply missing = Reply.fail(BackendServer.NOT_FOUND, "页面不存在：" + r.rest);
      missing.status = 404;
      return missing;
    }
    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.getString("title")
        + "</title></head><body><h1>" + page.getString("title") + "</h1><p>" + page.getString("body") + "</p></body></html>";
    return Reply.raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
  }

  private static String sign(Store store, String policy) throws Exception {
    Mac mac = Mac.getInstance("HmacSHA1");
    mac.init(new SecretKeySpec(store.secret().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
    return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
  }
}
