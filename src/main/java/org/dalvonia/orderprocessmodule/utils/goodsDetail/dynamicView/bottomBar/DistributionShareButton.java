/*
 * Builds the distribution share button. It shows the same positive-only distribution price as the
 * distribution purchase button, but on the semicircle_right drawable, and a click shares the goods
 * through GoodsOrderActions.shareGoodsSimple instead of placing an order. createView must store
 * the view before bindData reads it.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.action.GoodsOrderActions;

public class DistributionShareButton extends BaseOperateItem {
    public DistributionShareButton(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }
    
    private View bottomView;
    
    @Override
    public View createView() {
        bottomView = inflater.inflate(R.layout.goods_detail_bottom_operate_btn, container, false);
        return bottomView;
    }
    
    @Override
    protected void bindData() {
        bottomView.setBackground(context.getResources().getDrawable(R.drawable.bg_app_btn_semicircle_right_ff3742));
        TextView title = bottomView.findViewById(R.id.title);
        TextView content = bottomView.findViewById(R.id.content);
        title.setText("");
        String distribution_price = entity.getList().getDetail().getDistribution_price();
        // The price line appears only for a non-empty value above zero; for example, "3.00" is
        // shown, while "0.00" or null hides it.
        if (!TextUtils.isEmpty(distribution_price) && Double.parseDouble(distribution_price) > 0) {
            content.setText("" + distribution_price);
        } else {
            content.setVisibility(View.GONE);
        }
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not look at the spec list; it hands the whole entity to the share
                // action.
                GoodsOrderActions.shareGoodsSimple(context, entity);
            }
        });
    }
}
