/*
 * Builds the white-text purchase button of the goods bottom bar and decides what to do on a click
 * from the detail's button_status. createView makes the TextView with a default label and
 * background. bindData, which needs that view, swaps in the caller's label or background when they
 * are given and installs the click handler. The handler checks groups of statuses in order and
 * returns after the first match: share, add to cart, buy now, do nothing, or by default buy now.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.action.GoodsOrderActions;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.section.GoodsDetailDialog;

public class BuyButtonView extends BaseOperateItem {

    /**
     * Optional overrides from the caller; null keeps the defaults set in createView.
     */
    private Drawable background;
    private String label;

    private TextView textView;

    public BuyButtonView(Context context, GoodsDetailEntity entity, String label, Drawable background) {
        super(context, entity);
        this.label = label;
        this.background = background;
    }

    @Override
    public View createView() {
        // textView is assigned only here, so bindData must run after createView.
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setText("立即购买");
        textView.setTextSize(18);
        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_btnlogin));

        return textView;
    }

    @Override
    protected void bindData() {
        if (label != null) {
            textView.setText(label);
        }

        if (background != null) {
            textView.setBackground(background);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read on every click, so a status changed in the entity after binding takes
                // effect without rebinding.
                String button_status = entity.getList().getDetail().getButton_status();
                if ("22003".equals(button_status) || "22007".equals(button_status)) {
                    GoodsOrderActions.shareGoodsSimple(context, entity);
                    return;
                }
                // Add-to-cart statuses. With specs, the spec dialog opens with an add-to-cart
                // footer, action type "0" and a grey background. With no specs, the goods id is
                // added with quantity "1" straight away.
                if ("20001".equals(button_status) || "21001".equals(button_status)) {
                    if (entity.getList().getSpec().size() != 0) {
                        GoodsDetailDialog.DialogOptions o = new GoodsDetailDialog.DialogOptions(true, "加入购物车");
                        o.setActionType("0");
                        o.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_app_btn_9a979b));
                        GoodsDetailDialog dialog = GoodsDetailDialog.getInstance(context, entity, null);
                        dialog.setSpec(null).setOptions(o).show();
                    } else {
                        GoodsOrderActions.addToCart(context, entity.getList().getDetail().getId(), "", 1 + "");
                    }
                    return;
                }
                if (button_status.equals("22016")
                        || button_status.equals("22017")
                        || button_status.equals("22018")
                        || button_status.equals("24003")
                        ) {

                    // Same spec check as above, but the dialog keeps its default footer text.
                    // Without specs the goods are bought at once with quantity 1 and the detail's
                    // activity type.
                    if (entity.getList().getSpec().size() != 0) {
                        GoodsDetailDialog.DialogOptions options = new GoodsDetailDialog.DialogOptions(true, null);
                        GoodsDetailDialog dialog = GoodsDetailDialog.getInstance(context, entity, null);
                        dialog.setSpec(null).setOptions(options).show();
                    } else {
                        GoodsOrderActions.buyNow(context, entity.getList().getDetail().getId(), "1", null, entity.getList().getDetail().getActivity_type());
                    }
                    return;
                }

                // these statuses trigger no purchase action
                if (button_status.equals("20003")
                        || button_status.equals("20004")
                        || button_status.equals("21003")
                        || button_status.equals("21004")
                        || button_status.equals("22101")
                        || button_status.equals("22102")
                        || button_status.equals("22019")
                        || button_status.equals("22020")) {
                    return;
                }

                // Any status not matched above also leads to buying, but here a spec dialog hides
                // its footer entirely.
                if (entity.getList().getSpec().size() != 0) {
                    GoodsDetailDialog.DialogOptions options = new GoodsDetailDialog.DialogOptions(true, null);
                    options.setShowFooter(false);
                    GoodsDetailDialog.getInstance(context, entity, null)
                            .setSpec(null).setOptions(options).show();
                } else {
                    GoodsOrderActions.buyNow(context, entity.getList().getDetail().getId(), 1 + "", null, entity.getList().getDetail().getActivity_type());
                }
            }
        });
    }
}
