/*
 * Provides a quantity stepper: minus and plus buttons, a number label and a minimum-purchase hint.
 * The constructor inflates the layout and finds the child views. bind sets the starting count and
 * the hint, then installs click listeners. Each click moves the count by one within the minimum
 * and maximum, refreshes the button icons, and posts an OrderRefreshEvent carrying the new count,
 * "orderNum", the position and the id. All limits arrive as strings and are parsed each time they
 * are used, so they must be integer text.
 */
package org.dalvonia.orderprocessmodule.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.event.OrderRefreshEvent;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.LogUtil;

/**
 * @categary 自定义加减法和数字显示控件
 */
public class NumberUtils extends LinearLayout {
    private Context context;
    private ImageView reductionView;
    private ImageView addButton;
    private TextView numView;
    private TextView minimumView;//最低限购

    /**
     * Holds the displayed value for the limit checks. The next value itself is computed from the
     * label text.
     */
    int count;

    public NumberUtils(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_number_utils, this);
        reductionView = (ImageView) findViewById(R.id.iv_reduction);
        addButton = (ImageView) findViewById(R.id.iv_add);
        numView = (TextView) findViewById(R.id.tv_num);
        minimumView = (TextView) findViewById(R.id.tv_minimum_purchase_number);
    }

    public void bind(final String minimum, final String maximum, final String current, final int position, final int id) {
            LogUtil.log(position + "-----" + id);
            // Integer.valueOf throws NumberFormatException when current is not an integer string.
            count = Integer.valueOf(current);
            numView.setText(String.valueOf(count));
            //根据当前显示图片
            refreshArrows(minimum, maximum, current);
            // The hint shows only when the minimum is above 1: "3" shows it and "1" hides it.
            minimumView.setVisibility(Integer.valueOf(minimum) > 1 ? VISIBLE : GONE);
            minimumView.setText("" + minimum + "");
            // Each bind replaces the listeners, so a reused view steps with the latest limits,
            // position and id.
            addButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At the maximum, the plus button shows a toast and changes nothing. With a
                    // maximum of 5 and a count of 4, a tap sets 5 and posts "5", and the next tap
                    // only shows the toast.
                    if (count >= Integer.valueOf(maximum)) {
                        ActivityUtils.showToast(context, "" + maximum + "");
                    } else {
                        count = Integer.valueOf(numView.getText().toString())+1;
                        numView.setText(String.valueOf(count));
                        //根据当前显示图片
                        refreshArrows(minimum, maximum, current);
                        EventBus.getDefault().post(new OrderRefreshEvent(numView.getText().toString(), "orderNum", position, String.valueOf(id)));
                    }
                }
            });
            reductionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus button is the mirror case: at or below the minimum it shows a
                    // toast. Otherwise it decrements from the label and posts the new count.
                    if (count <= Integer.valueOf(minimum)) {
                        ActivityUtils.showToast(context, "" + minimum + "");
                    } else {
                        count = Integer.valueOf(numView.getText().toString())-1;
                        numView.setText(String.valueOf(count));
                        //根据当前显示图片
                        refreshArrows(minimum, maximum, current);
                        EventBus.getDefault().post(new OrderRefreshEvent(numView.getText().toString(), "orderNum", position, String.valueOf(id)));
                    }
                }
            });
    }

    /**
     * Chooses the icons by comparing the label with the limits. The checks run in order, so later
     * matches overwrite earlier ones. With minimum 1, maximum 5 and label 1, minus turns off and
     * plus turns on. With minimum and maximum both 2 and label 2, both stay off.
     */
    private void refreshArrows(String minimum, String maximum, String current) {
        if (minimum.equals(maximum)) {
            reductionView.setImageResource(R.mipmap.ic_reduction_no);
            addButton.setImageResource(R.mipmap.ic_add_no);
        }
        if (Integer.valueOf(minimum) < Integer.valueOf(numView.getText().toString())) {//大于最低限购
            reductionView.setImageResource(R.mipmap.ic_reduction_yes);
        }
        if (Integer.parseInt(minimum) == Integer.parseInt(numView.getText().toString())) {//等于最低限购
            reductionView.setImageResource(R.mipmap.ic_reduction_no);
        }
        if (Integer.parseInt(maximum) == Integer.parseInt(numView.getText().toString())) {//等于最大限购
            addButton.setImageResource(R.mipmap.ic_add_no);//达到可选最大限度，不可增加
        }
        if (Integer.valueOf(maximum) > Integer.valueOf(numView.getText().toString())) {//小于最大限购
            addButton.setImageResource(R.mipmap.ic_add_yes);
        }
    }
}
