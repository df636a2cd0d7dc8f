/*
 * Builds a presale banner in code rather than from a layout. createView styles a TextView, and
 * bindData fills it with the goods' presale detail text.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class PresellTextView extends BaseDynamicView{
    private TextView textView;

    public PresellTextView(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public View createView() {
        textView = new TextView(context);
        textView.setBackground(new ColorDrawable(Color.parseColor("#FFFF3742")));
        // Sizes are given in dp and converted to pixels: a 36 dp minimum height and 12 dp of left
        // and right padding.
        textView.setMinHeight(ActivityUtils.dpToPx(context, 36.0F));
        int px = ActivityUtils.dpToPx(context, 12.0F);
        textView.setPadding(px, 0, px, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    @Override
    protected void bindData() {
        // The pattern is a backslash followed by n, not a newline character. Those two characters
        // are removed wherever they occur in the text.
        textView.setText(entity.getList().getDetail().getPresell_detail().replace("\\n", ""));
    }
}
