/*
 * Shows balance records in rows of rv_account_detail_item. BaseQuickAdapter creates the row
 * holders and calls convert once per data item, header views not included.
 */
package org.dalvonia.agent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.agent.R;
import org.dalvonia.agent.entity.AccountDetailEntity;

/**
 * Purchase-fund records: what happened, when, and the amount as the server writes it.
 */
public class AccountDetailAdapter extends BaseQuickAdapter<AccountDetailEntity.ListBean.BalanceBean, BaseViewHolder> {

    /**
     * data may be null; BaseQuickAdapter then starts from an empty list.
     */
    public AccountDetailAdapter(@Nullable List<AccountDetailEntity.ListBean.BalanceBean> data) {
        super(R.layout.rv_account_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetailEntity.ListBean.BalanceBean item) {
        // No formatting is applied, so the amount's sign and decimals come straight from the
        // entity's strings.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_money, item.getMoney());
    }
}
