/*
 * Binds shopkeeper rows with name, join time, commission sum and avatar, using the same entity as
 * the fan list. Tapping a row opens FansDetailActivity with the shopkeeper's id and a
 * shopkeeper-detail title. FansManagerAdapter opens the same activity for fans with its own title.
 */
package org.dalvonia.hdmodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.activity.FansDetailActivity;
import org.dalvonia.hdmodule.entity.FansManagerListEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class ShopKeeperManagerAdapter extends BaseQuickAdapter<FansManagerListEntity.ListBean.FansListBean, BaseViewHolder> {

    public ShopKeeperManagerAdapter(Context context,List<FansManagerListEntity.ListBean.FansListBean> data) {
        super(R.layout.shop_keeper_manager_list_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansManagerListEntity.ListBean.FansListBean item) {
        bindShopKeeper(helper, item);
    }
    protected void  bindShopKeeper(BaseViewHolder helper, final FansManagerListEntity.ListBean.FansListBean bean){
        helper.setText(R.id.tv_name,bean.getNickname())
                .setText(R.id.tv_time,bean.getCreated_at())
                .setText(R.id.tv_price,bean.getCommissionSum());
        ImageView imageView = helper.getView(R.id.img_head);
        ImageLoader.getInstance().load(imageView,bean.getHeadimgurl(),
                new ImageOptions.Builder().radius(360).build());

        // itemView is the holder's root view from RecyclerView.ViewHolder. The listener is
        // replaced on each bind, so a recycled row opens the entry it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id",bean.getId());
                bundle.putString("title","店主详情");
                ActivityUtils.startActivity(mContext, FansDetailActivity.class,bundle);
            }
        });
    }
}
