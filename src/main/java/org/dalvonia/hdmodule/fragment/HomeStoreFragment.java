/*
 * Builds a store home screen from one store-index request. The screen has the user's name and
 * avatar, a marquee of upgrade entries, a two-column goods grid, a product entry, a rule link and
 * an optional floating icon. onActivityCreated colours the status bar, prepares the views and an
 * empty StoreEntity, sends the request and then attaches the click listeners. Pull-to-refresh
 * repeats the same request. When the response code is "40000", onSuccess replaces storeEntity and
 * rebinds everything. Otherwise it stores a preference flag, posts an event and shows the server
 * hint.
 */
package org.dalvonia.hdmodule.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fyp.routeapi.RouteManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.HomeStoreBinding;
import org.dalvonia.hdmodule.adapter.HomeStoreAdapter;
import org.dalvonia.hdmodule.entity.StoreEntity;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.utilslibrary.d.StringPair;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeStoreFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, HttpCallback {


    private HomeStoreBinding binding        = null;
    /**
     * It is an empty entity until the first successful response replaces it. Click handlers read
     * it when tapped, so they see the last stored response.
     */
    private StoreEntity      storeEntity    = null;
    private HomeStoreAdapter homeStoreAdapter   = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_h_home_store_no, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyStatusBarColor();
        initViews();
        requestStoreIndex();
        bindListeners();
    }

    /**
     * The handlers read storeEntity only when tapped, so they can be attached before the response
     * arrives.
     */
    private void bindListeners() {
        binding.productEntry.setOnClickListener(view -> openProductDetail(view));
        binding.tvRule.setOnClickListener(view -> openRule(view));
    }

    //打开产品详情
    private void openProductDetail(View view) {
        // Taps that isFastClick rejects are dropped, which keeps rapid taps from opening the
        // detail screen more than once.
        if (ActivityUtils.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The product id is taken from section index 2 of the stored response.
        bundle.putString("id", storeEntity.getList().getSection().get(2).getGoods_id());
        RouteManager manager = RouteManager.getInstance(activity);
        openActivity(manager.getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
    }

    private void openRule(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", storeEntity.getList().getRule());
        ActivityUtils.startActivity(activity, ActivityWeb.class, bundle);
    }

    //请求显示数据
    private void requestStoreIndex() {
        String url = "store/not_store_index";
        // The request carries no parameters and flag 1. Both callbacks handle it without looking
        // at the flag.
        postRequest(url, null, this, 1);
    }

    private void initViews() {
        // The progress shown here is dismissed in both onSuccess and onError.
        showProgress(1);

        // This empty entity is replaced only by a response with code "40000".
        storeEntity = new StoreEntity();
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.app_home_color));
        binding.rvGoods
                .setLayoutManager(
                        new GridLayoutManager(activity, 2));
        binding.rvGoods.setNestedScrollingEnabled(false);
        // The underline flag is added to the paint's existing flags.
        binding.tvRule.getPaint().setFlags(binding.tvRule.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG );
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar colour is applied again each time the fragment becomes visible after
        // being hidden, not only when it is first created.
        if (!hidden) {
            applyStatusBarColor();
        }
    }

    private void applyStatusBarColor() {
        //change status bar color
        int color = Color.parseColor("#ED274B");
        Window w = activity.getWindow();
        // Window.setStatusBarColor exists only from API 21, so on older devices the status bar
        // colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.setStatusBarColor(color);
        }
    }

    @Override
    public void onSuccess(String jsonString, int flag) {
        // Progress and the refresh spinner stop before parsing starts. This way they stop even
        // when the JSON is malformed and the exception is only printed.
        dismissProgress();
        binding.swipeRefresh.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String     code       = jsonObject.optString("code");
            // Only code "40000" parses and binds the store. Any other code, including the empty
            // string optString returns when "code" is absent, takes the else branch.
            if (code.equals("40000")) {
                storeEntity = JSON.parseObject(jsonString, StoreEntity.class);
                bindStoreData();
            } else {
                // For any other code, "1" is stored under SHOP_KEEPER_IDENTIFY and a
                // "refresh_home_bottom" StringPair is posted on the default EventBus. The views
                // keep whatever data they showed before.
                PreferenceHelper.getInstance(activity).putString("SHOP_KEEPER_IDENTIFY", "1");
                EventBus.getDefault().post(new StringPair("refresh_home_bottom"));
                showToast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindStoreData() {

        // Sections are read by fixed position: 0 for the user, 1 for upgrade orders, 2 for the
        // product entry and 4 for the goods grid. The response therefore needs at least five
        // sections.
        binding.tvUsername.setText(storeEntity.getList().getSection().get(0).getUsername());
        ImageLoader.getInstance().load(
                binding.ivAvatar,
                storeEntity.getList().getSection().get(0).getHeadimgurl(),
                new ImageOptions.Builder().radius(360).build());

        // A new adapter is built on every successful load, replacing the grid's earlier rows.
        homeStoreAdapter = new HomeStoreAdapter(activity, storeEntity.getList().getSection().get(4).getGoods_list());
        binding.rvGoods.setAdapter(homeStoreAdapter);

        bindUpgradeMarquee();

        // The floating icon shows only when its status is exactly "1". A null or any other value
        // hides it.
        if ("1".equals(storeEntity.getList().getFloatingFrame().getStatus())) {
            binding.ivFloating.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(
                    binding.ivFloating, storeEntity.getList().getFloatingFrame().getIcon());
            binding.ivFloating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The URL is read from storeEntity when the icon is clicked, so a later
                    // response changes where it leads.
                    bundle.putString(
                            "url", storeEntity.getList().getFloatingFrame().getUrl());
                    ActivityUtils.startActivity(activity, ActivityWeb.class, bundle);
                }
            });
        } else {
            binding.ivFloating.setVisibility(View.GONE);
        }
    }

    private View createUpgradeItem(StoreEntity.ListBean.SectionBean.OrderListBean order) {
        View view = View.inflate(activity, R.layout.home_store_upgrade_item, null);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_img);
        TextView  tvText = (TextView) view.findViewById(R.id.tv_upgrade_username);
        ImageLoader.getInstance().load(ivIcon, order.getHeadimgurl());
        tvText.setText(order.getNickname());
        return view;
    }

    //绑定升级轮播
    private void bindUpgradeMarquee() {
        // The marquee is hidden when there are no upgrade orders. Its old child views are still
        // removed, and an empty list is handed to setFlingView.
        binding.marqueeUpgrade.setVisibility(
                storeEntity.getList().getSection().get(1).getOrder_list().size() == 0 ? View.GONE : View.VISIBLE);
        binding.marqueeUpgrade.removeAllViews();
        int        size          = storeEntity.getList().getSection().get(1).getOrder_list().size();
        List<View> upgradeViewList = new ArrayList<>();
        // One item view is built per upgrade order, in response order, each showing that order's
        // avatar and nickname.
        for (int i = 0; i < size; i++) {
            upgradeViewList.add(createUpgradeItem(storeEntity.getList().getSection().get(1).getOrder_list().get(i)));
        }
        binding.marqueeUpgrade.setFlingView(upgradeViewList);
    }

    @Override
    public void onRefresh() {
        // A pull repeats the same request. Its response rebinds every section, replacing the grid
        // adapter and the marquee items.
        requestStoreIndex();
    }

    @Override
    public void onError(Request request, IOException e, int flag) {
        dismissProgress();
        binding.swipeRefresh.setRefreshing(false);
    }
}
