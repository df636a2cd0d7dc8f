/*
 * Shows one order's details. initData reads the order id and type from the extras and prepares
 * empty list adapters. Every onResume posts the id to an order item endpoint, and onSuccess parses
 * the reply to fill the views, the adapters and the public static fields. Bit 1 of the order type
 * picks the agent endpoints and hides the company and invoice rows, and bit 2 hides the customer
 * service button. Click handlers read the last parsed orderDetails and do nothing while it is
 * still null. The button adapter reports finished actions through onComplete, which loads the
 * order again.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fyp.routeapi.RouteManager;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.adapter.OrderDetails1Adapter;
import org.dalvonia.orderprocessmodule.adapter.OrderDetails2Adapter;
import org.dalvonia.orderprocessmodule.adapter.OrderDetails3Adapter;
import org.dalvonia.orderprocessmodule.adapter.OrderDetails4Adapter;
import org.dalvonia.orderprocessmodule.binding.ActivityOrderDetailsBinding;
import org.dalvonia.orderprocessmodule.entity.OrderDetailsEntity;
import org.dalvonia.orderprocessmodule.utils.OnCompleteListener;
import org.dalvonia.utilsactivitylibrary.activity.CustomerServiceWebActivity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityOrderDetails extends BaseActivity implements OnCompleteListener, HttpCallback {
    private ActivityOrderDetailsBinding binding = null;
    private String title;
    /**
     * These statics are shared by every instance and by any class that reads them, so they hold
     * the values of whichever details screen last set them. onSuccess overwrites the four below on
     * each reply.
     */
    public static String orderId = "";
    public static String paymentId = "";
    public static String companyId = "";
    public static String companyName = "";
    public static String reason = "";
    private OrderDetails1Adapter productAdapter = null;
    private OrderDetails2Adapter otherInfoAdapter = null;
    private OrderDetails3Adapter orderInfoAdapter = null;
    private OrderDetails4Adapter orderBtnAdapter = null;
    private int orderType;
    /**
     * This screen's own order id, kept so that onResume can put it back into the shared static
     * orderId.
     */
    private String ownOrderId;
    /**
     * Null until the first reply with code "40000". getOrderDetails returns it as it is.
     */
    public OrderDetailsEntity orderDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_details);
        // initData runs first because it needs the binding and may finish the activity when the
        // intent has no extras.
        initData();
        title = getString(R.string.title_order_details);
        setupToolbarWithMenu(binding.toolbar, title, binding.menuView);
        initListeners();
    }

    public OrderDetailsEntity getOrderDetails() {
        return orderDetails;
    }

    @Override
    protected void onResume() {
        // After the base resume, the static orderId is reset to this screen's own id, since
        // another details screen may have replaced it. The order is then reloaded on every resume,
        // so the first load also happens here, after onCreate.
        super.onResume();
        // 刷新数据
        if (ownOrderId != null)
            orderId = ownOrderId;
        loadData();
    }

    private void initListeners() {
        //开发票
        binding.layoutInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetails == null)
                    return;
                Bundle b = new Bundle();
                b.putString("order_id", orderId);
                b.putString("url", orderDetails.getList().getInvoice().getInvoice_web());
                openActivity(OpenInvoiceActivity.class, b);
            }
        });

        //物流信息查看
        binding.layoutLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetails == null)
                    return;
                // Flag "0" makes the row do nothing. Any other flag opens the logistics screen
                // with the order id and the endpoint path for an agent or plain order; for
                // example, type 3 has bit 1 set and gets the agent path.
                if ("0".equals(orderDetails.getList().getLogistics_info().getLogistics_flag())) {
                } else {
                    //查看物流信息
                    Bundle b = new Bundle();
                    b.putString("id", orderId);

                    // 请求的后台路径
                    if ((orderType & 1) == 1)
                        b.putString("url", "agent/order/logistics");
                    else
                        b.putString("url", "order/logistics");

                    ActivityUtils.startActivityWithExtras(activity, ActivityLogistics.class, b);
                }
            }
        });

        //公司详情
        binding.layoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetails == null)
                    return;
                Bundle b = new Bundle();
                b.putString("id", orderDetails.getList().getOrder_detail().getCompany_id());
                // The company screen class is looked up by route name at run time instead of being
                // referenced directly.
                ActivityUtils.startActivityWithExtras(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_COMPANY_HOME"), b);
            }
        });

        binding.btnCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetails == null)
                    return;
                Bundle b = new Bundle();
                b.putString("url", orderDetails.getList().getOrder_detail().getCompany_customer_url());
                ActivityUtils.startActivityWithExtras(activity, CustomerServiceWebActivity.class,b);
            }
        });

    }

    private void loadData() {
        // Shows progress, which onSuccess dismisses. It then posts order_id to the agent or plain
        // item endpoint chosen by bit 1 of the order type, with this activity as the callback.
        showProgress(1);
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("order_id", orderId);

        // 接口访问地址
        String url = ((orderType & 1) == 1) ? "agent/order/item" : "order/item";
        postRequest(url, maps, this, 0);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }

        orderId = bundle.getString("id");
        ownOrderId = orderId;
        orderType = bundle.getInt("order_type", 0);
        // Adapters start with no data and get their lists in onSuccess. Only the product adapter
        // also receives the order id and the order type as a string.
        productAdapter = new OrderDetails1Adapter(activity, null, orderId, String.valueOf(orderType));
        otherInfoAdapter = new OrderDetails2Adapter(null);
        orderInfoAdapter = new OrderDetails3Adapter(activity, null);
        binding.rvProducts.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvOtherInfo.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvOrderInfo.setLayoutManager(new LinearLayoutManager(activity));

        // Nested scrolling is turned off on all four lists.
        binding.rvProducts.setNestedScrollingEnabled(false);
        binding.rvOtherInfo.setNestedScrollingEnabled(false);
        binding.rvOrderInfo.setNestedScrollingEnabled(false);
        binding.rvOrderButtons.setNestedScrollingEnabled(false);

        // Bit tests let one type combine rules: type 1 hides the company and invoice rows, type 2
        // hides the customer service button, and type 3 hides all three.
        if ((orderType & 1) == 1) {
            binding.layoutCompany.setVisibility(View.GONE);
            binding.layoutInvoice.setVisibility(View.GONE);
        }

        if ((orderType & 2) == 2) {
            binding.btnCustomerService.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String str, int what) {
        dismissProgress();
        try {
            // The reply is read twice. org.json checks the code, and only on "40000" does fastjson
            // map the whole text into OrderDetailsEntity. Other codes show the reply's hint as a
            // toast, and a reply that is not valid JSON is only logged.
            JSONObject jsonObject = new JSONObject(str);
            if ("40000".equals(jsonObject.optString("code"))) {
                orderDetails = JSON.parseObject(str, OrderDetailsEntity.class);

                // Copied into the shared statics on every successful reply, so other classes
                // reading them see this order's values.
                paymentId = orderDetails.getList().getPayment_id();
                companyId = orderDetails.getList().getOrder_detail().getCompany_id();
                companyName = orderDetails.getList().getOrder_detail().getCompany_name();
                reason = orderDetails.getList().getOrder_detail().getReason();

                // The score row shows only when score_info is present.
                if (orderDetails.getList().getOrder_detail().getScore_info() == null) {
                    binding.layoutScore.setVisibility(View.GONE);
                } else {
                    binding.layoutScore.setVisibility(View.VISIBLE);
                    binding.tvScoreInfo.setText(orderDetails.getList().getOrder_detail().getScore_info());
                }

                binding.tvLogisticsMessage.setText(orderDetails.getList().getLogistics_info().getLogistics_message());
                binding.tvLogisticsTime.setText(orderDetails.getList().getLogistics_info().getLogistics_time());

                String logistics_flag =orderDetails.getList().getLogistics_info().getLogistics_flag();
                // Flag "0" keeps the row but hides its detail and time. Flag "-1" hides the whole
                // row. Any other value shows everything.
                if ("0".equals(logistics_flag)) {
                    binding.layoutLogistics.setVisibility(View.VISIBLE);
                    binding.logisticsDetailView.setVisibility(View.GONE);
                    binding.tvLogisticsTime.setVisibility(View.GONE);
                } else if ("-1".equals(logistics_flag)) {
                    binding.layoutLogistics.setVisibility(View.GONE);
                } else {
                    binding.layoutLogistics.setVisibility(View.VISIBLE);
                    binding.logisticsDetailView.setVisibility(View.VISIBLE);
                    binding.tvLogisticsTime.setVisibility(View.VISIBLE);
                }


                binding.tvAddressTitle.setText(orderDetails.getList().getAddress_info().getAddress_title());
                binding.tvAddressDetail.setText(orderDetails.getList().getAddress_info().getAddress_detail());
                loadImage(binding.ivCompanyLogo, orderDetails.getList().getOrder_detail().getCompany_logo());
                binding.tvCompanyName.setText(orderDetails.getList().getOrder_detail().getCompany_name());
                loadImage(binding.ivOrderStatus, orderDetails.getList().getOrder_status_pic());
                binding.tvOrderStatusFirst.setText(orderDetails.getList().getOrder_status_first());
                binding.tvOrderStatusSecond.setText(orderDetails.getList().getOrder_status_second());

                // The second status line hides when its text is exactly empty and shows otherwise,
                // including when it is null.
                if ("".equals(orderDetails.getList().getOrder_status_second()))
                    binding.tvOrderStatusSecond.setVisibility(View.GONE);
                else
                    binding.tvOrderStatusSecond.setVisibility(View.VISIBLE);

                // The three info adapters are reused across reloads and only get new data. The
                // button adapter below is built fresh each time, with this activity as its
                // completion listener.
                productAdapter.setNewData(orderDetails.getList().getOrder_detail().getProduct_list());
                binding.rvProducts.setAdapter(productAdapter);

                otherInfoAdapter.setNewData(orderDetails.getList().getOrder_detail().getOther_info());
                binding.rvOtherInfo.setAdapter(otherInfoAdapter);

                orderInfoAdapter.setNewData(orderDetails.getList().getOrder_info());
                binding.rvOrderInfo.setAdapter(orderInfoAdapter);

                orderBtnAdapter = new OrderDetails4Adapter(activity, orderDetails.getList().getOrderBtn(), orderDetails.getList().getOrder_detail().getCompany_id(), orderDetails.getList().getOrder_detail().getCompany_name(), orderDetails.getList().getOrder_detail().getCompany_customer_url(), this);
                // The grid has one column per button so all buttons share a single row; for
                // example, three buttons give three columns. Zero buttons use one column because
                // GridLayoutManager rejects a span count below 1.
                binding.rvOrderButtons.setLayoutManager(new GridLayoutManager(activity, orderDetails.getList().getOrderBtn().size() == 0 ? 1 : orderDetails.getList().getOrderBtn().size()));
                binding.rvOrderButtons.setAdapter(orderBtnAdapter);

                // The invoice row shows only when invoice data exists, is_invoice_show is "1" and
                // the order type does not hide it.
                if (orderDetails.getList().getInvoice() != null) {// 发票
                    binding.tvInvoice.setText("明细；" + orderDetails.getList().getInvoice().getName());
                    // When the reply has no invoice, this step is skipped and the row keeps
                    // whatever visibility it already had.
                    binding.layoutInvoice.setVisibility((orderType & 1) != 1 && "1".equals(orderDetails.getList().getInvoice().getIs_invoice_show()) ? View.VISIBLE : View.GONE);
                }

                // Activity type "3" adds the group header, and other types leave layoutGroupHead
                // as it was.
                if ("3".equals(orderDetails.getList().getActivityType())) {
                    initGroupHead();
                }
            } else {
                showToast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initGroupHead() {
        OrderDetailsEntity.ListBean.GroupBean groupBean = orderDetails.getList().getGroup();
        if (groupBean == null)
            return;
        View v = View.inflate(activity, R.layout.activity_order_detail_group_head, null);
        TextView tvStatus = (TextView) v.findViewById(R.id.tv_status);
        tvStatus.setText(groupBean.getStatusName());

        RecyclerView headRV = (RecyclerView) v.findViewById(R.id.head);
        headRV.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The head list adapter is built by RouteManager from its route name, with the group's
        // users as its single List constructor argument.
        headRV.setAdapter((RecyclerView.Adapter) RouteManager.getInstance(activity)
                .createInstance("GroupHeadListAdapter", new Object[]{groupBean.getUsers()}, new Class[]{List.class}));

        TextView byId = (TextView) v.findViewById(R.id.tv_group_detail_identify);
        byId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Uses the static orderId as it stands at the moment the header is tapped.
                bundle.putString("id", orderId);
                openActivity(RouteManager.getInstance(activity).getRouteClass("GROUP_DETAIL_ACTIVITY"), bundle);
            }
        });
        // Clearing first keeps reloads from stacking one header per reply.
        binding.layoutGroupHead.removeAllViews();
        binding.layoutGroupHead.addView(v);
    }

    @Override
    public void onError(Request request, IOException e, int what) {

    }

    @Override
    protected void onDestroy() {
        // Posts the canonical name of ActivityOrder on the default EventBus as this screen closes,
        // then releases the button adapter before the base teardown.
        EventBus.getDefault().post(ActivityOrder.class.getCanonicalName());
        if (orderBtnAdapter != null)
            orderBtnAdapter.release();
        super.onDestroy();
    }

    @Override
    public void onComplete() {
        // 重新加载订单详情
        loadData();
    }
}
