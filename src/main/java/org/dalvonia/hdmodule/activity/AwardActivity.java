/*
 * Hosts two tabs of AwardActivityFragment in a ViewPager linked to a TabLayout, with titles taken
 * from tabTitles. setupViews creates one fragment per title up front. AwardPagerAdapter hands
 * those same instances out by position and attaches a "type" argument that tells each fragment its
 * tab.
 */
package org.dalvonia.hdmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.AwardActivityBinding;
import org.dalvonia.hdmodule.fragment.AwardActivityFragment;
import org.dalvonia.utilslibrary.base.BaseActivity;

//奖励活动页面
public class AwardActivity extends BaseActivity {

    private AwardActivityBinding binding;
    private List<AwardActivityFragment> fragments;
    /**
     * Its length sets the number of fragments and so the number of tabs; each index is also a
     * pager position.
     */
    private String[] tabTitles = new String[]{"进行中", "已结束"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_award);
        setupViews();
    }

    private void setupViews() {
        setupToolbarTitle(binding.toolbar, "奖励活动");
        this.fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++){
            AwardActivityFragment fragment = new AwardActivityFragment();
            this.fragments.add(fragment);
        }
        binding.viewPager.setAdapter(new AwardPagerAdapter(getSupportFragmentManager()));
        // The tab labels come from getPageTitle of the adapter set just above.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private class AwardPagerAdapter extends FragmentStatePagerAdapter {

        public AwardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            AwardActivityFragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            // The type is 1-based: position 0 gets 1 and position 1 gets 2.
            bundle.putInt("type", position + 1);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
