/*
 * Shows a company's home page: it binds the layout and attaches click listeners, then asks
 * CompanyHomeModel for the company detail and, when the LiveData delivers it, fills the header,
 * the collect button, a two-tab pager and a coupon strip. companyId and companyEntity are set only
 * inside that observer, so handlers that read them depend on the load having arrived. A collect
 * tap chooses collect or cancel from the button's own label, and toggleFavour updates the button
 * and the count in tvFocus only after the model reports success. The tab indicator is bound to the
 * pager, and the coupon strip follows the selected page.
 */
package org.dalvonia.merchantmodule.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import com.fyp.routeapi.RouteManager;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.CompanyDiscountCouponAdapter;
import org.dalvonia.merchantmodule.adapter.PopupwindowCompanyHomeNewAdapter;
import org.dalvonia.merchantmodule.company.CompanyHomeFragment;
import org.dalvonia.merchantmodule.company.ProductListFragment;
import org.dalvonia.merchantmodule.databinding.MerchantHomeBaseBinding;
import org.dalvonia.merchantmodule.entity.CompanyHomeEntity;
import org.dalvonia.merchantmodule.model.CompanyHomeModel;
import org.dalvonia.utilsactivitylibrary.activity.CustomerServiceWebActivity;
import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class ActivityCompanyHome extends BaseActivity {
    private MerchantHomeBaseBinding binding = null;
    private CompanyHomeModel companyModel;
    /**
     * Null until the detail observer runs; the service and share handlers read it.
     */
    private CompanyHomeEntity companyEntity;
    /**
     * Stays "" until the detail observer copies it from the model, so taps made before that send
     * an empty id.
     */
    private String companyId = ""; //公司id
    /**
     * Order must match the fragments built in initTabs: index 0 is the company home page and index
     * 1 is the product list.
     */
    private String[] tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, because initListeners attaches
        // listeners to the bound views.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_company_home);
        initViews();
    }

    /**
     * tabTitles is filled before the load starts, so the navigator adapter can read it when
     * initTabs runs.
     */
    private void initViews() {
        initListeners();
        tabTitles = new String[]{
                getString(R.string.tips_company_home),//公司主页
                getString(R.string.tips_company_product_list) //公司产品
        };
        loadCompanyDetail();
    }

    //初始化
    private void loadCompanyDetail() {
        // ViewModelProviders.of(this) returns the same model for this activity across
        // configuration changes.
        companyModel = ViewModelProviders.of(this).get(CompanyHomeModel.class);
        showProgress(0);
        companyModel.loadDetail(this).observe(this, new Observer<ApiResponse<CompanyHomeEntity>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<CompanyHomeEntity> returnData) {
                dismissProgress();
                // The id comes from the model, not from the response, and is read only after a
                // response arrives.
                companyId = companyModel.getCompanyId();
                // showCompanyInfo dereferences companyEntity, so it must be assigned first.
                companyEntity = returnData.getData();
                showCompanyInfo();
            }
        });
    }

    //页面控件点击
    private void initListeners() {
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("company_id", companyId);
                openActivity(RouteManager.getInstance(activity).getRouteClass("COMM_PRODUCT_SEARCH_ACTIVITY"), bundle); //产品搜索
            }
        });

        binding.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textView = (TextView) view;
                // A label starting with "+" means not collected (toggleFavour(false) sets "+收藏"),
                // so the tap collects; any other label cancels.
                if (textView.getText().toString().startsWith("+")) { //正确字符串带加号
                    companyModel.collect().observe(ActivityCompanyHome.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean returnData) {
                            // The UI changes only on true; false leaves the button and count as
                            // they were.
                            if (returnData) {
                                toggleFavour(true);
                            }
                        }
                    });
                } else {
                    companyModel.cancelCollect().observe(ActivityCompanyHome.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean returnData) {
                            if (returnData) {
                                toggleFavour(false);
                            }
                        }
                    });
                }
            }
        });

        binding.llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads companyEntity, which is null until the detail load completes.
                String url = companyEntity.getList().getCustomer();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                ActivityUtils.startActivity(activity, CustomerServiceWebActivity.class, bundle); //客服消息页面
            }
        });

        binding.llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", companyId);
                ActivityUtils.startActivity(activity, MerchantLicenseActivity.class, bundle); //公司营业执照页面
            }
        });

        binding.imgTopShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                companyModel.share(activity, companyEntity); //分享
            }
        });

        binding.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecyclerView menu = new RecyclerView(activity);
                menu.setLayoutManager(new LinearLayoutManager(activity));
                // -2 is WRAP_CONTENT, so the popup sizes itself to the menu.
                PopupWindow popupWindow = new PopupWindow(menu, -2, -2);
                popupWindow.setOutsideTouchable(true);
                // A background drawable is set with outside-touchable so that a tap outside the
                // popup dismisses it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // The adapter gets the popup and four labels in this order: album, summary,
                // contact us, customer service.
                menu.setAdapter(new PopupwindowCompanyHomeNewAdapter(activity, popupWindow, companyEntity, Arrays.asList(getString(R.string.tips_company_photo_album),
                        getString(R.string.tips_company_summary), getString(R.string.tips_contact_us), getString(R.string.tips_contact_kefu))));
                popupWindow.showAsDropDown(view); //更多菜单
            }
        });
    }

    /**
     * The count is rebuilt from tvFocus text: non-digits are stripped, the rest is parsed,
     * incremented or decremented, and shown again. For example, "12收藏" gives 12, and a successful
     * collect writes "13收藏". The text must contain digits, because parseInt throws on an empty
     * string.
     */
    private void toggleFavour(boolean isFavour) {
        String str = binding.tvFocus.getText().toString();
        str = str.replaceAll("\\D", ""); //去掉收藏人数文字
        int count = Integer.parseInt(str);
        if (isFavour) { //收藏成功
            showToast("收藏成功");
            binding.tvCollect.setText("已收藏");
            binding.tvCollect.setBackground(getResources().getDrawable(R.drawable.bg_btnlogin));
            binding.tvFocus.setText(++count + "收藏");
            binding.tvCollect.setTextColor(getResources().getColor(R.color.app_text_white));
        } else {
            showToast("取消收藏成功");
            binding.tvCollect.setText("+收藏");
            binding.tvCollect.setBackground(getResources().getDrawable(R.drawable.bg_app_red_small_radius_stroke));
            binding.tvFocus.setText(--count + "收藏");
            binding.tvCollect.setTextColor(getResources().getColor(R.color.app_home_color));

        }
    }

    private void showCompanyInfo() {
        binding.tvTitle.setText(companyEntity.getList().getCompany_info().getName());
        binding.tvTips.setText(companyEntity.getList().getCompany_info().getBusiness());
        // toggleFavour later takes its digits from whatever this text shows.
        binding.tvFocus.setText(companyEntity.getList().getCompany_info().getCollect_count());
        ImageLoader.getInstance().load(binding.imgHead, companyEntity.getList().getCompany_info().getLogo(),
                new ImageOptions.Builder().radius(ActivityUtils.dp2px(activity, 5.0F)).build()); //公司logo
        // The button's initial style comes from the server's collect code.
        updateFavourButton(companyEntity.getList().getCompany_info().getCollect_code());

        // Tabs are built first because initTabs may jump to the "index" page, and initFavourList
        // then reads the pager's current item to set the strip's starting visibility.
        initTabs();
        initFavourList(); //优惠券列表
    }

    private void updateFavourButton(String str) {
        // Only the exact string "40005" gives the not-collected style; every other value,
        // including unknown codes, gives the collected style.
        if (str.equals("40005")) {
            binding.tvCollect.setText(getString(R.string.tips_focus_false));
            binding.tvCollect.setBackground(getResources().getDrawable(R.drawable.bg_app_red_small_radius_stroke));
            binding.tvCollect.setTextColor(getResources().getColor(R.color.app_home_color));
        } else {
            binding.tvCollect.setText(getString(R.string.tips_focus_true));
            binding.tvCollect.setBackground(getResources().getDrawable(R.drawable.bg_btnlogin));
            binding.tvCollect.setTextColor(getResources().getColor(R.color.app_text_white));
        }
    }

    //优惠券列表
    private void initFavourList() {
        // With no coupons the strip is hidden and no page listener is added, so it stays hidden on
        // every page.
        if (companyEntity.getList().getFavour().size() == 0) {
            binding.rvDiscountCoupon.setVisibility(View.GONE);
            return;
        }
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Page 0 is CompanyHomeFragment, so coupons show only on the home tab.
                binding.rvDiscountCoupon.setVisibility((arg0 == 0) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The starting tab may already be selected, so match the strip to the current page.
        binding.rvDiscountCoupon.setVisibility((binding.viewPager.getCurrentItem() == 0) ? View.VISIBLE : View.GONE);

        final View footView = View.inflate(this, R.layout.footview_rv_discount_coupon, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvDiscountCoupon.setLayoutManager(linearLayoutManager);

        CompanyDiscountCouponAdapter adapter = new CompanyDiscountCouponAdapter(companyEntity.getList().getFavour());
        // The footer depends on company_count, not on the coupon list size. For example, 6 adds
        // the "more" footer and 5 does not.
        if (companyEntity.getList().getCompany_count() > 5) { //显示更多
            adapter.addFooterView(footView, -1, LinearLayout.HORIZONTAL);
        }

        binding.rvDiscountCoupon.setAdapter(adapter);

        //优惠券更多点击
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("company_id", companyId);
                openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_DISCOUNT_COUPON"), bundle); //优惠券更多列表
            }
        });
    }

    //控件主页tab
    private void initTabs() {
        // Both fragments share one arguments bundle carrying "id", which holds companyId as it
        // stands when the detail arrives.
        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("id", companyId);

        CompanyHomeFragment companyHomeFragment = new CompanyHomeFragment();
        companyHomeFragment.setArguments(bundle);
        fragments.add(companyHomeFragment);

        ProductListFragment productListFragment = new ProductListFragment();
        productListFragment.setArguments(bundle);
        fragments.add(productListFragment);

        //Fragment页面
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        //页面底部下划线
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode spreads the tab titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must equal the fragment count so that each title maps to a page.
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context); //主页tab
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.app_text_bar));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_home_color));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(tabTitles[i]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title selects the matching page; ViewPagerHelper then moves
                        // the indicator.
                        binding.viewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 32dp width below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ActivityUtils.dp2px(context, 32.0F));
                indicator.setColors(ContextCompat.getColor(context, R.color.app_home_color));
                return indicator;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the two stay in
        // sync.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);
        //按index选择初始页面
        int index = getIntent().getIntExtra("index", 0);
        if (index > 0) {
            binding.viewPager.setCurrentItem(index);
        }
    }
}
