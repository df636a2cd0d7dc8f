/*
 * There are two ways into a payment. pay(reply) and the payBy methods start from a backend reply
 * the caller already holds, while the chooser dialog and requestPay first ask a backend path for
 * that reply over HTTP and feed the response back into pay(reply). payReply parses the reply and
 * builds a BasesClientParam from its list object. A pay_status of "1" counts as already paid;
 * otherwise the way and pay_info go to ThirdPartyPay. release() clears context, callback and
 * dialog, after which later replies are dropped without any result.
 */
package org.dalvonia.utilslibrary.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.entity.PayCommonEntity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.pay.adapter.PayWayAdapter;
import org.dalvonia.utilslibrary.pay.payParam.BasesClientParam;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays an order the backend has made for a way to pay. The backend's pay reply says whether it
 * has paid the order itself (wallet, balance); otherwise the way's payment SDK pays it. The result
 * goes to the PayCallback, tagged with the source this manager was made with.
 */
public class PayManager {
  /**
   * Used for the dialog and toasts; set to null by release().
   */
  private Context context;
  /**
   * Copied into every BasesClientParam as payWay, on success and on failure alike.
   */
  private final String source;
  private PayCallback callback;
  /**
   * Kept so release() can dismiss the dialog if it is still showing.
   */
  private AlertDialog chooser;

  public PayManager(Context context, String source, PayCallback callback) {
    this.context = context;
    this.source = source;
    this.callback = callback;
  }

  /** Pays by the way the reply names (list.payment_type). */
  public void pay(String reply) {
    // A null way makes payReply use the reply's own list.payment_type.
    payReply(reply, null);
  }

  public void payByWeChat(String reply) {
    // Forces ThirdPartyPay.WECHAT as the way, whatever payment_type the reply carries.
    payReply(reply, ThirdPartyPay.WECHAT);
  }

  public void payByAlipay(String reply) {
    payReply(reply, ThirdPartyPay.ALIPAY);
  }

  public void payByUnionPay(String reply) {
    payReply(reply, ThirdPartyPay.UNIONPAY);
  }

  /** Lets the user choose one of the ways in payListJson, then asks path to pay the order. */
  public void pay(String payListJson, final String orderId, final String path) {
    // After release() there is no context to build the dialog with, so nothing is shown.
    if (context == null) {
      return;
    }
    List<PayCommonEntity> ways = JSON.parseArray(payListJson, PayCommonEntity.class);
    final PayWayAdapter adapter = new PayWayAdapter(context, ways);
    RecyclerView list = new RecyclerView(context);
    list.setLayoutManager(new LinearLayoutManager(context));
    list.setAdapter(adapter);
    chooser = new AlertDialog.Builder(context)
        .setTitle(R.string.pay_choose_way)
        .setView(list)
        .setPositiveButton(R.string.pay_confirm, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // With no selection, for example from an empty way list, no request is sent but the
            // dialog still closes.
            String way = adapter.getSelectedPayWay();
            if (way != null) {
              Map<String, String> params = new HashMap<>();
              params.put("order_id", orderId);
              params.put("payment_type", way);
              // The response goes through pay(reply), so the way comes from its payment_type.
              request(path, params);
            }
          }
        })
        .setNegativeButton(R.string.pay_cancel, null)
        .create();
    chooser.show();
  }

  /** Asks path to make a payment of amount by the way type, then pays it. */
  public void requestPay(String amount, String type, String path) {
    Map<String, String> params = new HashMap<>();
    params.put("money", amount);
    params.put("payment_type", type);
    request(path, params);
  }

  /**
   * Once released, late HTTP replies neither show toasts nor report results.
   */
  public void release() {
    if (chooser != null && chooser.isShowing()) {
      chooser.dismiss();
    }
    chooser = null;
    callback = null;
    context = null;
  }

  private void request(String path, Map<String, String> params) {
    HttpEngineFactory.getEngine().getWithVersion(path, params, new HttpCallback() {
      @Override
      public void onSuccess(String response, int id) {
        pay(response);
      }

      @Override
      public void onError(Request request, IOException e, int id) {
        payFailed();
      }
    }, 0);
  }

  /** way null: the way the reply names. */
  private void payReply(String reply, String way) {
    // On a released manager the reply is ignored and no result is reported.
    if (callback == null) {
      return;
    }
    JSONObject object;
    try {
      object = new JSONObject(reply);
    } catch (JSONException e) {
      // A reply that does not parse is reported as a failed payment that carries no order data.
      payFailed();
      return;
    }
    // Any code other than "40000" shows the reply's hint and reports nothing to the callback.
    if (!"40000".equals(object.optString("code"))) {
      Toast.makeText(context, object.optString("hint"), Toast.LENGTH_SHORT).show();
      return;
    }
    JSONObject list = object.optJSONObject("list");
    // A missing list still yields a result, and optString then gives "" for every order field.
    if (list == null) {
      list = new JSONObject();
    }
    BasesClientParam param = new BasesClientParam();
    param.setPayWay(source);
    param.setOrderId(list.optString("order_id"));
    param.setOutTradeNO(list.optString("out_trade_no"));
    param.setTotalPrice(list.optString("order_total_price"));
    param.setJumpLogo(list.optString("jump_logo"));
    JSONObject share = list.optJSONObject("share_data");
    // Without share_data, the ShareData fields stay null.
    if (share != null) {
      param.getShareData().setShareImage(share.optString("share_img"));
      param.getShareData().setShareUrl(share.optString("share_url"));
      param.getShareData().setShareTitle(share.optString("short_title"));
      param.getShareData().setShareFlag(share.optString("share_flag"));
      param.getShareData().setSharePrice(share.optString("share_price"));
      param.getShareData().setShareEndAt(share.optString("end_at"));
    }
    // For example, {"code":"40000","list":{"pay_status":"1"}} reports success without calling
    // ThirdPartyPay.
    boolean paid = "1".equals(list.optString("pay_status"));
    if (!paid) {
      // ThirdPartyPay.pay's boolean becomes the success flag; an explicit way overrides the
      // reply's payment_type.
      paid = ThirdPartyPay.pay(way == null ? list.optString("payment_type") : way, list.optString("pay_info"));
    }
    param.setPaySuccess(paid);
    callback.onPayResult(param);
  }

  private void payFailed() {
    if (callback == null) {
      return;
    }
    // A failure result carries only source and false; the order fields stay null.
    BasesClientParam param = new BasesClientParam();
    param.setPayWay(source);
    param.setPaySuccess(false);
    callback.onPayResult(param);
  }
}
