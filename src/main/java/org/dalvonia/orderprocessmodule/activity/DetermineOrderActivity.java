/*
 * Runs the confirm-order screen: it reads the purchase arguments from the launching intent, posts
 * them to the confirm endpoint, and fills a RecyclerView whose header holds the address and
 * payment choice and whose footer holds the score and invoice options. Request code 0 marks the
 * confirm request, and onSuccess sends it to bindOrderData; request code 1 marks the submit
 * request, whose response goes to PayManager for the selected payment id. PayManager's callback
 * then navigates by result and closes the screen. EventBus events and returned activity results
 * change orderEntity, the address or the invoice, and then refresh the total or request the
 * confirm data again.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ButtonListBaseBinding;
import org.dalvonia.orderprocessmodule.binding.HeadConfirmOrderAddressBinding;
import org.dalvonia.orderprocessmodule.binding.IntegralInvoiceBaseBinding;
import org.dalvonia.orderprocessmodule.adapter.ChoiceOfPaymentAdapter;
import org.dalvonia.orderprocessmodule.adapter.DetermineOrderAdapter;
import org.dalvonia.orderprocessmodule.event.OrderRefreshEvent;
import org.dalvonia.orderprocessmodule.entity.DetermineOrderEntity;
import org.dalvonia.orderprocessmodule.pay.PayResultNavigator;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.dialog.ConfirmDialogListener;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.utilslibrary.pay.PayCallback;
import org.dalvonia.utilslibrary.pay.PayManager;
import org.dalvonia.utilslibrary.pay.payParam.BasesClientParam;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * --确认订单 界面
 */

public class DetermineOrderActivity extends BaseActivity implements HttpCallback {

    /**
     * Root binding of the activity layout; supplies the toolbar, the order list rvList, the total
     * text tvTitle and the submit button btnAction.
     */
    private ButtonListBaseBinding binding;
    /**
     * Null until the first confirm response sets it from the first payment entry; payment item
     * clicks replace it. In onSuccess, "1", "2" and "3" select WeChat, Alipay and UnionPay, and
     * any other value makes no payment call.
     */
    private String paymentId;
    private IntegralInvoiceBaseBinding bottomBinding;   // 底部布局
    /**
     * False until the leave dialog has been shown once; after that a back press goes straight to
     * the base handler.
     */
    private boolean exiting;
    private String cartId = "";
    private String operate = "";
    /**
     * An empty string means no delivery address. It is filled from the confirm response, from
     * address selection results and from address events.
     */
    private String addressId = "";  // 地址ID
    private String goodsId = "";
    private String skuId = "";
    private String buyNum = "";
    private String opriceBuy = "";
    /**
     * "0" or "1", switched by the score checkbox and read by both price methods and by submit.
     */
    private String useScore = "0";   // 是否使用积分抵换
    private String openGroup = "";   // 是否开团
    private String groupId = "";     // 拼团编号
    private String confirmUrl = "";
    /**
     * Null until a confirm response has been parsed; the submit button returns early while it is
     * null.
     */
    private DetermineOrderEntity orderEntity = null;
    private DetermineOrderAdapter orderAdapter = null;
    private String extraText = "";
    private PayManager payManager = null;
    private HeadConfirmOrderAddressBinding addressBinding = null;   // 头布局
    /**
     * JSON text of the "list" object returned by the invoice screen. It is sent as the invoice
     * only while the invoice checkbox is checked, and it is passed back to that screen as "data".
     */
    private String invoiceData = "";
    /**
     * invoiceTitle and invoiceTypeName stay empty until an invoice result arrives; the invoice
     * checkbox treats an empty type name as "nothing chosen yet".
     */
    private String invoiceTitle = ""; //发票明细
    private String invoiceTypeName = ""; //发票类型

