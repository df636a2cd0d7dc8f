/*
 * Binds one search-result order per row of a RecyclerView built on BaseQuickAdapter: convert hands
 * each order to bindItem, which hides every status panel, reveals the one matching the order's
 * main_status and wires that panel's buttons. Button clicks do one of three things: call the
 * OrderManageDialogHelper with an action code, the row position and the order id; open a chat with
 * the order's company; or start an activity through openActivity with the order id in a Bundle.
 * Below the panels the goods are inflated into the product block, and tapping that block opens the
 * order detail screen with the shared reasons list.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import org.dalvonia.merchantmodule.callback.OrderManageDialogHelper;
import org.dalvonia.merchantmodule.entity.OrderManagerEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * Row layout is recyclerview_ordermanager_item; the list passed in is the data shown, and the same
 * reasons list is handed to every row's close dialog and detail screen.
 */
public class OrderManageSearchAdapter extends BaseQuickAdapter<OrderManagerEntity.ListBean.OrderListBean, BaseViewHolder> {

    private Context context;
    private OrderManageDialogHelper listener;
    /**
     * Close reasons shared by all rows; the constructor replaces this initial empty list with the
     * caller's, which must be an ArrayList because the detail click casts it.
     */
    private List<String> reasons = new ArrayList<>();

    /**
     * context starts activities and chats, and listener receives the dialog requests; both are
     * kept for the adapter's lifetime.
     */
    public OrderManageSearchAdapter(Context context, OrderManageDialogHelper listener, List<OrderManagerEntity.ListBean.OrderListBean> list, List<String> reasons) {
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
        // Captured once per bind, so every click handler below reports the position the row had
        // when it was last bound.
        final int position = helper.getLayoutPosition();
        final OrderManagerEntity.ListBean.OrderListBean order = item;
        final String orderId = order.getId();

        TextView tvName = (TextView) helper.getView(R.id.name);
        TextView tvTime = (TextView) helper.getView(R.id.time);
        TextView tvStatus = (TextView) helper.getView(R.id.status);
        TextView tvOrder = (TextView) helper.getView(R.id.order);
        LinearLayout lay = (LinearLayout) helper.getView(R.id.lin_product);
        TextView tvMoney = (TextView) helper.getView(R.id.tv_money);
        // 待付款
        LinearLayout linWaitPay = (LinearLayout) helper.getView(R.id.lin_waitpay);
        LinearLayout linWaitPayChangePrice = (LinearLayout) helper.getView(R.id.lin_waitpay_changeprice);
        LinearLayout linWaitPayClose = (LinearLayout) helper.getView(R.id.lin_waitpay_close);
        LinearLayout linWaitPayEdit = (LinearLayout) helper.getView(R.id.lin_waitpay_edit);
        LinearLayout linWaitPayContact = (LinearLayout) helper.getView(R.id.lin_waitpay_contact);
        // 待发货
        LinearLayout linWaitDelivery = (LinearLayout) helper.getView(R.id.lin_waitdelivery);
        LinearLayout linWaitDeliveryGo = (LinearLayout) helper.getView(R.id.lin_waitdelivery_delivery);
        LinearLayout linWaitDeliveryEdit = (LinearLayout) helper.getView(R.id.lin_waitdelivery_edit);
        LinearLayout linWaitDeliveryContact = (LinearLayout) helper.getView(R.id.lin_waitdelivery_contact);
        // 已发货
        LinearLayout linDelivered = (LinearLayout) helper.getView(R.id.lin_delivered);
        LinearLayout linDeliveredEdit = (LinearLayout) helper.getView(R.id.lin_delivered_edit);
        LinearLayout linDeliveredLogistics = (LinearLayout) helper.getView(R.id.lin_delivered_logistics);
        // 待评价
        LinearLayout linWaitComment = (LinearLayout) helper.getView(R.id.lin_waitcomment);
        LinearLayout linWaitCommentEdit = (LinearLayout) helper.getView(R.id.lin_waitcomment_edit);
        LinearLayout linWaitCommentRemind = (LinearLayout) helper.getView(R.id.lin_waitcomment_tips);
        // 待售后
        LinearLayout linWaitService = (LinearLayout) helper.getView(R.id.lin_waitservice);
        TextView tvWaitServiceAgree = (TextView) helper.getView(R.id.lin_waitservice_agree_tv);
        LinearLayout linWaitServiceAgree = (LinearLayout) helper.getView(R.id.lin_waitservice_agree);
        LinearLayout linWaitServiceRefuse = (LinearLayout) helper.getView(R.id.lin_waitservice_refuse);
        LinearLayout linWaitServiceContact = (LinearLayout) helper.getView(R.id.lin_waitservicecontact);
        // 已关闭
        LinearLayout linClosed = (LinearLayout) helper.getView(R.id.lin_closed);
        LinearLayout linClosedEdit = (LinearLayout) helper.getView(R.id.lin_closed_edit);

        // Rows are recycled, so every panel is hidden first; otherwise a row that earlier showed
        // the awaiting-payment panel would keep it after being rebound to a delivered order. A
        // status matching no branch below leaves all panels hidden.
        linWaitPay.setVisibility(View.GONE);
        linWaitDelivery.setVisibility(View.GONE);
        linDelivered.setVisibility(View.GONE);

        linWaitComment.setVisibility(View.GONE);
        linWaitService.setVisibility(View.GONE);
        linDelivered.setVisibility(View.GONE);
        linClosed.setVisibility(View.GONE);
        // main_status is compared as a string; a null value throws here before any panel or header
        // text is set.
        if (order.getMain_status().equals("0")) {  // 待付款
            linWaitPay.setVisibility(View.VISIBLE);
            //修改价格
            linWaitPayChangePrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pattern keeps at least one integer digit and exactly two decimals, so a
                    // pay amount of "12.5" is shown in the dialog as "12.50" and ".5" as "0.50",
                    // while the raw string goes along as the last argument.
                    DecimalFormat df = new DecimalFormat("######0.00");
                    Double productPrice = null;
                    // Double.valueOf throws on a null or non-numeric pay amount, so the dialog
                    // only opens for amounts that parse as decimals.
                    productPrice = Double.valueOf(order.getPay_amount());
                    // The leading 1 is the action code for the price dialog; codes 2, 3, 7, 8 and
                    // 5 below identify the other actions, and 3 is used for the remark dialog in
                    // every status.
                    listener.showChangePriceDialog(1, position, orderId, df.format(productPrice), order.getPay_amount());
                }
            });
            //关闭订单
            linWaitPayClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showCloseReasonDialog(2, position, orderId, reasons);
                }
            });
            //增加备注
            linWaitPayEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showEditDialog(3, position, orderId, order.getRemarks());
                }
            });
            linWaitPayContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat is started with the order's company id and name, the same pair
                    // every contact button in this adapter uses.
                    ShopChat.startChat(context, order.getCompany_id(), order.getCompany_name());
                }
            });


        } else if (order.getMain_status().equals("1")) { // 待发货
            linWaitDelivery.setVisibility(View.VISIBLE);
            //发货
            linWaitDeliveryGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The delivery screen gets nothing but the order id.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", order.getId());
                    openActivity(ActivityOrderDelivery.class, bundle);
                }
            });
            //增加备注
            linWaitDeliveryEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showEditDialog(3, position, orderId, order.getRemarks());
                }
            });
            linWaitDeliveryContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopChat.startChat(context, order.getCompany_id(), order.getCompany_name());
                }
            });
        } else if (order.getMain_status().equals("2")) {   //已发货
            linDelivered.setVisibility(View.VISIBLE);
            //增加备注
            linDeliveredEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showEditDialog(3, position, orderId, order.getRemarks());
                }
            });
            linDeliveredLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("id", orderId);
                    bundle.putString("url", "order/logistics");
                    // The logistics screen class is looked up by route name through RouteManager
                    // rather than referenced directly; the Bundle carries the order id plus the
                    // "order/logistics" path under "url".
                    openActivity(RouteManager.getInstance(context).getRouteClass("ACTIVITY_LOGISTICS"), bundle);

                }
            });

        } else if (order.getMain_status().equals("3")) {  // 待评价
            linWaitComment.setVisibility(View.VISIBLE);
            linWaitCommentEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showEditDialog(3, position, orderId, order.getRemarks());
                }
            });

            linWaitCommentRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends code 7 with the position and id to the helper's deliverOrder callback.
                    listener.deliverOrder(7, position, orderId);
                }
            });

        } else if (order.getMain_status().equals("4")) {    //待退款的状态
            // Statuses "4" and "6" share this panel, so each branch sets the agree label and the
            // refuse button's visibility itself, because a recycled row may still carry the other
            // branch's values.
            linWaitService.setVisibility(View.VISIBLE);
            tvWaitServiceAgree.setText(mContext.getString(R.string.tips_agree_dakuang));
            linWaitServiceAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Double productPrice = null;
                    // Unlike the price dialog, the refund dialog receives the parsed Double rather
                    // than a formatted string; a non-numeric amount throws here too.
                    productPrice = Double.valueOf(order.getPay_amount());
                    listener.showAgreeRefundDialog(8, position, orderId, productPrice);
                }
            });
            linWaitServiceRefuse.setVisibility(View.GONE);
            linWaitServiceContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopChat.startChat(context, order.getCompany_id(), order.getCompany_name());
                }
            });
        } else if (order.getMain_status().equals("6")) {
            linWaitService.setVisibility(View.VISIBLE);
            linWaitService.setVisibility(View.VISIBLE);
            // Status "6" shows the refuse button that status "4" hides, and its agree button opens
            // a confirmation with code 5 and an empty message instead of the refund dialog.
            linWaitServiceRefuse.setVisibility(View.VISIBLE);
            tvWaitServiceAgree.setText(mContext.getString(R.string.tips_agree_refund));
            linWaitServiceAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showConfirmDialog(5, position, orderId, "");
                }
            });
            linWaitServiceRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orderId);
                    // Refusal happens on its own screen, which gets only the order id.
                    openActivity(ActivityRefuseRefund.class, bundle);
                }
            });
            linWaitServiceContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopChat.startChat(context, order.getCompany_id(), order.getCompany_name());
                }
            });
        } else if (order.getMain_status().equals("5") || order.getMain_status().equals("9")) {  // 交易关闭
            // Statuses "5" and "9" share the closed panel, whose only action is adding a remark.
            linClosed.setVisibility(View.VISIBLE);
            //增加备注
            linClosedEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showEditDialog(3, position, orderId, order.getRemarks());
                }
            });
        }
        // Header fields are filled after the panel choice whatever the status, so every row shows
        // company name, status text, creation time, order id and the order_bottom text.
        tvName.setText(order.getCompany_name());
        tvStatus.setText(order.getStatus());
        tvTime.setText(order.getCreated_at());
        tvOrder.setText(order.getId());
        tvMoney.setText(order.getOrder_bottom());

        // Recycled rows still hold the goods views of their previous order, so these are removed
        // before the current goods are added; a null goods list throws at the size call, and an
        // empty one leaves the block empty.
        lay.removeAllViews();
        int num = 0;
        num = order.getGoods_list().size();
        for (int i = 0; i < num; i++) {
            // Inflating with a null parent ignores the item root's layout params, so addView gives
            // each goods view the LinearLayout's default params.
            View view = LayoutInflater.from(context).inflate(R.layout.merchant_recyclerview_item_order_product, null);
            ImageView imgIcon = (ImageView) view.findViewById(R.id.img_child);
            TextView childName = (TextView) view.findViewById(R.id.child_name);
            TextView childType = (TextView) view.findViewById(R.id.child_type);
            TextView childPrice = (TextView) view.findViewById(R.id.child_price);
            TextView childCount = (TextView) view.findViewById(R.id.child_count);


            OrderManagerEntity.ListBean.OrderListBean.GoodsListBean goods;
            goods = order.getGoods_list().get(i);
            loadImage(imgIcon, goods.getGoods_img());
            childName.setText(goods.getGoods_title());
            childType.setText(goods.getSpec_info());
            // Price is shown as the ¥ sign (U+00A5), a space and the raw price string, and the
            // count as × (U+00D7) followed by the number, e.g. "¥ 19.90" and "×2".
            childPrice.setText("\u00a5" + " " + goods.getGoods_price());
            childCount.setText("\u00D7" + goods.getBuy_num());

            lay.addView(view);
        }
        //进入详情
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", order.getId());
                // The cast requires the caller's reasons list to be an ArrayList; any other List
                // type throws ClassCastException on tap.
                bundle.putStringArrayList("reasonlist", (ArrayList<String>) reasons);
                openActivity(ActivityOrderManageDetail.class, bundle);
            }
        });
    }

    /**
     * 显示图片
     */
    protected void loadImage(ImageView imageview, String url) {
        // Delegates to the shared ImageLoader singleton, which fills the view from the goods image
        // URL.
        ImageLoader.getInstance().load(imageview, url);
    }

    /**
     * 打开Activity
     */
    protected void openActivity(Class<?> pClass, Bundle bundle) {
        // Starts the screen from the context given to the constructor, copying every Bundle entry
        // into the Intent extras.
        Intent intent = new Intent(context, pClass);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
