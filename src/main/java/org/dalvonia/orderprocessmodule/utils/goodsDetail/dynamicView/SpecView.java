/*
 * Shows a row with a fixed label that opens the goods detail dialog when tapped. createView
 * inflates and stores the root, and bindData, which runs after it, sets the label and the click
 * handler. On each tap, the detail's button_status string decides which DialogOptions the dialog
 * gets. Every branch passes null as the third argument to getInstance, calls setSpec(null) and
 * then shows the dialog.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.section.GoodsDetailDialog;

public class SpecView extends BaseDynamicView {

    /**
     * Root from createView; bindData and the click handler read it.
     */
    private View specView;

    public SpecView(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public View createView() {
        specView = inflater.inflate(R.layout.goods_detail_spec_view, container, false);
        return specView;
    }

    @Override
    public void bindData() {

        TextView textView = specView.findViewById(R.id.tv);
        // The label is hard-coded, not taken from the entity.
        textView.setText("规格分类");

        specView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // button_status is read on every tap, so the branch follows the entity's current
                // value; a null status makes the string switch throw NullPointerException.
                switch (entity.getList().getDetail().getButton_status()) {
                    // Codes 21001 and 20001 get options with true and the label "加入购物车", action
                    // type "0" and a fixed drawable background.
                    case "21001":
                    case "20001":
                        GoodsDetailDialog.DialogOptions options = new GoodsDetailDialog.DialogOptions(true, "加入购物车");
                        options.setActionType("0");
                        options.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_app_btn_9a979b));
                        GoodsDetailDialog.getInstance(context, entity, null)
                                .setSpec(null)
                                .setOptions(options)
                                .show();
                        break;
                    // Codes 22016, 22017 and 22018 get options with true and no label.
                    case "22016":
                    case "22017":
                    case "22018":
                        GoodsDetailDialog.getInstance(context, entity, null)
                                .setSpec(null)
                                .setOptions(new GoodsDetailDialog.DialogOptions(true, null))
                                .show();
                        break;
                    // Code 22013 gets the same options as the default branch: false and no label.
                    case "22013":
                        GoodsDetailDialog.getInstance(context, entity, null)
                                .setSpec(null)
                                .setOptions(new GoodsDetailDialog.DialogOptions(false, null))
                                .show();
                        break;
                    default: {
                        GoodsDetailDialog.getInstance(context, entity, null)
                                .setSpec(null)
                                .setOptions(new GoodsDetailDialog.DialogOptions(false, null))
                                .show();
                    }
                }
            }
        });
    }
}
