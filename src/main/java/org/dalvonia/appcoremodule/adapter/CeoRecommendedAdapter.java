/*
 * Binds recommendation posts, each showing the author nickname, avatar, title, time and text, plus
 * a nested vertical list of that post's goods rendered by CeoRecommendedItemAdapter. The stored
 * context builds each nested layout manager and is handed on to the inner adapter.
 */
package org.dalvonia.appcoremodule.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.entity.CeoRecommendedEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.viewlibrary.RoundImageView;

public class CeoRecommendedAdapter extends BaseQuickAdapter<CeoRecommendedEntity.ListBean.GoodsBeanX, BaseViewHolder> {

    /**
     * Overwritten on every bind, so it refers only to the inner adapter of the row bound most
     * recently.
     */
    private CeoRecommendedItemAdapter itemAdapter;
    private Context context;

    public CeoRecommendedAdapter(Context context, @Nullable List<CeoRecommendedEntity.ListBean.GoodsBeanX> data) {
        super(R.layout.rv_ceo_recommended, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CeoRecommendedEntity.ListBean.GoodsBeanX item) {

        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CeoRecommendedEntity.ListBean.GoodsBeanX item) {

        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_content, item.getContent());

        RoundImageView ivImg = (RoundImageView) helper.getView(R.id.iv_img);
        ImageLoader.getInstance().load(ivImg, item.getAvatar());

        // A fresh layout manager and inner adapter are made on every bind, so a recycled row shows
        // only the goods of the post now bound to it and never those of the post it showed before.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_list_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        itemAdapter = new CeoRecommendedItemAdapter(context, item.getGoods());
        recyclerView.setAdapter(itemAdapter);

    }
}
