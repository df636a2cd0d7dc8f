/*
 * Lays out a three-cell bottom bar: customer service, then a shelf or collect cell chosen by
 * DisplayUtils.isTablet, then a single BuyButtonView given the present price as text.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.other.DisplayUtils;

public class ServiceCollectPriceLayout extends BottomItemBase {
    public ServiceCollectPriceLayout(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }
    
    @Override
    public void addToGroup(ViewGroup group) {
        new CustomerServiceButton(context, entity).attach(group, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f), -1);
        if (DisplayUtils.isTablet(context)) {
            new ShelfButton(context, entity).attach(group, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f), -1);
        } else {
            new CollectButton(context, entity).attach(group, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f), -1);
        }
        // Weight 5 against 1 and 1 gives the buy cell 5/7 of the width, the same space two
        // 2.5-weight buttons take in the other layouts; on a 700 px bar that is 500 px.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 5.0f);
        new BuyButtonView(context, entity,
                entity.getList().getDetail().getPresent_price() + "", null).attach(group, layoutParams, -1);
    }
}
