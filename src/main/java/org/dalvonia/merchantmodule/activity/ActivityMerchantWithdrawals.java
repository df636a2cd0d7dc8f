/*
 * Shows withdrawal options as four tabs, each a WithdrawalsFragment told its own index, paged by a
 * ViewPager whose adapter reads the shared fragment and title lists. initTabs fills both lists in
 * step before it builds the adapter and links the tab layout. The record button opens the
 * withdrawal log screen, which is looked up by route name.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.company.WithdrawalsFragment;
import org.dalvonia.merchantmodule.databinding.WithdrawalBaseBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import com.fyp.routeapi.RouteManager;

/**
 * 商家提现
 */
public class ActivityMerchantWithdrawals extends BaseActivity {
    private WithdrawalBaseBinding binding = null;
    private int currentPosition;
    /**
     * Kept parallel to titles: the fragment at index i belongs to the title at index i.
     */
    private List<WithdrawalsFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_withdrawals);
        setupToolbarTitle(binding.toolbar, "");
        initTabs();
        initListeners();
    }

    private void initListeners() {
        binding.withdrawalRecord.setOnClickListener((v) -> {
            // Ignores rapid repeated taps so the log screen is not opened twice.
            if (ActivityUtils.isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Sends "urlshop" as "2", the same extra ActivityMyShopWithdrawal uses to open this
            // log screen.
            bundle.putString("urlshop", "2");
            openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MY_WITHDRAW_LOGS"), bundle);
        });
    }

    private void initTabs() {
        titles.add(getString(R.string.tips_bankcard));
        titles.add(getString(R.string.tips_balance));
        titles.add(getString(R.string.tips_alipay));
        titles.add(getString(R.string.tips_wx));
        for (int i = 0; i < titles.size(); i++) {
            // After the loop this holds the last index, 3 for the four titles, and the pager calls
            // below use that value.
            currentPosition = i;
            Bundle bundle = new Bundle();
            WithdrawalsFragment fragment = new WithdrawalsFragment();
            // Each fragment learns its tab index through the "pos" argument, 0 to 3.
            bundle.putInt("pos", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        //控制加载样式
        binding.viewPager.setCurrentItem(currentPosition);
        // A limit of 3 keeps up to three pages on either side of the current one, so all four tabs
        // stay in memory once created.
        binding.viewPager.setOffscreenPageLimit(currentPosition);
        binding.viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), fragments, titles));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Loads the last tab's data here only if that fragment is already attached; otherwise this
        // call does nothing.
        if (fragments.get(currentPosition).isAdded()) {
            fragments.get(currentPosition).loadData();
        }
    }

    class TabAdapter extends FragmentStatePagerAdapter {
        private List<WithdrawalsFragment> fragments;
        private List<String> titles;

        public TabAdapter(FragmentManager fm, List<WithdrawalsFragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from titles; getItem stays in range because initTabs creates
            // exactly one fragment per title.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }
}
