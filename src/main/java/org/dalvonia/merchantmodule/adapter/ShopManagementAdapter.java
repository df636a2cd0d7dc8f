/*
 * Shows shop management sections, each row binding one section's title and icon.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.ShopManagement;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

/**
 * 店铺管理适配器
 */
public class ShopManagementAdapter extends BaseQuickAdapter {

    private Context context;//上下文

    public ShopManagementAdapter(Context context, List<ShopManagement.ListBean.SectionBean> list) {
        super(R.layout.rv_shop_management, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindSection(helper, (ShopManagement.ListBean.SectionBean)item);
    }

    protected void bindSection(BaseViewHolder helper,ShopManagement.ListBean.SectionBean data) {
        helper.setText(R.id.tv_name, data.getTitle());
        // The section's icon address is handed to the shared ImageLoader for the row's image view,
        // while the title is set directly on the text view.
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_image),data.getIcon());
    }

}
