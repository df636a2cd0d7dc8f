/*
 * Binds a list of orders waiting to be credited, one row per order with its time, status, bottom
 * text and a type icon, plus a nested RecyclerView of the order's goods. convert hands each order
 * to fillOrder, which builds a new inner GoodsAdapter over that order's goods list. The inner
 * adapter's convert sends each goods item to fillGoods to fill one goods row. Both levels use the
 * same order_goods_info row layout for goods.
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
import org.dalvonia.hdmodule.entity.WaitEnterAccountEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class WaitEnterAccountAdapter extends BaseQuickAdapter<WaitEnterAccountEntity.ListBean.OrderListBean, BaseViewHolder> {

    public WaitEnterAccountAdapter(Context context, List<WaitEnterAccountEntity.ListBean.OrderListBean> orderList) {
        super(R.layout.wait_enter_account_list_item, orderList);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitEnterAccountEntity.ListBean.OrderListBean item) {
        fillOrder(helper, item);
    }

    protected void fillOrder(BaseViewHolder helper, WaitEnterAccountEntity.ListBean.OrderListBean item) {
        helper.setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_status, item.getStatus())
                .setText(R.id.tv_bottom_info, item.getOrder_bottom());

        ImageView imgType = (ImageView) helper.getView(R.id.img_type);
        // Both drawables are loaded on every bind. Only order type "41009" (sale icon) or "41008"
        // (buy icon) changes the image; other types set nothing here.
        Drawable  buy     = mContext.getResources().getDrawable(R.mipmap.ic_circle_buy);
        Drawable  sale    = mContext.getResources().getDrawable(R.mipmap.ic_circle_sale);

        if (item.getOrder_type().equals("41009")) {
            imgType.setImageDrawable(sale);
        }
        if (item.getOrder_type().equals("41008")) {
            imgType.setImageDrawable(buy);
        }

        // The nested list gets a new layout manager and adapter on every bind, so a recycled row
        // never keeps the goods of the order it showed before.
        RecyclerView rv = (RecyclerView) helper.getView(R.id.goods_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(new GoodsAdapter(mContext, item.getGoods_list()));
    }

    private class GoodsAdapter extends BaseQuickAdapter<WaitEnterAccountEntity.ListBean.OrderListBean.GoodsListBean,
            BaseViewHolder> {
        public GoodsAdapter(
                Context context,
                List<WaitEnterAccountEntity.ListBean.OrderListBean.GoodsListBean> goodsList) {
            super(R.layout.order_goods_info, goodsList);
        }

        @Override
        protected void convert(BaseViewHolder helper,
                               WaitEnterAccountEntity.ListBean.OrderListBean.GoodsListBean item) {
            fillGoods(helper, item);
        }

        protected void fillGoods(BaseViewHolder helper,
                                 WaitEnterAccountEntity.ListBean.OrderListBean.GoodsListBean item) {

            // The goods image is loaded by URL through the shared ImageLoader instance into this
            // row's ImageView.
            ImageLoader.getInstance().load((ImageView) helper.getView(R.id.img_goods), item.getGoods_img());

            // Price and count are prefixed, for example a price of "8" and a buy count of 3 show
            // as "¥8" and "x3". The commission text is set unchanged.
            helper.setText(R.id.tv_goods_title, item.getGoods_title())
                    .setText(R.id.tv_spec, item.getSpec_info())
                    .setText(R.id.tv_price, "¥" + item.getGoods_price())
                    .setText(R.id.tv_num, "x" + item.getBuy_num())
                    .setText(R.id.tv_earn_money, item.getCommission());
        }
    }
}
