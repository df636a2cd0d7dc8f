/*
 * Binds a fan's order rows, each with a nested vertical list of that order's goods. Every bind
 * gives the row's RecyclerView a new LinearLayoutManager and a new OrderGoodsAdapter over the
 * order's goods list, so a recycled row shows only the goods of the order it now holds.
 */
package org.dalvonia.hdmodule.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.entity.FansDetailEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class FansDetailGoodsAdapter extends BaseQuickAdapter<FansDetailEntity.ListBean.OrderListBean, BaseViewHolder> {

    public FansDetailGoodsAdapter(List<FansDetailEntity.ListBean.OrderListBean> data) {
        super(R.layout.fans_manager_detail_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansDetailEntity.ListBean.OrderListBean item) {
        bindOrder(helper,item);
    }

    protected void bindOrder(BaseViewHolder helper, FansDetailEntity.ListBean.OrderListBean bean){

        helper.setText(R.id.tv_time,bean.getCreated_at())
                .setText(R.id.tv_status,bean.getStatus())
                .setText(R.id.tv_from,bean.getOrderTitle())
                .setText(R.id.tv_bottom_info,bean.getOrder_bottom());

        RecyclerView recyclerView = helper.getView(R.id.goods_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(bean.getGoods_list());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Inner adapter for the goods of one order, built afresh by bindOrder for each bind of the
     * outer row.
     */
    private class OrderGoodsAdapter extends BaseQuickAdapter<FansDetailEntity.ListBean.OrderListBean.GoodsListBean, BaseViewHolder>{

        public OrderGoodsAdapter(List<FansDetailEntity.ListBean.OrderListBean.GoodsListBean> data) {
            super(R.layout.order_goods_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FansDetailEntity.ListBean.OrderListBean.GoodsListBean item) {
            bindGoods(helper, item);
        }

        protected void bindGoods(BaseViewHolder helper, FansDetailEntity.ListBean.OrderListBean.GoodsListBean bean){
            ImageLoader.getInstance().load((ImageView) helper.getView(R.id.img_goods),bean.getGoods_img());
            // Quantity is prefixed with "x", so a buy_num of 3 shows as "x3". The other fields are
            // shown as given.
            helper.setText(R.id.tv_goods_title,bean.getGoods_title())
                    .setText(R.id.tv_spec,bean.getSpec_info())
                    .setText(R.id.tv_price,bean.getGoods_price())
                    .setText(R.id.tv_num,"x"+bean.getBuy_num())
                    .setText(R.id.tv_earn_money,bean.getCommission());
        }
    }

}
