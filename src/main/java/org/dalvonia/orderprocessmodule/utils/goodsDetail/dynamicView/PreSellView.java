/*
 * Builds the presale block of a goods detail page from the constructor's title, image and style
 * plus the entity's detail data. createView inflates the layout and stores its root in
 * preSellView. bindData finds the child views on that root, so it must run after createView. It
 * fills the text and image, starts a countdown and, if asked, applies an alternate colour scheme.
 * When the countdown ends, the first fragment of the hosting activity is asked to reload through
 * refreshData(false).
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.fragment.ProductDetailFragment;

/**
 * 预售
 */

public class PreSellView extends BaseDynamicView {

    /**
     * Root of the inflated layout; only createView assigns it, and it stays null until then.
     */
    private View preSellView;
    /**
     * Any non-zero value makes bindData apply the alternate colours; zero keeps the layout's own
     * colours.
     */
    private int highlightStyle;// 高亮显示
    private String title;// 标题
    /**
     * Drawable resource id shown in the image view.
     */
    private int imageRes;// 图片

    public PreSellView(Context context, GoodsDetailEntity entity,
                       int imageRes,
                       String title, int highlightStyle) {
        super(context, entity);
        this.imageRes = imageRes;
        this.title = title;
        this.highlightStyle = highlightStyle;
    }

    @Override
    public View createView() {
        preSellView = LayoutInflater.from(context).inflate(R.layout.goods_detail_activityl_pre_sell, container, false);
        return preSellView;
    }

    @Override
    protected void bindData() {

        TextView tv_time_title = preSellView.findViewById(R.id.tv_time_title);
        TextView tv_detail = preSellView.findViewById(R.id.tv_detail);
        ImageView iv_img = preSellView.findViewById(R.id.img);
        CountdownView cv_countdownView = preSellView.findViewById(R.id.cv_countdownView);

        // The detail text carries line breaks as the two characters backslash and n, so each pair
        // is turned into a real newline before display.
        tv_detail.setText(entity.getList().getDetail().getPresell_detail().replace("\\n", "\n"));
        tv_time_title.setText(title);
        // activity_info is read as whole seconds and multiplied by 1000 to give the countdown its
        // milliseconds, e.g. "3600" starts a one-hour countdown; a non-numeric value makes
        // parseLong throw and ends bindData here.
        cv_countdownView.start(Long.parseLong(entity.getList().getDetail().getActivity_info()) * 1000);
        iv_img.setImageResource(imageRes);



        // The highlight recolours three parts with fixed ARGB values: the detail text, the whole
        // block and the countdown's own background.
        if (highlightStyle != 0) {
            tv_detail.setBackgroundColor(Color.parseColor("#FFFFAA30"));
            preSellView.setBackgroundColor(Color.parseColor("#FFFFA11B"));
            //动态创建一个自定义样式
            cv_countdownView.dynamicShow(new DynamicConfig.Builder()
                    .setBackgroundInfo(new DynamicConfig.BackgroundInfo()
                            .setColor(Color.parseColor("#FFE48600")))
                    .build());
        }

        cv_countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countDownView) {
                // The casts require context to be a FragmentActivity and its first fragment to be
                // a ProductDetailFragment; an empty fragment list skips the refresh.
                List<Fragment> fragments = ((FragmentActivity) context).getSupportFragmentManager().getFragments();
                if (fragments.size() > 0) {
                    ProductDetailFragment productDetailFragment = (ProductDetailFragment) fragments.get(0);
                    productDetailFragment.refreshData(false);
                }
            }
        });
    }
}
