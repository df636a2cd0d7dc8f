/*
 * Shows the user's coupons in three swipeable tabs, one MyCouponListFragment per tab. tabTitles
 * and tabKeys are parallel arrays: index i gives a tab's title and the "type" argument its
 * fragment receives. initPager first creates all fragments and installs a FragmentPagerAdapter
 * over them. It then builds a MagicIndicator title strip whose titles jump the pager when clicked,
 * and binds the strip to the pager so swipes and taps stay in step.
 */
package org.dalvonia.activityentrancemodule.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.fragment.MyCouponListFragment;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class ActivityMyCouponNew extends BaseActivity {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * Parallel to tabKeys and must keep the same length; for example, position 1 shows "已使用" and
     * passes type "2".
     */
    private String[] tabTitles = new String[]{"未使用", "已使用", "已失效"};
    private String[] tabKeys = new String[]{"1", "2", "3"};
    /**
     * Filled once in initPager with one fragment per title; the pager adapter indexes into it by
     * position.
     */
    private List<MyCouponListFragment> tabFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_new);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView imgMenu = findViewById(R.id.img);
        setupToolbarWithMenu(toolbar, "我的优惠券", imgMenu);
        initPager();
    }

    private void initPager() {
        tabFragments = new ArrayList<>();
        // The loop bound comes from tabTitles, so the list size matches both getCount
        // implementations.
        for (int i = 0; i < tabTitles.length; i++) {
            MyCouponListFragment fragment = new MyCouponListFragment();
            tabFragments.add(fragment);
        }
        viewPager = findViewById(R.id.vp);
        viewPager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        magicIndicator = findViewById(R.id.indicator);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode makes the three titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.app_text_bar));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_home_color));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final, so each listener keeps the position of the title it was
                        // created for.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY with the 30dp width below gives a fixed-length underline, whatever
                // the title's length.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ActivityUtils.dp2px(context, 30.0F));
                indicator.setColors(ContextCompat.getColor(context, R.color.app_home_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the strip so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private class CouponPagerAdapter extends FragmentPagerAdapter {

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new Bundle is built on each call, holding the key for this position; for example,
            // position 2 gets type "3".
            Bundle args = new Bundle();
            args.putString("type", tabKeys[position]);
            // Returns the pre-created fragment rather than a new one, so tabFragments decides
            // which instance each page shows.
            MyCouponListFragment fragment = tabFragments.get(position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Counted from tabTitles, whose length equals the size of tabFragments.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
