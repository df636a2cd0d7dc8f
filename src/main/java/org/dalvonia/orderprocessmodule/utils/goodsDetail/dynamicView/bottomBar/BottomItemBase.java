/*
 * Base for the bottom-bar layouts; it stores the context and goods entity that subclasses read in
 * addToGroup to build their buttons.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;

import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;

public abstract class BottomItemBase implements ViewGroupAdder {
    protected GoodsDetailEntity entity;
    protected Context context;

    public BottomItemBase(Context context, GoodsDetailEntity entity) {
        this.context = context;
        this.entity = entity;
    }
}
