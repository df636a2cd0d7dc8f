/*
 * Lists product groups with title and product count. In normal mode, tapping a row opens that
 * group's product list, passing the title, group id and the type string given to the constructor.
 * When the public selectionMode flag is true, each row shows a checkbox whose state is stored on
 * the group's check flag, and row taps do nothing, so the caller collects the checked groups from
 * the list. selectionMode is read only at bind time, so rows must be rebound after it changes.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.activity.ActivityProductManageGroupProductList;
import org.dalvonia.merchantmodule.entity.ProductManageGroupSettingEntity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * Description：分组管理列表
 */
public class ProductManageGroupSettingAdapter extends BaseQuickAdapter {
    private Context context;
    private List<ProductManageGroupSettingEntity.ListBean.GroupListBean> groups = new ArrayList<>();
    public boolean selectionMode = false; //是否显示选择框
    /**
     * Passed on unchanged as the "type" extra to the group product list screen.
     */
    private String type = "";

    public ProductManageGroupSettingAdapter(Context context, List<ProductManageGroupSettingEntity.ListBean.GroupListBean> data, String type) {
        super(R.layout.item_productmanage_groupsetting, data);
        this.context = context;
        this.groups = data;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGroup(helper, (ProductManageGroupSettingEntity.ListBean.GroupListBean) item);
    }

    protected void bindGroup(BaseViewHolder helper, final ProductManageGroupSettingEntity.ListBean.GroupListBean group) {
        helper.getLayoutPosition();
        CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
        TextView title = (TextView) helper.getView(R.id.title);
        TextView num = (TextView) helper.getView(R.id.num);
        RelativeLayout rel = (RelativeLayout) helper.getView(R.id.rel);
        title.setText(group.getTitle());
        num.setText(group.getProduct_num());
        if (selectionMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the box's space, so the titles don't shift when selection mode is
            // toggled.
            checkBox.setVisibility(View.INVISIBLE);
        }
        // This handler is attached before the stored state is restored below. The setChecked call
        // can therefore reach it, but it only writes back the value just read from this group.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    group.setCheck(true);
                } else {
                    group.setCheck(false);
                }
            }
        });
        if (group.isCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // Taps are on the row's inner layout, not the whole item view.
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a row tap is ignored, so the user can tick boxes without
                // leaving the screen.
                if (!selectionMode) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", group.getTitle());
                    bundle.putString("id", group.getGroup_id());
                    bundle.putString("type", type);
                    ActivityUtils.openActivity(context, ActivityProductManageGroupProductList.class, bundle);
                }

            }
        });
    }
}
