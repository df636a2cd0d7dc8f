/*
 * Binds goods rows inside a recommendation post with title, short title and image, and opens the
 * product detail screen on tap. The target activity class is looked up through RouteManager by the
 * route key ACTIVITY_PRODUCT_DETAIL, and the goods id travels in the extras under "id".
 */
package org.dalvonia.appcoremodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.entity.CeoRecommendedEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import com.fyp.routeapi.RouteManager;

public class CeoRecommendedItemAdapter extends BaseQuickAdapter<CeoRecommendedEntity.ListBean.GoodsBeanX.GoodsBean, BaseViewHolder> {

    /**
     * Used both to resolve the route and as the context that starts the activity; the outer
     * adapter passes its own context in.
     */
    private Context context;

    public CeoRecommendedItemAdapter(Context context, @Nullable List<CeoRecommendedEntity.ListBean.GoodsBeanX.GoodsBean> data) {
        super(R.layout.rv_ceo_recommended_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CeoRecommendedEntity.ListBean.GoodsBeanX.GoodsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final CeoRecommendedEntity.ListBean.GoodsBeanX.GoodsBean item) {

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sub_title, item.getShort_title());

        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_img), item.getImg());

        // The listener is set again on each bind and captures the item just bound, so a recycled
        // view opens the goods it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("id", item.getId());
                ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), extras);
            }
        });
    }
}
