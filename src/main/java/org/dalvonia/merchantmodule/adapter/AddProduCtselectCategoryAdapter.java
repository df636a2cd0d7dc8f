/*
 * Shows the top-level product categories as rows, each with an arrow icon and a hidden nested list
 * of its second-level children. On each bind the name's default text color is restored, then
 * switched to the highlight color if the category's cid appears in CategorySelection.selectedCids,
 * the selection list that all three category adapters read. Tapping a row that has children
 * toggles the nested list and swaps the arrow between down and top. Tapping a row without children
 * passes the category and its name view to CategorySelection.selectCategory. Nested lists are
 * rebuilt and collapsed on every bind, so a row's expansion is not kept once it is rebound.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.AddProductEntity;
import org.dalvonia.merchantmodule.utils.CategorySelection;

/**
 * Description 添加商品选择类目适配器
 */

public class AddProduCtselectCategoryAdapter extends BaseQuickAdapter{

    private Context context;
    //是否展开标志
    private boolean expanded = false;

    private HashMap<String,String> selectedCategoryNames = new HashMap<>();

    private List<String> selectedCategoryIds = new ArrayList<>();

    /**
     * Replaced on every bind, so it refers only to the child adapter of the row bound most
     * recently.
     */
    private AddProduCtselectCategoryItemAdapter childAdapter;

    /**
     * data is the list of top-level categories, and each row inflates
     * rv_add_product_select_category_item.
     */
    public AddProduCtselectCategoryAdapter(Context context, List<AddProductEntity.ListBean.CategoryBean> data) {
        super(R.layout.rv_add_product_select_category_item,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base adapter is raw-typed, so items arrive as Object and are cast to the element
        // type given to the constructor; any other type throws ClassCastException.
        AddProductEntity.ListBean.CategoryBean category = (AddProductEntity.ListBean.CategoryBean) item;
        bindCategory(helper,category);
    }

    /**
     * 显示类目信息
     * @param helper
     * @param category
     */
    protected void bindCategory(BaseViewHolder helper,AddProductEntity.ListBean.CategoryBean category){
        final TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(category.getName());
        // Rows are recycled, so the view's original colors are cached once in a tag keyed by its
        // own id and restored on every bind, clearing a highlight left by a category bound
        // earlier.
        if (tvName.getTag(R.id.tv_name) == null) {
            tvName.setTag(R.id.tv_name, tvName.getTextColors());
        }
        tvName.setTextColor((ColorStateList) tvName.getTag(R.id.tv_name));
        // Linear scan of the shared selection: a match with any entry sets the highlight color,
        // and duplicate entries only set it again.
        for (int i = 0; i < CategorySelection.selectedCids.size(); i++) {
            if(category.getCid().equals(CategorySelection.selectedCids.get(i))){
                tvName.setTextColor(ContextCompat.getColor(context,R.color.app_home_color));
            }
        }
        final ImageView ivImage = helper.getView(R.id.iv_image);
        LinearLayout llLayout = helper.getView(R.id.ll_layout);
        // getChild() is dereferenced, so it must not be null; an empty list shows no arrow and
        // makes the row selectable instead of expandable.
        if (category.getChild().size()>0){
            ivImage.setBackgroundResource(R.mipmap.down);
        } else {
            ivImage.setBackgroundResource(0);
        }
        final RecyclerView rvView = helper.getView(R.id.rv_view);
        // Collapsed on each bind because a recycled view may still show the previous category's
        // expanded list.
        rvView.setVisibility(View.GONE);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        // A fresh child adapter is built from this category's children on every bind, so the
        // nested list always matches the bound category.
        childAdapter = new AddProduCtselectCategoryItemAdapter(context, category.getChild());
        rvView.setAdapter(childAdapter);
        //点击当前的布局
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (category.getChild().size()>0){
                    // The toggle reads the nested view's current visibility rather than the
                    // expanded field, so each row opens and closes on its own.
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
                    CategorySelection.selectCategory(context,category,tvName);
                }
            }
        });
    }
}
