/*
 * Posts status-changing order actions, including refund agreement and the
 * "merchants_order/make_money" call, and notifies an OrderStatusCallback after a success. Each
 * action method saves requestCode and position, points url at its endpoint and posts with
 * postWithVersion, using this object as the callback. onSuccess shows the server hint for any
 * parsed reply and calls onOrderStatusChanged only when the code is "40000".
 */
package org.dalvonia.merchantmodule.model;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.callback2.OrderStatusCallback;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusModel implements HttpCallback {

  private String url = "";

  public OrderStatusModel(Context context, OrderStatusCallback listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * Unlike the other order models, agreeing to a refund here sends only the order id, with no
   * amount.
   */
  public void agreeRefund(int requestCode, int position, String id) {
    this.requestCode = requestCode;
    this.position = position;
    url = "merchants_order/agree_refund";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  /**
   * Posts the order id to make_money.
   */
  public void makeMoney(int requestCode, int position, String id, String remark) {
    this.requestCode = requestCode;
    this.position = position;
    url = "merchants_order/make_money";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  /**
   * Remark text is sent with the id.
   */
  public void addRemark(int requestCode, int position, String id, String remark) {
    this.requestCode = requestCode;
    this.position = position;
    url = "merchants_order/remarks";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    params.put("remark", remark);
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  /**
   * A price change sends id and price.
   */
  public void changePrice(int requestCode, int position, String id, String price, String shipping_number) {
    this.requestCode = requestCode;
    this.position = position;
    url = "merchants_order/price_change";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    params.put("price", price);
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  /**
   * Close sends the reason as given.
   */
  public void closeOrder(int requestCode, int position, String id, String reason) {
    this.requestCode = requestCode;
    this.position = position;
    url = "merchants_order/close";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    params.put("reason", reason);
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  /**
   * A reminder needs only the id.
   */
  public void remindOrder(int requestCode, int position, String id) {
    this.requestCode = requestCode;
    this.position = position;
    url = "merchants_order/remind";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  @Override public void onSuccess(String response, int requestCode) {
    try {
      JSONObject object = new JSONObject(response);
      // All six actions share this test; the callback gets no request code, so the listener cannot
      // tell which action succeeded.
      if (object.getString("code").equals("40000")) {
        ActivityUtils.showToast(context, object.getString("hint"));
        listener.onOrderStatusChanged();
      } else {
        ActivityUtils.showToast(context, object.getString("hint"));
      }
    } catch (JSONException e) {
      // Unparsable replies are logged only.
      e.printStackTrace();
    }
  }

  @Override public void onError(Request request, IOException e, int requestCode) {

  }

  /**
   * Set once in the constructor and called after each successful action.
   */
  private OrderStatusCallback listener;
  private Context context;
  private int requestCode, position;
}
