/*
 * Shows a read-only contact card for one company and lets the user call, browse, copy or navigate
 * from it. onCreate reads a stored location from preferences and the "id" and "url" extras, then
 * posts a companys/contact request. It also makes the text inputs non-editable and wires the click
 * handlers. onSuccess keeps the reply's "list" object as detail, along with its lat, lng and name,
 * then sends message 1 to the handler, which fills the views. The address click later uses those
 * coordinates to open a navigation app or a web map, and the edit button opens
 * ActivityApplyCompany in editable mode for the same company id.
 */
package org.dalvonia.merchantmodule.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.databinding.CompanyInfoBaseBinding;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCompanyContactMy extends BaseActivity implements HttpCallback {

    private CompanyInfoBaseBinding binding = null;
    private String companyId = "";
    /**
     * The "list" object of the contact reply. It is null until onSuccess sets it, and the handler
     * reads it.
     */
    private JSONObject detail;
    private String name = "";
    /**
     * Company coordinates from the contact reply, used as the navigation destination.
     */
    private String lat;
    private String lng;
    /**
     * Location read from preferences in onCreate and used as the route origin. When it is empty,
     * the com.baidu.BaiduMap branch falls back to the company coordinates.
     */
    private String locLat;
    private String locLng;
    /**
     * Message 1 applies detail to the views. Only onSuccess sends it, after detail, lat, lng and
     * name are set.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The edit button is shown only when edit_code equals "40012"; otherwise it keeps
                // its layout visibility.
                if (detail.optString("edit_code").equals("40012")) {
                    binding.toButton.setVisibility(View.VISIBLE);
                }
                // An empty bgimg, including a missing key (org.json optString then returns ""),
                // falls back to the bundled background.
                if (detail.optString("bgimg").equals("")){
                    binding.ivImage.setBackgroundResource(R.mipmap.ic_bg_company);
                }else {
                    loadImage(binding.ivImage, detail.optString("bgimg"));
                }
                binding.etCompanyName.setText(detail.optString("name"));
                binding.tvName.setText(detail.optString("name"));
                binding.etAddress.setText(detail.optString("address"));
                binding.etContactMy.setText(detail.optString("contact_user"));
                binding.etPhone1.setText(detail.optString("mobile"));
                binding.etWinxin.setText(detail.optString("wechat"));
                binding.etWebsite.setText(detail.optString("site"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_company_contact_my);
        setupToolbar(binding.toolbar);
        locLat = PreferenceHelper.getInstance(activity).getString("locLat");
        locLng = PreferenceHelper.getInstance(activity).getString("loclng");
        // readIntent must run before loadContact, which posts companyId.
        readIntent();
        loadContact();
        // TYPE_NULL stops the soft keyboard on these fields, so they act as display text for the
        // card.
        disableInput();
        initListeners();

    }


    private void loadContact() {
        Map<String, String> params = new HashMap<>();
        params.put("id", companyId);
        // Request id 0; onSuccess handles the reply only when its code is "40000".
        postRequest("companys/contact", params, this, 0);
    }

    private void initListeners() {
        binding.llWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only site text containing "http" is opened in the in-app web view; any other
                // text makes the click do nothing.
                if (binding.etWebsite.getText().toString().trim().contains("http")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", binding.etWebsite.getText().toString().trim());
                    openActivity(ActivityWeb.class, bundle);
                }
            }
        });
        binding.linAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries three routes in order: the com.autonavi.minimap app by URI, then the
                // com.baidu.BaiduMap app with converted coordinates, then a web map in
                // ActivityWeb.
                if (isAppInstalled("com.autonavi.minimap")) {
                    log("xx " + "该手机安装高德地图  ");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("androidamap://navi?sourceApplication=示例应用");
                    // name, lat and lng come from the contact reply. Before it arrives, name is
                    // empty and lat and lng are null, and they are appended as such.
                    stringBuilder.append("&poiname=" + name);
                    stringBuilder.append("&lat=" + lat);
                    stringBuilder.append("&lon=" + lng);
                    stringBuilder.append("&dev=1");
                    stringBuilder.append("&style=2");
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuilder.toString()));
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setPackage("com.autonavi.minimap");
                    activity.startActivity(intent);
                } else {
                    log("xx " + "没有安装高德地图  ");
                    if (isAppInstalled("com.baidu.BaiduMap")) {
                        log("xx " + "百度地图  ");
                        // Without a stored location, the route starts at the company itself.
                        if (ActivityUtils.isEmpty(locLat)) {
                            locLat = lat;
                            locLng = lng;
                        }
                        double[] re;
                        double[] rs;
                        try {
                            // Both points go through ActivityUtils.convertToBaidu; if any
                            // coordinate text is not a number, the click does nothing.
                            re = ActivityUtils.convertToBaidu(Double.valueOf(lat), Double.valueOf(lng));
                            rs = ActivityUtils.convertToBaidu(Double.valueOf(locLat), Double.valueOf(locLng));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            // rs is the origin and re the destination, each written as its [0],[1]
                            // pair. A failure to parse or start the intent shows the address error
                            // toast.
                            Intent intent = Intent.getIntent("intent://map/direction?"
                                    + "origin=latlng:" + rs[0] + "," + rs[1] + "|name:我的位置"
                                    + "&destination=latlng:" + re[0] + "," + re[1] + "|name:" + name
                                    + "&mode=driving&src=示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                            activity.startActivity(intent); //启动调用百度地图
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(activity, activity.getString(R.string.tips_address_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        log("xx " + "高德，百度等地图都没装  ");
                        Bundle bundle = new Bundle();
                        // The web map gets both the origin and destination points in its URL and
                        // opens inside ActivityWeb.
                        String mapUrl = "http://m.amap.com/?from=" + locLat + "," + locLng + "(from)&to=" + lat + "," + lng + "(to)&type=0&opt=0";
                        log("xx url   " + mapUrl);
                        bundle.putString("url", mapUrl);
                        openActivity(ActivityWeb.class, bundle);
                    }
                }
            }
        });
        binding.llPhone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(binding.etPhone1.getText().toString().trim());
            }
        });
        binding.relayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.copyToClipboard(activity, binding.etCompanyName);
            }
        });
        binding.toButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes editable true and this company id as "cid", which ActivityApplyCompany
                // reads in initViews.
                Bundle bundle = new Bundle();
                bundle.putBoolean("editable", true);
                bundle.putString("cid", companyId);
                bundle.putString("company_apply", "");
                openActivity(ActivityApplyCompany.class, bundle);
            }
        });

    }

    /**
     * 拨打电话
     **/
    private void callPhone(final String phone) {
        // An empty number does nothing. Otherwise a confirm dialog opens the dialer with the
        // number filled in, without placing the call.
        if (phone.equals("")){
            return;
        }
        new DialogUtil.DialogBuilder(activity)
                .setMessage(getString(R.string.tips_callphone))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

    }

    private void disableInput() {
        binding.etCompanyName.setInputType(InputType.TYPE_NULL);
        binding.etAddress.setInputType(InputType.TYPE_NULL);
        binding.etContactMy.setInputType(InputType.TYPE_NULL);
        binding.etPhone1.setInputType(InputType.TYPE_NULL);
        binding.etWinxin.setInputType(InputType.TYPE_NULL);
        binding.etWebsite.setInputType(InputType.TYPE_NULL);
    }

    private void readIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            companyId = bundle.getString("id");
            // The "url" extra is loaded as the header image before any reply arrives.
            loadImage(binding.ivHead, bundle.getString("url"));
        }
    }

    private boolean isAppInstalled(String uri) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, which leaves
            // packageInfo null so the method returns false.
            packageInfo = activity.getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onSuccess(String json, int id) {
        dismissProgress();
        if (id == 0) {
            try {
                JSONObject object = new JSONObject(json);
                String code = object.optString("code");
                if (code.equals("40000")) {
                    // getString throws if lat or lng is missing. The catch then skips the handler
                    // message, so the views stay empty.
                    detail = object.optJSONObject("list");
                    lat = detail.getString("lat");
                    lng = detail.getString("lng");
                    name = detail.optString("name");
                    handler.sendEmptyMessage(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // id 1 replies show the server hint whatever their code.
        if (id == 1) {
            try {
                JSONObject object = new JSONObject(json);
                String code = object.optString("code");
                if (code.equals("40000")) {
                    showToast(object.optString("hint"));
                } else {
                    showToast(object.optString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(Request request, IOException e, int code) {
        // A failed request only dismisses the progress indicator; the card stays empty and detail
        // stays null.
        dismissProgress();

    }
}
