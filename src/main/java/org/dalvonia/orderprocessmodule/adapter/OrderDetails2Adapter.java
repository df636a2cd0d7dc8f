/*
 * Binds the order's extra-information rows as left/right text pairs and shows the tv_lin divider
 * on one row only, the second to last.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.OrderDetailsEntity;

/**
 * 订单详情适配器
 */

public class OrderDetails2Adapter extends BaseQuickAdapter {

    public OrderDetails2Adapter(List data) {
        super(R.layout.recycleview_orderdetails2_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOtherInfo(helper,(OrderDetailsEntity.ListBean.OrderDetailBean.OtherInfoBean)item);
    }

    /**
     * 其它信息加载
     */
    protected void bindOtherInfo(BaseViewHolder baseHolder, final OrderDetailsEntity.ListBean.OrderDetailBean.OtherInfoBean entity){
        TextView tv_lin = (TextView)baseHolder.getView(R.id.tv_lin);
        baseHolder.setText(R.id.tv_other_left,entity.getOther_left())
                .setText(R.id.tv_other_right,entity.getOther_right());
        // Targets size minus 2: with five entries only position 3 shows the divider. Both branches
        // set visibility so that a recycled row cannot keep a stale divider.
        if (getData().size()-2 == baseHolder.getAdapterPosition()){
            tv_lin.setVisibility(View.VISIBLE);
        }else {
            tv_lin.setVisibility(View.GONE);
        }
    }
}
