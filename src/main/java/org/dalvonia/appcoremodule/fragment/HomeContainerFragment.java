/*
 * Hosts the home screen's tab strip: it asks the server for the navigation list, builds one
 * HomeFragment page per navigation item on the first successful reply, and updates the
 * unread-message badge on every reply. The request is first sent from init when the activity is
 * created. It is sent again whenever the fragment is unhidden, and from onResume, where firstLoad
 * and navigationFailed decide whether it repeats. Each tab title is either text or an image,
 * depending on the item, and tapping a title moves the ViewPager; ViewPagerHelper keeps the
 * indicator and the pager in step. Separately, it asks for location permission and, once granted,
 * starts periodic location updates, uploading each fix until one upload succeeds and then stopping
 * the updates.
 */
package org.dalvonia.appcoremodule.fragment;

import android.Manifest;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.activity.ActivityClassifyProduct;
import org.dalvonia.appcoremodule.activity.ActivityMyMessage;
import org.dalvonia.appcoremodule.binding.HomeContainerBinding;
import org.dalvonia.appcoremodule.entity.HomeNavigationEntity;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeContainerFragment extends BaseFragment implements AMapLocationListener, HttpCallback {
	private HomeContainerBinding binding;
	/**
	 * One HomeFragment per navigation item, at the same index as navigationItems; the pager
	 * adapter reads both lists by position, so they must stay the same length.
	 */
	private List<HomeFragment> fragments;
	private List<HomeNavigationEntity.ListBean.NavigationBean> navigationItems;
	/**
	 * True until the first successful navigation reply builds the tabs; later replies only refresh
	 * the badge, so the tabs are never rebuilt.
	 */
	private boolean firstLoad = true;
	/**
	 * Set by onError and cleared at the start of each request, so onResume can retry a failed load
	 * even before the first load has succeeded.
	 */
	private boolean navigationFailed = false;
	//声明AMapLocationClient类对象
	private AMapLocationClient locationClient = null;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_container, container, false);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		//重新可见的时候刷新

		if (!hidden) {
			applyStatusBarColor();
			loadNavigation();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipped on the first resume because init already requested navigation, unless that request failed.
		if (isAdded() && !isHidden()) {
			//可见的时候刷新
			if (!firstLoad || navigationFailed)
				loadNavigation();
		}
	}

	@Override
	public void onDestroy() {
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
		}
		super.onDestroy();
	}

	/**
	 * Zero hides the badge; counts above 99 are capped for display, e.g. 150 shows "99+" while 7
	 * shows "7".
	 */
	private void updateMessageBadge(int count) {
		if (count == 0) {
			binding.messageBadge.setVisibility(View.GONE);
			return;
		}
		binding.messageBadge.setVisibility(View.VISIBLE);
		String txt = String.valueOf(count);
		if (count > 99) {
			txt = "99+";
		}

		binding.messageBadge.setText(txt);
	}

	/**
	 * On API 23 and later this sets the light-status-bar flag, which replaces any other system UI
	 * flags, so the icons draw dark on the app_bar color. On API 21–22 the color is instead
	 * blended 20% toward black. Below API 21 nothing is changed.
	 */
	private void applyStatusBarColor() {
		Window window = activity.getWindow();
		int color = getResources().getColor(R.color.app_bar);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			} else {
				// no light status bar before M, so darken the color instead
				color = ColorUtils.blendARGB(color, 0xff000000, 0.2f);
			}
			window.setStatusBarColor(color);
		}
	}

	private void init() {
		applyStatusBarColor();
		initViews();
		// The progress shown here is dismissed by onSuccess or onError when the navigation reply
		// arrives.
		showProgress(0);
		loadNavigation();
	}

	private void loadNavigation() {
		// Cleared first so that a failure from an earlier request cannot trigger a retry in
		// onResume after this one succeeds.
		navigationFailed = false;
		postRequest(ApiUrls.HOME_NAVIGATION, null, this, 0);
	}

	private void initViews() {

		binding.title.setText(PreferenceHelper.getInstance(activity).getString("app_name"));
		// Location only starts from the permission grant callback; if permission is denied,
		// location stays off.
		requestLocationPermission();
		// Both lists exist before any reply arrives, so getCount on the adapters returns 0 instead
		// of failing until initTabs fills them.
		fragments = new ArrayList<>();
		navigationItems = new ArrayList<>();

		binding.messageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeated quick taps are dropped, so the activity is not opened twice.
				if (ActivityUtils.isFastClick())
					return;

				openActivity(ActivityMyMessage.class);
			}
		});
		binding.classifyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ActivityUtils.isFastClick())
					return;
				openActivity(ActivityClassifyProduct.class);
			}
		});
	}

	/**
	 * Called once, from the first successful navigation reply, to create one empty HomeFragment
	 * per navigation item. Both the pager adapter and the navigator take their count from
	 * fragments.size().
	 */
	private void initTabs() {
		for (int i = 0; i < navigationItems.size(); i++) {
			HomeFragment fragment = new HomeFragment();
			fragments.add(fragment);
		}

		binding.viewPager.setAdapter(new NavigationPagerAdapter(getChildFragmentManager()));
		CommonNavigator commonNavigator = new CommonNavigator(activity);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				// A null or empty home_img gives a text title that shifts between the normal and
				// selected colors. Otherwise the image is loaded into a view 23dp high, centered
				// inside a CommonPagerTitleView.
				String image_url = navigationItems.get(index).getHome_img();
				String title = navigationItems.get(index).getTitle();
				if (image_url == null || image_url.length() == 0) { //display text only
					SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
					titleView.setNormalColor(ContextCompat.getColor(context, R.color.app_text_bar));
					titleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_home_color));
					titleView.setText(title);
					titleView.setTextSize(15);
					titleView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The captured index selects the matching page when the title is
							// tapped.
							binding.viewPager.setCurrentItem(index);
						}
					});
					return titleView;
				} else {
					ImageView imageView = new ImageView(context);
					ImageLoader.getInstance().load(imageView, image_url);
					imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

					CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							ActivityUtils.dp2px(context, 23)
					);
					layoutParams.gravity = Gravity.CENTER;
					// image as the tab content
					commonPagerTitleView.setContentView(imageView, layoutParams);
					commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							binding.viewPager.setCurrentItem(index);
						}
					});
					return commonPagerTitleView;

				}
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				// The underline spans the title's content width, is 2dp high, and uses the home
				// accent color.
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
				indicator.setLineHeight(ActivityUtils.dp2px(context, 2));
				indicator.setColors(ContextCompat.getColor(context, R.color.app_home_color));
				return indicator;
			}
		});

		binding.indicator.setNavigator(commonNavigator);
		// This binding keeps the indicator in step with swipes on the pager and with selections
		// made through the titles.
		ViewPagerHelper.bind(binding.indicator, binding.viewPager);
	}


	@Override
	public void onSuccess(String result, int tag) {
		// Progress is dismissed before parsing, so it goes away even when the code is not a
		// success or the JSON cannot be read.
		dismissProgress();
		try {
			final JSONObject jsonObject = new JSONObject(result);
			final  String code = jsonObject.getString("code");
			// Only the code string "40000" is taken as success; any other code shows the reply's
			// "hint" text as a toast and changes nothing else.
			if (code.equals("40000")) {
				HomeNavigationEntity homeNavigationEntity = JSON.parseObject(result, HomeNavigationEntity.class);
				// Navigation items are taken only on the first success; on later replies the list
				// is ignored and only the message count is used.
				if (firstLoad) {
					navigationItems = homeNavigationEntity.getList().getNavigation();
					initTabs();
					firstLoad = false;
				}
				int count = Integer.parseInt(homeNavigationEntity.getList().getMessageCount());
				updateMessageBadge(count);

			} else {
				showToast(jsonObject.getString("hint"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Request request, IOException exception, int tag) {
		dismissProgress();
		// Marks the failure so that the next onResume retries, even though firstLoad is still
		// true.
		navigationFailed = true;
	}

	//获取定位权限请求
	private void requestLocationPermission() {
		// Asks for fine and coarse location together; startLocation runs only from the grant
		// callback.
		AndPermission.with(activity)
				.runtime()
				.permission(Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.ACCESS_COARSE_LOCATION
				)
				.onGranted(new Action<List<String>>() {
					@Override
					public void onAction(List<String> data) {
						startLocation();
					}
				}).start();
	}

	private void startLocation() {
		//初始化client
		locationClient = new AMapLocationClient(activity.getApplicationContext());
		AMapLocationClientOption locationOption = new AMapLocationClientOption();
		//设置定位监听
		locationClient.setLocationListener(this);
		//设置定位模式为高精度模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置定位间隔,单位毫秒
		locationOption.setInterval(2000);
		//打开wifi热点定位功能
		locationOption.setWifiActiveScan(true);
		//设置定位参数
		locationClient.setLocationOption(locationOption);
		// Fixes keep arriving every 2 seconds until an upload succeeds or onDestroy stops the
		// client.
		locationClient.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {

		if (amapLocation != null) {
			// Null fixes and fixes with a non-zero error code are ignored; only an error code of 0
			// leads to an upload.
			if (amapLocation.getErrorCode() == 0) {
				//定位成功，上传定位
				Map<String, String> map = new HashMap<>();
				map.put("longitude", "" + amapLocation.getLongitude());
				map.put("latitude", "" + amapLocation.getLatitude());
				// Longitude and latitude are sent as strings, together with the push registration
				// id, in a GET request with tag 1 that has its own callback.
				map.put("registration_id", JPushInterface.getRegistrationID(activity));
				getRequest(ApiUrls.UPLOAD_LOCATION, map, new HttpCallback() {
					@Override
					public void onSuccess(String result, int tag) {
						//上传定位 成功 停止定位
						if (locationClient != null)
							locationClient.stopLocation();
					}

					@Override
					public void onError(Request request, IOException exception, int tag) {

					}
				},1);
			}
		}
	}

	/**
	 * Serves the pre-built HomeFragments, in order, to the ViewPager.
	 */
	private class NavigationPagerAdapter extends  FragmentStatePagerAdapter{
		public NavigationPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {

			Bundle bundle = new Bundle();
			// Hands out the existing fragment at this position and sets its "id" argument to the
			// navigation item's id, which HomeFragment reads as navId.
			String navId = navigationItems.get(position).getId();
			bundle.putString("id", navId);
			HomeFragment homeFragment = fragments.get(position);
			homeFragment.setArguments(bundle);
			return homeFragment;

		}
		@Override
		public int getCount() {return fragments.size(); }
	}
}
