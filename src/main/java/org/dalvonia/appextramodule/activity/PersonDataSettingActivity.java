/*
 * Edits the user's profile. On create it posts mine/modify_user_item with request code 1, and a
 * successful reply is parsed into userInfo and passed through the handler to fillUserViews.
 * Tapping the avatar opens image selection with a crop matching the avatar view, and onResult
 * stores the uploaded URL. The OK button sends the edited nickname and current avatar URL to the
 * same path with code 0, and a successful reply shows the server hint and closes the screen.
 */
package org.dalvonia.appextramodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.binding.ProfileEditBindingBase;
import org.dalvonia.appextramodule.entity.ModifyUserEntity;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息设置
 */
public class PersonDataSettingActivity extends MultiImageSelectActivity implements ImageUploadCallback ,
        HttpCallback {

    private ProfileEditBindingBase binding = null;
    private String avatarUrl;
    private String nickname;
    private String companyName;
    private String mobile;
    /**
     * Avatar URL sent on submit: fillUserViews seeds it with the stored avatar, so an unchanged
     * avatar is sent again, and onResult replaces it after an upload. It stays empty if submit
     * happens before the profile loads.
     */
    private String uploadedAvatarUrl = "";
    /**
     * Empty placeholder until the code-1 reply replaces it; fillUserViews reads its list, so it
     * may only run after that reply.
     */
    private ModifyUserEntity userInfo= new ModifyUserEntity();

    /**
     * Uses the looper of the thread that creates the activity; message 1 fills the views from
     * userInfo, and other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    fillUserViews();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_person_data_new);
        setupToolbar(binding.toolbar);
        requestUserInfo();
        bindClicks();
    }

    private void requestUserInfo() {
        postRequest("mine/modify_user_item", null, this,1);
    }

    private void bindClicks() {
        binding.headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("");
                ImageUploader.ImageSelectConfig config = new ImageUploader.ImageSelectConfig();
                config.cropX = v.getWidth();
                config.cropY = v.getHeight();
                // Asks for image selection with a crop sized to the avatar view's current width
                // and height in pixels, reporting back to this activity's onResult.
                selectImages(1, 1, null, config, PersonDataSettingActivity.this);
            }
        });
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUserInfo();
                // The result code is set as soon as the request is sent, before the server
                // answers.
                setResult(1);
                log("");
            }

        });

    }

    /**
     * Sends the nickname trimmed of surrounding spaces as a GET with request code 0.
     */
    private void submitUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("nickname", binding.usernameEdit.getText().toString().trim());
        map.put("headimgurl", uploadedAvatarUrl);
        getRequest("mine/modify_user_item", map, this,0);
    }

    private void fillUserViews() {
        avatarUrl = userInfo.getList().getHeadimgurl();
        uploadedAvatarUrl =  userInfo.getList().getHeadimgurl();

        nickname = userInfo.getList().getNickname();
        companyName = userInfo.getList().getCompany_name();
        mobile = userInfo.getList().getMobile();

        if (!ActivityUtils.isEmpty(mobile)) {
            binding.phoneValue.setText(mobile);
        }

        if (!ActivityUtils.isEmpty(nickname)) {
            binding.usernameEdit.setText(nickname);
        } else {
            binding.usernameEdit.setHint(getString(R.string.tips_name));
        }

        if (!ActivityUtils.isEmpty(avatarUrl)) {
            loadImage(binding.headImage, avatarUrl);
        } else {
            binding.headImage.setBackgroundResource(R.mipmap.ic_placeholder_hd_rect);
        }

        if (!ActivityUtils.isEmpty(companyName)) {
            // The company row is made visible only when a name exists and the stored
            // index_template is neither "3" nor "4"; an empty name just puts a tip text in the
            // value and leaves visibility unchanged.
            if (!PreferenceHelper.getInstance(activity).getString("index_template").equals("3") && !PreferenceHelper.getInstance(activity).getString("index_template").equals("4")){
                binding.companyLayout.setVisibility(View.VISIBLE);
                binding.companyValue.setText(companyName);
            }

        } else {
            binding.companyValue.setText(getString(R.string.tips_company_name));
        }
    }

    @Override
    public void onResult(int id, List<ImageUploader.UploadedImage> result) {
        // Only the first uploaded image is used.
        uploadedAvatarUrl = result.get(0).getUrl();
        loadImage(binding.headImage, uploadedAvatarUrl);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        dismissProgress();
        JSONObject json = null;
        try {
            json = new JSONObject(result);
            // Only code "40000" counts as success; any other code shows the server's hint, and a
            // reply that isn't JSON is only printed.
            if (json.optString("code").equals("40000")) {
                if (requestCode==0){
                    showToast(json.optString("hint"));
                    log("");
                    finish();
                }else if (requestCode==1){
                    userInfo = JSON.parseObject(result, ModifyUserEntity.class);
                    handler.sendEmptyMessage(1);
                }
            } else {
                showToast(json.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        // Failures only hide the progress indicator, with no message and no retry.
        dismissProgress();
    }
}
