/*
 * Each public action goes through send, which stores the row position, builds a form map with the
 * ids under "id" plus at most one extra key, and posts it through the shared HTTP engine with this
 * object as the callback. The caller's type goes with the request and comes back in onSuccess.
 * onSuccess parses the JSON reply, always shows its hint, and only on code "40000" passes the type
 * and the stored position to the callback. The position reported is the one from the latest send.
 */
package org.dalvonia.merchantmodule.model;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.callback.ProductGroupPresenter;
import org.dalvonia.merchantmodule.callback2.GoodsChangeCallback;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the row actions of the product search list (same endpoints as GoodsActionModel) and tells
 * the callback the action and row position on success. ids is a comma list of goods ids.
 */
public class ProductGroupModel implements HttpCallback {

  private final Context context;
  private final ProductGroupPresenter presenter;
  private final GoodsChangeCallback callback;
  /**
   * Written by send and read by onSuccess; one field shared by every request this model makes.
   */
  private int position;

  public ProductGroupModel(Context context, ProductGroupPresenter presenter, GoodsChangeCallback callback) {
    this.context = context;
    this.presenter = presenter;
    this.callback = callback;
  }

  public void putUpProducts(int type, int position, String ids) {
    // Same endpoint as takeDownProducts; the two requests differ only in the value of the type
    // field.
    send(type, position, "merchants_goods/goods_off", ids, "type", "2");
  }

  public void takeDownProducts(int type, int position, String ids) {
    send(type, position, "merchants_goods/goods_off", ids, "type", "1");
  }

  public void deleteGroups(int type, int position, String ids) {
    // A null key means the form carries only the id field.
    send(type, position, "companys/goods_del", ids, null, null);
  }

  public void transferProducts(int type, int position, String ids) {
    send(type, position, "merchants_goods/goods_off", ids, "type", "2");
  }

  public void changeProductGroup(int type, int position, String ids, String groupId) {
    send(type, position, "merchants_goods/goods_group", ids, "group_id", groupId);
  }

  public void updateProductStock(int type, int position, String ids, String num) {
    send(type, position, "merchants_goods/goods_add_stock", ids, "num", num);
  }

  private void send(int type, int position, String url, String ids, String key, String value) {
    this.position = position;
    Map<String, String> params = new HashMap<>();
    params.put("id", ids);
    if (key != null) {
      params.put(key, value);
    }
    // type is echoed back to onSuccess, so one callback can tell the actions apart.
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, type);
  }

  @Override public void onSuccess(String response, int type) {
    try {
      JSONObject object = new JSONObject(response);
      // The hint is shown for every reply that parses, success or not; optString gives "" when
      // hint is missing.
      ActivityUtils.showToast(context, object.optString("hint"));
      // Compared as a string, and optString also turns a numeric 40000 into "40000", so either
      // form matches.
      if ("40000".equals(object.optString("code"))) {
        callback.onItemChanged(type, position);
      }
    } catch (JSONException e) {
      // A body that does not parse is only printed: no toast and no callback.
      e.printStackTrace();
    }
  }

  /**
   * Network failures are ignored: the user gets no toast and the callback is not called.
   */
  @Override public void onError(Request request, IOException e, int type) {
  }
}
