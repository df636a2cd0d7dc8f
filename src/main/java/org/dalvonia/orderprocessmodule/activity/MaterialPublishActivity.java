/*
 * Lets the user write a text and attach uploaded images, then publishes both for the goods whose
 * id came in the launching intent. Uploads happen in the base class and arrive through onResult,
 * which appends their URLs to imagePaths. The grid adapter holds that same list, so the grid
 * redraws from it after each notify. The text watcher and onResult together keep the publish
 * button enabled only while the text has at least 30 characters and one or more images exist.
 * publish() checks both rules again, sends a GET request, and onSuccess closes the screen when the
 * server answers code "40000".
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ActivityMaterialPublishBinding;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.image.UploadImageAdapter;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialPublishActivity extends MultiImageSelectActivity implements ImageUploadCallback, HttpCallback {

    private ActivityMaterialPublishBinding binding;
    /**
     * Only drives the "n/200" counter and the toast below; nothing in this class cuts the text at
     * this length.
     */
    private final int maxLength = 200;
    /**
     * The adapter and onResult share this one list object, so it must be mutated in place and
     * never reassigned.
     */
    private List<String> imagePaths = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_material_publish);
        initViews();

    }

    private void initViews() {
        setupToolbarTitle(binding.toolbar, "发布素材");
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 45 characters gives "45/200".
                binding.tvCount.setText(s.length() + "/" + maxLength);
                // The toast fires only when the length equals the limit exactly, not on every
                // change above it.
                if (s.length() == maxLength) {
                    showToast("最多只能输入" + maxLength + "个字哦");
                }
                // Mirrors the checks in publish(), so typing alone cannot enable the button before
                // an image exists; onResult covers the case where images arrive after the text.
                if (s.length() >= 30 && imagePaths.size() > 0) {
                    binding.btnPublish.setEnabled(true);
                } else {
                    binding.btnPublish.setEnabled(false);
                }
            }
        });



        binding.btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        initImageList();
    }


    private void initImageList() {
        // Four columns of image cells.
        binding.rvImages.setLayoutManager(new GridLayoutManager(activity, 4));
        UploadImageAdapter adapter = new UploadImageAdapter(imagePaths, 9);
        binding.rvImages.setAdapter(adapter);
    }

    private void publish() {
        // Checked again here even though the button state already follows these rules.
        if (binding.etContent.getText().toString().length() < 30) {
            showToast("最少输入30个字哦");
            return;
        } else if (imagePaths.size() < 1) {
            showToast("最少上传一张图片哦");
            return;
        }
        showProgress(0);
        Map<String, String> map = new HashMap<>();
        // Requires the launching intent to carry an "id" string extra.
        map.put("goodsId", getIntent().getExtras().getString("id"));
        // Builds a JSON array text by hand, for example two URLs u1 and u2 become ["u1","u2"]; the
        // comma is skipped after the last item.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < imagePaths.size(); i++){
            builder.append("\"" + imagePaths.get(i) +"\"");
            if (i != imagePaths.size() -1) {
                builder.append(",");
            }

        }
        builder.append("]");
        map.put("images", builder.toString());
        map.put("content", binding.etContent.getText().toString());
        // Request id 0; the result comes back through onSuccess or onError below.
        getRequest(ApiUrls.MATERIAL_PUBLISH, map,MaterialPublishActivity.this, 0);
    }

    @Override
    public void onSuccess(String entity, int id) {
        // Closes the progress shown in publish() before parsing, so it closes on every outcome.
        dismissProgress();
        try {
            JSONObject json = new JSONObject(entity);
            // The code is compared as a string; on "40000" the hint is shown and the screen
            // closes, any other code shows the hint and keeps the user's input.
            if (json.getString("code").equals("40000")) {
                showToast(json.getString("hint"));
                finish();
            } else {
                showToast(json.getString("hint"));
            }

        } catch (JSONException e) {
            // A body that is not JSON, or that lacks "code" or "hint", ends up here as a
            // network-error toast.
            e.printStackTrace();
            showToast("网络错误");
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        dismissProgress();
        showToast("网络错误");
    }

    @Override
    public void onResult(int requestCode, List<ImageUploader.UploadedImage> images) {
        for (int i = 0; i < images.size(); i++) {
            imagePaths.add(images.get(i).getUrl());
            LogUtil.log("我得到的图片为  " + images.get(i).getUrl());
        }
        binding.rvImages.getAdapter().notifyDataSetChanged();
        // Only ever enables the button; it covers the case where the text was typed first and the
        // image came later.
        if (binding.etContent.getText().toString().length() >= 30) {
            binding.btnPublish.setEnabled(true);
        }
    }
}
