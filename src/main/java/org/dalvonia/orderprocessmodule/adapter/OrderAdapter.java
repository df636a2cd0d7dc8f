/*
 * Binds each order in a list to a card with a header (company or creation time, depending on order
 * type), its goods, a bottom summary and a horizontal row of action buttons supplied by the
 * server. Taps on the header, the card and the buttons open other screens or, after a confirmation
 * dialog, post requests on the shared HTTP engine. Most of those requests report back to this
 * adapter's own onSuccess, which toasts the server hint and, on code "40000", asks the host's
 * RefreshListener to reload unless the request id is 1. Payment goes through a PayManager built in
 * the constructor, whose callback refreshes the list or finishes the host activity and then
 * navigates by pay way.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;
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
import org.dalvonia.orderprocessmodule.activity.ConfirmOrderSuccessActivity;
import org.dalvonia.orderprocessmodule.activity.WaitEvaluationListActivity;
import org.dalvonia.orderprocessmodule.pay.PayResultNavigator;
import org.dalvonia.orderprocessmodule.entity.DetermineOrderPaymentListEntity;
import org.dalvonia.orderprocessmodule.entity.OrderEntity;
import org.dalvonia.utilsactivitylibrary.activity.CustomerServiceWebActivity;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share2.WebShareTarget;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngine;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.model.Item;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.pay.PayCallback;
import org.dalvonia.utilslibrary.pay.PayManager;
import org.dalvonia.utilslibrary.pay.payParam.BasesClientParam;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Items arrive from the base adapter as raw objects and are cast to order beans in convert, so the
 * list must hold only OrderListBean instances. The adapter is also the HttpCallback for the
 * fire-and-forget posts below and tells them apart only by request id: id 0 refreshes on success
 * and id 1 does not.
 */