    /**
     * Called by PayManager with the payment result; hands the param to PayResultNavigator and
     * closes this screen.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onPayResult(BasesClientParam param) {
            PayResultNavigator.navigateByPayWay(activity, param);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_determine_order);
        initPage();
    }


    protected void initPage() {
        // Subscribes onEventMainThread to OrderRefreshEvent; onDestroy removes the subscription.
        EventBus.getDefault().register(this);
        //初始化标题栏
        setupToolbarWithMenu(binding.toolbar, getResources().getString(R.string.title_confirm_order), binding.ivIcon);

        // The order matters: readIntentArgs fills the fields that requestConfirmOrder sends, and
        // initAdapter creates bottomBinding and addressBinding, which setClickListeners uses.
        readIntentArgs();
        initAdapter();      // 初始化头部、底部
        // The response arrives in onSuccess with request code 0.
        requestConfirmOrder();  // 网络请求订单信息
        setClickListeners();     // 点击事件集合

    }


    @Override
    public void onBackPressed() {
        // The first press shows the leave dialog; a later press exits.
        if (!exiting) {
            showLeaveDialog();
        } else super.onBackPressed();
    }

    @Override
    protected boolean interceptBackPressed() {
        onBackPressed();
        return true;
    }

    private void showLeaveDialog() {
        new ConfirmDialog(activity, new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        }).show("宝贝很抢手哦～真的要走吗？");
        // Set as soon as the dialog shows, whichever button is pressed, so cancelling and pressing
        // back again leaves without a second dialog.
        exiting = true;
    }

    /**
     * 初始化底部布局
     */
    private View createFooterView() {
        // Inflated without a parent; its binding is kept in bottomBinding for the listeners and
        // for bindOrderData.
        View adapterFoot = View.inflate(activity, R.layout.item_confirm_bottom, null);
        bottomBinding = DataBindingUtil.bind(adapterFoot);
        return adapterFoot;
    }


    private View createHeaderView() {
        // Its binding also holds rvPayment, the payment method list that bindOrderData fills.
        View headerView = View.inflate(activity, R.layout.head_confirm_order_adress_item, null);
        addressBinding = DataBindingUtil.bind(headerView);
        return headerView;
    }

