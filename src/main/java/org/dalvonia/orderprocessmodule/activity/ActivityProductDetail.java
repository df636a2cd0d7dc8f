/*
 * Shows a product in a ViewPager that starts with one detail page built from the intent extras.
 * initTabs, which is public and runs its body only once, decides the rest. For an agent it adds a
 * material page fed the same extras, reveals the tab strip and binds a two-title indicator to the
 * pager; otherwise it sets a plain titled toolbar. The pager adapter reads the shared fragments
 * list, so adding to that list and notifying the adapter is enough to grow the pager.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ActivityProductDetailBinding;
import org.dalvonia.orderprocessmodule.fragment.ProductDetailFragment;
import org.dalvonia.orderprocessmodule.fragment.ProductMaterialFragment;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;

public class ActivityProductDetail extends BaseActivity {
    private ActivityProductDetailBinding binding;
    /**
     * Two fixed titles. The navigator always reports two tabs, so it is built only after the agent
     * path has put a second fragment in the list.
     */
    private String[] tabTitles = {"详情", "素材"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set on the first initTabs call. Later calls return at once, so the fragments and the
     * indicator are never added twice.
     */
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);

        initPager();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void initTabs(boolean isAgent) {
        if (loaded)
            return;
        loaded = true;


        // Only the agent path reveals the tab strip; otherwise the strip keeps the visibility set
        // in the layout.
        if (isAgent)
            binding.layoutTabs.setVisibility(View.VISIBLE);

        if (isAgent) {
            // The agent toolbar gets an empty title, while the other path gets a literal one.
            setupToolbarWithMenu(binding.toolbar, "", binding.menuView);
            ProductMaterialFragment productMaterialFragment = new ProductMaterialFragment();
            fragments.add(productMaterialFragment);
            productMaterialFragment.setArguments(getIntent().getExtras());

            // Notifying after the add lets the pager see its count grow from one to two. ViewPager
            // throws an IllegalStateException when it finds that the adapter count changed without
            // a notify.
            binding.viewPager.getAdapter().notifyDataSetChanged();

            final CommonNavigator commonNavigator = new CommonNavigator(activity);

            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabTitles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.app_text_dark));
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_home_color));
                    simplePagerTitleView.setTextSize(18);
                    simplePagerTitleView.setText(tabTitles[index]);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a title moves the pager, and ViewPagerHelper.bind below
                            // keeps the indicator following swipes.
                            binding.viewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setLineHeight(ActivityUtils.dip2px(context, 2));
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    indicator.setColors(ContextCompat.getColor(context, R.color.app_home_color));
                    return indicator;
                }
            });
            binding.magicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        } else {
            setupToolbarWithMenu(binding.toolbar, "商品详情", binding.menuView);
        }
    }

    private void initPager() {

        final Bundle bundle = getIntent().getExtras();

        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        fragments.add(productDetailFragment);
        productDetailFragment.setArguments(bundle);


        // The count follows fragments.size(): one before initTabs, and two after the agent path.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        binding.btnShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart opens only when DisplayUtils.checkLogin returns true.
                if (DisplayUtils.checkLogin(activity))
                    ActivityUtils.startActivity(activity, ActivityShoppingCar.class);
            }
        });
    }

}
