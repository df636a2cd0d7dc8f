package org.dalvonia.merchantmodule.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.databinding.ActivityReleaseBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.BannerImageLoader;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProductRelease extends BaseActivity implements HttpCallback {
    private ActivityReleaseBinding binding = null;
    private String price = "";
    private String title = "";
    private String shortTitle = "";
    private String summary = "";
    private String num = "";
    private String business = "";
    private String companyLogo = "";
    private String companyName = "";
    private String productId = "";
    private String categoryId = "";

    private List<String> carouselList = new ArrayList<>();
    private String carouselImages = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release);
        readIntentExtras();
        setupEditor();
        initListeners();
    }

    private void initListeners() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.DialogBuilder builder = new DialogUtil.DialogBuilder(activity);
                builder.setMessage(getString(R.string.tips_publish))
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                publishProduct();
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create();
                builder.create().show();
            }
        });
    }

    //    请求服务器处理数据
    private void publishProduct() {
        // drop the last character of the category id string
        String saleCategoryId = TextUtils.isEmpty(categoryId) ? "" : categoryId.substring(0, categoryId.length() - 1);
        Map<String, String> map = new HashMap<>();
        map.put("carousel", carouselImages);
        map.put("title", title);
        map.put("short_title", shortTitle);
        map.put("price", price);
        map.put("id", productId);
        map.put("summary", summary);
        map.put("sale_category_id", saleCategoryId);
        map.put("num", num);
        postRequestWithProgress("merchants_goods/publish_goods", map, this, 0);
    }

    // 将轮播图圈中图片链接之后渲染到页面
    private void showCarousel() {
        carouselImages = TextUtils.join(",", carouselList);
        binding.banner.setImages(carouselList)
                .setImageLoader(new BannerImageLoader())
                .start();
        log(carouselImages + "--url");
    }

    //    编辑ui初始化
    private void setupEditor() {
        binding.editor.setEditorHeight(200);
        binding.editor.setEditorFontSize(18);
        binding.editor.setEditorFontColor(ContextCompat.getColor(activity, R.color.app_text_dark));
        binding.editor.setPadding(10, 10, 10, 10);
    }

    //页面逻辑
    private void readIntentExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            price = b.getString("price");
            carouselList = b.getStringArrayList("carousel");
            title = b.getString("title");
            shortTitle = b.getString("ftitle");
            summary = b.getString("mimgtv");
            business = b.getString("Business");
            companyLogo = b.getString("Company_logo");
            companyName = b.getString("Company_name");
            productId = b.getString("id");
            num = b.getString("num");
            categoryId = b.getString("classid");
        }
        showCarousel();
        binding.tvTitle.setText(title);
        binding.tvShortTitle.setText(shortTitle);
        binding.editor.setHtml(summary);
        binding.tvCompanyName.setText(companyName);
        binding.tvBusiness.setText(business);
        loadImage(binding.ivCompanyLogo, companyLogo);
        binding.priceView.setmPrice(price);

    }

    /***
     * 发布结果回调
     */
    @Override
    public void onSuccess(String result, int requestCode) {
        dismissProgress();
        if (requestCode == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("code").equals("40000")) {
                    showToast(jsonObject.optString("hint"));
                    finish();
                } else {
                    showToast(jsonObject.optString("hint"));
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }

    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
    }
}
