package org.dalvonia.appextramodule.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fyp.routeapi.RouteManager;
import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Request;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.binding.AboutUsBinding;
import org.dalvonia.appextramodule.entity.AboutAppEntity;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAboutApp extends BaseActivity {
    private AboutUsBinding binding = null;
    /**
     * Starts as an empty entity and is replaced as a whole by each parsed reply. The handler and
     * the click listeners always read the instance that is current when they run.
     */
    private AboutAppEntity aboutInfo = new AboutAppEntity();

    /**
     * A Handler built without a Looper is tied to the thread that creates it, which is the main
     * thread for an activity. The views are therefore updated from handleMessage and not from the
     * HTTP callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled, and it is sent only after aboutInfo has been replaced, so
            // the getters here read fresh data.
            if (msg.what == 1) {
                binding.customerTelephone.setText(aboutInfo.getList().getTelephone());
                binding.copyright.setText(aboutInfo.getList().getCopyright());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the next three calls, because each of them dereferences
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activity_about_app);
        setupToolbar(binding.toolbar);
        loadAboutInfo();
        bindClicks();
    }

    private void loadAboutInfo() {
        // The label is the version string resource followed directly by the installed version
        // name, with no separator added.
        binding.version.setText(getString(R.string.version) + ActivityUtils.getVersionName(activity));
        log("url:" + "mine/about");
        postRequest("mine/about", null, new HttpCallback() {

            @Override
            public void onSuccess(String json, int requestType) {
                log("json:" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws JSONException when "code" is missing, and the catch below
                    // handles it. Any code other than 40000 leaves aboutInfo and the views
                    // unchanged, and nothing is reported to the user.
                    if (jsonObject.getString("code").equals("40000")) {
                        aboutInfo = JSON.parseObject(json, AboutAppEntity.class);
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, IOException e, int requestType) {

            }

        }, 0);

    }

    /**
     * 法律政策
     */
    public void jumpActivity2(View view) {
        Bundle bundle = new Bundle();
        // The privacy policy URL comes from preferences under "privacyPolicy", not from the about
        // reply.
        bundle.putString("url", PreferenceHelper.getInstance(activity).getString("privacyPolicy"));
        ActivityUtils.startActivity(activity, ActivityWeb.class, bundle);
    }

    private void bindClicks() {

        binding.logo.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ActivityUtils.startActivity(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_TEST"));
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        /**
         * 关于我们
         */
        binding.aboutUs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String mUrl = aboutInfo.getList().getAbout_web_url();
                Bundle bundle = new Bundle();
                bundle.putString("url", mUrl);
                openActivity(ActivityWeb.class, bundle);
            }
        });
        /**
         * 客服热线
         */
        binding.customerTel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 拨打客户电话
                DialogUtil.DialogBuilder dialog = new DialogUtil.DialogBuilder(activity);
                dialog.setMessage(getString(R.string.tips_callphone)).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent tel = new Intent(Intent.ACTION_DIAL);
                        // The dial URI is the tips_tel string followed by the telephone number.
                        // ACTION_DIAL only opens the dialer with it and does not place the call.
                        tel.setData(Uri.parse(getString(R.string.tips_tel) + aboutInfo.getList().getTelephone()));
                        startActivity(tel);
                        arg0.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();

                dialog.create().show();
            }
        });
        /**
         * 反馈
         */
        binding.feedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openActivity(ActivityFeedBack.class);
            }
        });
    }

}
