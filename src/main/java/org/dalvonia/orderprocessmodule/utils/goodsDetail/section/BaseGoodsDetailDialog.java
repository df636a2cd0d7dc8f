/*
 * Holds the context, goods entity and share listener that each goods dialog subclass works with,
 * and decides once at construction whether the goods has specs. Subclasses supply prepare and
 * release.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.section;

import android.content.Context;

import org.dalvonia.orderprocessmodule.binding.ProductShareBaseBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;

public abstract class BaseGoodsDetailDialog {

    protected Context context;

    protected GoodsDetailEntity entity;

    protected ProductShareBaseBinding listener;

    protected boolean hasSpec;

    public BaseGoodsDetailDialog(Context context, GoodsDetailEntity entity, ProductShareBaseBinding listener) {
        this.context = context;
        this.entity = entity;
        this.listener = listener;
        checkHasSpec();
    }

    /**
     * The entity must carry a non-null spec list; an empty list leaves hasSpec false.
     */
    private void checkHasSpec() {
        this.hasSpec = entity.getList().getSpec().size() != 0;
    }

    public abstract void prepare();

    public abstract void release();
}
