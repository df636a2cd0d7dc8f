/*
 * Renders the order-detail action buttons and runs the action each one names. bindButton styles a
 * button from button_border and, on click, dispatches on herf_model to open a screen, show a
 * confirm dialog, share a group link or send a request. Order ids and the reason come from static
 * fields of ActivityOrderDetails, and other order data comes from the OrderDetailsEntity taken at
 * construction, so the host Context must be that activity. Requests report back to onSuccess with
 * a tag that picks the follow-up, and payments go through PayManager, whose result reaches
 * payCallback.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.ActivityLogistics;
import org.dalvonia.orderprocessmodule.activity.ActivityOrderDetails;
import org.dalvonia.orderprocessmodule.activity.ActivityOrderLookReason;
import org.dalvonia.orderprocessmodule.activity.WaitEvaluationListActivity;
import org.dalvonia.orderprocessmodule.entity.DetermineOrderPaymentListEntity;
import org.dalvonia.orderprocessmodule.entity.OrderDetailsEntity;
import org.dalvonia.orderprocessmodule.pay.PayResultNavigator;
import org.dalvonia.orderprocessmodule.utils.OnCompleteListener;
import org.dalvonia.utilsactivitylibrary.activity.CustomerServiceWebActivity;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share2.WebShareTarget;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngine;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.model.Item;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.pay.PayCallback;
import org.dalvonia.utilslibrary.pay.PayManager;
import org.dalvonia.utilslibrary.pay.payParam.BasesClientParam;
import com.alibaba.fastjson.JSON;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情适配器
 */

public class OrderDetails4Adapter extends BaseQuickAdapter implements HttpCallback{

    private Context context ;
    /**
     * The same object as context, cast once so onSuccess can finish the screen after tag 0
     * requests.
     */
    private Activity activity;
    private String companyId;
    private String companyName;
    /**
     * A single engine obtained in the constructor and shared by every request the buttons send.
     */
    private HttpEngine httpClient = null;
    private String contactUrl;
    private PayManager payManager;
    private OnCompleteListener refreshListener;
    /**
     * A snapshot taken in the constructor and read by the "comment" and "group_share" actions. If
     * the activity later replaces its details object, this field still holds the old one.
     */
    private OrderDetailsEntity orderDetails;

