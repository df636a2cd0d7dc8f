/*
 * Shows a prompt banner whose title, subtitle, countdown length and background colour all come
 * from the constructor rather than from the entity. createView inflates the layout with the
 * inherited inflater and keeps the root. bindData fills that root and so must run after
 * createView. When the countdown ends, the first fragment of the hosting activity is asked to
 * reload with refreshData(false).
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.fragment.ProductDetailFragment;

public class PromptView extends BaseDynamicView {

    private View promptView;
    /**
     * A colour int; zero means keep the layout's background. Because zero is also fully
     * transparent, a transparent colour cannot be requested.
     */
    private int backgroundColor;// 背景颜色
    private String title,subTitle;// 标题
    /**
     * Countdown length in milliseconds; zero or a negative value leaves the countdown unstarted.
     */
    private long countdownMillis;//倒计时是时间值

    public PromptView(Context context, GoodsDetailEntity entity, int backgroundColor, String title, String content,long countdownMillis) {
        super(context, entity);
        this.promptView = promptView;
        this.title = title;
        this.subTitle = content;
        this.backgroundColor = backgroundColor;
        this.countdownMillis = countdownMillis;
    }

    @Override
    public View createView() {
        promptView = inflater.inflate(R.layout.goods_detail_activity_prompt, container, false);
        return promptView;
    }

    @Override
    protected void bindData() {

        TextView tv_title = promptView.findViewById(R.id.tv_title);
        TextView tv_sub_title = promptView.findViewById(R.id.tv_sub_title);
        CountdownView cv_countdownView = promptView.findViewById(R.id.cv_countdownView);
        // A null title or subtitle leaves the text that the layout already holds.
        if (title != null) {
            tv_title.setText(title);
        }

        if (subTitle != null) {
            tv_sub_title.setText(subTitle);
        }

        if (countdownMillis > 0) {
            cv_countdownView.start(countdownMillis);
        }

        if (backgroundColor != 0) promptView.setBackgroundColor(backgroundColor);

        // The end listener is set even when the countdown was not started.
        cv_countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countDownView) {
                // The casts require a FragmentActivity context whose first fragment is a
                // ProductDetailFragment; with no fragments nothing is refreshed.
                List<Fragment> fragments = ((FragmentActivity) context).getSupportFragmentManager().getFragments();
                if (fragments.size()>0){
                    ProductDetailFragment productDetailFragment = (ProductDetailFragment) fragments.get(0);
                    productDetailFragment.refreshData(false);
                }

            }
        });
    }
}
