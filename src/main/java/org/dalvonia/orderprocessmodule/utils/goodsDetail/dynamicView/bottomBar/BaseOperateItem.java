/*
 * Common base type for the bottom-bar buttons; it adds nothing to BaseDynamicView and only passes
 * the context and goods entity up to it.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;

import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.BaseDynamicView;

public abstract class BaseOperateItem extends BaseDynamicView {
    public BaseOperateItem(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }
}
