/*
 * Builds a tabbed order list. The intent extras choose an order type and a starting tab, initPages
 * creates one OrderListFragment per status tab, and a ViewPager with a MagicIndicator tab strip
 * shows them. The titles and fragments lists are filled once in initPages and shared by reference
 * with the pager adapter and the indicator adapter, so their indexes always match.
 * OrderPagerAdapter writes back each fragment the pager actually attaches, which lets the
 * lifecycle refresh callback call refreshData on the page currently on screen.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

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

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ActivityOrderBinding;
import org.dalvonia.orderprocessmodule.fragment.OrderListFragment;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.eventHandler.LifecycleEventHandler;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;

public class ActivityOrder extends BaseActivity {
    private ActivityOrderBinding binding = null;
    /**
     * Tab to open first, taken from the "index" extra.
     */
    private int selectedIndex = 0; // 已选中页
    private List<OrderListFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Order type from the "order_type" extra. Types 1 and 2 share one tab set, 4 has its own, and
     * every other value, including the default 0, gets the standard set.
     */
    private int orderType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order);
        setupToolbarWithMenu(binding.toolbar, getString(R.string.title_order), binding.menuView);


        // Runs on every creation and overwrites whatever was stored under the "wxpay" preference
        // key with "wxorder".
        PreferenceHelper.getInstance(activity).put("wxpay", "wxorder");

        // Both reads take "index" from the same extras, so the bundle read only repeats this one.
        // Without extras the index stays 0, orderType stays 0 and initTitle is skipped, which
        // leaves the toolbar title set just above.
        selectedIndex = getIntent().getIntExtra("index", 0);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedIndex = bundle.getInt("index", 0);
            orderType = bundle.getInt("order_type", 0);

            initTitle();
        }
        initPages();


        // Registered after initPages so the fragments list is already full. A refresh reloads only
        // the fragment on the visible page, looked up through the list that instantiateItem keeps
        // in sync.
        new LifecycleEventHandler(true).register(this, new LifecycleEventHandler.RefreshCallback() {
            @Override
            public void onRefresh() {
                fragments.get(binding.viewPager.getCurrentItem()).refreshData();
            }
        });
    }

    private void initTitle() {
        String title = "";
        // Types 1 and 2 share a literal title and 4 has another. Type 0 uses the string resource,
        // and any other value leaves the title empty.
        switch (orderType) {
            case 0:
                title = getString(R.string.title_order);
                break;
            case 1:
            case 2:
                title = "订单中心";
                break;
            case 4:
                title = "我的采购订单";
                break;
        }
        setupToolbarTitle(binding.toolbar, title);
    }

    private void initPages() {
        // ids runs parallel to titles, so entry i gives tab i its status id; for example, the
        // first tab is always "-1" with the all-orders title. Types 1 and 2 build six tabs, type 4
        // builds four, and the rest build six.
        List<String> ids = new ArrayList<>();
        if (orderType == 1 || orderType == 2) {
            titles.add(getString(R.string.tips_order_all));
            ids.add("-1");
            titles.add(getString(R.string.tips_order_wait_pay));
            ids.add("0");
            titles.add("待成团");
            ids.add("6");
            titles.add(getString(R.string.tips_order_wait_receipt));
            ids.add("2");
            titles.add("已完成");
            ids.add("5");
            titles.add(getString(R.string.tips_order_refund));
            ids.add("4");
        } else if (orderType == 4) {
            titles.add(getString(R.string.tips_order_all));
            ids.add("-1");
            titles.add(getString(R.string.tips_order_wait_deliver));
            ids.add("1");
            titles.add(getString(R.string.tips_order_wait_receipt));
            ids.add("2");
            titles.add("交易完成");
            ids.add("4");
        } else {
            titles.add(getString(R.string.tips_order_all));
            ids.add("-1");
            titles.add(getString(R.string.tips_order_wait_pay));
            ids.add("0");
            titles.add("待成团");
            ids.add("6");
            titles.add(getString(R.string.tips_order_wait_receipt));
            ids.add("2");
            titles.add(getString(R.string.tips_order_wait_comment));
            ids.add("3");
            titles.add(getString(R.string.tips_order_refund));
            ids.add("4");
        }

        // Each fragment gets its tab title, status id and the order type as arguments before it is
        // handed to the adapter.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", titles.get(i));
            bundle.putString("id", ids.get(i));
            bundle.putInt("order_type", orderType);

            OrderListFragment fragment = new OrderListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }


        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(adapter);
        initIndicator();
        // Set after the indicator is bound so the strip highlights the starting tab. ViewPager
        // clamps an index outside the tab range into it, so an extra of 9 opens the last tab.
        binding.viewPager.setCurrentItem(selectedIndex);


    }

    private void initIndicator() {
        // Looked up by id rather than through the binding. The strip background, tab colours and
        // wrap-content underline are all configured below.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator3);
        magicIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_background_white));
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode spreads the tabs across the width only when there are four or fewer, which
        // happens only for type 4. The six-tab sets scroll instead.
        commonNavigator.setAdjustMode(titles.size() <= 4);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.textColor_alert_title));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_home_color));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16);
                // Tapping a title switches the pager to that tab, and the pager in turn drives the
                // indicator through ViewPagerHelper.bind below.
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
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(ActivityUtils.dip2px(context, 2));
                indicator.setColors(ContextCompat.getColor(context, R.color.app_home_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, binding.viewPager);
    }

    /**
     * Takes the activity's own lists rather than copies, so the set in instantiateItem updates the
     * same list the refresh callback reads.
     */
    class OrderPagerAdapter extends FragmentStatePagerAdapter {
        private List<OrderListFragment> fragments;
        private List<String> titles;

        public OrderPagerAdapter(FragmentManager fm, List<OrderListFragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore, the adapter can hand back a saved fragment instead of the one from
            // getItem. Storing it at its position keeps the list pointing at the instance on
            // screen, so refreshData reaches a live fragment.
            OrderListFragment fragment = (OrderListFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Counts titles, which initPages always fills to the same length as fragments.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