public class OrderAdapter extends BaseQuickAdapter implements HttpCallback {
    /**
     * One engine from the factory serves every request sent by this adapter and by its button
     * adapter.
     */
    private HttpEngine httpClient = HttpEngineFactory.getEngine();
    /**
     * Context supplied by the caller, used for inflating product rows, building dialogs and
     * navigating; some paths use the base class's mContext instead.
     */
    private Context context;
    /**
     * Built in the constructor around payCallback and handed back only through releasePay.
     */
    private PayManager payHelper;
    /**
     * Host listener that reloads the list. onSuccess and the agent receipt path call it directly,
     * so setCallback must run before any of those requests can complete; payCallback checks it for
     * null first.
     */
    private RefreshListener callback;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // A non-order item in the data list would fail here with ClassCastException at bind time.
        bindOrder(helper, (OrderEntity.ListBean.OrderListBean) item);
    }

    /**
     * The list becomes the base adapter's data, and each row inflates rv_order_list_item.
     */
    public OrderAdapter(Context context, List<OrderEntity.ListBean.OrderListBean> list, String type) {
        super(R.layout.rv_order_list_item, list);
        this.context = context;
        // payCallback is a field with an initializer, and field initializers run before the
        // constructor body, so it is already set when it is passed to PayManager here.
        payHelper = new PayManager(context, "orderpayAdapter", payCallback);
    }

    /**
     * Delegates release to the PayManager built in the constructor; nothing here recreates it, so
     * later payments need a new adapter.
     */
    public void releasePay() {
        payHelper.release();
    }

    /**
     * Implemented by the host to reload the order list after an action changes state on the
     * server.
     */
    public interface RefreshListener {
        void refresh();
    }

    public void setCallback(RefreshListener callback) {
        this.callback = callback;
    }

    /**
     * Binds one order card. Rows are recycled, so the views that some order types hide or fill are
     * reset here, such as the header icon visibility and the product container.
     */
    protected void bindOrder(BaseViewHolder helper, final OrderEntity.ListBean.OrderListBean order) {
        ImageView ivHead = helper.getView(R.id.company_img);
        TextView tvHeaderText = helper.getView(R.id.company_name);
        TextView tvState = helper.getView(R.id.order_status);
        LinearLayout linCompany = helper.getView(R.id.lin_company);
        LinearLayout llProducts = helper.getView(R.id.lin_product);
        RecyclerView rv_btn = helper.getView(R.id.rv_btn);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_group = helper.getView(R.id.tv_group);

        // Activity type "3" shows the group label and any other non-null value hides it; a null
        // type leaves the label as the row already had it.
        if (order.getActivityType() != null) {
            if ("3".equals(order.getActivityType())) {
                tv_group.setVisibility(View.VISIBLE);
            } else {
                tv_group.setVisibility(View.GONE);
            }
        }

        tvState.setText(order.getStatus());
        final String orderType = order.getOrder_type();
        // Set visible before the type checks so that a recycled row whose icon was hidden for a
        // 41010 order shows it again.
        ivHead.setVisibility(View.VISIBLE);
        // A null order type shows the company logo and name. 41008 and 41009 show the creation
        // time with a circle icon (ic_circle_sale for 41009, ic_circle_buy for 41008), and 41010
        // shows the creation time with no icon. Any other non-null type keeps the text and image
        // already in the row.
        if (orderType != null) {
            if (orderType.equals("41009") || orderType.equals("41008")) {
                tvHeaderText.setText(order.getCreated_at());
                ivHead.setImageResource(orderType.equals("41009") ?
                        R.mipmap.ic_circle_sale : R.mipmap.ic_circle_buy);
            } else if (order.getOrder_type().equals("41010")) {
                tvHeaderText.setText(order.getCreated_at());
                ivHead.setVisibility(View.GONE);
            }
        } else {
            ImageLoader.getInstance().load(ivHead, order.getCompany_logo());
            tvHeaderText.setText(order.getCompany_name());
        }

        // The header opens the company home screen, resolved through RouteManager by route key,
        // and passes company_id as "id"; for 41010 orders the tap does nothing.
        linCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("41010".equals(orderType)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", order.getCompany_id());
                ActivityUtils.openActivity(context,
                        RouteManager.getInstance(context).getRouteClass("ACTIVITY_COMPANY_HOME"), bundle);
            }
        });

        // Clears the product rows left by the previous order bound to this recycled holder;
        // without it the goods of several orders would pile up in one card.
        llProducts.removeAllViews();
        if (order.getGoods_list() != null) {
            for (int j = 0; j < order.getGoods_list().size(); j++) {
                // Each product row is inflated fresh with no parent, so the layout rule changes
                // below affect only this row.
                View childView = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_order_product, null);
                ImageView ivImg = childView.findViewById(R.id.img_child);
                TextView tvChildName = childView.findViewById(R.id.tv_name);
                TextView tvChilSpec = childView.findViewById(R.id.tv_spec);
                TextView tvChildMoney = childView.findViewById(R.id.tv_price);
                TextView tvChildCount = childView.findViewById(R.id.child_count);
                ImageView ivPreSell = childView.findViewById(R.id.iv_is_presell);
                TextView tvPink = childView.findViewById(R.id.tv_pink);

                OrderEntity.ListBean.OrderListBean.GoodsListBean good = order.getGoods_list().get(j);
                ImageLoader.getInstance().load(ivImg, good.getGoods_img());
                tvChildName.setText(good.getGoods_title());
                tvChilSpec.setText(good.getSpec_info());
                // Values are shown as received with a prefix, e.g. goods_price "12.50" and buy_num
                // "2" give "¥ 12.50" and "×2".
                tvChildMoney.setText("¥ " + good.getGoods_price());
                tvChildCount.setText("×" + good.getBuy_num());
                // Only is_presell equal to "1" shows the presale badge.
                ivPreSell.setVisibility("1".equals(good.getIs_presell()) ? View.VISIBLE : View.GONE);

                // A non-null commission is written and then hidden again if it is empty; a null
                // commission leaves the label in its inflated state.
                if (good.getCommission() != null) {
                    tvPink.setText(good.getCommission());
                    tvPink.setVisibility(good.getCommission().equals("") ? View.GONE : View.VISIBLE);
                }

                // For 41010 orders the price moves under the title, the spec block is hidden, and
                // a grey struck-through goods_oprice is added at the bottom of the same
                // RelativeLayout.
                if ("41010".equals(orderType)) {
                    // This cast holds only while the price view's parent in
                    // recyclerview_item_order_product is a RelativeLayout.
                    RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) tvChildMoney.getLayoutParams();
                    rl.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rl.addRule(RelativeLayout.BELOW, R.id.tv_name);
                    childView.findViewById(R.id.rel_spec_info).setVisibility(View.GONE);
                    RelativeLayout reParent = (RelativeLayout) tvChildMoney.getParent();
                    TextView textView = new TextView(context);
                    textView.setTextColor(context.getResources().getColor(R.color.app_text_color_999999));
                    textView.setText("¥ " + order.getGoods_list().get(j).getGoods_oprice());
                    // OR-ing in the strike flag keeps the paint's existing flags instead of
                    // replacing them.
                    textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    RelativeLayout.LayoutParams reParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    reParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    reParent.addView(textView, reParam);
                }
                llProducts.addView(childView);
            }
        }
        // The bottom summary is shown exactly as the server formats it in order_bottom.
        tv_money.setText(order.getOrder_bottom());

        // A card tap opens the details screen with the order id. order_type 1 is added for 41010
        // and 2 for 41009; other types send no order_type.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", order.getId());
                if ("41010".equals(orderType)) {
                    bundle.putInt("order_type", 1);
                }

                if ("41009".equals(orderType)) {
                    bundle.putInt("order_type", 2);
                }
                ActivityUtils.openActivity(context, ActivityOrderDetails.class, bundle);
            }
        });

        // A new horizontal button adapter is built on every bind, so the buttons always act on the
        // order currently in this row.
        rv_btn.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_btn.setAdapter(new OrderButtonAdapter(order, order.getOrder_btn()));
    }

    /**
     * Renders one order's action buttons and keeps the order it was built for, so each click uses
     * that order's id and company.
     */
    private class OrderButtonAdapter extends BaseQuickAdapter {
        private OrderEntity.ListBean.OrderListBean order;

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Same raw-object cast as the outer adapter, here to OrderBtnBean.
            bindButton(helper, (OrderEntity.ListBean.OrderListBean.OrderBtnBean) item);
        }

        OrderButtonAdapter(OrderEntity.ListBean.OrderListBean order, @Nullable List<OrderEntity.ListBean.OrderListBean.OrderBtnBean> data) {
            super(R.layout.rv_order_medium_btn, data);
            this.order = order;
        }

        /**
         * Style comes from button_border and behavior from herf_model. Both are used in String
         * switches, which throw NullPointerException if either value is null.
         */
        protected void bindButton(BaseViewHolder helper, final OrderEntity.ListBean.OrderListBean.OrderBtnBean button) {
            TextView tvName = helper.getView(R.id.btn_contact);
            // Borders "1", "2" and "3" pick a drawable with text color #333333, #FFFFFF or
            // #FF3742; any other value keeps the background the view already has.
            switch (button.getButton_border()) {
                case "1":
                    tvName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_app_666666_small_radius_stroke));
                    tvName.setTextColor(Color.parseColor("#333333"));
                    break;
                case "2":
                    tvName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btnlogin));
                    tvName.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case "3":
                    tvName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btndarkline));
                    tvName.setTextColor(Color.parseColor("#FF3742"));
                    break;
            }
            tvName.setText(button.getButton_text());
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Dispatches on the server's action key. Keys not listed, and apply_refund, do
                    // nothing; the agent_ variants reuse the same helpers with agent endpoints.
                    switch (button.getHerf_model()) {
                        case "confirm_receipt":
                            //收到退款
                            confirmGetRefund(order.getId(), "order/refund_confirm");
                            break;
                        case "cancel_refund":
                            //取消退款
                            confirmCancelRefund(order.getId());
                            break;
                        case "remind_delivery":
                            //提醒发货
                            postCompanyOrder(order.getCompany_id(), order.getId(), "new/order/remind/delivery");
                            break;
                        case "confirm_delivery":
                            //确认收货
                            confirmReceipt(order.getId(), order.getCompany_id(), "new/order/receive");
                            break;
                        case "apply_refund":
                            //申请退款
                            break;
                        case "check_logistics":
                            //查看物流
                            openLogistics(order.getId(), "order/logistics");
                            break;
                        case "check_reason":
                            //查看原因
                            bundle.putString("reason", order.getReason().toString());
                            ActivityUtils.openActivity(mContext, ActivityOrderLookReason.class, bundle);
                            break;
                        case "delete_order":
                            //删除订单
                            confirmDeleteOrder(order.getId(), "new/order/delete/order");
                            break;
                        case "contact_merchan":
                            //联系卖家
                            bundle.putString("url", order.getCompany_customer_url());
                            ActivityUtils.openActivity(context, CustomerServiceWebActivity.class, bundle);
                            break;
                        case "immediate_payment":
                            //立即支付
                            Map<String, String> params = new HashMap<>();
                            params.put("order_id", order.getId());
                            httpClient.get("order/pending_pay", params, new HttpCallback() {
                                @Override
                                public void onSuccess(String response, int id) {
                                    // Parsed with fastjson; the response must contain the list
                                    // object, or the next line throws.
                                    DetermineOrderPaymentListEntity entity = com.alibaba.fastjson.JSON.parseObject(response, DetermineOrderPaymentListEntity.class);
                                    payHelper.pay(new Gson().toJson(entity.getList().getPayment_list()), order.getId(), "order/pending_pay");
                                }

                                @Override
                                public void onError(Request request, IOException e, int id) {

                                }
                            });

                            break;
                        case "mine_comment":
                            bundle.putString("id", order.getId());
                            ActivityUtils.openActivity(mContext, WaitEvaluationListActivity.class, bundle);
                            break;
                        case "comment":
                            //评价
                            ArrayList<String> goods_ids = new ArrayList<>();
                            // goods_list must be non-null for this button, although bindOrder
                            // accepts a null list.
                            for (int i = 0; i < order.getGoods_list().size(); i++) {
                                goods_ids.add(order.getGoods_list().get(i).getGoods_id());
                            }
                            openEvaluation(order.getId(), order.getCompany_id(), goods_ids);
                            break;
                        case "remind_remittance":
                            //提醒打款
                            Map<String, String> map = new HashMap<>();
                            map.put("company_id", order.getCompany_id());
                            map.put("order_id", order.getId());
                            // Request id 0 sends the result to onSuccess, which refreshes the list
                            // on code 40000.
                            httpClient.postWithVersion("order/remittance", map, OrderAdapter.this, 0);
                            break;
                        case "agent_confirm_delivery":
                            //确认收货
                            confirmReceipt(order.getId(), order.getCompany_id(), "agent/order/take/delivery");
                            break;
                        case "agent_check_logistics":
                            //查看物流
                            openLogistics(order.getId(), "agent/order/logistics");
                            break;
                        case "agent_remind_delivery":
                            //提醒发货
                            postCompanyOrder(order.getCompany_id(), order.getId(), "agent/order/remind/delivery");
                            break;
                        case "agent_delete_order":
                            //删除
                            confirmDeleteOrder(order.getId(), "agent/order/delete");
                            break;
                        case "group_item":
                            bundle.putString("id", order.getId());
                            ActivityUtils.openActivity(mContext, RouteManager.getInstance(mContext).getRouteClass("GROUP_DETAIL_ACTIVITY"), bundle);
                            break;
                        case "group_share":
                            ShareLauncher shareLauncher = new ShareLauncher(mContext);
                            Item shareItem = new Item();
                            // order.getShare() must be non-null whenever the server offers
                            // group_share.
                            shareItem.title = order.getShare().getTitle();
                            shareItem.linkUrl = order.getShare().getUrl();
                            shareItem.content = order.getShare().getShort_title();
                            shareItem.imageUrl = order.getShare().getImage();
                            int num = order.getShare().getNum();
                            String str = "还差" + num + "人，赶快邀请好友来拼团吧";
                            SpannableStringBuilder styledStr = new SpannableStringBuilder(str);
                            // The span covers only the digits of num after a two-character prefix:
                            // for num 12 the end is 2 + 2 = 4, so characters 2 and 3 ("12") become
                            // red and, below, 25dp.
                            styledStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3742")), 2, String.valueOf(num).length() + 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            styledStr.setSpan(new AbsoluteSizeSpan(25, true)/*设置字体大小*/, 2, String.valueOf(num).length() + 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            shareItem.hint = styledStr;

                            // Shares only through the just_wx channel, with a WebShareTarget built
                            // from the same item.
                            shareLauncher.share(shareItem, new WebShareTarget(mContext, shareItem), ShareLauncher.ShareChannel.just_wx);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Posts with request id 1, so onSuccess only toasts the hint and skips the refresh. Both the
     * regular and the agent remind-delivery buttons use it.
     */
    private void postCompanyOrder(String company_id, String order_id, final String url) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", order_id);
        params.put("company_id", company_id);
        httpClient.postWithVersion(url, params, this, 1);
    }

    /**
     * Makes no request itself; the logistics screen receives the order id and the endpoint to
     * query, "order/logistics" or "agent/order/logistics".
     */
    private void openLogistics(String orderId, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        bundle.putString("url", url);
        ActivityUtils.openActivity(context, ActivityLogistics.class, bundle);

    }

    /**
     * Asks for confirmation, then posts order_id with post2 and its own callback instead of the
     * adapter's shared onSuccess.
     */
    private void confirmReceipt(final String orderId, final String companyId, final String url) {
        new DialogUtil.DialogBuilder(context)
                .setMessage(context.getString(R.string.tips_get_receipt))
                .setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Map<String, String> params = new HashMap<>();
                        params.put("order_id", orderId);
                        httpClient.post2(url, params, new HttpCallback() {
                            @Override
                            public void onSuccess(String response, int id) {
                                // The agent endpoint refreshes on any success response without
                                // reading it; the regular endpoint checks the response code.
                                if ("agent/order/take/delivery".equals(url)) {
                                    callback.refresh();
                                } else {
                                    try {
                                        JSONObject obj = new JSONObject(response);
                                        // On code 40000 the list refreshes, the success screen
                                        // opens with id and companyid, and the host is finished,
                                        // so mContext must be an Activity. The hint toast below is
                                        // shown for any code.
                                        if ("40000".equals(obj.getString("code"))) {
                                            callback.refresh();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", orderId);
                                            bundle.putString("companyid", companyId);
                                            ActivityUtils.openActivity(context, ConfirmOrderSuccessActivity.class, bundle);
                                            ((Activity) mContext).finish();
                                        }
                                        ActivityUtils.showToast(mContext, obj.getString("hint"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(Request request, IOException e, int id) {
                            }
                        });
                    }
                })
                .setNegativeButton(context.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Opens the pending-evaluation list with the order id and company id.
     */
    private void openEvaluation(String orderId, String company_id, ArrayList<String> goods_ids) {
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        bundle.putString("companyid", company_id);
        ActivityUtils.openActivity(context, WaitEvaluationListActivity.class, bundle);
    }

    /**
     * Shared result handler for the requests that pass this adapter as callback. Any response with
     * a readable code toasts its hint, and code 40000 also refreshes unless the id is 1. Malformed
     * JSON or a missing code or hint field is only logged.
     */
    @Override
    public void onSuccess(String response, int id) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getString("code").equals("40000")) {
                ActivityUtils.showToast(context, obj.getString("hint"));
                // id 1 marks a reminder request, which needs no list refresh
                if (id != 1) {
                    callback.refresh();
                }
            } else {
                ActivityUtils.showToast(context, obj.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Transport failures for those requests end here with no toast and no refresh.
     */
    @Override
    public void onError(Request request, IOException e, int id) {
    }

    /**
     * Confirms, then posts order_id to order/cancel with id 0, so a success response refreshes the
     * list through onSuccess.
     */
    private void confirmCancelRefund(final String orderId) {
        new DialogUtil.DialogBuilder(context)
                .setMessage(context.getString(R.string.tips_cancle_refund))
                .setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Map<String, String> params = new HashMap<>();
                        params.put("order_id", orderId);
                        httpClient.postWithVersion("order/cancel", params, OrderAdapter.this, 0);
                    }
                })
                .setNegativeButton(context.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Unlike the other confirmations, this one sends the order id under the key "id", not
     * "order_id"; the endpoint is passed in.
     */
    private void confirmGetRefund(final String orderId, final String url) {
        new DialogUtil.DialogBuilder(context)
                .setMessage(context.getString(R.string.tips_get_refund))
                .setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Map<String, String> params = new HashMap<>();
                        params.put("id", orderId);
                        httpClient.postWithVersion(url, params, OrderAdapter.this, 0);
                    }
                })
                .setNegativeButton(context.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Confirms, then posts order_id to the given regular or agent delete endpoint with id 0, so
     * onSuccess reloads the list on code 40000.
     */
    private void confirmDeleteOrder(final String orderId, final String url) {
        new DialogUtil.DialogBuilder(context)
                .setMessage(context.getString(R.string.tips_confirm_delete_order))
                .setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Map<String, String> params = new HashMap<>();
                        params.put("order_id", orderId);
                        httpClient.postWithVersion(url, params, OrderAdapter.this, 0);
                    }
                })
                .setNegativeButton(context.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Receives PayManager's result. A payment not reported as successful finishes the host, so
     * mContext must be an Activity; a successful one refreshes the list when a listener is set. In
     * both cases PayResultNavigator then navigates according to the pay way in param.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onPayResult(BasesClientParam param) {
            if (!param.isPaySuccess()) {
                ((Activity) mContext).finish();
            } else {
                if (callback != null) {
                    callback.refresh();
                }
            }
            PayResultNavigator.navigateByPayWay(mContext, param);
        }
    };
}
