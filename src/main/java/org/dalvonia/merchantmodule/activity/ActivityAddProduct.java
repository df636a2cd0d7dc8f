/*
 * Loads a server-described product form, shows it in a list, lets the user attach or remove images
 * per field, and submits the filled sections back to the same url. onCreate reads the extras,
 * resets the form, loads the form (flag 0) and wires the buttons. onSuccess branches on the flag:
 * 0 builds the adapter from the parsed entity, and 1 handles the submit reply. Image picks and
 * removals arrive as FilterOptionBean events, and the group and item indices of a pick are kept in
 * fields until onResult appends the uploaded urls. The static addProductEntity holds the section
 * lists that the adapter, the image callbacks and submit all use.
 */
package org.dalvonia.merchantmodule.activity;

import com.alibaba.fastjson.JSON;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.AddProductAdapter;
import org.dalvonia.merchantmodule.databinding.ActivityAddProductBinding;
import org.dalvonia.merchantmodule.entity.AddProductEntity;
import org.dalvonia.merchantmodule.event.FilterOptionBean;
import org.dalvonia.merchantmodule.event.ViewPagerEvent;
import org.dalvonia.merchantmodule.utils.CategorySelection;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增商品
 */
public class ActivityAddProduct extends MultiImageSelectActivity implements ImageUploadCallback, HttpCallback {

    private ActivityAddProductBinding binding = null;
    /**
     * Position of the field that asked for images, saved by the event handler so that onResult,
     * which arrives later, knows which value list to append to.
     */
    private int groupIndex;
    private int itemIndex;
    private int selectLimit;
    private String url = "";
    /**
     * Static, and holds whichever model was assigned last, either by initForm or by a successful
     * load.
     */
    public static AddProductEntity addProductEntity;
    private AddProductAdapter adapter = null;
    /**
     * Empty unless the intent supplies an id; an empty id makes initForm clear the shared category
     * selection.
     */
    private String id = "";
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_product);
        // Registered so that picker and removal events are delivered to this screen; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initGuideAndExtras();
        initForm();
        loadData();
        initListeners();
    }

    private void initGuideAndExtras() {
        // When no guide flag is stored yet, the guide overlay is hidden and the flag is set to
        // guideadd; otherwise the overlay stays until it is tapped.
        if (DisplayUtils.getGuide(activity).equals("")) {
            dismissProgress();
            binding.layoutGuide.setVisibility(View.GONE);
            DisplayUtils.setGuide(activity, "guideadd");
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            url = bundle.getString("url");
            name = bundle.getString("name");
            setupToolbarTitle(binding.toolbar, name);
        }

    }


    private void initForm() {
        if (id.equals("")) {
            // The category selection is static, so this resets it to empty values when there is no
            // id.
            CategorySelection.selectedText = "";
            CategorySelection.selectedNames.clear();
            CategorySelection.selectedIds.clear();
        }
        // Assigned here so the field is not null before the load reply replaces it.
        addProductEntity = new AddProductEntity();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void initListeners() {
        binding.layoutGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutGuide.setVisibility(View.GONE);
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored, so one press sends one submit request.
                if (ActivityUtils.isFastClick()) return;
                submit();
            }
        });
    }

    private void submit() {
        // The sections, changed in place by the image callbacks, are serialized to JSON under
        // datas and sent with flag 1 so that onSuccess can tell this reply from the load reply.
        LogUtil.log(new Gson().toJson(addProductEntity.getList().getSection()));
        Map<String, String> map = new HashMap<>();
        map.put("datas", new Gson().toJson(addProductEntity.getList().getSection()));
        getRequest(url, map, this, 1);
    }

    private void loadData() {
        // Sends the id to url with flag 0; an empty id is sent as it is.
        showProgress(1);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        postRequest(url, map, this, 0);
    }

    @Override
    public void onSuccess(String response, int flag) {
        dismissProgress();
        if (flag == 0) {
            addProductEntity = JSON.parseObject(response, AddProductEntity.class);
            // The adapter receives the parsed section and category lists themselves, so later
            // changes to them appear after notifyDataSetChanged.
            adapter = new AddProductAdapter(addProductEntity.getList().getSection(), addProductEntity.getList().getCategory());
            binding.recyclerView.setAdapter(adapter);
        }
        if (flag == 1) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Code 40000 counts as success: the shared category selection is cleared,
                // subscribers get VIEW_PAGER_REFRESH, and the screen closes. Any other code only
                // shows the hint.
                if (jsonObject.optString("code").equals("40000")) {
                    CategorySelection.selectedText = "";
                    CategorySelection.selectedNames.clear();
                    CategorySelection.selectedIds.clear();
                    showToast(jsonObject.optString("hint").toString());
                    EventBus.getDefault().post(new ViewPagerEvent("VIEW_PAGER_REFRESH"));
                    finish();
                } else {
                    showToast(jsonObject.optString("hint").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showToast(String.valueOf(e.getMessage()));
            }
        }

    }

    @Override
    public void onError(Request request, IOException e, int flag) {
        dismissProgress();
        // A network failure on either the load or the submit shows only the exception text.
        showToast(String.valueOf(e));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterOptionBean mes) {
        // sortOrder 1 opens the picker: count is the item index, groupIndex is the group, and name
        // must hold a number that sets the picker limit ("3" allows three images). sortOrder 2
        // removes the value at index pageSize from that item, so pageSize 0 drops the first image.
        if (mes.getSortOrder() == 1) {
            itemIndex = mes.getCount();
            groupIndex = mes.getGroupIndex();
            selectLimit = Integer.parseInt(mes.getName());
            selectImages(selectLimit, 2, null, this);
        } else if (mes.getSortOrder() == 2) {
            addProductEntity.getList().getSection().get(mes.getGroupIndex()).get(mes.getCount()).getValue().remove(mes.getPageSize());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResult(int requestCode, List<ImageUploader.UploadedImage> list) {
        for (int j = 0; j < list.size(); j++) {
            // Each uploaded url is appended, in upload order, to the item saved by the last
            // sortOrder 1 event.
            addProductEntity.getList().getSection().get(groupIndex).get(itemIndex).getValue().add(list.get(j).getUrl());
        }
        adapter.notifyDataSetChanged();
    }
}
