/*
 * Renders the outer add-product list, where each item is itself a list of SectionBean shown as a
 * nested vertical list by an AddProductItemAdapter. The same categories list given to the
 * constructor is passed unchanged to every nested adapter, together with the row's layout
 * position.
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
 * Description 上传商品Adapter
 */

public class AddProductAdapter extends BaseQuickAdapter {
    /**
     * Package-private, and shared by reference with every row's nested adapter.
     */
    List<AddProductEntity.ListBean.CategoryBean> categories;

    private AddProductItemAdapter itemAdapter = null;

    /**
     * Each element of data is one row's list of sections.
     */
    public AddProductAdapter(List<List<AddProductEntity.ListBean.SectionBean>> data,List<AddProductEntity.ListBean.CategoryBean> categories) {
        super(R.layout.recycleview_add_product_item,data);
        this.categories = categories;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        List<AddProductEntity.ListBean.SectionBean> sectionBeanList = (List<AddProductEntity.ListBean.SectionBean>) item;
        bindSections(helper,sectionBeanList);
    }

    /**
     * 动态添加完善资料的模块
     * @param helper
     * @param sectionBeanList
     */
    protected void bindSections(BaseViewHolder helper, List<AddProductEntity.ListBean.SectionBean> sectionBeanList){
        RecyclerView rvView = helper.getView(R.id.rv_view);
        rvView.setLayoutManager(new LinearLayoutManager(mContext));
        // The layout position is read at bind time, and the field is overwritten on each bind, so
        // it holds only the adapter of the row bound most recently.
        itemAdapter = new AddProductItemAdapter(sectionBeanList,categories,helper.getLayoutPosition());
        rvView.setAdapter(itemAdapter);
    }
}
