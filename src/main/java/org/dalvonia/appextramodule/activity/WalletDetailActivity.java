/*
 * Shows wallet records as two swipeable pages, each a WalletRecordFragment, with a tab strip above
 * them. setupViews wires the ViewPager adapter, builds tab titles and an underline indicator
 * through a CommonNavigator, and binds the strip to the pager so swipes and tab taps stay in step.
 * An optional "index" extra in the launching intent picks the starting page.
 */
package org.dalvonia.appextramodule.activity;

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

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.binding.TabPagerBindingBase;
import org.dalvonia.appextramodule.fragment.WalletRecordFragment;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * 钱包明细
 */
public class WalletDetailActivity extends BaseActivity  {
	private TabPagerBindingBase binding;
	/**
	 * Pages are created once here and handed back by getItem; pageTitles must keep the same
	 * length, since both adapters count pages from this array.
	 */
	private Fragment[] fragments = {
			new WalletRecordFragment(),
			new WalletRecordFragment(),
	};

	private String[] pageTitles = {
			"",
			"",
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_detail);
		setupViews();
	}

	private void setupViews() {
		setupToolbarTitle(binding.toolbar, "");

		binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				WalletRecordFragment recordFragment = (WalletRecordFragment) fragments[position];
				Bundle bundle = new Bundle();
				// Each page gets a 1-based "pos" argument, 1 for the first tab and 2 for the
				// second, set on the stored instance whenever getItem asks for it.
				bundle.putInt("pos", position + 1);
				recordFragment.setArguments(bundle);
				return recordFragment;
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});

		CommonNavigator commonNavigator = new CommonNavigator(activity);
		// Adjust mode spreads the titles across the full width instead of letting them scroll.
		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return fragments.length;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int position) {
				ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
				simplePagerTitleView.setNormalColor(ContextCompat.getColor(context,R.color.app_text_bar));
				simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context,R.color.app_home_color));
				simplePagerTitleView.setText(pageTitles[position]);
				simplePagerTitleView.setTextSize(15);
				// Tapping a title switches the pager to that title's page.
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						binding.viewPager.setCurrentItem(position);
					}
				});
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				// The underline matches the title's content width and is 2 dp tall, converted to
				// pixels for the current screen.
				indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
				indicator.setLineHeight(ActivityUtils.dp2px(context, 2.0F));
				indicator.setColors(ContextCompat.getColor(context,R.color.app_home_color));
				return indicator;
			}
		});
		binding.magicIndicator.setNavigator(commonNavigator);
		// Keeps the strip's selection and indicator in step with pager scrolling.
		ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        
		// 如果需要在跳转指定页, 且及时进行切换
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// -1 is the fallback when the extra is absent, so only a supplied index changes the
			// starting page.
			int i = bundle.getInt("index", -1);
			if (i != -1) {
				binding.viewPager.setCurrentItem(i);
			}
		}
	}
}
