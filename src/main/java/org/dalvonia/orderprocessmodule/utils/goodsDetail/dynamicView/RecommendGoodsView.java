/*
 * Shows recommended goods as a two-column grid. bindData creates the adapter from the entity's
 * like list, and addLikeItems appends further items to that same adapter. Each cell opens the
 * product detail screen for its own goods id.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.ActivityProductDetail;
import org.dalvonia.orderprocessmodule.binding.RecommendLayoutBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class RecommendGoodsView extends BaseDynamicView{
    private RecommendLayoutBinding binding;

    public RecommendGoodsView(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public View createView() {
        binding = (RecommendLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.goods_detail_recommend_goods_layout, container, false);
        return binding.getRoot();
    }

    /**
     * Valid only after attach, since the adapter is created in bindData. addData appends the items
     * and notifies the adapter.
     */
    public void addLikeItems(List<GoodsDetailEntity.ListBean.LikeListBean> data){
        RecommendGoodsAdapter adapter = (RecommendGoodsAdapter) binding.recyclerView.getAdapter();
        adapter.addData(data);
    }

    @Override
    protected void bindData() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        RecommendGoodsAdapter adapter = new RecommendGoodsAdapter(entity.getList().getLike_list());
        binding.recyclerView.setAdapter(adapter);
        // Nested scrolling is off so the grid scrolls with its enclosing container instead of on
        // its own.
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Static; it uses the adapter's own mContext to start activities.
     */
    private static class RecommendGoodsAdapter extends BaseQuickAdapter<GoodsDetailEntity.ListBean.LikeListBean, BaseViewHolder>{

        public RecommendGoodsAdapter(@Nullable List<GoodsDetailEntity.ListBean.LikeListBean> data) {
            super(R.layout.recyclerview_product_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailEntity.ListBean.LikeListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, GoodsDetailEntity.ListBean.LikeListBean likeItem) {
            ImageView presellIcon = (ImageView) helper.getView(R.id.iv_is_presell);
            ImageView image = (ImageView) helper.getView(R.id.ivImage);
            // The price gets a currency prefix. The distribution price is set as is and is hidden
            // below when it is empty.
            helper.setText(R.id.tvTitle, likeItem.getTitle())
                    .setText(R.id.tvmPrice, "¥" + likeItem.getPrice())
                    .setText(R.id.tv_pink, likeItem.getDistribution_price());
            // The presale icon shows only when is_presell is the string "1".
            presellIcon.setVisibility("1".equals(likeItem.getIs_presell()) ? View.VISIBLE : View.GONE);
            ImageLoader.getInstance().load(image, likeItem.getImg());
            helper.setVisible(R.id.tv_pink, !TextUtils.isEmpty(likeItem.getDistribution_price()));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new detail screen receives this goods id under the "id" key.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", likeItem.getId());
                    ActivityUtils.openActivity(mContext, ActivityProductDetail.class, bundle);
                }
            });
        }
    }

}
