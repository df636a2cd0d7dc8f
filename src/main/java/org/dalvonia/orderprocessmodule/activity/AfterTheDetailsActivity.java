/*
 * Shows the after-sales detail of one order item. It posts the order, goods and SKU ids from the
 * launching intent to "refund/item" and, on a success code, fills the header views, a countdown, a
 * refund-log list and a row of action buttons from the parsed entity. The activity is both the
 * HTTP callback for that request and an EventBus subscriber; initViews registers it and onDestroy
 * unregisters it. Each action button either confirms and calls refund/cancel, or opens the apply
 * or courier-number screen with the same ids. A CourierSubmittedEvent then makes this screen
 * reload its detail or close.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.OrderItemBaseBinding;
import org.dalvonia.orderprocessmodule.adapter.AfterTheDetailsAdapter;
import org.dalvonia.orderprocessmodule.entity.AfterTheDetailsEntity;
import org.dalvonia.orderprocessmodule.event.CourierSubmittedEvent;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class AfterTheDetailsActivity extends BaseActivity implements HttpCallback {

    private OrderItemBaseBinding binding;
    /**
     * Replaced by a new adapter on every successful detail load.
     */
    private AfterTheDetailsAdapter refundLogAdapter = null;
    /**
     * Starts as an empty entity and is replaced by each parsed response, so button handlers read
     * the refund id from the latest load at click time.
     */
    private AfterTheDetailsEntity detailEntity = null;
    /**
     * Rebuilt on every load; it holds one cell per entry of the response's button array.
     */
    private BaseQuickAdapter<AfterTheDetailsEntity.ListBean.BtnArrayBean, BaseViewHolder> buttonAdapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_after_the_details);
        initPage();
    }

    /**
     * Order matters: initViews registers with EventBus and sets the list's layout manager
     * before requestDetail sends the request.
     */
    protected void initPage() {
        initViews();
        requestDetail();
    }


    /**
     * getExtras() is expected to be non-null, and missing keys are sent as empty strings. The
     * refund id is always sent empty here. Runs at start and again whenever a reload event
     * arrives. The progress shown here is dismissed in onSuccess or onError.
     */
    private void requestDetail() {
        showProgress(1);
        Map<String, String> params = new HashMap<>();
        params.put("order_id", getIntent().getExtras().getString("order_id", ""));
        params.put("goods_id", getIntent().getExtras().getString("goods_id", ""));
        params.put("sku_id", getIntent().getExtras().getString("sku_id", ""));
        params.put("refund_id", "");
        postRequest("refund/item", params, this, 0);
    }

    private void initViews() {
        setupToolbarTitle(binding.toolbar, "售后详情");
        EventBus.getDefault().register(this);
        detailEntity = new AfterTheDetailsEntity();
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
    }


    @Override
    public void onSuccess(String response, int id) {
        // The progress is dismissed before parsing, so a malformed response still clears it; the
        // JSON error is only printed.
        dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only code "40000" counts as success; any other code shows the server's hint text and
            // leaves the views as they were.
            if (jsonObject.optString("code").equals("40000")) {
                showDetail(response);
            } else {
                showToast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void showDetail(String response) {
        // fastjson maps the whole response body, and the data sits under list.detail,
        // list.refund_log and list.btn_array.
        detailEntity = JSON.parseObject(response, AfterTheDetailsEntity.class);
        //订单状态
        binding.tvOrderStatusFirst.setText(detailEntity.getList().getDetail().getOrder_status_first());
        //商品图片
        ImageLoader.getInstance().load(binding.ivImg, detailEntity.getList().getDetail().getGoods_img());
        //商品数量
        binding.tvBuyNum.setText("x" + detailEntity.getList().getDetail().getBuy_num());
        //商品标题
        binding.tvGoodsTitle.setText(detailEntity.getList().getDetail().getGoods_title());
        //规格
        binding.tvSpecInfo.setText(detailEntity.getList().getDetail().getSpec_info());


        // The timer label and the countdown are shown only when order_status_second is neither
        // empty nor "0". The value is in seconds and is multiplied by 1000 to give milliseconds
        // for start, so "90" becomes 90000 ms. A "0" value still reaches start while the view is
        // hidden.
        binding.tvTime1.setVisibility(detailEntity.getList().getDetail().getOrder_status_second().equals("") || detailEntity.getList().getDetail().getOrder_status_second().equals("0") ? View.GONE : View.VISIBLE);

        //是否显示倒计时
        binding.countdownTime.setVisibility(detailEntity.getList().getDetail().getOrder_status_second().equals("") || detailEntity.getList().getDetail().getOrder_status_second().equals("0") ? View.GONE : View.VISIBLE);
        //倒计时
        if (!detailEntity.getList().getDetail().getOrder_status_second().equals(""))
            binding.countdownTime.start(Long.valueOf(detailEntity.getList().getDetail().getOrder_status_second()) * 1 * 1000);

        //价格
        binding.tvGoodsPrice.setText("¥" + detailEntity.getList().getDetail().getGoods_price());
        // The refund log list uses the LinearLayoutManager set in initViews.
        refundLogAdapter = new AfterTheDetailsAdapter(detailEntity.getList().getRefund_log());
        // The list reuses the layout manager from initViews, so only the adapter changes on a
        // reload.
        binding.rvList.setAdapter(refundLogAdapter);
        buttonAdapter = new BaseQuickAdapter<AfterTheDetailsEntity.ListBean.BtnArrayBean, BaseViewHolder>(R.layout.rv_order_list_btn, detailEntity.getList().getBtn_array()) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            protected void convert(BaseViewHolder helper, AfterTheDetailsEntity.ListBean.BtnArrayBean item) {
                bindButton(helper, item);
            }

            //订单列表按钮
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            protected void bindButton(BaseViewHolder helper, AfterTheDetailsEntity.ListBean.BtnArrayBean item) {
                TextView tvBtn = helper.getView(R.id.btn_contact);
                // Border codes "1", "2" and "3" pick a background and text colour; any other value
                // leaves the layout's default look.
                switch (item.getButton_border()) {
                    case "1":
                        tvBtn.setBackground(mContext.getDrawable(R.drawable.bg_btndark));
                        tvBtn.setTextColor(Color.parseColor("#333333"));
                        break;
                    case "2":
                        tvBtn.setBackground(mContext.getDrawable(R.drawable.bg_btnlogin));
                        tvBtn.setTextColor(Color.parseColor("#FFFFFF"));
                        break;
                    case "3":
                        tvBtn.setBackground(mContext.getDrawable(R.drawable.bg_btndarkline));
                        tvBtn.setTextColor(Color.parseColor("#FF3742"));
                        break;
                    default:
                        break;
                }
                tvBtn.setText(item.getButton_text());

                tvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // herf_model picks the action, and values other than the three cases do
                        // nothing on click.
                        switch (item.getHerf_model()) {

                            case "cancel_refund":
                                //:: 取消售后
                                ConfirmDialog dialog = new ConfirmDialog(activity);
                                dialog.setMessage("确定撤销申请吗？");
                                // Confirming calls requestCancel, and cancelling leaves the
                                // request as it is.
                                dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        //确定
                                        requestCancel();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                break;

                            case "modify_refund":
                                // The "type" extra tells ApplyForAfterSalesActivity to post the
                                // "AfterTheDetailsActivity" event after submitting, so this screen
                                // reloads instead of closing. A null refund id is sent as an empty
                                // string.
                                Bundle bundle = new Bundle();
                                bundle.putString("order_id", getIntent().getExtras().getString("order_id", ""));
                                bundle.putString("goods_id", getIntent().getExtras().getString("goods_id", ""));
                                bundle.putString("sku_id", getIntent().getExtras().getString("sku_id", ""));
                                bundle.putString("refund_id", detailEntity.getList().getDetail().getRefund_id() == null ? "" : detailEntity.getList().getDetail().getRefund_id());
                                bundle.putString("type", "AfterTheDetailsActivity");
                                openActivity(ApplyForAfterSalesActivity.class, bundle);
                                break;
                            case "return_information":

                                // Only the three ids go to the courier-number screen, with no
                                // refund id.
                                Bundle mbundle = new Bundle();
                                mbundle.putString("sku_id", getIntent().getExtras().getString("sku_id", ""));
                                mbundle.putString("order_id", getIntent().getExtras().getString("order_id", ""));
                                mbundle.putString("goods_id", getIntent().getExtras().getString("goods_id", ""));
                                openActivity(CourierNumberActivity.class, mbundle);
                                break;
                        }
                    }
                });
            }

        };

        // The grid span equals the button count so every button shares one row: three buttons give
        // three columns, each a third of the width. The guard skips an empty array, since
        // GridLayoutManager rejects a span count below 1.
        if (detailEntity.getList().getBtn_array().size() > 0) {
            binding.rvBtn.setLayoutManager(new GridLayoutManager(activity, detailEntity.getList().getBtn_array().size()));
            binding.rvBtn.setAdapter(buttonAdapter);
        }


    }


    /**
     * Uses its own callback rather than this activity's, so its response never goes through
     * showDetail.
     */
    private void requestCancel() {
        showProgress(1);
        Map<String, String> params = new HashMap<>();
        params.put("order_id", getIntent().getExtras().getString("order_id", ""));
        params.put("goods_id", getIntent().getExtras().getString("goods_id", ""));
        params.put("sku_id", getIntent().getExtras().getString("sku_id", ""));
        getRequest("refund/cancel", params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code").equals("40000")) {
                        showToast(jsonObject.optString("hint"));
                        // The "finish" event reaches every registered subscriber, including this
                        // activity's own onEventMainThread.
                        EventBus.getDefault().post(new CourierSubmittedEvent("finish"));
                        finish();
                    } else {
                        showToast(jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Request request, IOException e, int id) {
                dismissProgress();
            }
        },1);

    }


    /**
     * Serves the detail request only; no message is shown, and the views keep whatever they showed
     * before.
     */
    @Override
    public void onError(Request request, IOException e, int id) {
        dismissProgress();
    }


    //刷新或关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourierSubmittedEvent cEvent) {
        // "CourierNumberActivity" and "AfterTheDetailsActivity" both reload the detail, "finish"
        // closes the screen, and any other message is ignored.
        if (cEvent.getMessage().equals("CourierNumberActivity")) {
            requestDetail();
        } else if (cEvent.getMessage().equals("finish")) {
            finish();
        } else if (cEvent.getMessage().equals("AfterTheDetailsActivity")) {
            requestDetail();
        }
    }


    /**
     * Unregisters what initViews registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
