/*
 * Binds store goods tiles with image, title and price, and opens product detail when either the
 * image or the buy button is tapped. Both clicks go through openDetail. It resolves the detail
 * activity from the route key "ACTIVITY_PRODUCT_DETAIL" and passes the goods id under "id".
 */
package org.dalvonia.hdmodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;

import java.util.List;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.entity.StoreEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class HomeStoreAdapter extends BaseQuickAdapter<StoreEntity.ListBean.SectionBean.GoodsListBean, BaseViewHolder> {
    /**
     * Context given by the caller. openDetail uses it to resolve the route and start the activity.
     */
    private Context context;
    public HomeStoreAdapter(Context context,List<StoreEntity.ListBean.SectionBean.GoodsListBean> list) {
        super(R.layout.rv_store_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreEntity.ListBean.SectionBean.GoodsListBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, final StoreEntity.ListBean.SectionBean.GoodsListBean item) {
        // The iv_h_has_gone image below is shown only when goods_status_code equals "41013"; a
        // null code throws NullPointerException.
        ImageLoader.getInstance().load(((ImageView) helper.getView(R.id.iv_image)), item.getImg());
        ((ImageView)helper.getView(R.id.iv_h_has_gone)).setVisibility(item.getGoods_status_code().equals("41013")?View.VISIBLE:View.GONE);
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_price,item.getPrice());
        helper.getView(R.id.iv_image).setOnClickListener(v -> onImageClick(item, v));
        helper.getView(R.id.btn_buy).setOnClickListener(v -> onBuyClick(item, v));
    }

    private void onImageClick(StoreEntity.ListBean.SectionBean.GoodsListBean bean, View view) {
        openDetail(bean);
    }

    private void onBuyClick(StoreEntity.ListBean.SectionBean.GoodsListBean bean, View view) {
        openDetail(bean);
    }

    private void openDetail(StoreEntity.ListBean.SectionBean.GoodsListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
    }

}
