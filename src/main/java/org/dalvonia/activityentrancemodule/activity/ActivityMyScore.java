/*
 * Shows the user's score total and consecutive-day count above three tabs of score records.
 * onCreate shows progress and posts "integral/index" for page 1 and type 1. onSuccess parses the
 * reply into scoreInfo, fills the two text views and only then builds the pager, so the tabs
 * appear only after a successful response. onError just hides the progress, leaving the tabs
 * unbuilt. Each tab is a MyScoreFragment that receives its record type through an "id" argument,
 * and the MagicIndicator title strip is bound to the same pager.
 */
package org.dalvonia.activityentrancemodule.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Request;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.binding.MyScoreBinding;
import org.dalvonia.activityentrancemodule.fragment.MyScoreFragment;
import org.dalvonia.activityentrancemodule.entity.WyqMyScoreEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;

public class ActivityMyScore extends BaseActivity implements HttpCallback {

    private MyScoreBinding binding = null;
    private WyqMyScoreEntity scoreInfo;
    private List<MyScoreFragment> fragments;

    /**
     * Gives both fields non-null starting values before any response arrives; onSuccess and
     * initScorePager replace them.
     */
    public ActivityMyScore() {
        scoreInfo = new WyqMyScoreEntity();
        fragments = new ArrayList<MyScoreFragment>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_my_score);
        setupToolbar(binding.toolbar);
        showProgress(1);
        requestScore();
    }

    private void requestScore() {
        Map<String, String> param = new HashMap<>();
        // Fixed page and type values; request code 0 is what onSuccess checks.
        param.put("page", "1");
        param.put("type", "1");
        postRequest("integral/index", param, this, 0);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        dismissProgress();
        if (requestCode == 0) {
            // The parsed entity replaces the placeholder from the constructor, and its list
            // section must be present for the two setText calls.
            scoreInfo = JSON.parseObject(response, WyqMyScoreEntity.class);
            binding.tvScore.setText(scoreInfo.getList().getScore());
            binding.tvContinuousDays.setText(scoreInfo.getList().getContinuousDays());
            // The pager is built here rather than in onCreate, so a failed request leaves the page
            // with no tabs.
            initScorePager();
        }
    }

    private void initScorePager() {
        // Replaces the list created in the constructor; the navigator's getCount reads this field,
        // so it sees the new list.
        fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        // titles and types are parallel; for example, index 1 pairs "收入记录" with type "1", which
        // reaches its fragment as "id".
        final List<String> types = new ArrayList<>();
        titles.add("全部记录");
        types.add("0");
        titles.add("收入记录");
        types.add("1");
        titles.add("支出记录");
        types.add("2");
        // One fragment is created per title, so fragments and titles end with the same size
        // (three).
        for (int i = 0; i < titles.size(); i++) {
            Bundle args = new Bundle();
            args.putString("id", types.get(i));
            MyScoreFragment fragment = new MyScoreFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // The adapter gets references to the same two lists that the navigator below reads.
        binding.viewPager.setAdapter(new ScorePagerAdapter(getSupportFragmentManager(), fragments, titles));
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts fragments, while the pager adapter counts titles; both are 3 because the
                // loop above builds one fragment per title.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.app_text_color_999999));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_home_color));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to each title's text, unlike the fixed
                // width used in the coupon screen.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, R.color.app_home_color));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }


    @Override
    public void onError(Request request, IOException e, int requestCode) {
        // Only hides the progress; no message is shown, and the score fields and tabs stay empty.
        dismissProgress();
    }

    /**
     * A state-saving pager adapter over prepared fragments and titles; getCount comes from titles,
     * so the two lists must match in size.
     */
    class ScorePagerAdapter extends FragmentStatePagerAdapter {
        private List<MyScoreFragment> fragments;
        private List<String> titles;

        public ScorePagerAdapter(FragmentManager fm, List<MyScoreFragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time a position is requested, so the arguments set in
            // initScorePager persist.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }
}
