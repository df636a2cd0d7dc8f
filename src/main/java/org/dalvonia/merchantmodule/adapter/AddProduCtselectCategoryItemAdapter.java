/*
 * Shows the second-level categories inside an expanded top-level row, using the same row layout
 * with the app background color. A name is highlighted when its cid appears in
 * CategorySelection.selectedCids. Each row holds a three-column grid of its third-level children.
 * Tapping a row with children toggles that grid and the arrow, and tapping one without children
 * passes the child and its name view to CategorySelection.selectChildCategory.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.AddProductEntity;
import org.dalvonia.merchantmodule.utils.CategorySelection;

/**
 * Description 展示二级类目
 */

public class AddProduCtselectCategoryItemAdapter extends BaseQuickAdapter {

    private Context context;

    private boolean expanded = false;

    /**
     * Overwritten on every bind, so it holds only the grid adapter of the row bound last.
     */
    private AddProduCtselectCategoryItemItemAdapter childAdapter = null;

    public AddProduCtselectCategoryItemAdapter(Context context, List<AddProductEntity.ListBean.CategoryBean.ChildBean> data) {
        super(R.layout.rv_add_product_select_category_item,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        AddProductEntity.ListBean.CategoryBean.ChildBean child = (AddProductEntity.ListBean.CategoryBean.ChildBean) item;
        bindChild(helper,child);
    }

    /**
     * 绑定二类目
     */
    protected void bindChild(BaseViewHolder helper, AddProductEntity.ListBean.CategoryBean.ChildBean child){
        final TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(child.getName());
        // A cid found anywhere in the shared selection sets the highlight color; when none
        // matches, the view keeps whatever color it already has.
        for (int i = 0; i < CategorySelection.selectedCids.size(); i++) {
            if(child.getCid().equals(CategorySelection.selectedCids.get(i))){
                tvName.setTextColor(ContextCompat.getColor(context,R.color.app_home_color));
            }
        }

        final ImageView ivImage = helper.getView(R.id.iv_image);
        LinearLayout llLayout = helper.getView(R.id.ll_layout);
        llLayout.setBackgroundResource(R.color.app_background);
        // The down arrow is set only when there are third-level children; otherwise the image is
        // left unchanged.
        if (child.getChild().size()>0){
            ivImage.setBackgroundResource(R.mipmap.down);
        }
        final RecyclerView rvView = helper.getView(R.id.rv_view);
        // Third-level children fill the grid three per line, so seven children take lines of 3, 3
        // and 1.
        rvView.setLayoutManager(new GridLayoutManager(context,3));
        // Rebuilt from this child's own list on every bind, so a recycled row never shows another
        // child's grid.
        childAdapter = new AddProduCtselectCategoryItemItemAdapter(context,child.getChild());
        rvView.setAdapter(childAdapter);
        //点击当前的布局
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty child list makes the row a selection target; a non-empty one makes it
                // an expand and collapse toggle keyed on the grid's current visibility.
                if (child.getChild().size()>0){
                    if (rvView.getVisibility() != View.VISIBLE){
                        ivImage.setBackgroundResource(R.mipmap.top);
                        rvView.setVisibility(View.VISIBLE);
                        expanded = true;
                    }else{
                        ivImage.setBackgroundResource(R.mipmap.down);
                        rvView.setVisibility(View.GONE);
                        expanded = false;
                    }
                }else{
                    //没有子类目时直接选择当前类目
                    CategorySelection.selectChildCategory(context,child,tvName);
                }
            }
        });
    }
}
