/*
 * Fills the bottom bar with four cells in this order: customer service, then a shelf button on
 * tablets or a collect button elsewhere, then a price-buy button and an invite button.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.other.DisplayUtils;

public class DefaultBottomLayout extends BottomItemBase {
    public DefaultBottomLayout(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }
    
    @Override
    public void addToGroup(ViewGroup group) {
        new CustomerServiceButton(context, entity).attach(group, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f), -1);
        // Both branches use weight 1, so swapping the cell changes only its content, not how the
        // width is split.
        if (DisplayUtils.isTablet(context)) {
            new ShelfButton(context, entity).attach(group, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f), -1);
        } else {
            new CollectButton(context, entity).attach(group, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f), -1);
        }
        // The weights are 1, 1, 2.5 and 2.5 over width 0, a total of 7; on a 700 px bar that gives
        // 100, 100, 250 and 250 px.
        new PriceBuyButton(context, entity).attach(group, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 2.5f), -1);
        new InviteBargainButton(context, entity).attach(group, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 2.5f), -1);
    }
}
