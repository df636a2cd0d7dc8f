/*
 * Renders label/value pairs of extra order information, colouring each side from a colour string
 * in the data and showing a divider only under the final row.
 */
package org.dalvonia.merchantmodule.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.OrderDetailsEntity;

public class OrderDetails2Adapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOtherInfo(helper, (OrderDetailsEntity.ListBean.OrderDetailBean.OtherInfoBean) item);
    }

    public OrderDetails2Adapter(List data) {
        super(R.layout.recycleview_orderdetails2_item, data);
    }

    protected void bindOtherInfo(BaseViewHolder holder, OrderDetailsEntity.ListBean.OrderDetailBean.OtherInfoBean data) {
        TextView line = holder.getView(R.id.tv_lin);

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on any other string, so both colour fields must hold a valid
        // colour.
        holder.setText(R.id.tv_other_left, data.getOther_left())
                .setText(R.id.tv_other_right, data.getOther_right())
                .setTextColor(R.id.tv_other_left, Color.parseColor(data.getOther_left_color()))
                .setTextColor(R.id.tv_other_right, Color.parseColor(data.getOther_right_color()));

        // Last-row test: with four items, only position 3 shows the line. Both branches set
        // visibility so recycled views reset.
        if (getData().size() - 1 == holder.getAdapterPosition()) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
    }
}