    /**
     * Both casts require context to be an ActivityOrderDetails; any other Context throws
     * ClassCastException here.
     */
    public OrderDetails4Adapter(final Context context, List<OrderDetailsEntity.ListBean.OrderBtnBean> data, String companyId, String companyName, String contactUrl, OnCompleteListener refreshListener) {
        super(R.layout.rv_order_list_btn,data);
        this.context = context;
        activity = (Activity)context;
        httpClient = HttpEngineFactory.getEngine();
        // payCallback is a field initializer, which Java runs before this constructor body, so it
        // is already non-null when handed to PayManager.
        payManager = new PayManager(context,"orderpayAdapter",payCallback);
        this.companyId = companyId;
        this.companyName = companyName;
        this.contactUrl = contactUrl;
        this.orderDetails = ((ActivityOrderDetails)context).getOrderDetails();
        this.refreshListener = refreshListener;
    }

    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onPayResult(BasesClientParam param) {
            PayResultNavigator.navigateByPayWay(context, param);
        }
    };

    /**
     * Frees the PayManager built in the constructor. The adapter never calls this itself, so its
     * owner has to.
     */
    public void release(){
        payManager.release();
    }

    /**
     * Context.getDrawable, used in bindButton, exists only from API 21, which is what this
     * annotation reflects.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindButton(helper, (OrderDetailsEntity.ListBean.OrderBtnBean) item);
    }

    /**
     * 状态按钮加载
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void bindButton(BaseViewHolder baseHolder, final OrderDetailsEntity.ListBean.OrderBtnBean entity){
        TextView tvContact = (TextView)baseHolder.getView(R.id.btn_contact);
        tvContact.setText(entity.getButton_text());
        String buttonBorder = entity.getButton_border();
        // Only "1", "2" and "3" restyle the button. Any other value leaves the drawable and text
        // colour a recycled view already had, and a null value throws NullPointerException in the
        // switch.
        switch (buttonBorder){
            case "1":
                tvContact.setBackground(context.getDrawable(R.drawable.bg_btndark));
                tvContact.setTextColor(Color.parseColor("#333333"));
                break;
            case "2":
                tvContact.setTextColor(Color.parseColor("#FFFFFF"));
                tvContact.setBackground(context.getDrawable(R.drawable.bg_btnlogin));
                break;
            case "3":
                tvContact.setBackground(context.getDrawable(R.drawable.bg_btndarkline));
                tvContact.setTextColor(Color.parseColor("#FF3742"));
                break;
        }

        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Map<String,String> params = new HashMap<>();
                // The cases read the order id from the static ActivityOrderDetails.orderId rather
                // than from the button entity, so the activity must have set it before any click.
                // An unknown herf_model does nothing.
                switch (entity.getHerf_model()){
                    case "mine_comment":
                        //评价
                        bundle.putString("id",ActivityOrderDetails.orderId);
                        ActivityUtils.startActivity(context, WaitEvaluationListActivity.class,bundle);
                        break;
                    // Shares showDeleteConfirm with agent_delete_order, and only the endpoint
                    // differs; both close the screen through tag 0 on success.
                    case "delete_order":
                        //订单删除
                        showDeleteConfirm("order/delete");
                        break;
                    case "immediate_payment":
                        //立即支付
                        params.put("order_id",ActivityOrderDetails.orderId);
                        // Fetches the pending payment options first. The response's payment_list
                        // is re-serialized with Gson and passed to PayManager with the order id,
                        // and the payment outcome arrives later in payCallback.
                        httpClient.get("order/pending_pay",params,new HttpCallback() {
                            @Override
                            public void onSuccess(String result, int tag) {
                                // This local entity shadows the button entity of the enclosing
                                // method.
                                DetermineOrderPaymentListEntity entity = JSON.parseObject(result,DetermineOrderPaymentListEntity.class);
                                payManager.pay(new Gson().toJson(entity.getList().getPayment_list()),ActivityOrderDetails.orderId, "order/pending_pay");
                            }

                            @Override
                            public void onError(Request request, IOException e, int tag) {

                            }
                        });
                        break;
                    case "remind_delivery":
                        //提醒发货
                        params.put("order_id",ActivityOrderDetails.orderId);
                        params.put("company_id",ActivityOrderDetails.companyId);
                        // Tag 1 means a successful response only produces a hint toast and the
                        // screen stays open.
                        httpClient.postWithVersion("order/remind", params, OrderDetails4Adapter.this,1);
                        break;
                    case "cancel_refund":
                        //取消退款
                        params.put("order_id",ActivityOrderDetails.orderId);
                        // Cancelling a refund also uses tag 1, so the detail screen is neither
                        // refreshed nor closed afterwards.
                        httpClient.postWithVersion("order/cancel", params, OrderDetails4Adapter.this,1);
                        break;
                    case "remind_remittance":
                        //提醒汇款
                        params.put("company_id",ActivityOrderDetails.companyId);
                        params.put("order_id",ActivityOrderDetails.orderId);
                        httpClient.postWithVersion("order/remittance", params, OrderDetails4Adapter.this,1);
                        break;
                    // The post to apps/order/refundConfirm happens only from the positive button,
                    // and it sends the order id under "id" rather than "order_id"; tag 0 then
                    // closes the screen.
                    case "confirm_receipt":
                        //确认退款
                        DialogUtil.DialogBuilder dialogBuilder = new DialogUtil.DialogBuilder(context);
                        dialogBuilder.setMessage(context.getString(R.string.tips_get_refund))
                                .setNegativeButton(context.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Map<String,String> params = new HashMap<>();
                                params.put("id",ActivityOrderDetails.orderId);
                                httpClient.postWithVersion("apps/order/refundConfirm",params, OrderDetails4Adapter.this,0);
                                dialog.dismiss();
                            }
                        }).build();
                        dialogBuilder.build().show();
                        break;
                    // The reason is the static ActivityOrderDetails.reason set by the activity.
                    case "check_reason":
                        //查看拒绝售后原因
                        bundle.putString("reason", ActivityOrderDetails.reason);
                        ActivityUtils.startActivity(context, ActivityOrderLookReason.class,bundle);
                        break;
                    case "comment":
                        //评价
                        List<String> goodsId = new ArrayList<>();
                        for (int i = 0;i<orderDetails.getList().getOrder_detail().getProduct_list().size();i++){
                            goodsId.add(orderDetails.getList().getOrder_detail().getProduct_list().get(i).getGoods_id());
                        }

                        // Unlike mine_comment, this path also passes the company id under
                        // "companyid".
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("id",ActivityOrderDetails.orderId);
                        bundle2.putString("companyid",ActivityOrderDetails.companyId);
                        ActivityUtils.startActivity(context, WaitEvaluationListActivity.class,bundle2);
                        break;
                    // contactUrl is the URL given to the constructor, opened here in the
                    // customer-service web screen.
                    case "contact_merchan":
                        //咨询商家
                        bundle.putString("url",contactUrl);
                        ActivityUtils.startActivity(context, CustomerServiceWebActivity.class,bundle);
                        break;
                    case "check_logistics":
                        //查看物流
                        bundle.putString("id",ActivityOrderDetails.orderId);
                        // ActivityLogistics receives the endpoint path under "url", so store and
                        // agent orders share one screen and differ only in this path (compare
                        // agent_check_logistics).
                        bundle.putString("url", "order/logistics");
                        ActivityUtils.startActivity(context, ActivityLogistics.class,bundle);
                        break;
                    case "agent_remind_delivery":
                        //提醒发货
                        params.put("order_id",ActivityOrderDetails.orderId);
                        httpClient.postWithVersion("agent/order/remind/delivery",params,OrderDetails4Adapter.this,1);
                        break;
                    case "agent_confirm_delivery":
                        //确认收货
                        params.put("order_id",ActivityOrderDetails.orderId);
                        // Tag 3 is used only by this action. After the hint toast,
                        // refreshListener.onComplete lets the owner reload the order instead of
                        // the screen closing.
                        httpClient.postWithVersion("agent/order/take/delivery",params,OrderDetails4Adapter.this,3);
                        break;
                    case "agent_check_logistics":
                        //查看物流
                        bundle.putString("id",ActivityOrderDetails.orderId);
                        bundle.putString("url",  "agent/order/logistics");
                        ActivityUtils.startActivity(context, ActivityLogistics.class,bundle);
                        break;
                    case "agent_delete_order":
                        //删除订单
                        showDeleteConfirm("agent/order/delete");
                        break;
                    case "confirm_delivery":
                        //确认发货/收货
                        HashMap<String,String> receiveParams= new HashMap<>();
                        receiveParams.put("order_id",ActivityOrderDetails.orderId);
                        // Uses tag 0, so a successful response closes the detail screen.
                        httpClient.postWithVersion("order/receive", receiveParams, OrderDetails4Adapter.this,0);
                        break;
                    case "group_item":
                        //查看订单
                        bundle.putString("id",ActivityOrderDetails.orderId);
                        // The target class is looked up at run time from the route key instead of
                        // being imported, and it receives the order id as "id".
                        ActivityUtils.startActivity(context, com.fyp.routeapi.RouteManager.getInstance(context).getRouteClass("GROUP_DETAIL_ACTIVITY"),bundle);
                        break;
                    // Reads the share data from the orderDetails snapshot, so this action requires
                    // the order to carry group data.
                    case "group_share":
                        //继续拼团
                        OrderDetailsEntity.ListBean.GroupBean.ShareBean shareBean = orderDetails.getList().getGroup().getShare();
                        ShareLauncher shareLauncher = new ShareLauncher(context);
                        Item item = new Item();
                        item.title = shareBean.getTitle();
                        item.linkUrl = shareBean.getUrl();
                        item.content = shareBean.getShort_title();
                        item.imageUrl = shareBean.getImage();
                        int num = shareBean.getNum();
                        // The hint is "还差" + num + the rest, and the red colour and the 25 dp size
                        // (true selects dip, not pixels) apply from index 2 across the digits of
                        // num. With num = 3 the spans cover [2,3), and with num = 12 they cover
                        // [2,4).
                        SpannableStringBuilder builder = new SpannableStringBuilder("还差"+num+"人，赶快邀请好友来拼团吧");
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff3742"));
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(25,true);
                        builder.setSpan(redSpan, 2, String.valueOf(num).length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(absoluteSizeSpan, 2, String.valueOf(num).length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        item.hint = builder;
                        WebShareTarget webShareTarget = new WebShareTarget(context,item);
                        shareLauncher.share(item,webShareTarget,ShareLauncher.ShareChannel.just_wx);
                        break;
                }
            }
        });
    }

    /**
     * Only the positive button posts the given delete endpoint with the static order id, using tag
     * 0 so that a success toasts the hint and finishes the activity; the negative button just
     * dismisses.
     */
    private void showDeleteConfirm(final String url){
        DialogUtil.DialogBuilder dialogBuilder = new DialogUtil.DialogBuilder(context);
        dialogBuilder.setMessage(context.getString(R.string.tips_confirm_delete_order))
                .setNegativeButton(context.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String,String> params = new HashMap<>();
                params.put("order_id",ActivityOrderDetails.orderId);
                httpClient.postWithVersion(url,params,OrderDetails4Adapter.this,0);
                dialog.dismiss();
            }
        }).build();
        dialogBuilder.build().show();
    }

    /**
     * Tag 0 is used by delete, refund confirm and confirm delivery, and closes the screen. Tag 1
     * is used by the remind, cancel and remittance posts, and only toasts. Tag 3 also refreshes
     * the order. Any other tag does nothing, and a missing "hint" gives an empty toast because
     * optString returns "".
     */
    @Override
    public void onSuccess(String result, int tag) {
        try {
            JSONObject object = new JSONObject(result);
            if (tag == 0){
                ActivityUtils.showToast(context,object.optString("hint"));
                activity.finish();
            }else if (tag ==1){
                ActivityUtils.showToast(context,object.optString("hint"));
            }else if (tag==3){
                ActivityUtils.showToast(context,object.optString("hint"));
                // refreshListener is not null-checked, so a tag 3 success needs a listener passed
                // to the constructor.
                refreshListener.onComplete();
            }
        } catch (JSONException e) {
            // A body that is not valid JSON ends here: the stack trace is printed and no toast,
            // finish or refresh happens.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int tag) {

    }
}
