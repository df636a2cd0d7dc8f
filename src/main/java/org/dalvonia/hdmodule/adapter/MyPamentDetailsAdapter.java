/*
 * Binds commission detail rows, copying title, commission, creation time and name from each entry
 * into four text views without formatting.
 */
package org.dalvonia.hdmodule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.entity.MyPaymentDetailsEntity;

public class MyPamentDetailsAdapter extends BaseQuickAdapter<MyPaymentDetailsEntity.ListBean.CommissionListBean, BaseViewHolder> {

    public MyPamentDetailsAdapter(List<MyPaymentDetailsEntity.ListBean.CommissionListBean> data) {
        super(R.layout.recycleview_my_pament_details_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPaymentDetailsEntity.ListBean.CommissionListBean item) {
        bindDetail(helper,item);
    }
    /**
     * Each setText returns the holder, which lets the four calls chain. The values are shown
     * exactly as the strings arrive.
     */
    protected void bindDetail(BaseViewHolder helper, MyPaymentDetailsEntity.ListBean.CommissionListBean bean){
           helper.setText(R.id.tv_title,bean.getTitle())
                   .setText(R.id.tv_commission,bean.getCommission())
                   .setText(R.id.tv_ctime,bean.getCreated_at())
                   .setText(R.id.tv_name,bean.getName());
    }
}
