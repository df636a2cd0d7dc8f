/*
 * Shows each goods entry of one order as a row with its title, SKU info, price and image, plus a
 * quantity widget. The widget is given the entry's minimum, maximum and current buy count, the
 * parent order's index and the row's own index. The divider line under a row is hidden only on the
 * last row, measured against the list passed to the constructor.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.DetermineOrderEntity;
import org.dalvonia.orderprocessmodule.utils.NumberUtils;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class DetermineOrderItemAdapter extends BaseQuickAdapter<DetermineOrderEntity.ListBean.OrderListBean.GoodsListBean, BaseViewHolder> {
    /**
     * Index of the parent order; passed unchanged to every row's quantity widget next to the row
     * index.
     */
    private int orderPosition;

    /**
     * Same list reference handed to the superclass; only its size is read, to find the last row.
     */
    private List<DetermineOrderEntity.ListBean.OrderListBean.GoodsListBean> goodsList;

    public DetermineOrderItemAdapter(List<DetermineOrderEntity.ListBean.OrderListBean.GoodsListBean> data, int orderPosition) {
        super(R.layout.rv_determine_order_item_item, data);
        this.orderPosition = orderPosition;
        this.goodsList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetermineOrderEntity.ListBean.OrderListBean.GoodsListBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, DetermineOrderEntity.ListBean.OrderListBean.GoodsListBean goods) {
        // Marks the holder as not recyclable, so RecyclerView does not reuse this row's views,
        // quantity widget included, for another goods entry.
        holder.setIsRecyclable(false);
        holder.setText(R.id.child_name, goods.getTitle())
                .setText(R.id.child_type, goods.getSku_info())
                .setText(R.id.child_price, goods.getPrice() + "");
        ImageLoader.getInstance().load((ImageView) holder.getView(R.id.img_child), goods.getImg());

        TextView tv_lin = holder.getView(R.id.tv_lin);
        // With 3 goods, rows 0 and 1 show the divider and row 2 (size − 1) hides it.
        tv_lin.setVisibility((goodsList.size() - 1) == holder.getLayoutPosition() ? View.GONE : View.VISIBLE);

        NumberUtils view = holder.getView(R.id.tv_num_utils);
        // The widget gets both indexes, so it knows which order and which goods row its count
        // belongs to.
        view.bind(goods.getBuymin(), goods.getBuymax(), goods.getBuy_num(), orderPosition, holder.getLayoutPosition());
    }
}
