/*
 * Builds the price purchase button for the default bar, which shows the detail's present price on
 * the ff858c left drawable and places an order on click. createView must store the view before
 * bindData styles it. The click follows the immediate-buy button: it orders one unit with the
 * goods' activity type when there are no spec entries and opens the detail dialog otherwise.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.action.GoodsOrderActions;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.section.GoodsDetailDialog;

public class PriceBuyButton extends BaseOperateItem {
    private View bottomView;
    
    public PriceBuyButton(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }
    
    @Override
    public View createView() {
        bottomView = inflater.inflate(R.layout.goods_detail_bottom_operate_btn, container, false);
        return bottomView;
    }
    
    @Override
    protected void bindData() {
        bottomView.setBackground(context.getResources().getDrawable(R.drawable.bg_app_btn_semicircle_left_ff858c));
        TextView title = bottomView.findViewById(R.id.title);
        TextView content = bottomView.findViewById(R.id.content);
        title.setText("");
        // Shows getPresent_price, not getPrice as GroupBuyButton does; the string concatenation
        // turns the value into text whatever its type.
        content.setText("" + entity.getList().getDetail().getPresent_price());
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty spec list skips the dialog; for example, goods with two spec
                // entries always open it.
                if (entity.getList().getSpec().size() == 0) {
                    GoodsOrderActions.buyNow(context, entity.getList().getDetail().getId(),
                            String.valueOf(1), null, entity.getList().getDetail().getActivity_type());
                } else {
                    GoodsDetailDialog.getInstance(context, entity, null).setSpec(null)
                            .setOptions(new GoodsDetailDialog.DialogOptions(true, null)).show();
                }
            }
        });
    }
}
