/*
 * Posts order actions to "merchants_order" endpoints and tells an OrderActionCallback when one
 * succeeds. Each action method records requestCode and position, sets url and calls
 * postWithVersion with this object as the HTTP callback. onSuccess shows the server hint for every
 * parsed response and calls onOrderActionSuccess only for code "40000", passing on neither the
 * request code nor the position.
 */
package org.dalvonia.merchantmodule.model;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.callback2.OrderActionCallback;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderActionModel implements HttpCallback {

  private String url = "";

  public OrderActionModel(Context context, OrderActionCallback listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * Sends the refund amount as refund_money next to the order id.
   */
  public void agreeRefund(int requestCode, int position, String id, String refundMoney) {
    this.requestCode = requestCode;
    this.position = position;
    url = "merchants_order/agree_refund";
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    params.put("refund_money", refundMoney);
    HttpEngineFactory.getEngine().postWithVersion(url, params, this, this.requestCode);
  }

  /**
   * The remark text is posted with the order id as given.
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
   * The request carries only id and price.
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
   * reason is sent with the order id as given.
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
   * Only the order id is needed for a reminder.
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
      // The listener learns only that some action succeeded, so it cannot tell which request
      // answered.
      if (object.getString("code").equals("40000")) {
        ActivityUtils.showToast(context, object.getString("hint"));
        listener.onOrderActionSuccess();
      } else {
        ActivityUtils.showToast(context, object.getString("hint"));
      }
    } catch (JSONException e) {
      // A reply that is not JSON is only logged; no toast and no callback follow.
      e.printStackTrace();
    }
  }

  @Override public void onError(Request request, IOException e, int requestCode) {

  }

  /**
   * Set once in the constructor and called on each success.
   */
  private OrderActionCallback listener;
  private Context context;
  private int requestCode, position;
}
