/*
 * Fills a bottom bar with four buttons, each built from the same context and goods entity and
 * attached in this order. Each button gets zero width and a weight, so a horizontal LinearLayout
 * parent shares its width 1 : 1 : 2.5 : 2.5. For example, of 700 px the first two get 100 px each
 * and the last two get 250 px each.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;

public class BottomBarLayout extends BottomItemBase {
    public BottomBarLayout(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public void addToGroup(ViewGroup parent) {
        new CustomerServiceButton(context, entity)
                .attach(parent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1), ViewGroup.LayoutParams.MATCH_PARENT);

        //上下架
        new ShelfButton(context, entity)
                .attach(parent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1), ViewGroup.LayoutParams.MATCH_PARENT);

        new DistributionButton(context, entity)
                .attach(parent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.5f), ViewGroup.LayoutParams.MATCH_PARENT);

        new DistributionShareButton(context, entity)
                .attach(parent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.5f), ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
