/*
 * Binds withdrawal log rows: time, amount with a yen sign in front, status text, and a cause line
 * taken from the remark.
 */
package org.dalvonia.hdmodule.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.entity.MyWithdrawalsLogsEntity;

public class MyWithdrawalsLosgsAdapter extends BaseQuickAdapter<MyWithdrawalsLogsEntity.ListBean.WithdrawalsListBean, BaseViewHolder> {

    public MyWithdrawalsLosgsAdapter(List<MyWithdrawalsLogsEntity.ListBean.WithdrawalsListBean> data) {
        super(R.layout.recyclerview_my_withdrawals_losgs_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWithdrawalsLogsEntity.ListBean.WithdrawalsListBean item) {
        bindLog(helper, item);
    }
    protected void bindLog(BaseViewHolder helper, MyWithdrawalsLogsEntity.ListBean.WithdrawalsListBean bean){
             // The amount gets a "¥" prefix, so a commission of "20.00" shows as "¥20.00". A null
             // remark makes the equals check below throw NullPointerException.
             helper.setText(R.id.tv_ctime,bean.getCreated_at())
                     .setText(R.id.tv_commission,"¥"+bean.getCommission())
                     .setText(R.id.tv_status,bean.getStatus());
            // The cause line is only made visible, showing the remark, when the remark is non-empty.
            if(!bean.getRemark().equals("")){
                ((TextView)helper.getView(R.id.tv_cause)).setVisibility(View.VISIBLE);
                // The text is replaced only here. In the hidden branch the view keeps its old
                // text, but it is not visible.
                helper.setText(R.id.tv_cause,bean.getRemark());
            }else{
                ((TextView)helper.getView(R.id.tv_cause)).setVisibility(View.GONE);
            }
    }
}
