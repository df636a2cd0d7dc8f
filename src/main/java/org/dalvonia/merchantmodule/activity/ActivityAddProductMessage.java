/*
 * Collects a product's title, short title, price or price range, stock, category, photos and
 * image-text description, then hands them to ActivityProductRelease. onCreate reads an optional
 * productid and posts it to merchants_goods/publish_goods with flag 0. On a 40000 reply the
 * response is parsed into an EditProductEntity and message 2 goes to the handler, which prefills
 * the form only when productId is non-empty. The category and the image-text come back through
 * onActivityResult under request codes 3 and 1, and uploaded photos come back through onResult.
 * validateAndRelease checks the fields in a fixed order and puts everything into one Bundle.
 */
package org.dalvonia.merchantmodule.activity;

import com.alibaba.fastjson.JSON;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.databinding.ActivityAddProductMessageBinding;
import org.dalvonia.merchantmodule.entity.EditProductEntity;
import org.dalvonia.merchantmodule.entity.GetImageUrlEntity;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.activity.PreviewImageActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写商品信息
 */
public class ActivityAddProductMessage extends MultiImageSelectActivity implements ImageUploadCallback, HttpCallback {

    private ActivityAddProductMessageBinding binding = null;
    private GetImageUrlEntity imageUrlEntity = new GetImageUrlEntity();
    private EditProductEntity productEntity = new EditProductEntity();

