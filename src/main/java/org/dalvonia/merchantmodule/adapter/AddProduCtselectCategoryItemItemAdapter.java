/*
 * Fills the grid cells for the third and deepest category level, inflating
 * rv_add_product_select_category_item_item. Each bind resets the name to its cached default color
 * and then highlights it if the item's cid is in CategorySelection.selectedCids. These items have
 * no children, so a tap always goes to CategorySelection.selectGrandchildCategory with the item
 * and its name view.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.AddProductEntity;
import org.dalvonia.merchantmodule.utils.CategorySelection;

/**
 * Description 三级类目adapter
 */

public class AddProduCtselectCategoryItemItemAdapter extends BaseQuickAdapter {


    private Context context;

    private boolean expanded = false;

    public AddProduCtselectCategoryItemItemAdapter(Context context,
            List<AddProductEntity.ListBean.CategoryBean.ChildBean.ChildBeans> data) {
        // The constructor's list supplies the cells, and each cell is cast back to ChildBeans in
        // convert.
        super(R.layout.rv_add_product_select_category_item_item,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        AddProductEntity.ListBean.CategoryBean.ChildBean.ChildBeans childBean = (AddProductEntity.ListBean.CategoryBean.ChildBean.ChildBeans) item;
        bindChildBean(helper,childBean);
    }

    protected void bindChildBean(BaseViewHolder helper, final AddProductEntity.ListBean.CategoryBean.ChildBean.ChildBeans childBean){
        final TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(childBean.getName());
        // The original colors are stored once under the view's own id, so restoring them removes a
        // highlight left from a previously bound cell.
        if (tvName.getTag(R.id.tv_name) == null) {
            tvName.setTag(R.id.tv_name, tvName.getTextColors());
        }
        tvName.setTextColor((ColorStateList) tvName.getTag(R.id.tv_name));
        // Any matching entry in the shared selection switches the name to the app's highlight
        // color.
        for (int i = 0; i < CategorySelection.selectedCids.size(); i++) {
            if(childBean.getCid().equals(CategorySelection.selectedCids.get(i))){
                tvName.setTextColor(ContextCompat.getColor(context,R.color.app_home_color));
            }
        }

        // Set on the whole item view and replaced on each bind, so the listener always refers to
        // the cell's current item and name view.
        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategorySelection.selectGrandchildCategory(context,childBean,tvName);
            }
        });
    }
}