    // 绑定监听
    private void setClickListeners() {
        /** 底部布局 */
        // 打开发票
        bottomBinding.layoutInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateAddress returns true and shows a toast when no address is set, so the
                // click stops there.
                if (validateAddress()) {// 地址验证
                    return;
                }
                // The bundle carries the current address, the invoice URL and any earlier invoice
                // data; the result returns to onActivityResult with request code 1.
                Bundle bundle = new Bundle();
                bundle.putString("address_id", addressId);
                bundle.putString("address", orderEntity.getList().getAddress().getAddress());
                bundle.putString("name", orderEntity.getList().getAddress().getTruename());
                bundle.putString("phone", orderEntity.getList().getAddress().getMobile());
                bundle.putString("url", orderEntity.getList().getInvoice_web());
                bundle.putString("data", invoiceData);       //发票信息
                // Gson serializes the invoice type list to a JSON string for the bundle.
                bundle.putString("invoice_type", new Gson().toJson(orderEntity.getList().getOrder_invoice_type()));
                openActivityForResult(OpenInvoiceActivity.class, bundle, 1);
            }
        });
        // 积分 开启or取消积分抵现
        bottomBinding.cbScore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The checkbox stores "1" or "0" and refreshes the total, which subtracts
                // score_amount only for "1".
                if (b) {
                    useScore = "1";     //使用
                    refreshPriceText();
                } else {
                    useScore = "0";     //不使用
                    refreshPriceText();
                }
            }
        });
        // 是否开发票 + 选择发票
        bottomBinding.cbInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateAddress()) {// 地址验证
                    return;
                }
                // No invoice chosen yet: the box is unchecked again and a click on the invoice row
                // opens the invoice screen, running the address check again.
                if ("".equals(invoiceTypeName)) {
                    bottomBinding.cbInvoice.setChecked(false);
                    bottomBinding.layoutInvoice.performClick();
                    return;
                }
                // isChecked already reflects the toggle made by this click: checked shows the
                // chosen type and title, unchecked restores the default label.
                if (bottomBinding.cbInvoice.isChecked()) {
                    bottomBinding.tvInvoiceType.setText(invoiceTypeName);
                    bottomBinding.tvInvoiceDetail.setText("明细; " + invoiceTitle);
                    bottomBinding.cbInvoice.setChecked(true);
                } else {
                    bottomBinding.tvInvoiceType.setText("我要开发票");
                    bottomBinding.tvInvoiceDetail.setText("");
                    bottomBinding.cbInvoice.setChecked(false);
                }
            }
        });
        /** 头布局 */
        addressBinding.layoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an address the edit screen opens without a result; with one, the address
                // list opens with request code 0.
                if ("".equals(addressId)) {    //    没有收货地址 跳转编辑地址
                    Bundle bundle = new Bundle();
                    bundle.putString("address", "address");
                    openActivity(ActivityAddressEdit.class, bundle);
                } else {                        //有地址选择修改地址
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "flag");
                    openActivityForResult(ActivityAddress.class, bundle, 0);
                }
            }
        });
        /** 提交订单*/
        binding.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing can be submitted before the confirm data has loaded.
                if (orderEntity == null)
                    return;
                showProgress(1);
                // Each sub-order's coupon id is followed by a comma, and substring later cuts the
                // trailing one; for example, ids 5 and 0 give "5,0," and then "5,0".
                String couponIds = "";
                for (int i = 0; i < orderEntity.getList().getOrder_list().size(); i++) {
                    couponIds = couponIds + orderEntity.getList().getOrder_list().get(i).getCoupon_id() + ",";
                }
                String remarks = "";
                // Buyer messages are joined the same way, one per sub-order and in the same order
                // as the coupon ids.
                for (int i = 0; i < orderEntity.getList().getOrder_list().size(); i++) {
                    remarks = remarks + orderEntity.getList().getOrder_list().get(i).getBuyer_message() + ",";
                }
                LogUtil.log(couponIds.substring(0, couponIds.length() - 1));
                Map<String, String> map = new HashMap<>();
                map.put("address_id", addressId);
                // Each getter builds a fresh comma-terminated string, and substring drops the last
                // comma; for example, buy counts 2 and 1 give "2,1," and the value sent is "2,1".
                map.put("buy_num", getBuyNums().substring(0, getBuyNums().length() - 1));
                map.put("goods_id", getGoodsIds().substring(0, getGoodsIds().length() - 1));
                map.put("sku_id", getSkuIds().substring(0, getSkuIds().length() - 1));
                map.put("operate", operate);
                map.put("is_oprice_buy", opriceBuy);
                map.put("coupon_id", couponIds.substring(0, couponIds.length() - 1));
                map.put("source_type", String.valueOf(1));
                map.put("is_use_score", useScore);
                map.put("is_open_group", openGroup);
                map.put("group_id", groupId);
                map.put("cart_id", cartId);
                map.put("remark", remarks.substring(0, remarks.length() - 1));
                // Invoice data is sent only while the invoice box is checked; otherwise an empty
                // string is sent.
                map.put("invoice", bottomBinding.cbInvoice.isChecked() ? invoiceData : "");
                map.put("pay_type", "1");
                map.put("payment_type", paymentId);
                // computeTotalPrice also rewrites the total text; the amount is sent with two
                // decimals, such as 45.5 as "45.50".
                map.put("pay_amount", String.format("%.2f", (computeTotalPrice())));
                // Uses request code 1, so a success response goes to the payment switch in
                // onSuccess.
                postRequest("new/order/submit", map);
            }
        });
    }

    /**
     * Flattens buy_num for every goods item of every sub-order, in list order, adding a comma
     * after each; for example, sub-orders holding [2] and [1,3] give "2,1,3,".
     */
    private String getBuyNums() {
        String buyNums = "";
        for (int i = 0; i < orderEntity.getList().getOrder_list().size(); i++) {
            for (int j = 0; j < orderEntity.getList().getOrder_list().get(i).getGoods_list().size(); j++) {
                String buyNum = orderEntity.getList().getOrder_list().get(i).getGoods_list().get(j).getBuy_num();
                buyNums = buyNums + buyNum + ",";
            }
        }
        return buyNums;
    }

    /**
     * Same walk as getBuyNums, collecting each goods item's id, so its positions line up with
     * buy_num.
     */
    private String getGoodsIds() {
        String gooddIds = "";
        for (int i = 0; i < orderEntity.getList().getOrder_list().size(); i++) {
            for (int j = 0; j < orderEntity.getList().getOrder_list().get(i).getGoods_list().size(); j++) {
                String gooddId = orderEntity.getList().getOrder_list().get(i).getGoods_list().get(j).getId();
                gooddIds = gooddIds + gooddId + ",";
            }
        }
        return gooddIds;
    }

    /**
     * Same walk again for sku ids, keeping the same order as the goods ids.
     */
    private String getSkuIds() {
        String skuIds = "";
        for (int i = 0; i < orderEntity.getList().getOrder_list().size(); i++) {
            for (int j = 0; j < orderEntity.getList().getOrder_list().get(i).getGoods_list().size(); j++) {
                String skuId = orderEntity.getList().getOrder_list().get(i).getGoods_list().get(j).getSku_id();
                skuIds = skuIds + skuId + ",";
            }
        }
        return skuIds;
    }

    // 地址验证
    private boolean validateAddress() {
        boolean hasError = false;
        if ("".equals(addressId)) {
            showToast("请选择收货地址");
            return true;
        }
        return hasError;
    }

    // post请求
    private void postRequest(String url, Map<String, String> map) {
        // The submit path uses this two-argument form, which always passes request code 1.
        HttpEngineFactory.getEngine().postWithVersion(url, map, this, 1);
    }

    private void initAdapter() {
        // Dismissed in onSuccess or onError when the confirm request completes.
        showProgress(1);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no data; bindOrderData sets the sub-orders and attaches the adapter to
        // rvList.
        orderAdapter = new DetermineOrderAdapter(null);
        //  头布局 - 收货地址
        orderAdapter.addHeaderView(createHeaderView());
        // 底部布局
        orderAdapter.addFooterView(createFooterView());
    }

    // 网络请求确认订单界面
    private void requestConfirmOrder() {
        // Runs again after each address change. On the first call addressId is still empty, so the
        // server receives an empty address_id.
        confirmUrl = "new/order/confirm";
        Map<String, String> map = new HashMap<>();
        map.put("cart_id", cartId);
        map.put("operate", operate);
        map.put("address_id", addressId);
        map.put("goods_id", goodsId);
        map.put("sku_id", skuId);
        map.put("buy_num", buyNum);
        map.put("is_oprice_buy", opriceBuy);
        map.put("group_id", groupId);
        map.put("is_open_group", openGroup);
        // Request code 0 makes onSuccess pass the response to bindOrderData.
        postRequest(confirmUrl, map, this, 0);
    }

    private void readIntentArgs() {
        // Each argument defaults to an empty string when its key is missing.
        Bundle args = getIntent().getExtras();
        cartId = args.getString("cart_id", "");
        operate = args.getString("operate", "");
        goodsId = args.getString("goods_id", "");
        skuId = args.getString("sku_id", "");
        buyNum = args.getString("buy_num", "");
        opriceBuy = args.getString("is_oprice_buy", "");
        openGroup = args.getString("is_open_group", "");
        groupId = args.getString("group_id", "");
        // PayManager receives payCallback here; onDestroy releases it.
        payManager = new PayManager(this.activity, "0rderPay", payCallback);
    }

    // 网络请求回调
    @Override
    public void onSuccess(String data, int requestCode) {
        // Progress is dismissed for both request codes before the code field is checked.
        dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Only a response whose code field equals "40000" is processed; any other code shows
            // its hint field as a toast.
            if ("40000".equals(jsonObject.optString("code"))) {
                if (requestCode == 0) {   //请求确认订单界面
                    bindOrderData(data);
                } else if (requestCode == 1) {    //参数回传后台，等待客户端返回支付信息
                    // By the time this runs the server has accepted the order, and the same
                    // response body goes to the SDK matching paymentId.
                    switch (this.paymentId) {
                        case "1":
                            payManager.payByWeChat(data);
                            break;
                        case "2":
                            payManager.payByAlipay(data);
                            break;
                        case "3":
                            payManager.payByUnionPay(data);
                            break;
                    }
                }
            } else {
                showToast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only printed; the screen stays as it was.
            e.printStackTrace();
        }
    }

    // 绑定数据
    private void bindOrderData(String result) {
        // fastjson parses the whole response, and the address id it returns replaces the current
        // addressId.
        orderEntity = JSON.parseObject(result, DetermineOrderEntity.class);
        addressId = orderEntity.getList().getAddress().getId();
        orderAdapter.setNewData(orderEntity.getList().getOrder_list());   // 二级子表订单
        // The adapter is attached again on every confirm response, including reloads after an
        // address change.
        binding.rvList.setAdapter(orderAdapter);
        // 头布局
        addressBinding.tvAddress.setText(orderEntity.getList().getAddress().getAddress());
        addressBinding.tvNamePhone.setText(orderEntity.getList().getAddress().getTruename() + "   " +
                orderEntity.getList().getAddress().getMobile());
        addressBinding.tvNoAddress.setVisibility(View.GONE);
        addressBinding.tvNamePhone.setVisibility(View.VISIBLE);
        // An empty address text switches the header to its no-address state.
        if (orderEntity.getList().getAddress().getAddress().equals("")) {
            addressBinding.tvNamePhone.setVisibility(View.GONE);
            addressBinding.tvNoAddress.setVisibility(View.VISIBLE);
            addressBinding.tvAddress.setText("当前还没有收货地址，");
        }
        // 底部布局 积分 发票
        bottomBinding.layoutScore.setVisibility("".equals(orderEntity.getList().getScore_deductible_info()) && "0".equals(orderEntity.getList().getScore_amount()) ? View.GONE : View.VISIBLE);
        bottomBinding.tvScoreInfo.setText(orderEntity.getList().getScore_deductible_info());
        // The invoice row shows only when order_invoice is "1".
        bottomBinding.layoutInvoice.setVisibility("1".equals(orderEntity.getList().getOrder_invoice()) ? View.VISIBLE : View.GONE);
        // 支付列表
        paymentId = orderEntity.getList().getPayment_list().get(0).getPayment_id();
        addressBinding.rvPayment.setLayoutManager(new LinearLayoutManager(activity));
        final ChoiceOfPaymentAdapter paymentAdapter = new ChoiceOfPaymentAdapter(orderEntity.getList().getPayment_list());
        addressBinding.rvPayment.setAdapter(paymentAdapter);
        // A tap moves the highlighted row and updates paymentId, which submit sends and onSuccess
        // uses to pick the payment SDK.
        paymentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                paymentAdapter.setSelectedPosition(position);
                paymentId = orderEntity.getList().getPayment_list().get(position).getPayment_id();
                paymentAdapter.notifyDataSetChanged();
            }
        });
        refreshPriceText();
    }

    /**
     * 刷新底部总价
     */
    private void refreshPriceText() {
        // Sums each sub-order's pay_amount and, when useScore is "1", subtracts score_amount; for
        // example, 30.00 and 20.50 with a score amount of 5 show "¥45.50".
        double d = 0;
        for (int i = 0; i < orderEntity.getList().getOrder_list().size(); i++) {
            d = d + Double.valueOf(orderEntity.getList().getOrder_list().get(i).getPay_amount());
        }
        if ("0".equals(useScore)) {
            binding.tvTitle.setText("¥" + String.format("%.2f", d));
        } else if ("1".equals(useScore)) {
            binding.tvTitle.setText("¥" + String.format("%.2f", (d - Double.valueOf(orderEntity.getList().getScore_amount()))));
        }
    }

    /**
     * 计算合计价格
     */
    private double computeTotalPrice() {
        // Same sum and score deduction as refreshPriceText, but the result is also returned for
        // the pay_amount field.
        double d = 0;
        for (int i = 0; i < orderEntity.getList().getOrder_list().size(); i++) {
            d = d + Double.valueOf(orderEntity.getList().getOrder_list().get(i).getPay_amount());
        }
        if ("0".equals(useScore)) {
            binding.tvTitle.setText("¥" + String.format("%.2f", d));
        } else if ("1".equals(useScore)) {
            d = d - Double.valueOf(orderEntity.getList().getScore_amount());
            binding.tvTitle.setText("¥" + String.format("%.2f", d));
        }
        return d;
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        // Only the progress is dismissed; the user sees no message.
        dismissProgress();
    }

    // 处理结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent data is ignored entirely.
        if (data == null) return;
        // Keyed on result code 0 rather than on the request code; the new id is saved in
        // preferences under "addressid" and the confirm data is requested again.
        if (resultCode == 0) {  // 选择地址
            addressId = data.getStringExtra("address_id");
            PreferenceHelper.getInstance(activity).putString("addressid", addressId);
            requestConfirmOrder();
        }
        if (requestCode == 1) { // 发票信息
            try {
                // The invoice screen returns JSON text under "data", and only its "list" object is
                // kept.
                JSONObject invoiceJson = new JSONObject(data.getStringExtra("data")).optJSONObject("list");
                invoiceData = String.valueOf(invoiceJson);
                bottomBinding.cbInvoice.setChecked(true);
                String id = invoiceJson.optString("type_id");
                String name = invoiceJson.optString("name");
                // type_id values "1" to "3" map to the three invoice labels; any other id keeps
                // the previous name.
                switch (id) {
                    case "1":
                        invoiceTypeName = "电子普通发票";
                        break;
                    case "2":
                        invoiceTypeName = "纸质普通发票";
                        break;
                    case "3":
                        invoiceTypeName = "增值税专用发票";
                        break;
                }
                invoiceTitle = name;
                bottomBinding.tvInvoiceType.setText(invoiceTypeName);
                bottomBinding.tvInvoiceDetail.setText("明细; " + invoiceTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 处理用户优惠券和积分优惠 订单合计
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderRefreshEvent event) {
        // Actions come as plain strings; "orderRefres" only recomputes the total text.
        if ("orderRefres".equals(event.getAction())) {// 底部布局刷新
            refreshPriceText();
        } else if ("notifyDataSetChanged".equals(event.getAction())) {
            // Stores the chosen coupon amount and id on the sub-order at event.getPosition().
            orderEntity.getList().getOrder_list().get(event.getPosition()).setCoupon_amount(event.getValue());
            orderEntity.getList().getOrder_list().get(event.getPosition()).setCoupon_id(event.getId());
            orderAdapter.notifyDataSetChanged();
        } else if ("noCouponpos".equals(event.getAction())) {
            // The no-coupon case sets the coupon id to "0", and that "0" is what submit sends for
            // this sub-order.
            orderEntity.getList().getOrder_list().get(event.getPosition()).setCoupon_id("0");
            orderEntity.getList().getOrder_list().get(event.getPosition()).setCoupon_amount(event.getValue());
            orderEntity.getList().getOrder_list().get(event.getPosition()).setmCouponpoIdType("0");
            orderAdapter.notifyDataSetChanged();
        } else if ("address".equals(event.getAction())) {
            // A newly chosen address reloads the confirm data.
            addressId = event.getValue();
            requestConfirmOrder();
        } else if ("orderNum".equals(event.getAction())) {
            // The event id holds the goods index as text, parsed by Integer.valueOf, and the value
            // holds the new buy count.
            orderEntity.getList().getOrder_list().get(event.getPosition()).getGoods_list().get(Integer.valueOf(event.getId())).setBuy_num(event.getValue());
            orderEntity.getList().getOrder_list().get(event.getPosition()).setmCouponpoIdType("1");
            orderAdapter.notifyDataSetChanged();
        } else if ("notifyDataSetChangedCoupon".equals(event.getAction())) {    // 子表单刷新价格及优惠券
            // Copies the sub-order's recalculated coupon price, id, original price and id type
            // from the event.
            orderEntity.getList().getOrder_list().get(event.getPosition()).setmCouponpoPrice(event.getValue());
            orderEntity.getList().getOrder_list().get(event.getPosition()).setmCouponpoId(event.getId());
            orderEntity.getList().getOrder_list().get(event.getPosition()).setmCouponpoOPrice(event.getOriginalPrice());
            orderEntity.getList().getOrder_list().get(event.getPosition()).setmCouponpoIdType(event.getIdType());
            orderAdapter.notifyDataSetChanged();
        } else if ("address_refresh".equals(event.getAction())) {   // 清空地址
            // Clears the header to its no-address state; addressId takes the event value, which
            // the address check treats as missing only if it is empty.
            addressId = event.getValue();
            addressBinding.tvNamePhone.setText("");
            addressBinding.tvAddress.setText("当前还没有收货地址，");
            addressBinding.tvNoAddress.setVisibility(View.VISIBLE);
            addressBinding.tvNamePhone.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The pay manager is released before the base teardown. The EventBus subscription
        // registered in initPage ends last.
        payManager.release();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
