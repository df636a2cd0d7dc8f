/*
 * Binds one score record per row, putting the record's title in tv_content and its score in
 * tv_score, using the layout_wyq_my_score item layout.
 */
package org.dalvonia.activityentrancemodule.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.entity.WyqMyScoreEntity;

//我的积分
public class WyqMyScoreAdapter extends BaseQuickAdapter<WyqMyScoreEntity.ListBean.RecordListBean, BaseViewHolder> {

    private Context context;

    public WyqMyScoreAdapter(Context context, List<WyqMyScoreEntity.ListBean.RecordListBean> data) {
        super(R.layout.layout_wyq_my_score, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, WyqMyScoreEntity.ListBean.RecordListBean item) {
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvScore = holder.getView(R.id.tv_score);

        tvContent.setText(item.getTitle());
        tvScore.setText(item.getScore());
    }
}
