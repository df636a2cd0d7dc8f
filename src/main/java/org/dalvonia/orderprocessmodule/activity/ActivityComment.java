/*
 * Lets the user rate and review one purchased item with three star ratings (description,
 * logistics, service), an anonymity toggle, uploaded photos and a text comment. The order, company
 * and goods ids, the goods image and the sku id are read from intent extras. Uploaded image URLs
 * arrive through onResult and are appended to selectedImages, the list given to the
 * UploadImageAdapter, which is then notified. After a confirm dialog and a non-empty text check,
 * the whole review is sent to new/order/comment. On reply code "40000" the screen opens
 * EvaluateSuccessActivity with the launching extras plus the comment and a share flag, then
 * finishes.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RatingBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.EvaluateBaseBinding;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.image.UploadImageAdapter;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布评论
 */
public class ActivityComment extends MultiImageSelectActivity implements
        RatingBar.OnRatingBarChangeListener, ImageUploadCallback, HttpCallback {

    EvaluateBaseBinding binding = null;

    private String orderId = "";
    private String companyId = "";
    private String goodsId = "";

    /**
     * Holds uploaded image URLs, appended in onResult and read on submit.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * Passed to UploadImageAdapter as its image limit; the grid below uses four columns.
     */
    private int maxImageCount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding
                = DataBindingUtil.setContentView(ActivityComment.this, R.layout.activity_comment);
        setupToolbarTitle(binding.toolbar, getString(R.string.title_publish_comment));
        initViews();
        initClickListeners();
    }

    private void initViews() {
        // A missing extra leaves the field null rather than the empty string it started with.
        orderId = getIntent().getStringExtra("id");
        companyId = getIntent().getStringExtra("companyid");
        goodsId =getIntent().getStringExtra("goods_id");
        binding.rvView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        final UploadImageAdapter uploadImageAdapter = new UploadImageAdapter(selectedImages, maxImageCount);
        binding.rvView.setAdapter(uploadImageAdapter);
        ImageLoader.getInstance().load(binding.goodsImg,getIntent().getStringExtra("goods_img"));
        binding.ratingDesc.setOnRatingBarChangeListener(this);
        binding.ratingLogistics.setOnRatingBarChangeListener(this);
        binding.ratingServiceAttitude.setOnRatingBarChangeListener(this);

        binding.ckHideName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.tvHideNameDesc.setText("您的评价将以匿名的形式展现");
                } else {
                    binding.tvHideNameDesc.setText("您的评价能帮助其他小伙伴哟");
                }
            }
        });
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        String result = "";
        // Ratings are compared as exact whole numbers; any other value, such as 0 or 2.5, leaves
        // the label empty.
        if (rating == 1) {
            result = "非常差";
        } else if (rating == 2) {
            result = "差";
        } else if (rating == 3) {
            result = "一般";
        } else if (rating == 4) {
            result = "好";
        } else if (rating == 5) {
            result = "非常好";
        }
        // One listener serves all three bars, and the view id picks which label to update.
        int id = ratingBar.getId();
        if (id == R.id.rating_desc) {
            binding.tvRatingDesc.setText(result);
        }
        if (id == R.id.rating_logistics) {
            binding.tvRatingLogisticsDesc.setText(result);
        }
        if (id == R.id.rating_service_attitude) {
            binding.tvRatingServiceDesc.setText(result);
        }
    }

    private void initClickListeners() {
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.showDialog("是否确认发布?", "取消", "确定");
                confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Empty text is caught only after the user confirms, and shows a toast
                        // instead of sending a request.
                        if (binding.et.getText().toString().length() > 0) {
                            submitComment();
                        } else {
                            showToast("评价不能为空");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        binding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length against a fixed 300, for example "12/300"; at 300
                // or more a toast appears, but the text is not cut.
                binding.tvCurNum.setText(String.format("%d/%d", s.length(), 300));
                if (s.length() >= 300) {
                    showToast("最多输入300字哦");
                }
            }
        });
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        showProgress(1);
        Map<String, String> params = new HashMap<>();
        // Each URL is wrapped in double quotes, and the list's toString produces ["a.jpg",
        // "b.jpg"] with a comma and space between items; with no images, an empty string is sent.
        if (selectedImages.size() > 0) {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < selectedImages.size(); ++i) {
                images.add("\"" + selectedImages.get(i) + "\"");
            }
            params.put("img", images.toString());
            LogUtil.log(images.toString());
        } else {
            params.put("img","");
        }
        // Each rating is cast to int, so 3.5 stars would be sent as "3".
        params.put("star", String.valueOf((int) binding.ratingDesc.getRating()));
        params.put("logistics_star", String.valueOf((int) binding.ratingLogistics.getRating()));
        params.put("serve_star", String.valueOf((int) binding.ratingServiceAttitude.getRating()));
        params.put("anonymous", binding.ckHideName.isChecked() ? "1" : "0");
        params.put("company_id", companyId);
        params.put("order_id", orderId);
        params.put("goods_id", goodsId);
        params.put("comment", binding.et.getText().toString());
        // This line requires the launching intent to have extras; a missing sku_id sends an empty
        // string.
        params.put("sku_id", getIntent().getExtras().getString("sku_id",""));
        // onSuccess does not read the request code and handles every reply the same way.
        getRequest("new/order/comment", params, this, 0);
    }

    @Override
    public void onSuccess(String baseResponse, int requestCode) {
        dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(baseResponse);
            // The server hint is shown for both success and failure replies.
            showToast(jsonObject.getString("hint"));
            if (jsonObject.getString("code").equals("40000")) {
                Bundle bundle = getIntent().getExtras();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("comment", binding.et.getText().toString());
                // The share option is set only when the description rating is above 3, that is 4
                // or 5 stars.
                bundle.putBoolean("isShowShare", binding.ratingDesc.getRating() > 3.0f);
                ActivityUtils.startActivity(activity, EvaluateSuccessActivity.class, bundle);
                finish();
                // is_multi is read from the same bundle that holds the launching extras. When it
                // is true, WaitEvaluationListActivity's class name is posted as a plain String
                // event.
                if (bundle.getBoolean("is_multi", false)) {
                    EventBus.getDefault().post(WaitEvaluationListActivity.class.getCanonicalName());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
    }

    @Override
    public void onResult(int resultCode, List<ImageUploader.UploadedImage> imageList) {
        // resultCode is not read; every returned URL is appended in order, then the grid is
        // refreshed.
        for (int i = 0; i < imageList.size(); ++i) {
            selectedImages.add(imageList.get(i).getUrl());
        }
        binding.rvView.getAdapter().notifyDataSetChanged();
    }
}
