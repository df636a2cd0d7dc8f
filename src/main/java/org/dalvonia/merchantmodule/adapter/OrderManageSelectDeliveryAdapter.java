/*
 * Lists express companies with one checkbox each and keeps a single selection. Clicking an
 * unchecked box clears the check flag on every entry, sets it on the clicked one, records its id
 * in selectedIds and rebinds all rows so the flags are redrawn.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.OrderDeliveryEntity;

public class OrderManageSelectDeliveryAdapter extends BaseQuickAdapter<OrderDeliveryEntity.ListBean.ExpressListBean, BaseViewHolder> {

    /**
     * 记录选中的单选框
     */
    public ArrayList<String> selectedIds = new ArrayList<>(); //选择的ID


    private Context context;
    List<OrderDeliveryEntity.ListBean.ExpressListBean> expressList = new ArrayList<>();

    public OrderManageSelectDeliveryAdapter(Context context, List<OrderDeliveryEntity.ListBean.ExpressListBean> list) {
        super(R.layout.item_productmanage_groupselect, list);
        this.expressList = list;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDeliveryEntity.ListBean.ExpressListBean item) {
        //绑定数据
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, final OrderDeliveryEntity.ListBean.ExpressListBean item) {

        final CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
        TextView groupName = (TextView) helper.getView(R.id.title);
        groupName.setText(item.getTitle());
        if (item.isCheck()) {
            checkBox.setChecked(true);
            // The checked entry is disabled so it cannot be unticked; the selection changes only
            // by picking another entry.
            checkBox.setEnabled(false);        //不可点击
        } else {
            checkBox.setChecked(false);
            checkBox.setEnabled(true);
        }

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked is true when an unchecked
                // entry was tapped.
                if (checkBox.isChecked()) {
                    selectedIds.clear();
                    for (int j = 0; j < expressList.size(); j++) {
                        // expressList is the same list handed to the base adapter, so clearing the
                        // flags here changes what notifyDataSetChanged redraws.
                        expressList.get(j).setCheck(false);
                    }
                    item.setCheck(true);
                    selectedIds.add(item.getId());
                    notifyDataSetChanged();
                }
            }
        });
    }
}
