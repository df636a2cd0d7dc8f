/*
 * Lays out a group bottom bar that puts a shelf button where GroupBottomLayout puts the collect
 * button. The other cells, customer service, group price and group buy, are the same. The weights
 * 1, 1, 2.5 and 2.5 over width 0 share the width as 1/7, 1/7, 2.5/7 and 2.5/7.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;

public class GroupShareBottomLayout extends BottomItemBase {
    public GroupShareBottomLayout(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public void addToGroup(ViewGroup group) {
        new CustomerServiceButton(context, entity).attach(group, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f), -1);
        new ShelfButton(context,entity).attach(group, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f), -1);
        new GroupPriceButton(context,entity).attach(group, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.5f), -1);
        new GroupBuyButton(context,entity).attach(group, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.5f), -1);
    }
}
