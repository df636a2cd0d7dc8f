/*
 * Binds the product lines of an order: title, spec, price, quantity and product image, an optional
 * promotion badge image, and an after-sales status label whose visibility follows a status button
 * code.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.OrderDetailsEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class OrderDetails1Adapter extends BaseQuickAdapter {
    private Context context;
    private String shopTag;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProduct(helper, (OrderDetailsEntity.ListBean.OrderDetailBean.ProductListBean) item);

    }

    public OrderDetails1Adapter(Context context, List<OrderDetailsEntity.ListBean.OrderDetailBean.ProductListBean> data, String shopTag) {
        super(R.layout.recycleview_confirm_order_shop_item, data);
        this.context = context;
        this.shopTag = shopTag;
    }

    protected void bindProduct(BaseViewHolder holder, OrderDetailsEntity.ListBean.OrderDetailBean.ProductListBean data) {
        // Prefixes are added here. For example, price "12.50" and buy_num 2 show as "¥ 12.50" and
        // "x2".
        holder.setText(R.id.child_name, data.getGoods_title())
                .setText(R.id.child_type, data.getSpec_info())
                .setText(R.id.child_price, "¥ " + data.getGoods_price())
                .setText(R.id.child_count, "x" + data.getBuy_num());
        //加载图片
        ImageView imageView = holder.getView(R.id.img_child);
        ImageLoader.getInstance().load(imageView, data.getGoods_img());
        // An empty badge URL clears the image instead of skipping it, so a recycled row never
        // keeps the previous product's badge.
        if (!data.getActivity_img().equals("")) {
            ImageView imageView1 = holder.getView(R.id.iv_image);
            ImageLoader.getInstance().load(imageView1, data.getActivity_img());
        } else {
            ((ImageView) holder.getView(R.id.iv_image)).setImageDrawable(null);
        }

        // The status text is always set, but visibility is only touched when a button code is
        // present. Code "41006" shows the label, any other code hides it, and a null code leaves
        // the view as it was.
        TextView afterSales = holder.getView(R.id.tv_after_sales);
        afterSales.setText(data.getRights_status());
        if (null != data.getRights_status_btn()) {
            afterSales.setVisibility(data.getRights_status_btn().equals("41006") ? View.VISIBLE : View.GONE);
        }
    }
}
