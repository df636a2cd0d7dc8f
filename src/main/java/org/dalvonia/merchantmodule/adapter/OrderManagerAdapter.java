/*
 * Binds order rows for the merchant order list. Instead of fixed status panels, each row's action
 * buttons come from the order's order_btn list: bindItem builds a nested BaseQuickAdapter over
 * those buttons and lays them out in one grid line. Each button's herf_model code picks both its
 * icon and its click action, which calls the MerchantOrderDialogsCompat listener with an action
 * code, row position and order id, opens a chat, or starts a screen with the order id in a Bundle.
 * The row also shows order header fields and inflated goods views, and tapping the goods opens the
 * order detail screen.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import org.dalvonia.merchantmodule.utils.ShopChat;
import org.dalvonia.merchantmodule.activity.ActivityOrderDelivery;
import org.dalvonia.merchantmodule.activity.ActivityOrderManageDetail;
import org.dalvonia.merchantmodule.activity.ActivityRefuseRefund;
import org.dalvonia.merchantmodule.callback.MerchantOrderDialogsCompat;
import org.dalvonia.merchantmodule.entity.OrderManagerEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class OrderManagerAdapter extends BaseQuickAdapter<OrderManagerEntity.ListBean.OrderListBean, BaseViewHolder> {

    private Context context;
    private MerchantOrderDialogsCompat listener;
    private List<String> reasons = new ArrayList<>();
    /**
     * Reassigned on every bind, so it refers only to the button adapter of the row bound most
     * recently; each row's RecyclerView keeps its own adapter through setAdapter.
     */
    private BaseQuickAdapter<OrderManagerEntity.ListBean.OrderListBean.OrderBtnBean, BaseViewHolder> btnAdapter = null;

    public OrderManagerAdapter(Context context, MerchantOrderDialogsCompat listener, List<OrderManagerEntity.ListBean.OrderListBean> list, List<String> reasons) {
        super(R.layout.recyclerview_ordermanager_item, list);
        this.context = context;
        this.listener = listener;
        this.reasons = reasons;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderManagerEntity.ListBean.OrderListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, OrderManagerEntity.ListBean.OrderListBean item) {
        // Captured at bind time and closed over by the button adapter, so button clicks report the
        // row position from the last bind.
        final int position = helper.getLayoutPosition();
        final OrderManagerEntity.ListBean.OrderListBean order = item;
        final String orderId = order.getId();

        TextView tvName = (TextView) helper.getView(R.id.name);
        TextView tvTime = (TextView) helper.getView(R.id.time);
        TextView tvStatus = (TextView) helper.getView(R.id.status);
        TextView tvOrder = (TextView) helper.getView(R.id.order);
        LinearLayout lay = (LinearLayout) helper.getView(R.id.lin_product);
        TextView tvMoney = (TextView) helper.getView(R.id.tv_money);
        RecyclerView rvBtn = (RecyclerView) helper.getView(R.id.rv_btn);

        // A new adapter is created per bind over the order's own button list, so the buttons match
        // the current order even in a recycled row.
        btnAdapter = new BaseQuickAdapter<OrderManagerEntity.ListBean.OrderListBean.OrderBtnBean, BaseViewHolder>(R.layout.rv_order_manager_btn_adpater, order.getOrder_btn()) {
            @Override
            protected void convert(BaseViewHolder helper, OrderManagerEntity.ListBean.OrderListBean.OrderBtnBean item) {
                bindButton(helper, item);
            }

            protected void bindButton(BaseViewHolder helper, OrderManagerEntity.ListBean.OrderListBean.OrderBtnBean item) {
                final OrderManagerEntity.ListBean.OrderListBean.OrderBtnBean btn = item;
                LinearLayout linWaitPayChangePrice = (LinearLayout) helper.getView(R.id.lin_waitpay_changeprice);
                TextView tvOrderBtn = (TextView) helper.getView(R.id.tv_title);
                ImageView ivImage = (ImageView) helper.getView(R.id.iv_image);
                linWaitPayChangePrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A code not listed here matches no case and the click does nothing; a
                        // null code throws when the switch runs.
                        switch (btn.getHerf_model()) {
                            // 改价
                            case "fixed_price":
                                // "######0.00" turns a pay amount of "12.5" into "12.50" for
                                // display while the raw string is passed alongside; a non-numeric
                                // amount makes Double.valueOf throw.
                                DecimalFormat df = new DecimalFormat("######0.00");
                                Double productPrice = null;
                                productPrice = Double.valueOf(order.getPay_amount());
                                listener.showChangePriceDialog(1, position, orderId, df.format(productPrice), order.getPay_amount());
                                break;
                            // 关闭订单
                            case "close_order":
                                listener.showCloseReasonDialog(2, position, orderId, reasons);
                                break;
                            // 增加备注
                            case "remark_order":
                                // Remarks use code 3 and the listener's showRemarkDialog, with the
                                // order's current remarks as the preset text.
                                listener.showRemarkDialog(3, position, orderId, order.getRemarks());
                                break;
                            // 联系买家
                            case "contact_buyer":
                                ShopChat.startChat(context, order.getCompany_id(), order.getCompany_name());
                                break;
                            // 发货
                            case "deliver_goods":
                                Bundle bundle = new Bundle();
                                bundle.putString("id", order.getId());
                                openActivity(ActivityOrderDelivery.class, bundle);
                                break;
                            // 查看物流
                            case "check_logistics":
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("id", orderId);
                                bundle1.putString("url", "order/logistics");
                                // The logistics screen is resolved by route name; the Bundle
                                // carries the order id and "order/logistics" under "url".
                                openActivity(RouteManager.getInstance(context).getRouteClass("ACTIVITY_LOGISTICS"), bundle1);
                                break;
                            // 提醒买家评价
                            case "remind_comment":
                                listener.deliverOrder(7, position, orderId);
                                break;
                            // 提醒买家发货
                            case "remind_delivery":
                                break;
                            // 查看原因
                            case "check_reason":
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("reason", order.getReason().toString());
                                break;
                            // 拒绝退款
                            case "refuse_refund":
                                Bundle bundle3 = new Bundle();
                                bundle3.putString("id", orderId);
                                openActivity(ActivityRefuseRefund.class, bundle3);
                                break;
                            // 同意退款
                            case "agree_refund":
                                Double productPrice1 = null;
                                productPrice1 = Double.valueOf(order.getPay_amount());
                                // The refund dialog gets the parsed amount as a Double, with
                                // action code 8.
                                listener.showRefundDialog(8, position, orderId, productPrice1);
                                break;
                            // 同意退换货
                            case "completion_refund":
                                break;

                        }
                    }
                });
                // Label text comes from the server's button_text, while the icon below is chosen
                // only by herf_model, so several codes can share one icon, e.g. remark_order and
                // remind_comment both use bianji.
                tvOrderBtn.setText(btn.getButton_text());
                switch (btn.getHerf_model()) {
                    case "fixed_price":
                        ivImage.setImageResource(R.mipmap.gaijia);
                        break;
                    case "close_order":
                        ivImage.setImageResource(R.mipmap.guanbi);
                        break;
                    case "remark_order":
                        ivImage.setImageResource(R.mipmap.bianji);
                        break;
                    case "contact_buyer":
                        ivImage.setImageResource(R.mipmap.tixingmaijia);
                        break;
                    case "deliver_goods":
                        ivImage.setImageResource(R.mipmap.fahuo);
                        break;
                    case "check_logistics":
                        ivImage.setImageResource(R.mipmap.chakanwuliu);
                        break;
                    case "remind_comment":
                        ivImage.setImageResource(R.mipmap.bianji);
                        break;
                    case "remind_delivery":
                        ivImage.setImageResource(R.mipmap.tixingmaijia);
                        break;
                    case "check_reason":
                        ivImage.setImageResource(R.mipmap.lianximaijia);
                        break;
                    case "refuse_refund":
                        ivImage.setImageResource(R.mipmap.jujuetuikuan);
                        break;
                    case "completion_refund":
                        ivImage.setImageResource(R.mipmap.tongyituikuan);
                        break;
                    case "agree_refund":
                        ivImage.setImageResource(R.mipmap.tongyituikuan);
                        break;

                }
            }
        };

        // GridLayoutManager needs a span count of at least one, so an empty button list skips it;
        // otherwise the span count equals the button count, e.g. three buttons give three equal
        // columns in a single line.
        if (order.getOrder_btn().size() != 0) {
            rvBtn.setLayoutManager(new GridLayoutManager(mContext, order.getOrder_btn().size()));
            rvBtn.setAdapter(btnAdapter);
        } else {
            // Setting null also removes buttons a recycled row showed for its previous order.
            rvBtn.setAdapter(null);
        }

        lay.removeAllViews();
        // Unlike the search list, the header name shows the order's address name.
        tvName.setText(order.getAddress_name());
        tvStatus.setText(order.getStatus());
        tvTime.setText(order.getCreated_at());
        tvOrder.setText(order.getId());
        tvMoney.setText(order.getOrder_bottom());

        // A null or empty goods list adds nothing, leaving the block empty after the
        // removeAllViews above.
        if (order.getGoods_list() != null && order.getGoods_list().size() > 0) {
            for (int i = 0; i < order.getGoods_list().size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.merchant_recyclerview_item_order_product, null);
                ImageView imgIcon = (ImageView) view.findViewById(R.id.img_child);
                TextView childName = (TextView) view.findViewById(R.id.child_name);
                TextView childType = (TextView) view.findViewById(R.id.child_type);
                TextView childPrice = (TextView) view.findViewById(R.id.child_price);
                TextView childCount = (TextView) view.findViewById(R.id.child_count);
                ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
                TextView tvChildState = (TextView) view.findViewById(R.id.child_state);
                OrderManagerEntity.ListBean.OrderListBean.GoodsListBean goods;
                goods = order.getGoods_list().get(i);
                // Each goods line shows its own rights status text alongside the title, price and
                // count.
                tvChildState.setText(goods.getRights_status_context());
                loadImage(imgIcon, goods.getGoods_img());
                childName.setText(goods.getGoods_title());
                // The goods view is freshly inflated, so skipping setText for a null spec keeps
                // the layout's own text.
                if (goods.getSpec_info() != null) {
                    childType.setText(goods.getSpec_info());
                }
                // Same formatting as the search list: "¥ " before the price and "×" before the
                // count, e.g. "¥ 19.90" and "×2".
                childPrice.setText("\u00a5" + " " + goods.getGoods_price());
                childCount.setText("\u00D7" + goods.getBuy_num());
                lay.addView(view);
            }
        }
        //进入详情
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", order.getId());
                // The cast requires reasons to be an ArrayList; the detail screen also gets the
                // unformatted pay amount under "pay_price".
                bundle.putStringArrayList("reasonlist", (ArrayList<String>) reasons);
                bundle.putString("pay_price", order.getPay_amount());

                // This goes through ActivityUtils with the base adapter's mContext rather than
                // through this class's openActivity.
                ActivityUtils.openActivity(mContext, ActivityOrderManageDetail.class, bundle);
            }
        });
    }

    /**
     * 显示图片
     */
    protected void loadImage(ImageView imageview, String url) {
        // Loads the goods image URL into the view through the shared ImageLoader.
        ImageLoader.getInstance().load(imageview, url);
    }

    /**
     * 打开Activity
     */
    protected void openActivity(Class<?> pClass, Bundle bundle) {
        // Builds an explicit Intent for the given class from the constructor's context and copies
        // every Bundle entry into its extras.
        Intent intent = new Intent(context,
                pClass);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
