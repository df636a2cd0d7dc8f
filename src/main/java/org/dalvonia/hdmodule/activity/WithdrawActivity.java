/*
 * Builds the withdraw screen: a pager holding one WithdrawFragment, a tab indicator with one
 * title, and a withdraw button. setupViews creates the fragment array, the pager adapter and the
 * navigator, then binds the indicator to the pager so that taps and swipes stay in step. The
 * button delegates to the fragment at index 0 by calling its openWebPage.
 */
package org.dalvonia.hdmodule.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.WithdrawBinding;
import org.dalvonia.hdmodule.fragment.WithdrawFragment;
import org.dalvonia.utilslibrary.base.BaseActivity;

public class WithdrawActivity extends BaseActivity {

    private WithdrawBinding binding;
    /**
     * Tab labels; the array length decides how many fragment slots are created.
     */
    private String[] tabTitles = new String[]{"微信"};
    /**
     * Sized from tabTitles in setupViews and read by both the pager adapter and the button.
     */
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw);
        setupViews();
    }

    private void setupViews() {
        setupToolbarTitle(binding.toolbar, "提现");
        // Slots match the titles one to one; index 0 is filled on the next line.
        fragments = new Fragment[tabTitles.length];
        fragments[0] = new WithdrawFragment();
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // The position is passed as-is, so it is 0-based.
                bundle.putInt("pos", position);
                // Reuses the instance from the array rather than creating a new one, so the button
                // and the pager refer to the same fragment.
                fragments[position].setArguments(bundle);
                return fragments[position];
            }

            @Override
            public int getCount() {
                // Count follows the fragments array, which has the same length as tabTitles.
                return fragments.length;
            }
        });

        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.app_text_bar));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_home_color));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(tabTitles[i]);
                // Tapping a title switches the pager to that page; the view argument is not used.
                simplePagerTitleView.setOnClickListener(v -> selectTab(i, v));
                return simplePagerTitleView;
            }

            private void selectTab(int i, View v) {
                binding.viewPager.setCurrentItem(i);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the line to the title text, drawn in the selected color.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, R.color.app_home_color));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(navigator);

        // Forwards pager scrolls and page changes to the indicator; title taps go the other way
        // through selectTab.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        // The cast relies on index 0 holding the WithdrawFragment created in setupViews.
        binding.withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WithdrawFragment) fragments[0]).openWebPage();
            }
        });

    }
}
