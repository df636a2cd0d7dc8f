/*
 * Binds the outer list of form sections, where each item is one section's list of rows. Each
 * binding gives the section's RecyclerView a new vertical layout manager and a new
 * CompanyApplyItemAdapter, passing the shared categories and the section's layout position as its
 * index.
 */
package org.dalvonia.merchantmodule.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.AddProductEntity;

/**
 * 发布商品入口
 */
public class CompanyApplyAdapter extends BaseQuickAdapter<List<AddProductEntity.ListBean.SectionBean>, BaseViewHolder> {

    /**
     * Refers only to the row adapter created by the most recent binding.
     */
    private CompanyApplyItemAdapter itemAdapter = null;
    List<AddProductEntity.ListBean.CategoryBean> categories;

    public CompanyApplyAdapter(List<List<AddProductEntity.ListBean.SectionBean>> data, List<AddProductEntity.ListBean.CategoryBean> categories) {
        super(R.layout.recycleview_add_product_item, data);
        this.categories = categories;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<AddProductEntity.ListBean.SectionBean> item) {

        RecyclerView rvView = (RecyclerView) helper.getView(R.id.rv_view);
        rvView.setLayoutManager(new LinearLayoutManager(mContext));
        itemAdapter = new CompanyApplyItemAdapter(mContext, item, categories, helper.getLayoutPosition());
        rvView.setAdapter(itemAdapter);
    }
}
