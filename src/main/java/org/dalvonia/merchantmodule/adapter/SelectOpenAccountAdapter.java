/*
 * Lists banks to choose from; tapping a row returns that bank's name and id to the calling screen
 * and closes it. The constructor casts the context to Activity, so it must be given one. Each
 * click sets a result with code 0 on that activity, carrying a Bundle under the "bank" extra that
 * holds "bankname" and "bankid".
 */
package org.dalvonia.merchantmodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.AccountEntity;

public class SelectOpenAccountAdapter extends BaseQuickAdapter {
    private Activity activity;

    public SelectOpenAccountAdapter(Context context, List<AccountEntity.ListBean.DetailBean.BankListBean> data) {
        super(R.layout.recyclerview_my_select_open_account_item, data);
        // mContext is the field inherited from BaseQuickAdapter.
        this.mContext = context;
        this.activity = (Activity)context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindBank(baseViewHolder,(AccountEntity.ListBean.DetailBean.BankListBean) o);
    }

    protected void bindBank(BaseViewHolder baseViewHolder, final AccountEntity.ListBean.DetailBean.BankListBean data) {

        // Rows are marked not recyclable, so each bound position keeps its own view and click
        // listener.
        baseViewHolder.setIsRecyclable(false);

        baseViewHolder.setText(R.id.tv_back_name, data.getTitle());

        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("bankname", data.getTitle());
                bundle.putInt("bankid", data.getId());
                intent.putExtra("bank", bundle);
                activity.setResult(0, intent);
                activity.finish();
            }
        });
    }
}
