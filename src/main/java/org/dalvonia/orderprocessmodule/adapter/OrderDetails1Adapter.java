/*
 * Binds each product row of an order's detail list: title, spec, price, quantity, product image
 * and an optional activity badge, plus an after-sales button and a click on the whole row. The
 * adapter-wide jumpType decides two things. Exactly "1" reshapes the row to show a struck-through
 * original price. Any odd value sends row clicks to the product's web page instead of the native
 * product screen. The after-sales button reads rights_status_btn for visibility and click
 * handling, and navigateAfterSales picks the target screen from rights_status.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.ActivityProductDetail;
import org.dalvonia.orderprocessmodule.activity.AfterTheDetailsActivity;
import org.dalvonia.orderprocessmodule.activity.ServiceSelectionActivity;
import org.dalvonia.orderprocessmodule.entity.OrderDetailsEntity;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * 订单详情适配器
 */

public class OrderDetails1Adapter extends BaseQuickAdapter {

    private Context context;
    private String orderId;
    private String jumpType;

    /**
     * orderId is forwarded to the after-sales screens. jumpType must be a decimal integer string,
     * because the row click parses it with Integer.valueOf and a null or non-numeric value throws
     * there.
     */
    public OrderDetails1Adapter(final Context context, List<OrderDetailsEntity.ListBean.OrderDetailBean.ProductListBean> data, String orderId, String jumpType) {
        super(R.layout.recycleview_confirm_order_shop_item,data);
        this.context = context;
        this.orderId = orderId;
        this.jumpType = jumpType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast requires the list to hold only ProductListBean entries.
        bindProduct(helper, (OrderDetailsEntity.ListBean.OrderDetailBean.ProductListBean) item);
    }

    protected void bindProduct(final BaseViewHolder viewHolder, final OrderDetailsEntity.ListBean.OrderDetailBean.ProductListBean entity) {
        viewHolder.setText(R.id.child_name, entity.getGoods_title())
                .setText(R.id.child_type,entity.getSpec_info())
                .setText(R.id.child_price,"¥ "+entity.getGoods_price())
                .setText(R.id.child_count,"x"+entity.getBuy_num());
        ImageLoader.getInstance().load((ImageView) viewHolder.getView(R.id.img_child),entity.getGoods_img());
        // The activity badge is loaded only for a non-empty URL; otherwise iv_image is
        // cleared.
        if (entity.getActivity_img()!=null && !entity.getActivity_img().equals("")){
            ImageLoader.getInstance().load((ImageView) viewHolder.getView(R.id.iv_image),entity.getActivity_img());
        }else {
            ((ImageView) viewHolder.getView(R.id.iv_image)).setImageDrawable(null);
        }

        // jumpType is set only in the constructor, so every row of one adapter takes the same
        // branch, and no row ever needs these layout changes reverted.
        if ("1".equals(jumpType)){
            TextView tvPrice = (TextView)viewHolder.getView(R.id.child_price);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvPrice.getLayoutParams();
            // Moves the price from the bottom edge to just below the title, which leaves the
            // bottom free for the original-price label added further down.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.BELOW,R.id.child_name);

            viewHolder.getView(R.id.child_type).setVisibility(View.GONE);

            RelativeLayout rela = (RelativeLayout)tvPrice.getParent();

            // Rows are recycled, so a label added on an earlier bind is found by its tag and
            // removed first; without this, each rebind would stack one more label in the same
            // parent.
            View oldOPriceHint = rela.findViewWithTag("oPriceHint");
            if (oldOPriceHint != null){
                rela.removeView(oldOPriceHint);
            }
            TextView tvOPriceHint = new TextView(context);
            tvOPriceHint.setTag("oPriceHint");
            tvOPriceHint.setTextColor(context.getResources().getColor(R.color.app_text_color_999999));
            tvOPriceHint.setText("¥ "+entity.getGoods_oprice());
            // OR-ing in the strike-through flag keeps whatever flags the paint already has while
            // crossing out the original price.
            tvOPriceHint.getPaint().setFlags(tvOPriceHint.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            RelativeLayout.LayoutParams oParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            oParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The label sits on the parent's bottom edge, lifted by 20 dp converted to pixels for
            // the current screen density.
            oParams.bottomMargin = ActivityUtils.dpToPx(context,20);

            rela.addView(tvOPriceHint,oParams);
        }

        TextView tvAfterSales = (TextView)viewHolder.getView(R.id.tv_after_sales);
        tvAfterSales.setText(entity.getRights_status());

        // Only "41006" and "41008" show the button and any other non-null code hides it; a null
        // code leaves whatever visibility a recycled view already had.
        if (entity.getRights_status_btn() != null) {
            if (entity.getRights_status_btn().equals("41006") || entity.getRights_status_btn().equals("41008")){
                //显示售后
                tvAfterSales.setVisibility(View.VISIBLE);
            }else {
                tvAfterSales.setVisibility(View.GONE);
            }
        }

        tvAfterSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "41008" the click only shows a toast and opens nothing; every other code
                // builds the order, goods and SKU ids that both after-sales screens read.
                if (entity.getRights_status_btn().equals("41008")){
                    ActivityUtils.showToast(context,"该订单已有售后，请等待售后结束申请");
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id",orderId);
                    bundle.putString("goods_id",entity.getGoods_id());
                    bundle.putString("sku_id",entity.getSku_id());

                    // When store_refund_msg is "1", a ConfirmDialog carrying the warning is built
                    // and navigation happens only from its onConfirm; onCancel does nothing.
                    if ("1".equals(entity.getStore_refund_msg())){
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setMessage("升级订单申请售后会冻结您的店主身份，影响您的店主权益，包括发展粉丝，获取佣金及申请提现，请慎重操作哦！","继续","取消");
                        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                navigateAfterSales(entity,bundle);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }else {
                        navigateAfterSales(entity,bundle);
                    }
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The lowest bit of jumpType picks the target. "1" or "3" open web_url in
                // ActivityWeb, while "0" or "2" open ActivityProductDetail with the goods id.
                if ((Integer.valueOf(jumpType) & 1) == 1){
                    bundle.putString("url",entity.getWeb_url());
                    ActivityUtils.startActivity(context, ActivityWeb.class,bundle);
                }else {
                    bundle.putString("id",entity.getGoods_id());
                    ActivityUtils.startActivity(context, ActivityProductDetail.class,bundle);
                }
            }
        });
    }

    /**
     * A status label of exactly "申请售后" opens ServiceSelectionActivity; any other label opens
     * AfterTheDetailsActivity. Both receive the same bundle.
     */
    private void navigateAfterSales(OrderDetailsEntity.ListBean.OrderDetailBean.ProductListBean entity, Bundle bundle){
        if (entity.getRights_status().equals("申请售后")){
            ActivityUtils.startActivity(context, ServiceSelectionActivity.class,bundle);
        }else {
            ActivityUtils.startActivity(context, AfterTheDetailsActivity.class,bundle);
        }
    }
}
