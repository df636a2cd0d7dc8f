/*
 * Runs a feedback form. On create it registers with EventBus and fetches "mine/opinion" as request
 * type 1, then shows the returned sections in a FeedBackAdapter. PageQuery events drive the rest.
 * Index 1 submits all sections as JSON (type 2), index 2 opens the image picker for one item, and
 * index 3 removes one image. groupIndex and itemIndex carry the target item from the index-2 event
 * to onResult, where the uploaded URLs replace that item's value.
 */
package org.dalvonia.appextramodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.adapter.FeedBackAdapter;
import org.dalvonia.appextramodule.binding.RecyclerViewBinding;
import org.dalvonia.appextramodule.model.PageQuery;
import org.dalvonia.appextramodule.entity.FeedBackEntity;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFeedBack extends MultiImageSelectActivity implements ImageUploadCallback, HttpCallback {
    private RecyclerViewBinding binding=null;

    /**
     * Static, so it outlives the activity and is replaced on every onCreate. Both the adapter and
     * the submitted "datas" read its sections.
     */
    public static FeedBackEntity feedBackEntity;
    private FeedBackAdapter adapter=null;
    private int groupIndex;
    private int itemIndex;
    private int pageMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        setupToolbarTitle(binding.toolbar, getString(R.string.feedback));
        initForm();
        requestForm();
    }


    private void initForm() {
        // Registration here pairs with unregister in onDestroy. Without the pair, a finished
        // activity would keep receiving PageQuery events.
        EventBus.getDefault().register(this);
        feedBackEntity=new FeedBackEntity();
        binding.rvView.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void requestForm() {
        postRequest("mine/opinion", null, this, 1);
    }

    @Override
    public void onSuccess(String result, int requestType) {
        dismissProgress();
        // The form reply is parsed without checking its code. The adapter is created only here,
        // and onResult relies on it being non-null.
        if (1 == requestType) {
            feedBackEntity=JSON.parseObject(result, FeedBackEntity.class);
            adapter=new FeedBackAdapter(feedBackEntity.getList().getSection());
            binding.rvView.setAdapter(adapter);
        }

        // On code 40000 the hint is shown and the screen closes. Any other code shows the hint and
        // keeps the form open for another try.
        if (2== requestType) {
            try {
                JSONObject json = new JSONObject(result);

                if (json.optString("code").equals("40000")) {
                    showToast(json.optString("hint"));
                    finish();
                } else {
                    showToast(json.optString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageQuery event) {
        if (event.getIndex() == 1) {
            Map<String, String> params = new HashMap<>();
            // The whole section list, including image URLs set in onResult, is sent as one JSON
            // string under "datas".
            params.put("datas", new Gson().toJson(feedBackEntity.getList().getSection()));
            getRequest("mine/opinion", params, this, 2);
        }
        if (event.getIndex() == 2) {
            // pageSize carries the group and page carries the item. keyword must be a decimal
            // integer, or parseInt throws NumberFormatException.
            groupIndex = event.getPageSize();
            itemIndex = event.getPage();
            selectImages(Integer.parseInt(event.getKeyword()), 2, null, this);
        }
        if (event.getIndex() == 3) {
            // pageSize is the group, page the item and total the image to remove.
            feedBackEntity.getList().getSection().get(event.getPageSize()).get(event.getPage()).getValue().remove(event.getTotal());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResult(int requestCode, List<ImageUploader.UploadedImage> images) {
        // Keeps only each uploaded image's URL. The URLs replace the item's value list rather than
        // being appended to it, and requestCode is not read.
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            paths.add(images.get(i).getUrl());
        }
        LogUtil.log(groupIndex + "---" + itemIndex);
        feedBackEntity.getList().getSection().get(groupIndex).get(itemIndex).setValue(paths);
        log(new Gson().toJson(feedBackEntity.getList().getSection()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Request request, IOException e, int requestType) {

    }

}
