/*
 * Shows a company form that is loaded from and submitted to the companys/company_add endpoint.
 * onCreate builds the region dialog and reads the "editable" and "cid" extras in initViews, posts
 * a load request with id 0, then wires the listeners. onSuccess routes each reply by request id:
 * id 0 fills the form through fillForm, and id 1 shows the server hint and closes the screen on
 * code "40000". Fields such as logo, bgimg, lat, lng, categoryId and regionCode are shared state.
 * fillForm, image uploads, the map result and the region picker write them, and submitForm reads
 * them back when it builds its parameters.
 */
package org.dalvonia.merchantmodule.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.databinding.ApplyCompanyBinding;
import org.dalvonia.merchantmodule.entity.CompanyEditDetailEntity;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.dialog.WheelDialog;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.viewlibrary.wheelview.dialog.AreaLevel;
import org.dalvonia.viewlibrary.wheelview.dialog.PickerMode;
import org.dalvonia.viewlibrary.wheelview.dialog.listener.AddressSelectCallback;
import org.dalvonia.viewlibrary.wheelview.dialog.entity.Address;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入驻企业
 */
public class ActivityApplyCompany extends MultiImageSelectActivity implements ImageUploadCallback, HttpCallback, AddressSelectCallback {
    private ApplyCompanyBinding binding = null;
    /**
     * Image URLs sent on submit. fillForm sets all three from the loaded detail, and onResult can
     * later replace logo and bgimg with uploaded URLs.
     */
    private String bgimg = "";
    private String logo = "";
    private String introBgimg = "";
    private String categoryName = "";
    /**
     * Default coordinates used until fillForm or a map result in onActivityResult replaces them;
     * submitForm sends whatever strings are here.
     */
    private String lat = "39.909381";
    private String lng = "116.404838";
    private WheelDialog addressDialog;
    /**
     * Company id from the "cid" extra. It stays empty when the screen opens without extras, and is
     * sent as "id" in both the load and the submit request.
     */
    private String companyId = "";
    /**
     * Parsed load reply, replaced in onSuccess just before fillForm reads it through
     * getList().getDetail().
     */
    private CompanyEditDetailEntity detail = new CompanyEditDetailEntity();
    private String categoryId = "";
    private boolean hasCompanyId = false;
    private String companyName;
    private String business;
    private String address;
    private String contactUser;
    private String mobile;
    private String wechat;
    private String site;
    /**
     * Read from the extras in initViews. When true, the submit button, background picker and
     * editable layout are made visible; otherwise they keep their layout visibility.
     */
    private boolean editable = false;
    /**
     * Comma-joined province, city and country ids from onAddressSelected, or the region_code
     * loaded in fillForm.
     */
    private String regionCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_company);
        setupToolbar(binding.toolbar);
        initViews();
        // loadCompany runs after initViews, so companyId has already been read from the extras.
        loadCompany();
        setListeners();

    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // The dialog reports the picked region back to this activity through onAddressSelected or
        // onCancel.
        addressDialog = new WheelDialog(this.activity, PickerMode.NORMAL, AreaLevel.ALL, this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getBoolean gives false when the key is missing, so an intent with extras but no
            // "editable" flag opens read-only.
            editable = extras.getBoolean("editable");
            log("xx editable  "+editable);
            companyId = extras.getString("cid");
            binding.tipsText.setText(getString(R.string.tips_manage_company_member));
            if (editable) {
                binding.submitButton.setVisibility(View.VISIBLE);
                binding.selectBgImage.setVisibility(View.VISIBLE);
                binding.editableLayout.setVisibility(View.VISIBLE);
            }
            hasCompanyId = true;
        }

    }

    private void loadCompany() {
        Map<String, String> params = new HashMap<>();
        params.put("id", companyId);
        // Request id 0 marks the load call; onSuccess uses it to parse the reply into detail and
        // fill the form.
        postRequest("companys/company_add", params, this, 0);
    }

    private void submitForm() {
        // Each input text is trimmed before sending, but the business parameter below sends the
        // untrimmed field text.
        companyName = binding.nameInput.getText().toString().trim();
        business = binding.businessInput.getText().toString().trim();
        address = binding.addressInput.getText().toString().trim();
        contactUser = binding.contactUserInput.getText().toString().trim();
        mobile = binding.mobileInput.getText().toString().trim();
        wechat = binding.wechatInput.getText().toString().trim();
        site = binding.siteInput.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("id", companyId);
        // The category and image values come from fields, not inputs, so they keep the loaded
        // values unless an upload replaced them.
        params.put("company_category_id",categoryId);
        params.put("company_category_name",categoryName);
        params.put("name",companyName);
        params.put("logo", logo);
        params.put("bgimg",bgimg);
        params.put("introduction_bgimg",introBgimg);
        params.put("business", binding.businessInput.getText().toString());
        params.put("address", address);
        params.put("contact_user", contactUser);
        params.put("site", site);
        params.put("mobile",mobile);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("wechat", wechat);
        params.put("region_code",regionCode);
        // Same endpoint as the load, with request id 1, so onSuccess shows the hint and finishes
        // on success.
        getRequest("companys/company_add", params, this, 1);

    }

    /**
     * 设置监听事件
     */
    private void setListeners() {
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
        binding.selectLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUploader.ImageSelectConfig config = new ImageUploader.ImageSelectConfig();
                // The crop aspect comes from the logo view's measured size; for example, a 200 by
                // 200 view gives a square crop.
                config.aspectX = binding.logoImage.getWidth();
                config.aspectY = binding.logoImage.getHeight();
                // Request code 2 comes back in onResult, which stores the first uploaded URL as
                // logo.
                selectImages(1, 2, null, config, ActivityApplyCompany.this);
            }
        });
        binding.selectBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUploader.ImageSelectConfig config = new ImageUploader.ImageSelectConfig();
                config.aspectX = binding.bgImage.getWidth();
                config.aspectY = binding.bgImage.getHeight();
                // Unlike the logo, the background also sets the crop output size to the view's
                // width and height.
                config.cropX = binding.bgImage.getWidth();
                config.cropY = binding.bgImage.getHeight();
                // Request code 3 routes the uploaded URL to bgimg.
                selectImages(1, 3, null, config, ActivityApplyCompany.this);
            }
        });
        binding.regionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressDialog.show();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with result code 1 carries a map pick. Its address text goes into the
        // address input, and its lat and lng replace the coordinates sent on submit.
        switch (requestCode) {
            case 0:
                if (resultCode == 1) {
                    String address = data.getStringExtra("map_address");
                    lat = data.getStringExtra("lat");
                    lng = data.getStringExtra("lng");
                    log("xx" + "lat  " + lat);
                    log("xx" + "lng  " + lng);
                    log("xx" + "address   " + address);
                    binding.addressInput.setText(address);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResult(int code, List<ImageUploader.UploadedImage> uploadedImages) {
        // Collects the URLs in upload order; each case below uses only the first one.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < uploadedImages.size(); i++) {
            list.add(uploadedImages.get(i).getUrl());
        }
        switch (code) {
            case 2:
                logo = list.get(0);
                // The logo is only displayed when it is non-empty, while the background below is
                // loaded unconditionally.
                if (!ActivityUtils.isEmpty(logo)) {
                    loadImage(binding.logoImage, logo);
                    log("xx logo设置完成 " + logo);
                }
                break;
            case 3:
                bgimg = list.get(0);
                log("xx  bgimg设置完成 " + bgimg);
                loadImage(binding.bgImage, bgimg);
                break;
        }

    }

    @Override
    public void onSuccess(String json, int id) {
        dismissProgress();
        // id 0 is the load reply. The form is filled only when the code field equals "40000";
        // otherwise it is left unchanged.
        if (id == 0) {
            try {
                JSONObject object = new JSONObject(json);
                String code = object.optString("code");
                if (code.equals("40000")) {
                    // The whole reply is parsed into the entity with fastjson, while the code
                    // check above used org.json on the same text.
                    detail = JSON.parseObject(json, CompanyEditDetailEntity.class);
                    fillForm();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // id 1 is the submit reply. The server hint is shown either way, and the screen closes
        // only on "40000".
        if (id == 1) {
            try {
                JSONObject object = new JSONObject(json);
                String code = object.optString("code");
                if (code.equals("40000")) {
                    showToast(object.optString("hint"));
                    finish();
                } else {
                    showToast(object.optString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 填充信息
     */
    private void fillForm() {
        // Copies the loaded detail into both the fields and the views, so a submit without edits
        // resends the loaded values. Empty images and most empty text values leave their views
        // unchanged.
        logo = detail.getList().getDetail().getLogo();
        if (!ActivityUtils.isEmpty(logo)) {
            loadImage(binding.logoImage, logo);
        }
        bgimg = detail.getList().getDetail().getBgimg();
        if (!ActivityUtils.isEmpty(bgimg)) {
            loadImage(binding.bgImage, bgimg);
        }
        introBgimg = detail.getList().getDetail().getIntroduction_bgimg();
        contactUser = detail.getList().getDetail().getContact_user();
        if (!ActivityUtils.isEmpty(contactUser)) {
            binding.contactUserInput.setText(contactUser);
        }
        // Loaded coordinates replace the defaults, so submit sends the stored position unless a
        // map pick overrides it.
        lat = detail.getList().getDetail().getLat();
        lng = detail.getList().getDetail().getLng();
        introBgimg = detail.getList().getDetail().getIntroduction_bgimg();
        business = detail.getList().getDetail().getBusiness();
        // Business and the region text are set without an empty check, unlike the inputs below.
        binding.businessInput.setText(business);

        categoryId = detail.getList().getDetail().getCompany_category_id();

        categoryId = detail.getList().getDetail().getCompany_category_id();

        binding.regionText.setText(detail.getList().getDetail().getRegion_name());
        // Keeps the loaded code, so submit sends it unless the region picker replaces it.
        regionCode = detail.getList().getDetail().getRegion_code();
        if (!ActivityUtils.isEmpty(detail.getList().getDetail().getName())){

            binding.nameInput.setText(detail.getList().getDetail().getName());
        }
        if (!ActivityUtils.isEmpty(detail.getList().getDetail().getAddress())){

            binding.addressInput.setText(detail.getList().getDetail().getAddress());
        }
        if (!ActivityUtils.isEmpty(detail.getList().getDetail().getMobile())){

            binding.mobileInput.setText(detail.getList().getDetail().getMobile());
        }
        if (!ActivityUtils.isEmpty(detail.getList().getDetail().getWechat())){

            binding.wechatInput.setText(detail.getList().getDetail().getWechat());
        }
        if (!ActivityUtils.isEmpty(detail.getList().getDetail().getSite())){

            binding.siteInput.setText(detail.getList().getDetail().getSite());
        }

    }

    @Override
    public void onError(Request request, IOException e, int code) {
        // Only the progress indicator is dismissed; the form stays as it was and no message is
        // shown.
        dismissProgress();
    }

    @Override
    public void onAddressSelected(Address address) {
        // Ids are joined in province, city, country order; for example, ids 11, 1101 and 110101
        // give "11,1101,110101". The label joins the names with no separator.
        regionCode = address.getProvinceID() + "," + address.getCityID() + "," + address.getCountryID();
        binding.regionText.setText(address.getProvinceName() + address.getCityName() + address.getCountryName());
    }

    @Override
    public void onCancel() {

    }

}
