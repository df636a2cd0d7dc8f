/*
 * Builds the distribution purchase button for the bottom bar. bindData needs the view stored by
 * createView; it styles that view and shows the distribution price in the content line only when
 * the price parses to a positive number. It also wires a click that buys one unit directly for
 * goods without spec entries and opens the detail dialog otherwise.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.action.GoodsOrderActions;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.section.GoodsDetailDialog;

/**
 * 分销按钮
 */

public class DistributionButton extends BaseOperateItem {
    private View bottomView;
    
    public DistributionButton(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }
    
    @Override
    public View createView() {
        bottomView = inflater.inflate(R.layout.goods_detail_bottom_operate_btn, container, false);
        return bottomView;
    }
    
    @Override
    protected void bindData() {
        bottomView.setBackground(context.getResources().getDrawable(R.drawable.bg_app_btn_semicircle_left_ffa11b));
        TextView title = bottomView.findViewById(R.id.title);
        TextView content = bottomView.findViewById(R.id.content);
        title.setText("");
        String distribution_price = entity.getList().getDetail().getDistribution_price();
        // A null or empty price hides the line, "12.5" shows it and "0" hides it. A value that
        // parseDouble cannot read throws NumberFormatException out of bindData.
        if (!TextUtils.isEmpty(distribution_price) && Double.parseDouble(distribution_price) > 0) {
            content.setText("" + distribution_price);
        } else {
            content.setVisibility(View.GONE);
        }
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getList().getSpec().size() == 0) {
                    GoodsOrderActions.buyNow(context, entity.getList().getDetail().getId(),
                            String.valueOf(1), null, entity.getList().getDetail().getActivity_type());
                } else {
                    // Unlike the other buy buttons, this passes false as the first DialogOptions
                    // argument.
                    GoodsDetailDialog.getInstance(context, entity, null).setSpec(null)
                            .setOptions(new GoodsDetailDialog.DialogOptions(false, null)).show();
                }
            }
        });
    }
}
