/*
 * Shows groups as a single-choice checkbox list. Tapping an unticked box clears the check flag on
 * every group, marks the tapped group, makes its group_id the only entry in selectedIds and
 * redraws all rows. A ticked box is disabled, so the current choice can only change by picking
 * another group.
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
import org.dalvonia.merchantmodule.entity.ProductManageGroupSettingEntity;

/**
 * Description：分组管理编辑
 */
public class ProductManageGroupSelectAdapter extends BaseQuickAdapter {
    private Context context;
    /**
     * Same list object as the base adapter's data, so resetting flags here changes what every row
     * shows on redraw.
     */
    List<ProductManageGroupSettingEntity.ListBean.GroupListBean> groups = new ArrayList<>();
    /**
     * Read by the caller for the picked group; after any tap it holds exactly one id. It starts
     * empty even when a group arrives already checked.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();

    public ProductManageGroupSelectAdapter(Context context, List<ProductManageGroupSettingEntity.ListBean.GroupListBean> data) {
        super(R.layout.item_productmanage_groupselect, data);
        this.context = context;
        this.groups = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGroup(helper, (ProductManageGroupSettingEntity.ListBean.GroupListBean) item);
    }

    /**
     * Each bind sets both the tick and the enabled state from the group's flag, because recycled
     * rows keep the state of the group they showed before.
     */
    protected void bindGroup(BaseViewHolder helper, final ProductManageGroupSettingEntity.ListBean.GroupListBean group) {
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
        TextView title = (TextView) helper.getView(R.id.title);
        title.setText(group.getTitle());
        if (group.isCheck()) {
            checkBox.setChecked(true);
            // Disabling the ticked box keeps a tap from unticking it and leaving no group chosen.
            checkBox.setEnabled(false);
        } else {
            checkBox.setChecked(false);
            checkBox.setEnabled(true);
        }
        // A click listener is used rather than a check-change listener, so setChecked during
        // binding never runs this code.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already toggled, so isChecked is the new
                // state; only the unticked-to-ticked case acts.
                if (checkBox.isChecked()) {
                    selectedIds.clear();
                    for (int i = 0; i < groups.size(); i++) {
                        groups.get(i).setCheck(false);
                    }
                    group.setCheck(true);
                    selectedIds.add(group.getGroup_id());
                    // Rebinding every row unticks and re-enables the previously chosen box and
                    // disables the new one.
                    notifyDataSetChanged();
                }
            }
        });
    }
}