    /**
     * Photo urls in display order; onResult appends to this list and then refreshes the adapter
     * that was constructed with it.
     */
    private List<String> imageList = new ArrayList<>();
    private ImageAdapter adapter;
    /**
     * Image-text detail, either returned by the editor screen or taken from the loaded summary; it
     * is sent on as mimgtv and back to the editor as imgtv.
     */
    private String imageText = "";
    private String picUrls = "";
    private String productId = "";
    /**
     * Raw load reply, kept so the category selector receives it as urlString.
     */
    private String responseData = "";
    /**
     * className and classId are concatenations of the selected names and ids, rebuilt on every
     * category result.
     */
    private String classId = "";
    private String className = "";
    private ArrayList<String> classIds = new ArrayList<>();
    private ArrayList<String> classNames = new ArrayList<>();
    /**
     * Upper bound on photos: the add button asks the picker only for the places that remain.
     */
    private int maxImages = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_product_message);
        setupToolbar(binding.toolbar);
        // The intent is read first because it sets productId, which the load request sends and the
        // handler later checks.
        readIntentAndLoad();
        initTitleInput();
        setListeners();
    }

    private void readIntentAndLoad() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The presence of extras marks an edit, so the heading switches to the update title.
            productId = bundle.getString("productid");
            binding.tvTitle.setText(getString(R.string.title_update_product));
        }
        loadProduct();
    }

    private void loadProduct() {
        Map<String, String> map = new HashMap<>();
        map.put("id", productId);
        // Posted even when productId is empty, so responseData is filled for the category selector
        // either way.
        postRequest("merchants_goods/publish_goods", map, this, 0);
    }

    private void initTitleInput() {
        ActivityUtils.initEditText(activity, binding.etTitle);
    }


    private void setListeners() {
        binding.btnTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tips and the form share the screen: showing one hides the other, and tapping
                // the tips brings the form back.
                binding.layoutTips.setVisibility(View.VISIBLE);
                binding.layoutContent.setVisibility(View.GONE);

            }
        });
        binding.layoutTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutTips.setVisibility(View.GONE);
                binding.layoutContent.setVisibility(View.VISIBLE);
            }
        });

        // 选择分类
        binding.layoutCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log(responseData);
                Bundle bundle = new Bundle();
                bundle.putString("urlString", responseData);
                // Earlier selections are passed only once a category has been chosen; the
                // selector's result returns under request code 3.
                if (!className.equals("") && !classId.equals("")) {
                    bundle.putStringArrayList("mClassName", classNames);
                    bundle.putStringArrayList("mClassId", classIds);
                }
                openActivityForResult(ActivitySelectionSort.class, bundle, 3);
            }
        });
        // 图文详情
        binding.layoutImageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("imgtv", imageText);
                // The current image-text goes to the editor, which returns the edited text under
                // request code 1.
                openActivityForResult(ActivityImageViewText.class, bundle, 1);
            }
        });
        // 添加宝贝照片
        binding.layoutAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    selectImages(maxImages, 2, null, ActivityAddProductMessage.this);
                } else {
                    // Example: with 3 photos shown, the picker is asked for 5 - 3 = 2; with 5 or
                    // more a toast reports the count instead. Before any adapter exists, all five
                    // may be picked.
                    if (adapter.getData().size() >= maxImages) {
                        showToast(getString(R.string.tips_imgmorechoose)+adapter.getData().size()+getString(R.string.tips_zhang));
                    } else {
                        int chooseNum = maxImages - adapter.getData().size();
                        selectImages(chooseNum, 2, null, ActivityAddProductMessage.this);
                    }
                }
            }
        });
        // 下一步
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndRelease();
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure with a toast, so each tap shows at
     * most one message.
     */
    void validateAndRelease() {
        // The range check runs only when both prices are filled. A minimum above the maximum is
        // rejected. Non-numeric text is rejected with the price prompt.
        if (!binding.etPrice.getText().toString().equals("") && !binding.etMaxPrice.getText().toString().equals("")) {
            try {
                if (Double.parseDouble(binding.etPrice.getText().toString()) > Double.parseDouble(binding.etMaxPrice.getText().toString())) {
                    showToast(getString(R.string.tips_moneyerror));
                    return;
                }
            } catch (NumberFormatException e) {
                showToast(getString(R.string.tips_input_price));
                return;
            }
        }
        if (binding.etTitle.getText().toString().equals("")) {
            showToast(getString(R.string.tips_input_title));
            return;
        }
        if (binding.etShortTitle.getText().toString().equals("")) {
            showToast(getString(R.string.tips_input_second_title));
            return;
        }
        if (binding.etPrice.getText().toString().equals("")) {
            showToast(getString(R.string.tips_input_price));
            return;
        }
        if (binding.etStock.getText().toString().equals("")) {
            showToast(getString(R.string.tips_stock));
            return;
        }
        if (binding.tvCategory.getText().toString().equals("")) {
            showToast(getString(R.string.tips_category));
            return;
        }
        // Even when every text field passes, more than five photos block the release.
        if (imageList.size() > 5) {
            showToast(getString(R.string.tips_img_more));
            return;
        }

        String prace = "";

        // The price is sent as one value or as min,max: 9.9 and 19.9 become "9.9,19.9", which is
        // the same form fillData splits when it prefills.
        if (binding.etMaxPrice.getText().toString().equals("")) {
            prace = binding.etPrice.getText().toString();
        } else {
            prace = binding.etPrice.getText().toString() + "," + binding.etMaxPrice.getText().toString();
        }

        Bundle bundle = new Bundle();
        bundle.putString("price", prace);

        bundle.putStringArrayList("carousel", (ArrayList<String>) imageList);

        bundle.putString("title", binding.etTitle.getText().toString());
        bundle.putString("ftitle", binding.etShortTitle.getText().toString());

        bundle.putString("mimgtv", imageText);

        // These come from the loaded entity, not from the form; classid is the concatenated
        // category ids.
        bundle.putString("id", productEntity.getList().getDetail().getProduct_id());

        bundle.putString("Business", productEntity.getList().getDetail().getBusiness());

        bundle.putString("Company_logo", productEntity.getList().getDetail().getCompany_logo());
        bundle.putString("Company_name", productEntity.getList().getDetail().getCompany_name());
        bundle.putString("classid", classId);
        // Only the stock is trimmed; the other text fields are passed as typed.
        bundle.putString("num", binding.etStock.getText().toString().trim());
        openActivity(ActivityProductRelease.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the image-text editor: its name extra replaces imageText, and the
        // label turns blue to show that a description exists.
        if (requestCode == 1 && data != null) {
            imageText = data.getStringExtra("name");
            binding.tvImageText.setText(getString(R.string.tips_img_word_edit));
            binding.tvImageText.setTextColor(ContextCompat.getColor(activity, R.color.app_btn_blue));
        }
        if (requestCode == 3 && data != null) {
            // Both strings are reset and rebuilt by plain concatenation with no separator, so ids
            // ["3","17"] give classId "317". The lists themselves are kept for the next call to
            // the selector.
            className = "";
            classId = "";
            classIds = data.getStringArrayListExtra("id");
            classNames = data.getStringArrayListExtra("name");
            // The loop runs over the length of classIds, so classNames must be at least as long.
            for (int i = 0; i < classIds.size(); i++) {
                className = className + classNames.get(i);
                classId = classId + classIds.get(i);
            }
            binding.tvCategory.setText(className);
        }

    }

    private void fillData() {
        // imageList is taken from the product's pic_url, so photos added later in onResult go
        // after the loaded ones.
        imageList = productEntity.getList().getDetail().getPic_url();
        adapter = new ImageAdapter(productEntity.getList().getDetail().getPic_url());
        binding.recyclerImages.setAdapter(adapter);
        // Joins the urls with commas and no trailing comma: [a, b, c] gives "a,b,c".
        for (int i = 0; i < productEntity.getList().getDetail().getPic_url().size(); i++) {
            if (i == (productEntity.getList().getDetail().getPic_url().size() - 1)) {
                picUrls = picUrls + productEntity.getList().getDetail().getPic_url().get(i).toString();
            } else {
                picUrls = picUrls + productEntity.getList().getDetail().getPic_url().get(i).toString() + ",";
            }
        }
        binding.etTitle.setText(productEntity.getList().getDetail().getTitle());
        binding.etShortTitle.setText(productEntity.getList().getDetail().getShort_title());
        binding.etStock.setText(productEntity.getList().getDetail().getNum());
        // A comma in the price marks a range: "10,20" fills the minimum with 10 and the maximum
        // with 20. Otherwise only the minimum field is filled.
        if (productEntity.getList().getDetail().getPrice().contains(",")){
            String[] price = productEntity.getList().getDetail().getPrice().split(",");
            binding.etPrice.setText(price[0]);
            binding.etMaxPrice.setText(price[1]);
        }else {
            binding.etPrice.setText(productEntity.getList().getDetail().getPrice());
        }

        // A non-empty summary counts as existing image-text and marks the label the same way an
        // editor result does.
        if (!productEntity.getList().getDetail().getSummary().equals("")) {
            imageText = productEntity.getList().getDetail().getSummary();
            binding.tvImageText.setText(getString(R.string.tips_img_word_edit));
            binding.tvImageText.setTextColor(ContextCompat.getColor(activity, R.color.app_btn_blue));
        }
    }

    @Override
    public void onSuccess(String response, int flag) {
        dismissProgress();
        if (flag == 0) {
            // Only flag 0 is handled. The raw reply is stored before the code check, so the
            // selector gets it even when the code is not 40000.
            responseData = response;
            log(responseData + "====data");
            try {
                JSONObject ob = new JSONObject(responseData);
                if (ob.optString("code").equals("40000")) {
                    productEntity = JSON.parseObject(responseData, EditProductEntity.class);
                    // Prefilling goes through handler message 2; the handler calls fillData only
                    // for a non-empty productId, so a new product keeps an empty form.
                    handler.sendEmptyMessage(2);
                } else {
                    showToast(ob.optString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }


    @Override
    public void onError(Request request, IOException e, int flag) {
        // A failure only dismisses the progress indicator; no message is shown and the form stays
        // unchanged.
        dismissProgress();
    }


    /**
     * Message 1 rebuilds the adapter from imageList; message 2 prefills the form for an existing
     * product.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                adapter = new ImageAdapter(imageList);
                binding.recyclerImages.setAdapter(adapter);
            }
            if (msg.what == 2) {
                if (!productId.equals("")) {
                    fillData();
                }
            }
        }
    };


    @Override
    public void onResult(int requestCode, List<ImageUploader.UploadedImage> list) {
        // Uploaded urls are appended after the existing photos; the adapter is created on first
        // use and is refreshed after that.
        for (int j = 0; j < list.size(); j++) {
            imageList.add(list.get(j).getUrl());
        }
        if (adapter == null) {
            adapter = new ImageAdapter(imageList);
            binding.recyclerImages.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each row loads its url into an image and has a delete icon; tapping the image opens a
     * preview.
     */
    private static class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImageAdapter(@Nullable List<String> data) {
            super(R.layout.listview_image_item, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindImage(helper, item);
        }

        protected void bindImage(BaseViewHolder holder, String url) {
            // The position is read at bind time. After a delete, notifyDataSetChanged rebinds
            // every row, so the captured positions match the list again.
            final int position = holder.getLayoutPosition();
            ImageView iv = holder.getView(R.id.imageview_item);
            ImageView ivDelet = holder.getView(R.id.ivDelete);
            ImageLoader.getInstance().load(iv, url);
            ivDelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mData.remove(position);
                    notifyDataSetChanged();
                }
            });
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PreviewImageActivity.class);
                    Bundle bundle = new Bundle();
                    // The preview receives the whole list, the tapped index and the flag flagtwo.
                    bundle.putStringArrayList("list", (ArrayList<String>) mData);
                    bundle.putInt("position", position);
                    bundle.putString("flag", "flagtwo");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
