/*
 * Shows the supplier's management dashboard: a header with the company's background, logo and
 * name, and a three-column grid of sections loaded from merchants/index. Data is fetched on
 * creation, on pull-to-refresh, and when an ApplyBackBean event with a true status arrives on the
 * main thread. Each successful response replaces shopData and the grid items; success and error
 * both stop the progress indicator and the refresh spinner. Tapping a grid item opens the screen
 * matching that section's href, passing the company id where that screen needs it. The activity
 * stays registered with EventBus from onCreate to onDestroy.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fyp.routeapi.RouteManager;

import java.io.IOException;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.ShopManagementAdapter;
import org.dalvonia.merchantmodule.databinding.MessageBindingBase;
import org.dalvonia.merchantmodule.entity.ApplyBackBean;
import org.dalvonia.merchantmodule.entity.ShopManagement;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.utilslibrary.other.ServerConfig;

import com.alibaba.fastjson.JSON;

/**
 * 商家管理-BusinessManager
 */
public class ActivityShopManagement extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpCallback {

    private MessageBindingBase binding = null;
    /**
     * Starts as an empty ShopManagement and is replaced by every successful response; the click
     * handler reads sections from the latest one.
     */
    private ShopManagement shopData = null;
    private ShopManagementAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_management);
        setupToolbarTitle(binding.toolbar, "供应商");
        // Progress stays until the first response reaches onSuccess or onError.
        showProgress(1);
        // When the preference index_template is 1 and the guide flag was never set, the ivImage
        // overlay is hidden at once and progress is closed early. The flag is then stored, so this
        // branch runs only until it is written.
        if (PreferenceHelper.getInstance(activity).getString("index_template").equals("1")
                && DisplayUtils.getGuideFlag(activity).equals("")) {//是否点开过引导页
            dismissProgress();
            binding.ivImage.setVisibility(View.GONE);
            DisplayUtils.setGuideFlag(activity, "guideshop");
        }
        // initList creates the adapter, so it must run before initListeners attaches the click
        // listener.
        initList();
        loadShopData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this activity's
        // handler.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyBackBean EventBean) {
        // Only a true status triggers a reload; other events are ignored.
        if (EventBean.isStatus())
            loadShopData();
    }

    private void initListeners() {
        binding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the guide overlay dismisses it.
                binding.ivImage.setVisibility(View.GONE);
            }
        });
        binding.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MY_MESSAGE"));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter,  View view, int position) {
                // Taps that isFastClick reports as too quick are dropped, so one tap cannot open a
                // screen twice.
                if (ActivityUtils.isFastClick()) return;
                // Dispatch is on the section's href string, checked branch by branch; an href
                // matching none of them does nothing. position indexes the same section list the
                // adapter received in onSuccess.
                if (shopData.getList().getSection().get(position).getHref().equals("merchants_product")) {//产品列表
                    openActivity(ActivityProductManageNew.class);
                } else if (shopData.getList().getSection().get(position).getHref().equals("merchants_order")) {//订单管理
                    openActivity(ActivityOrderManager.class);
                } else if (shopData.getList().getSection().get(position).getHref().equals("merchants_assets")) {//提现管理
                    openActivity(ActivityMyShopWithdrawal.class);
                } else if (shopData.getList().getSection().get(position).getHref().equals("merchants_comment")) {//产品评论
                    openActivity(ActivityProductManageComment.class);
                } else if (shopData.getList().getSection().get(position).getHref().equals("merchants_show")) {//店铺展示
                    Bundle bundle = new Bundle();
                    bundle.putString("id", shopData.getList().getCompany_info().getCompany_id());
                    // Company home is resolved through RouteManager by route name and gets the
                    // company id under "id".
                    ActivityUtils.startActivity(ActivityShopManagement.this.activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_COMPANY_HOME"), bundle);
                } else if (shopData.getList().getSection().get(position).getHref().equals("merchants_setting")) {//店铺简介
                    Bundle bundle = new Bundle();
                    // Profile editing gets the company id under "cid", editable set to true and an
                    // empty company_apply.
                    bundle.putString("cid", shopData.getList().getCompany_info().getCompany_id());
                    bundle.putBoolean("editable", true);
                    bundle.putString("company_apply", "");
                    openActivity(ActivityApplyCompany.class, bundle);
                } else if (shopData.getList().getSection().get(position).getHref().equals("merchants_group")) {//组合销售
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.tips_group_seeting));
                    bundle.putString("type", "true");
                    bundle.putString("id", shopData.getList().getCompany_info().getCompany_id());
                    openActivity(ActivityProductManageGroupSetting.class, bundle);
                } else if (shopData.getList().getSection().get(position).getHref().equals("curve_show")) {//流量图表
                    Bundle bundle = new Bundle();
                    // The traffic chart opens as a web page whose address is built on
                    // ServerConfig.BASE_URL.
                    bundle.putString("url", ServerConfig.BASE_URL + "index.php?g=app&m=apps&a=curvepv");
                    openActivity(ActivityWeb.class, bundle);
                }
            }
        });
    }

    private void initList() {
        shopData = new ShopManagement();
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.app_swipe_color));
        binding.rvView.setLayoutManager(new GridLayoutManager(activity, 3));
        // Created with no data and not yet attached to rvView; onSuccess supplies the sections and
        // sets it as the adapter.
        adapter = new ShopManagementAdapter(activity, null);
    }

    private void loadShopData() {
        // Sent with no parameters and request id 0; the answer comes back to this activity's
        // onSuccess or onError.
        postRequest("merchants/index", null, this, 0);
    }

    @Override
    public void onSuccess(String jsonData, int requestId) {
        dismissProgress();
        binding.swipeRefresh.setRefreshing(false);
        shopData = JSON.parseObject(jsonData, ShopManagement.class);
        // Each image loads only when its URL is non-empty; an empty field leaves the view as it
        // was.
        if (!shopData.getList().getCompany_info().getBgimg().equals("")) {
            loadImage(binding.ivBg, shopData.getList().getCompany_info().getBgimg());
        }
        if (!shopData.getList().getCompany_info().getLogo().equals("")) {
            loadImage(binding.ivHead, shopData.getList().getCompany_info().getLogo());
        }
        binding.tvUsername.setText(shopData.getList().getCompany_info().getCompany_name());
        // The grid items are replaced and the adapter reattached on every success.
        adapter.setNewData(shopData.getList().getSection());
        binding.rvView.setAdapter(adapter);
    }

    @Override
    public void onError(Request request, IOException e, int requestId) {
        // A failed load only stops the indicators; the earlier data and grid stay as they were.
        dismissProgress();
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadShopData();
    }
}
