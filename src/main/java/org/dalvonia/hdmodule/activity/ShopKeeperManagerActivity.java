/*
 * Manages shop keepers: a pager of ShopKeeperFragment pages plus an invite code the user can copy.
 * The "is_super_shop" extra sets the layout: the value "2" gives two pages with a tab indicator,
 * anything else gives one page with a plain count line. updateHeader is called with the invite
 * code and per-page counts. It fills the header and, in the two-page case, writes the tab titles
 * and binds the indicator to the pager the first time it runs. KeeperPagerAdapter hands out the
 * fragments created in setupViews, each given its page type.
 */
package org.dalvonia.hdmodule.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.ShopKeeperManagerBinding;
import org.dalvonia.hdmodule.fragment.ShopKeeperFragment;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class ShopKeeperManagerActivity extends BaseActivity {

    private ShopKeeperManagerBinding binding;
    /**
     * Length is fixed in setupViews at 1 or 2. Entries stay null until updateHeader writes them in
     * the two-page case.
     */
    private String[] tabTitles;
    /**
     * One fragment per entry in tabTitles, in page order.
     */
    private List<ShopKeeperFragment> keeperFragments;
    /**
     * False unless the extra holds "2"; set only in setupViews.
     */
    private boolean isSuperShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_keeper_manager);
        setupViews();
    }

    private void setupViews() {
        setupToolbarTitle(binding.toolbar, "店主管理");

        Bundle bundle = getIntent().getExtras();
        // A missing bundle or missing key leaves the flag false; the empty-string default keeps
        // equals from being called on null.
        if (bundle != null) {
            isSuperShop = bundle.getString("is_super_shop", "").equals("2");
        }

        // Only the array length is decided here, which fixes the page count; the labels come later
        // from updateHeader.
        if (!isSuperShop) {
            tabTitles = new String[1];
            binding.shopKeeperCount.setVisibility(View.VISIBLE);
            binding.magicIndicator.setVisibility(View.GONE);
        } else {
            tabTitles = new String[2];
            binding.shopKeeperCount.setVisibility(View.GONE);
            binding.magicIndicator.setVisibility(View.VISIBLE);
        }
        keeperFragments = new ArrayList<>();
        // Fragments are built up front so getItem returns the same instance for each position.
        for (int i = 0; i < tabTitles.length; i++) {
            keeperFragments.add(new ShopKeeperFragment());
        }
        // The adapter reads tabTitles.length and keeperFragments, so both must be set before this
        // line.
        binding.viewPager.setAdapter(new KeeperPagerAdapter(getSupportFragmentManager()));
        if (isSuperShop) {
            binding.magicIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.magicIndicator.setVisibility(View.GONE);
        }
        binding.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the code text shows at the moment of the tap, which is the
                // invite code once updateHeader has run.
                ActivityUtils.copyToClipboard(binding.inviteCodeText.getText().toString(), activity);
                showToast("复制成功");
            }
        });

    }

    /**
     * counts[0] is always read and counts[1] only in the two-page case, so the array needs one or
     * two entries accordingly. In one-page mode every call rewrites the count text; in two-page
     * mode only the first call sets the titles.
     */
    public void updateHeader(String invite_code, int[] counts) {
        binding.inviteCodeText.setText(invite_code);
        if (!isSuperShop) {
            binding.shopKeeperCount.setText(String.format("店主数量%s", counts[0]));
        } else {
            // The navigator is set at the end of this branch, so if one exists the titles and
            // binding are already done and later counts leave the tabs unchanged.
            if (binding.magicIndicator.getNavigator() != null) {
                //避免重复刷新
                return;
            }
            // For example, counts {5, 12} put 5 in the first label and 12 in the second, each in
            // parentheses.
            tabTitles[0] = "一级店主(" + counts[0] + ")";
            tabTitles[1] = "二级店主(" + counts[1] + ")";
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
                    // Tapping a title moves the pager to that page; the view argument is not used.
                    simplePagerTitleView.setOnClickListener(v -> selectTab(i, v));
                    return simplePagerTitleView;
                }

                private void selectTab(int i, View v) {
                    binding.viewPager.setCurrentItem(i);
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    indicator.setColors(ContextCompat.getColor(context, R.color.app_home_color));
                    return indicator;
                }
            });
            binding.magicIndicator.setNavigator(navigator);
            // Forwards pager scrolls and page changes to the indicator; title taps go the other
            // way through selectTab.
            ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        }
    }

    private class KeeperPagerAdapter extends FragmentPagerAdapter {

        public KeeperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Page type is 1-based: position 0 gives type 1 and position 1 gives type 2.
            bundle.putInt("type", position + 1);
            // Passes the two-page flag to the fragment under the key "is_shop_shop".
            bundle.putBoolean("is_shop_shop",isSuperShop);
            // Returns the instance built in setupViews rather than a new one.
            Fragment fragment = keeperFragments.get(position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Page count follows the array length set in setupViews: 1 or 2.
            return tabTitles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
