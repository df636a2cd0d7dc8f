/*
 * Builds the bottom action bar of an order detail screen. Each OrderBtnBean's herf_model code
 * picks a label and icon when bound, and the same code picks what a tap does. A tap either asks
 * the MerchantOrderDialogs callback for a dialog, launches a screen carrying the order id, or
 * shows a confirm dialog that opens the phone dialer. The order data the taps use (detail, id,
 * close reasons, prices, phone) is set only in the constructor.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.activity.ActivityOrderDelivery;
import org.dalvonia.merchantmodule.activity.ActivityRefuseRefund;
import org.dalvonia.merchantmodule.callback.MerchantOrderDialogs;
import org.dalvonia.merchantmodule.entity.OrderDetailsEntity;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.other.LogUtil;

/**
 * Desc：订单详情底部适配器
 */
public class OrderManageDetailsAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Receives each dialog request. Every call passes a distinct action number first (1 change
     * price, 2 close, 3 remark, 7 remind comment, 8 refund), followed by the row position and
     * order id.
     */
    private MerchantOrderDialogs callback;
    /**
     * Replaced by the constructor argument. Taps read its remark for the remark dialog and its
     * reason in the check_reason branch.
     */
    private OrderDetailsEntity.ListBean.OrderDetailBean detail = new OrderDetailsEntity.ListBean.OrderDetailBean();
    private String orderId = "";
    private List<String> closeReasons = new ArrayList<>();
    /**
     * Only logged, when the change-price action is tapped.
     */
    private String originalPrice = "";
    /**
     * Must be a decimal string: change-price and agree-refund taps parse it with Double.valueOf,
     * which throws NumberFormatException on non-numeric text.
     */
    private String price = "";
    private String phone = "";


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindButton(helper, (OrderDetailsEntity.ListBean.OrderBtnBean) item);

    }

    public OrderManageDetailsAdapter(Context context, List<OrderDetailsEntity.ListBean.OrderBtnBean> data, MerchantOrderDialogs callback,
                                     OrderDetailsEntity.ListBean.OrderDetailBean detail, String orderId, List<String> closeReasons, String originalPrice, String price, String phone) {
        super(R.layout.item_bottom, data);
        this.context = context;
        this.callback = callback;
        this.detail = detail;
        this.orderId = orderId;
        this.closeReasons = closeReasons;
        this.originalPrice = originalPrice;
        this.price = price;
        this.phone = phone;
    }

    protected void bindButton(BaseViewHolder holder, final OrderDetailsEntity.ListBean.OrderBtnBean data) {
        // Captured at bind time and passed to each callback as the row index.
        final int position = holder.getLayoutPosition();
        ImageView mImageView = holder.getView(R.id.img);
        TextView mTextView = holder.getView(R.id.tv);
        LinearLayout linearLayout = holder.getView(R.id.lin);

        // Codes must match exactly. "delete_orde" and unknown codes set neither text nor icon, so
        // a recycled view keeps the previous button's label and icon.
        switch (data.getHerf_model()) {
            case "delete_orde":

                break;
            //改价
            case "fixed_price":
                mTextView.setText("改价");
                mImageView.setImageResource(R.mipmap.gaijia);
                break;
            //关闭订单
            case "close_order":
                mTextView.setText("关闭订单");
                mImageView.setImageResource(R.mipmap.guanbi);
                break;
            //备注订单
            case "remark_order":
                mTextView.setText("备注订单");
                mImageView.setImageResource(R.mipmap.bianji);
                break;
            case "deliver_goods":
                mTextView.setText("订单发货");
                mImageView.setImageResource(R.mipmap.fahuo);
                break;
            case "check_logistics":
                mTextView.setText("查看物流");
                mImageView.setImageResource(R.mipmap.chakanwuliu);
                break;
            case "remind_comment":
                mTextView.setText("提醒评价");
                mImageView.setImageResource(R.mipmap.bianji);
                break;
            case "completion_refund":
                mTextView.setText("退款完成");
                mImageView.setImageResource(R.mipmap.tongyituikuan);

                break;
            case "remind_delivery":
                mTextView.setText("提醒收货");
                mImageView.setImageResource(R.mipmap.tixingmaijia);

                break;
            case "check_reason":
                mTextView.setText("查看原因");
                mImageView.setImageResource(R.mipmap.lianximaijia);

                break;
            case "refuse_refund":
                mTextView.setText("拒绝退款");
                mImageView.setImageResource(R.mipmap.jujuetuikuan);

                break;
            case "agree_refund":
                mTextView.setText("同意退款");
                mImageView.setImageResource(R.mipmap.tongyituikuan);

                break;
            case "contact_buyer":
                mTextView.setText("联系买家");
                mImageView.setImageResource(R.mipmap.tixingmaijia);
                break;
            default:

                break;
        }

        // Switches on the same code again. A code added to only one of the two switches gets
        // either a label with no action or an action with no label.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (data.getHerf_model()) {
                    //改价
                    case "fixed_price":
                        // The pattern keeps two decimals and at least one integer digit, so "12.5"
                        // becomes "12.50" and "0.126" becomes "0.13". The formatted price, an
                        // empty string and the raw price are passed on.
                        DecimalFormat priceFormat = new DecimalFormat("######0.00");
                        LogUtil.log(price + "--------" + originalPrice);
                        callback.showChangePriceDialog(1, position, orderId, priceFormat.format(Double.valueOf(price)), "", price);
                        break;
                    //关闭订单
                    case "close_order":
                        // The constructor's reason list goes to the dialog as is.
                        callback.showCloseReasonDialog(2, position, orderId, closeReasons);
                        break;
                    //备注订单
                    case "remark_order":
                        callback.showRemarkDialog(3, position, orderId, detail.getRemark());
                        break;
                    //订单发货
                    case "deliver_goods":
                        Bundle bundle = new Bundle();
                        bundle.putString("id", orderId);
                        bundle.putString("type", "type");
                        launchActivity(ActivityOrderDelivery.class, bundle);
                        break;
                    //查看物流
                    case "check_logistics":
                        Bundle bundle8 = new Bundle();
                        bundle8.putString("id", orderId);
                        // The logistics screen class is looked up by route key at run time, and
                        // the url path travels in the bundle alongside the order id.
                        bundle8.putString("url", "order/logistics");
                        launchActivity(RouteManager.getInstance(context).getRouteClass("ACTIVITY_LOGISTICS"), bundle8);
                        break;
                    //提醒评价
                    case "remind_comment":
                        // This code routes through the callback's deliverOrder with action number
                        // 7.
                        callback.deliverOrder(7, position, orderId);
                        break;
                    //提醒收货
                    case "remind_delivery":

                        break;
                    //查看原因
                    case "check_reason":
                        Bundle bundle9 = new Bundle();
                        bundle9.putString("reason", detail.getReason());
                        break;
                    //拒绝退款
                    case "refuse_refund":
                        Bundle bundle10 = new Bundle();
                        bundle10.putString("id", orderId);
                        bundle10.putString("type", "type");
                        launchActivity(ActivityRefuseRefund.class, bundle10);
                        break;
                    //同意退款
                    case "agree_refund":
                        // Parsed here rather than in the constructor, so a bad price only fails
                        // when this button is tapped.
                        Double price3 = Double.valueOf(price);
                        callback.showRefundDialog(8, position, orderId, price3);
                        break;
                    //联系买家
                    case "contact_buyer":
                        // Confirming dials and cancelling only dismisses; both buttons close the
                        // dialog themselves.
                        DialogUtil.DialogBuilder alert = new DialogUtil.DialogBuilder(context);
                        alert.setMessage("确认拨打买家电话？");
                        alert.setPositiveButton(context.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String str = "tel://" + phone;
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // but places no call, so no call permission is needed.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(str));
                                        context.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(context.getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        alert.create().show();
                        break;
                    //删除订单
                    case "delete_orde":

                        break;
                }
            }
        });
    }

    /**
     * Shared launcher for the screen-opening actions. The context is expected to be an Activity,
     * since no FLAG_ACTIVITY_NEW_TASK is added.
     */
    protected void launchActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
