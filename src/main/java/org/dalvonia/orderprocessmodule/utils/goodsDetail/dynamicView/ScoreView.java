/*
 * Shows the detail's give_score value in a data-bound layout. createView inflates and keeps the
 * binding, and bindData writes the value into tvScore.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.GoodsScoreBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;

public class ScoreView extends BaseDynamicView {

    /**
     * Set by createView and null before it, so bindData only works after createView.
     */
    private GoodsScoreBinding scoreBinding;

    public ScoreView(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public View createView() {
        scoreBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.goods_detail_score_layout, container, false);
        return scoreBinding.getRoot();
    }

    @Override
    protected void bindData() {
        scoreBinding.tvScore.setText(entity.getList().getDetail().getGive_score());
    }
}
