/*
 * Shows a map, takes one location fix when the map activates its location source, and looks up
 * invite codes near that point. The fix centres the camera, shows the city name and posts the
 * coordinates to the nearby endpoint. Each returned entry becomes a marker with the person's
 * avatar as icon and their invite code as title. Confirming a tapped marker copies the code and
 * returns it to the caller as the activity result. The MapView lifecycle is forwarded from the
 * activity callbacks.
 */
package org.dalvonia.appcoremodule.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.binding.MapAddressBinding;
import org.dalvonia.appcoremodule.entity.FindNearInviteCodeEntity;
import org.dalvonia.utilslibrary.base.HBaseActivity;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.RoundImageView;
import org.json.JSONException;
import org.json.JSONObject;

public class FindNearInviteCodeActivity extends HBaseActivity<MapAddressBinding> implements AMapLocationListener, AMap.OnMarkerClickListener, LocationSource, HttpCallback {

    private MapView mapView;
    private AMap map;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private Marker locationMarker;
    private LatLng defaultLatLng = new LatLng(30.315726, 120.265094);
    /**
     * Holds the avatar markers, which are added once each avatar finishes loading. onSuccess
     * removes the ones listed here from the map before drawing a new set.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    private FindNearInviteCodeEntity result = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_near_map;
    }

    /**
     * The MapView is built in code and put into the container. Its onCreate must get the saved
     * state before getMap is called, and the null check keeps initMap to one run per map.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(binding.toolbar);
        mapView = new MapView(activity);
        binding.mapContainer.addView(mapView);
        mapView.onCreate(savedInstanceState);
        if (map == null) {
            map = mapView.getMap();
            initMap();
        }
    }

    /**
     * setLocationSource(this) makes the map call activate and deactivate here.
     * setMyLocationEnabled(true) is what triggers activate.
     */
    private void initMap() {
        map.setLocationSource(this);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);// 可触发定位并显示当前位置
        map.setMyLocationEnabled(true);
        map.setOnMarkerClickListener(this);

        setupLocationStyle();
    }

    /**
     * The later setMyLocationButtonEnabled(false) overrides the earlier true calls, so the
     * location button ends hidden. The style interval is 2000 ms.
     */
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);

        map.setMyLocationStyle(myLocationStyle);
        map.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        map.getUiSettings().setScaleControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    }

    /**
     * The location client is destroyed here as well, because it can still be running if deactivate
     * was never called. deactivate sets it to null, hence the null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                locationMarker = map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point))
                        .anchor(0.5f, 0.5f));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
                binding.tvCurAddress.setText(aMapLocation.getCity());

                //请求附近的人
                requestNearby(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                dismissProgress();
            }
            locationClient.stopLocation();
        } else {
            showToast("");
        }
    }

    /**
     * Coordinates are sent as decimal strings. The progress shown in activate stays up until this
     * request's onSuccess or onError.
     */
    private void requestNearby(double latitude, double longitude) {
        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));

        postRequest(ApiUrls.NEARBY_INVITE_CODE, params, this, 0);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // A client is created only when none exists. Since deactivate clears it, each activation
        // after a deactivate builds a fresh client and starts locating with a progress dialog.
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数，设置定时模式时自动定位时间间隔2s调用一次定位
            locationOption.setInterval(2000);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();

            showProgress(1);
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (marker.getTitle() != null) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.show("Ta的邀请码为：<font color='#ff3742'>" + marker.getTitle() + "</font>", "", "");
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    ActivityUtils.copyToClipboard(marker.getTitle(), activity);
                    Intent intent = new Intent();
                    intent.putExtra("invite_code", marker.getTitle());
                    setResult(0, intent);
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
        }
        return true;
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        dismissProgress();
        try {
            JSONObject object = new JSONObject(response);
            if (object.optString("code").equals("40000")) {
                result = JSON.parseObject(response, FindNearInviteCodeEntity.class);

                for (Marker item : markers) {
                    item.remove();
                }

                for (int i = 0; i < result.getList().size(); i++) {
                    final RoundImageView imageView = new RoundImageView(activity);
                    final int index = i;
                    ImageLoader.getInstance().loadBitmap(activity, result.getList().get(i).getHeadimgurl(), new ImageCallback() {

                        @Override
                        public void onLoaded(Bitmap bitmap, Drawable drawable) {
                            imageView.setBackground(drawable);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ActivityUtils.dp2px(activity, 40), ActivityUtils.dp2px(activity, 40));
                            imageView.setLayoutParams(lp);

                            LatLng point = new LatLng(Double.valueOf(result.getList().get(index).getLat()), Double.valueOf(result.getList().get(index).getLng()));
                            MarkerOptions markerOption = new MarkerOptions();
                            markerOption.position(point);
                            markerOption.title(result.getList().get(index).getInvite_code());
                            markerOption.draggable(true);
                            markerOption.zIndex(index);
                            markerOption.icon(BitmapDescriptorFactory.fromView(imageView));

                            Marker marker = map.addMarker(markerOption);
                            marker.setObject(result.getList().get(index));
                            markers.add(marker);
                        }

                        @Override
                        public void onError(Drawable errorDrawable) {
                            // The marker still shows, with the error image, so the invite code
                            // is on the map.
                            onLoaded(null, errorDrawable);
                        }

                    });
                }
            } else  {
                showToast(object.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
    }
}
