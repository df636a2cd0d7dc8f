/*
 * Shows a full-screen launch advertisement built from the JSON string in the intent extra "data".
 * It loads the ad image, counts down once per second on a Handler, and then opens the main or
 * login screen. Tapping the image instead opens the page named by the ad's URL. The timer, the
 * back button and a tap on the title all go through the title's click listener, so they share
 * onComplete. showAdvertisement fills startImage, countdown and startUrl before the handler first
 * fires.
 */
package org.dalvonia.appcoremodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fyp.routeapi.RouteManager;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.binding.IconTitleBinding;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动广告
 */
public class ActivityAdvertisement extends BaseActivity {

    private IconTitleBinding binding = null;
    private String startImage;
    /**
     * Seconds left on the ad; the handler decrements it on each tick and shows it on the title.
     */
    private int countdown;
    /**
     * Stays null if parsing fails before start_url is read, and the icon click then does nothing.
     */
    private String startUrl;
    /**
     * Message 1 ticks once per second and shows the count. Message 2 is sent one second after the
     * count reaches 0 or below. For example, start_time 3 shows "3跳过", then 2, 1, 0, and leaves
     * about 4 s after the first count is shown.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {//启动广告倒计时
                countdown = countdown - 1;
                binding.title.setText(countdown + "跳过");
                if (countdown <= 0) {
                    handler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            } else if (message.what == 2) {
                binding.title.performClick();
                return true;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before showAdvertisementFromIntent runs, because the handler and
        // both click listeners use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_advertisement);
        // With the swipe-back gesture off, the ad can only be left by the timer, the title, the
        // back button or the image.
        getSwipeBackLayout().setEnableGesture(false);
        showAdvertisementFromIntent();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    private void showAdvertisementFromIntent() {
        // Precondition: whoever starts this activity must put the ad JSON in the extras under
        // "data".
        assert getIntent().getExtras() != null;
        String data = getIntent().getExtras().getString("data");
        showAdvertisement(data);
    }

    private void showAdvertisement(String strJson) {
        try {
            // Expects {"list":{"start_img":..,"start_time":int,"start_url":..}}. On a
            // JSONException, fields read so far keep their values and the rest keep their defaults
            // (null, or a countdown of 0), and the screen still shows.
            JSONObject obj = new JSONObject(strJson);
            JSONObject list = obj.getJSONObject("list");
            startImage = list.getString("start_img");
            countdown = list.getInt("start_time");
            startUrl = list.getString("start_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The placeholder and the error image are both ic_welcome, so a null or failed image URL
        // still shows the welcome picture.
        ImageLoader.getInstance().load(binding.icon, startImage, new ImageOptions.Builder().placeholder(R.mipmap.ic_welcome).error(R.mipmap.ic_welcome).build());
        binding.title.setText(countdown + "跳过");
        handler.sendEmptyMessageDelayed(1, 1000);
        binding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onComplete();
            }
        });
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startUrl != null) {
                    jumpToTarget(startUrl);
                }
            }
        });
    }

    //启动广告完成
    private void onComplete() {
        if (DisplayUtils.isLoggedIn(context)) {
            openActivity(ActivityMainHome.class);
        } else {
            openActivity(LoginSelectActivity.class);
        }
        // Finishing means Back from the next screen does not come back to the ad.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the title's click listener, so it acts like tapping skip.
        binding.title.performClick();
    }

    @Override
    protected void onDestroy() {
        // Dropping queued ticks stops a pending message 2 from calling performClick after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 跳转到目标页
     */
    public void jumpToTarget(String startUrl) {
        Bundle bundle = new Bundle();
        Class<?> target;
        // For "news_detail?id=12", split("id=")[1] gives "12". Product URLs are split on "&id=",
        // so "goods_detail?cid=3&id=7" gives "7".
        if (startUrl.contains("news_detail")) {
            //资讯详情页
            String id = startUrl.split("id=")[1];
            bundle.putString("id", id);
            target = RouteManager.getInstance(context).getRouteClass("ACTIVITY_INFORMATION_DETAIL");
        } else if (startUrl.contains("company_home")) {
            //企业详情页
            String id = startUrl.split("id=")[1];
            bundle.putString("id", id);
            target = RouteManager.getInstance(context).getRouteClass("ACTIVITY_COMPANY_HOME");
        } else if (startUrl.contains("product_detail") || startUrl.contains("goods_detail")) {
            //产品详情页
            String id = startUrl.split("&id=")[1];
            bundle.putString("id", id);
            target = RouteManager.getInstance(context).getRouteClass("ACTIVITY_PRODUCT_DETAIL");
        } else {
            bundle.putString("url", startUrl);
            target = ActivityWeb.class;
        }
        // The target is not opened here. Its class name goes in the bundle under "target", with
        // the id or url, and ActivityMainHome is started with that bundle.
        bundle.putString("target", target.getCanonicalName());
        ActivityUtils.startActivity(context, ActivityMainHome.class, bundle);
        finish();
    }
}
