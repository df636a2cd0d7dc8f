/*
 * Loads the store's editable profile from "store/mine/edit" with a POST, shows its text fields and
 * three images, and lets the user change them. The name and introduction are edited in
 * EditShopInfoSettingActivity. The head image, logo/QR image and business card go through the
 * inherited image picker and uploader. Each edit is written into the parsed entity's list bean.
 * Submit sends all five fields back to the same path with a GET. Request code 0 marks the load and
 * 1 marks the submit, in both onSuccess and onActivityResult; codes 3 to 5 tag image picks.
 */
package org.dalvonia.hdmodule.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.EditShopInfoBaseBinding;
import org.dalvonia.hdmodule.entity.EditShopInfoEntity;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  店铺信息
 */

public class EditShopInfoActivity extends MultiImageSelectActivity implements ImageUploadCallback, HttpCallback {

    /**
     * Request codes passed to selectImages and echoed to onResult to tell the three image slots
     * apart. They stay distinct from 0 and 1, which tag the text edits and the network calls.
     */
    private final int headimgRequestCode = 3;
    private final int logoRequestCode = 4;
    private final int businessCardRequestCode = 5;
    private EditShopInfoBaseBinding binding;
    /**
     * Parsed from the load response. Every listener that reads it is attached only after parsing,
     * in showShopInfo.
     */
    private EditShopInfoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_shop_info);
        setupToolbarTitle(binding.toolbar, "店铺信息");
        requestShopInfo();
    }

    private void requestShopInfo() {
        showProgress(0);
        // Null params; request code 0 routes the response in onSuccess to parsing and display.
        postRequest("store/mine/edit", null, this, 0);
    }

    private void showShopInfo() {
        // Hands the list bean to the layout's bound fields; the three images are loaded separately
        // by URL below.
        binding.setListBean(entity.getList());
        String headUrl = entity.getList().getHeadimgurl();
        ImageLoader.getInstance().load(binding.imgShopHead,headUrl);
        String qRUrl =  entity.getList().getLogo();
        ImageLoader.getInstance().load(binding.imgQrCode,qRUrl);
        String businessUrl = entity.getList().getBusiness_card();
        ImageLoader.getInstance().load(binding.imgShopBusiness, businessUrl);

        bindEditClicks();
    }

    private void bindEditClicks() {
        binding.relShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "店名");
                bundle.putInt("type", 0);
                // Passes the current value so the editor opens prefilled; request code 0 marks the
                // result as a name edit in onActivityResult.
                bundle.putString("content", entity.getList().getTitle());
                openActivityForResult(EditShopInfoSettingActivity.class,bundle,0);
            }
        });
        binding.relShopDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "店铺介绍");
                bundle.putInt("type",1);
                bundle.putString("content", entity.getList().getIntroduce());
                // Request code 1 marks the result as an introduction edit.
                openActivityForResult(EditShopInfoSettingActivity.class,bundle,1);
            }
        });
        binding.relShopHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUploader.ImageSelectConfig config = new ImageUploader.ImageSelectConfig();
                // The head image crop is set to 45 dp in both dimensions, converted to pixels for
                // this screen.
                config.cropX = ActivityUtils.dpToPx(activity,45f);
                config.cropY = ActivityUtils.dpToPx(activity,45f);
                selectImages(1,headimgRequestCode,null, config, EditShopInfoActivity.this);
            }
        });
        binding.relShopQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUploader.ImageSelectConfig config = new ImageUploader.ImageSelectConfig();
                config.cropX = ActivityUtils.dpToPx(activity,45f);
                config.cropY = ActivityUtils.dpToPx(activity,45f);
                selectImages(1, logoRequestCode, null, config, EditShopInfoActivity.this);
            }
        });
        binding.relShopBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择图片
                ImageUploader.ImageSelectConfig config = new ImageUploader.ImageSelectConfig();
                // Crop and aspect use the same pair of values, so the ratio matches the crop: on a
                // 1080 px wide screen at density 3, 128 dp is 384 px, giving 1080:384.
                config.cropX = ActivityUtils.getScreenWidth(activity);
                config.cropY = ActivityUtils.dpToPx(activity,128f);
                config.aspectX = ActivityUtils.getScreenWidth(activity);
                config.aspectY = ActivityUtils.dpToPx(activity,128f);
                selectImages(1, businessCardRequestCode, null, config, EditShopInfoActivity.this);
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                submitStoreEdit();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so a cancelled editor leaves both the view and the
        // entity unchanged. The text goes into the entity as well as the view so that submit sends
        // it.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String content = data.getStringExtra("content");
            binding.tvShopName.setText(content);
            entity.getList().setTitle(content);
        }
        else if (requestCode == 1 && resultCode == RESULT_OK) {
            String content = data.getStringExtra("content");
            binding.tvShopDesc.setText(content);
            entity.getList().setIntroduce(content);
        }
    }

    @Override
    public void onSuccess(String json, int requestCode) {
        // Runs for both the load and the submit response.
        dismissProgress();

        if (requestCode == 0) {
            entity = JSON.parseObject(json, EditShopInfoEntity.class);
            showShopInfo();
        }
        if (requestCode == 1) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The submit response only shows its "hint" text; the entity is not reloaded. If
                // "hint" is missing, the exception is printed and no toast appears.
                showToast(jsonObject.getString("hint"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
        // Same toast for either request; after a failed load the entity stays unset and no edit
        // listeners are attached.
        showToast("网络错误");
    }

    private void submitStoreEdit() {
        showProgress(0);
        Map<String, String> params = new HashMap<>();
        // Values come from the entity: the loaded values plus any edits made here. If only the
        // name changed, the other four fields go back as loaded.
        params.put("title", entity.getList().getTitle());
        params.put("headimgurl", entity.getList().getHeadimgurl());
        params.put("logo", entity.getList().getLogo());
        params.put("business_card", entity.getList().getBusiness_card());
        params.put("introduce", entity.getList().getIntroduce());
        // Same path as the load, but a GET with request code 1.
        getRequest("store/mine/edit", params, this, 1);
    }

    @Override
    public void onResult(int requestCode, List<ImageUploader.UploadedImage> images) {
        // Only the first image is used, matching the count of 1 asked for in selectImages. The
        // local file is decoded for an immediate preview, while the uploaded URL is stored for
        // submit.
        Bitmap bitmap = BitmapFactory.decodeFile(images.get(0).getPath());
        String imageUrl = images.get(0).getUrl();
        // The three codes differ, so at most one branch runs.
        if (requestCode == headimgRequestCode) {
            binding.imgShopHead.setImageBitmap(bitmap);
            entity.getList().setHeadimgurl(imageUrl);
        }
        if (requestCode == logoRequestCode) {
            binding.imgQrCode.setImageBitmap(bitmap);
            entity.getList().setLogo(imageUrl);
        }
        if (requestCode == businessCardRequestCode) {
            binding.imgShopBusiness.setImageBitmap(bitmap);
            entity.getList().setBusiness_card(imageUrl);
        }
    }


}
