/*
 * Lays out the cart bottom bar: customer service and collect cells at weight 1, then add-to-cart
 * and immediate-buy buttons at weight 2.5. With width 0 the weights alone decide the split out of
 * a total of 7, so a 700 px bar gives 100, 100, 250 and 250 px.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;

public class CartBottomLayout extends BottomItemBase {
    public CartBottomLayout(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public void addToGroup(ViewGroup group) {
        new CustomerServiceButton(context, entity).attach(group, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f), -1);
        new CollectButton(context, entity).attach(group, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f), -1);
        new AddCartButton(context,entity).attach(group, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.5f), -1);
        new ActivityBuyButton(context,entity).attach(group, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.5f), -1);
    }
}
