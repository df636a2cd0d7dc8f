/*
 * Sends single-product actions to the server and reports the outcome to a ProductManageCallback.
 * Each action method records requestCode and position in fields, picks an endpoint and posts with
 * postWithVersion, registering this object as the HTTP callback. onSuccess hands the response's
 * request code and the last recorded position to onItemAction, so the position belongs to the most
 * recent call. setEditMode passes straight through to the same listener.
 */
package org.dalvonia.merchantmodule.model;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.callback.ProductManagePresenter;
import org.dalvonia.merchantmodule.callback2.ProductManageCallback;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsActionModel implements HttpCallback {

  private String url = "";

  public GoodsActionModel(Context context, ProductManagePresenter helper, ProductManageCallback listener) {
    this.listener = listener;
    this.context = context;
    this.helper = helper;
  }

  /**
   * Off-shelf, on-shelf and reset share "merchants_goods/goods_off"; this one sends type "1", the
   * other two type "2".
   */
  public void offShelf(int requestCode, int position, String id) {
    this.requestCode = requestCode;
    this.position = position;
    url = "merchants_goods/goods_off";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    params.put("type", "1");
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  /**
   * Builds the same request as resetShelf.
   */
  public void onShelf(int requestCode, int position, String id) {
    this.requestCode = requestCode;
    this.position = position;
    url = "merchants_goods/goods_off";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    params.put("type", "2");
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  public void deleteGoods(int requestCode, int position, String id) {
    this.requestCode = requestCode;
    this.position = position;
    // Deletion uses the "companys/goods_del" endpoint and sends only the id.
    url = "companys/goods_del";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  /**
   * group_id is sent as given, next to the product id.
   */
  public void moveToGroup(int requestCode, int position, String id, String group_id) {
    this.requestCode = requestCode;
    this.position = position;
    url = "merchants_goods/goods_group";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    params.put("group_id", group_id);
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  public void resetShelf(int requestCode, int position, String id) {
    this.requestCode = requestCode;
    this.position = position;
    url = "merchants_goods/goods_off";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    params.put("type", "2");
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  /**
   * num goes to the server as the given string.
   */
  public void addStock(int requestCode, int position, String id, String num) {
    this.requestCode = requestCode;
    this.position = position;
    url = "merchants_goods/goods_add_stock";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    params.put("num", num);
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  /**
   * Forwarded to the listener without any request.
   */
  public void setEditMode(boolean show){
    listener.setEditMode(show);
  }

  @Override public void onSuccess(String response, int requestCode) {
    try {
      JSONObject object = new JSONObject(response);
      // On "40000" the hint is shown and onItemAction runs; in ProductManageFragment a position of
      // -1 reloads the list and any other index removes that row. Other codes only show the hint.
      if (object.getString("code").equals("40000")) {
        ActivityUtils.showToast(context, object.getString("hint"));
        listener.onItemAction(requestCode, position);
      } else {
        ActivityUtils.showToast(context, object.getString("hint"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Network failures show a fixed toast and skip the listener, so the list stays as it was.
   */
  @Override public void onError(Request request, IOException e, int requestCode) {
    ActivityUtils.showToast(context, "网络错误，请稍后重试");
  }

  private ProductManageCallback listener;
  private Context context;
  private ProductManagePresenter helper;
  /**
   * Overwritten by each action call and read back in onSuccess.
   */
  private int requestCode, position;

}
