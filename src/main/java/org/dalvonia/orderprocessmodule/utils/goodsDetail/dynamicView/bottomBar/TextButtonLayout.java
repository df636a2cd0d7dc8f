/*
 * Places one BuyButtonView that fills the parent in both directions, passing this layout's text
 * and background through as overrides.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;

public class TextButtonLayout extends BottomItemBase {

    /**
     * Kept only to forward to the BuyButtonView; either may be null.
     */
    private String text;
    private Drawable background;

    public TextButtonLayout(Context context, GoodsDetailEntity entity, String text, Drawable background) {
        super(context, entity);
        this.text = text;
        this.background = background;
    }

    @Override
    public void addToGroup(ViewGroup parent) {
        // A null text or background keeps BuyButtonView's default label or background. -1 is
        // the value of MATCH_PARENT.
        new BuyButtonView(context, entity, text, background)
                .attach(parent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), -1);
    }
}
