/*
 * Binds sale record rows with date, paid amount and commission, and colours rows alternately by
 * their position.
 */
package org.dalvonia.hdmodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.entity.SaleRecordEntity;

public class SaleRecorderAdapter extends BaseQuickAdapter<SaleRecordEntity.ListBean.OrderListBean, BaseViewHolder> {

    public SaleRecorderAdapter(Context context,List<SaleRecordEntity.ListBean.OrderListBean> data) {
        super(R.layout.sale_record_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleRecordEntity.ListBean.OrderListBean item) {
        bindOrder(helper,item);
    }

    protected  void bindOrder(BaseViewHolder helper, SaleRecordEntity.ListBean.OrderListBean bean){
        helper.setText(R.id.tv_date,bean.getCreated_at())
                .setText(R.id.tv_amount,bean.getPay_amount())
                .setText(R.id.tv_commission,bean.getCommission());
        // The row's root view must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout layout = (LinearLayout) helper.convertView;
        // Even layout positions are white and odd ones use #FFE3E3, so positions 0, 1, 2 come out
        // white, tinted, white. The colour is set on every bind, so a recycled row takes the
        // colour of its new position.
        if (helper.getLayoutPosition() % 2 == 0) {
            layout.setBackgroundColor(Color.WHITE);
        } else {
            layout.setBackgroundColor(Color.parseColor("#FFE3E3"));
        }
    }

}
