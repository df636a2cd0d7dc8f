/*
 * Binds a list of earnings orders: each row shows the order's time, status, bottom line and a type
 * icon, and holds a RecyclerView with that order's goods. The outer convert passes each order to
 * fillOrder. fillOrder gives the nested list a new GoodsAdapter built from the order's goods list.
 * GoodsAdapter's convert then passes each goods item to fillGoods, which fills one goods row.
 */
package org.dalvonia.hdmodule.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.entity.TotalEarningsEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class TotalEarningsAdapter extends BaseQuickAdapter<TotalEarningsEntity.ListBean.OrderListBean, BaseViewHolder> {

    public TotalEarningsAdapter(Context context, List<TotalEarningsEntity.ListBean.OrderListBean> orderList) {
        super(R.layout.total_earning_list_item, orderList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalEarningsEntity.ListBean.OrderListBean item) {
        fillOrder(helper, item);
    }

    protected void fillOrder(BaseViewHolder helper, TotalEarningsEntity.ListBean.OrderListBean item) {
        helper.setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_status, item.getStatus())
                .setText(R.id.tv_bottom_info, item.getOrder_bottom());

        ImageView imgType = (ImageView) helper.getView(R.id.img_type);
        // Both icons are fetched on every bind. Order type "41009" gets the sale icon and "41008"
        // the buy icon, and no other type sets an icon.
        Drawable  buy     = mContext.getResources().getDrawable(R.mipmap.ic_circle_buy);
        Drawable  sale    = mContext.getResources().getDrawable(R.mipmap.ic_circle_sale);

        if (item.getOrder_type().equals("41009")) {
            imgType.setImageDrawable(sale);
        }
        if (item.getOrder_type().equals("41008")) {
            imgType.setImageDrawable(buy);
        }

        // Each bind installs a new LinearLayoutManager and GoodsAdapter, so a recycled row shows
        // only the goods of the order now bound to it.
        RecyclerView rv = (RecyclerView) helper.getView(R.id.goods_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The inner adapter receives the outer adapter's mContext, not the context given to the
        // outer constructor.
        rv.setAdapter(new GoodsAdapter(mContext, item.getGoods_list()));
    }

    private class GoodsAdapter extends BaseQuickAdapter<TotalEarningsEntity.ListBean.OrderListBean.GoodsListBean, BaseViewHolder> {

        public GoodsAdapter(Context context, List<TotalEarningsEntity.ListBean.OrderListBean.GoodsListBean> goodsList) {
            super(R.layout.order_goods_info, goodsList);
        }

        @Override
        protected void convert(BaseViewHolder helper, TotalEarningsEntity.ListBean.OrderListBean.GoodsListBean item) {
            fillGoods(helper, item);
        }

        protected void fillGoods(BaseViewHolder helper, TotalEarningsEntity.ListBean.OrderListBean.GoodsListBean item) {
            ImageLoader.getInstance().load((ImageView) helper.getView(R.id.img_goods), item.getGoods_img());
            // Price and quantity get fixed prefixes, so a price of "12.50" and a buy count of 2
            // show as "¥12.50" and "x2". The commission is shown as returned.
            helper.setText(R.id.tv_goods_title, item.getGoods_title())
                    .setText(R.id.tv_spec, item.getSpec_info())  //商品规格
                    .setText(R.id.tv_price, "¥" + item.getGoods_price())
                    .setText(R.id.tv_num, "x" + item.getBuy_num())
                    .setText(R.id.tv_earn_money, item.getCommission());
        }
    }
}
