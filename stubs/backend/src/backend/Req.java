/* Stand-in for the app's backend: one parsed request (params from query, form or multipart). */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class Req {
  public final String path;
  public final Map<String, String> params = new HashMap<>();
  public final Map<String, Upload> files = new HashMap<>();
  public final Store store;
  /** This server's base URL, ending with "/". */
  public final String base;
  /** The user of the request's token, or null. */
  public JSONObject user;
  /** For prefix routes (files/, page/): the part of the path after the prefix. */
  public String rest = "";
  /** The Range header ("bytes=FROM-TO"), or null. */
  public String range;

  Req(String path, Store store, String base) {
    this.path = path;
    this.store = store;
    this.base = base;
  }

  /** The first non-empty value among the keys, trimmed; "" when none. */
  public String p(String... keys) {
    for (String key : keys) {
      String value = params.get(key);
      if (value != null && !value.trim().isEmpty()) return value.trim();
    }
    return "";
  }

  public int intParam(String key, int fallback) {
    try {
      return Integer.parseInt(p(key));
    } catch (NumberFormatException e) {
      return fallback;
    }
  }

  /** An absolute URL for a stored image or page name; "" and absolute URLs stay as they are. */
  public String url(String name) {
    if (name == null || name.isEmpty() || name.startsWith("http")) return name == null ? "" : name;
    return name.startsWith("page/") ? base + name : base + "files/" + name;
  }

  public static final class Upload {
    public final String filename;
    public final String type;
    public final byte[] bytes;

    Upload(String filename, String type, byte[] bytes) {
      this.filename = filename;
      this.type = type;
      this.bytes = bytes;
    }
  }
}
