/*
 * Shows flash-sale activities as tabs, with one list fragment for each activity the server
 * returns. onCreate binds the layout, then initViews creates the empty fragment list, tracks the
 * app bar's offset, posts the list request and wires the share, detail and page-change listeners.
 * onSuccess fills tabTitles and fragments in the same order and only then calls setupTabs, which
 * attaches the pager adapter and the indicator navigator. Both read these two lists, so the lists
 * must stay the same length and be aligned by index. When the page changes, the banner, toolbar
 * title and detail URL come from the current fragment's getActivityInfo.
 */
package org.dalvonia.activityentrancemodule.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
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

import okhttp3.Request;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.binding.SeckillProductListBinding;
import org.dalvonia.activityentrancemodule.entity.SeckillProductClass;
import org.dalvonia.activityentrancemodule.fragment.SeckillProductListFragment;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.ApiUrls;
import com.alibaba.fastjson.JSON;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 限时抢购列表
 */

public class SeckillProductListActivity extends BaseActivity implements HttpCallback {
    private SeckillProductListBinding binding;
    /**
     * The parsed list response, kept after onSuccess. The tab loop reads its activity list for
     * both titles and fragment arguments.
     */
    private SeckillProductClass flashSales;
    /**
     * Tab titles in server order. Their count is the page count for the pager adapter and the
     * title count for the navigator, so each entry needs a fragment at the same index.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Created in initFragmentsAndAppBar before any listener can read it. The pager adapter writes
     * back the instances it actually shows, so an index here refers to the fragment on screen.
     */
    private List<SeckillProductListFragment> fragments = null;
    /**
     * Stays empty until updateTabContent gets a non-null info array. The detail button passes
     * whatever value it holds at click time.
     */
    private String detailUrl="";
    /**
     * The last vertical offset reported by the app bar: 0 when fully expanded, and down to minus
     * the total scroll range when fully collapsed.
     */
    private int scrollOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_seckill_product_list);
        // Runs after setContentView because every step in initViews reads the binding.
        initViews();
    }

    protected void initViews() {
        // Must run first, so that fragments is non-null before the request callback or any click
        // listener uses it.
        initFragmentsAndAppBar();
        requestActivities();
        setupListeners();
    }

    /**
     * 请求抢购活动列表
     */
    private void requestActivities() {
        // Passing this activity as the callback routes the result to its onSuccess or onError,
        // with request code 0.
        postRequest(ApiUrls.SECKILL_LIST, null, this, 0);
    }

    private void setupListeners() {
        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the pager's current index into fragments, which relies on the list matching
                // the adapter's pages.
                SeckillProductListFragment fragment = fragments.get(binding.viewPager.getCurrentItem());
                fragment.share();
            }
        });
        binding.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("url",detailUrl);
                ActivityUtils.startActivity(activity,ActivityWeb.class,bundle);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes the banner, title and detail URL from the newly selected tab's
                // fragment.
                updateTabContent();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initFragmentsAndAppBar() {
        fragments = new ArrayList<SeckillProductListFragment>();
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                scrollOffset = verticalOffset;
            }
        });
    }

    /**
     * Returns the offset from the app bar listener. Together with getScrollRange it gives how far
     * the bar has collapsed; for example, -150 against a range of 300 means half collapsed.
     */
    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Read live from the app bar, so it reflects the current layout rather than a cached value.
     */
    public int getScrollRange() {
        return binding.appBar.getTotalScrollRange();
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
    }

    /**
     * Reads a three-element array from the current fragment: index 0 is the detail URL, 1 the
     * banner image and 2 the toolbar title. A null array returns early and leaves the previous
     * header in place.
     */
    public void updateTabContent() {

        String[] info = fragments.get(binding.viewPager.getCurrentItem()).getActivityInfo();
        if (info == null) {
            return;
        }
        detailUrl=info[0];
        ImageLoader.getInstance().load(binding.banner,info[1]);
        setupToolbarTitle(binding.toolbar,info[2]);
    }

    private class SeckillProductPagerAdapter extends FragmentStatePagerAdapter {

        public SeckillProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem can return a fragment the FragmentManager restored instead of
            // the one from getItem. Storing it back keeps share and updateTabContent talking to
            // the fragment that is displayed.
            SeckillProductListFragment fragment = (SeckillProductListFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count comes from tabTitles, so a page exists only for indexes that also
            // have a title.
            return tabTitles.size();
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        try {
            JSONObject object = new JSONObject(result);
            // Only the code "40000" is handled as a list. Any other code shows the response's hint
            // as a toast.
            if ("40000".equals(object.optString("code"))) {
                flashSales = JSON.parseObject(result, SeckillProductClass.class);
                //根据服务器返回的活动数量创建对应的标签页
                binding.emptyView.setVisibility(flashSales.getList().getActivity().size() == 0 ? View.VISIBLE : View.GONE);
                // The empty view and the share button toggle in opposite ways. With zero
                // activities the empty view shows and share hides; with three activities the empty
                // view is gone and share is visible.
                binding.share.setVisibility(flashSales.getList().getActivity().size() == 0 ? View.GONE : View.VISIBLE);
                // Each activity adds its name to tabTitles and a new fragment to fragments at the
                // same index. The fragment receives the activity's getIs_on value under "status".
                for (int i = 0; i < flashSales.getList().getActivity().size(); i++) {
                    Bundle bundle = new Bundle();
                    tabTitles.add(flashSales.getList().getActivity().get(i).getName());
                    SeckillProductListFragment fragment = new SeckillProductListFragment();
                    bundle.putString("status",flashSales.getList().getActivity().get(i).getIs_on());
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }

                // Called only after both lists are filled, because the adapters take their counts
                // from tabTitles when they are attached.
                setupTabs();
            } else {
                showToast(object.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 配置Tab栏
     */
    private void setupTabs() {
        // The pager adapter is built from the current fragments and tabTitles.
        binding.viewPager.setAdapter(new SeckillProductPagerAdapter(getSupportFragmentManager()));
        // 初始化指示器控制tab
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode makes the titles share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.app_text_color_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_home_color));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moving the pager here also fires onPageSelected, so tapping a title
                        // updates the header just as a swipe does.
                        binding.viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 32dp width set below, whatever the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ActivityUtils.dpToPx(context, 32f));
                indicator.setColors(ContextCompat.getColor(context, R.color.app_home_color));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so it follows
        // swipes as well as title taps.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

    }

}
