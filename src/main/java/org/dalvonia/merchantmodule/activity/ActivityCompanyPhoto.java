/*
 * Manages a company photo album. Pages of image URLs from "companys/album" are appended to
 * imagePaths, and a Handler message shows them in a two-column grid. In edit mode the user can add
 * images through the picker and uploader, and select and delete items. Turning edit mode off posts
 * the whole list, joined by commas, to "companys/album_manage". Both requests report to onSuccess
 * and onError, told apart by request code 0 (save) or 1 (load). imagePaths is one list used by the
 * adapter, the selection helpers, preview and save, so it is changed in place and never replaced.
 */
package org.dalvonia.merchantmodule.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import com.alibaba.fastjson.JSON;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.CompanyPhotoAdapter;
import org.dalvonia.merchantmodule.databinding.PhotoListBaseBinding;
import org.dalvonia.merchantmodule.entity.CompanyPhotoEntity;
import org.dalvonia.merchantmodule.entity.GetImageUrlEntity;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.activity.PreviewImageActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onResult receives finished uploads; onSuccess and onError receive the album load and save
 * responses.
 */
public class ActivityCompanyPhoto extends MultiImageSelectActivity implements ImageUploadCallback, HttpCallback {
    private CompanyPhotoAdapter photoAdapter;
    public PhotoListBaseBinding binding = null;
    /**
     * Created in initRefresh before any request is made; refresh clears it and load-more appends
     * to it.
     */
    private List<String> imagePaths;
    private GetImageUrlEntity imageUrlEntity = new GetImageUrlEntity();
    private String companyId = "";
    private CompanyPhotoEntity photoEntity = new CompanyPhotoEntity();
    /**
     * Holds the comma-joined list from the last saveAlbum, also used in log output.
     */
    private String joinedImages = "";
    /**
     * Set by the edit toggle; the adapter is redrawn after each change.
     */
    public Boolean editMode = false;
    /**
     * 1-based page number: load-more increments it, refresh resets it to 1, and a failed load-more
     * decrements it.
     */
    private int page = 1;
    /**
     * Tells the handler whether to append to the existing adapter (true) or rebuild it (false).
     */
    private Boolean loadingMore = false;
    /**
     * The most photos the album may hold; the picker may choose this minus those shown.
     */
    private int maxCount2 = 5; //限制传五张
    /**
     * The no-argument Handler binds to the Looper of the thread building the activity, so
     * handleMessage runs on that thread after onSuccess queues message 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The edit toggle becomes visible only when edit_code equals "40012"; otherwise it
                // keeps its layout visibility.
                if (photoEntity.getList().getEdit_code().equals("40012")) {
                    binding.toButton.setVisibility(View.VISIBLE);
                }
                // With an empty list, load-more is disabled and any existing adapter is redrawn,
                // so a refresh that returns nothing shows an empty grid.
                if (imagePaths.size() == 0 || imagePaths == null) {
                    binding.refresh.disableLoadMore();
                    if (photoAdapter != null) {
                        photoAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On load-more the adapter is kept and only notified. If select-all is on, the
                    // newly appended items are selected too.
                    if (loadingMore) {
                        photoAdapter.notifyDataSetChanged();
                        if (binding.cbCheckBox.isChecked()) {
                            photoAdapter.selectAll(imagePaths);
                        }
                    } else {
                        // A fresh load clears select-all.
                        if (binding.cbCheckBox.isChecked()) {
                            binding.cbCheckBox.setChecked(false);
                        }
                        // Fewer than 10 paths is treated as the last page. For example, 7 disables
                        // load-more and 10 enables it.
                        if (imagePaths.size() < 10) {
                            binding.refresh.disableLoadMore();
                        } else {
                            binding.refresh.enableLoadMore();
                        }
                        initAdapter();
                    }
                }
            }

        }
    };
    public static ActivityCompanyPhoto instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_company_photo);
        instance = this;
        // readIntent must run before loadAlbum so the first request carries the id.
        readIntent(); //收到公司id
        initRefresh();
        showProgress(4);
        loadAlbum();
        initListeners();

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this activity, so a newer
        // instance set in its own onCreate is not cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    //布局点击
    private void initListeners() {
        binding.ivAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first load there is no adapter, so the picker may choose the full
                // maxCount2.
                if (photoAdapter == null) {
                    selectImages(maxCount2, 2, null, ActivityCompanyPhoto.this);
                    return;
                }
                // For example, with 3 items shown the picker allows 2 more; at 5 or more, a toast
                // reports the current count instead.
                if (photoAdapter.getItemCount() >= maxCount2) {
                    showToast(getString(R.string.tips_imgmorechoose) + photoAdapter.getItemCount() + getString(R.string.tips_zhang));
                } else {
                    int remaining = maxCount2 - photoAdapter.getItemCount();
                    selectImages(remaining, 2, null, ActivityCompanyPhoto.this);
                }
            }
        });

        binding.toButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Turning edit mode on shows the add button and bottom bar, then redraws items
                // under the new editMode.
                if (isCheck) {
                    binding.ivAddImg.setVisibility(View.VISIBLE);
                    binding.llLayout.setVisibility(View.VISIBLE);
                    editMode = true;
                    if (photoAdapter != null) {
                        photoAdapter.notifyDataSetChanged();//重载布局
                    }
                } else {
                    binding.ivAddImg.setVisibility(View.GONE);
                    log(joinedImages + "---");
                    binding.llLayout.setVisibility(View.GONE);
                    // Leaving edit mode saves the album through saveAlbum.
                    saveAlbum();
                    editMode = false;
                    if (photoAdapter != null) {
                        photoAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        binding.cbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ignored until the first load has built an adapter.
                if (photoAdapter == null) {
                    return;
                }
                if (b) {
                    photoAdapter.selectAll(imagePaths);
                } else {
                    // Unchecking clears the selection only when every item is selected, so the box
                    // being reset after a delete or fresh load leaves partial selections alone.
                    if (photoAdapter.checkedPositions.size() == imagePaths.size()) {
                        photoAdapter.unselectAll(imagePaths);
                    }
                }
                photoAdapter.notifyItemRangeChanged(0, imagePaths.size());
            }
        });

        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photoAdapter == null) {
                    return;
                }
                log(photoAdapter.checkedPositions.toString());
                List<Integer> temps = new ArrayList<>();
                // Walks the checked positions from last to first and removes by index; position is
                // a primitive int, so List.remove(int) is used. With checked positions in
                // ascending order, e.g. [1,3], index 3 goes before index 1, so the earlier index
                // stays valid.
                for (int i = photoAdapter.checkedPositions.size() - 1; i >= 0; i--) {
                    int position = photoAdapter.checkedPositions.get(i);
                    temps.add(position);
                    imagePaths.remove(position);
                }
                photoAdapter.checkedPositions.removeAll(temps);
                // Deletion changes only the local list until saveAlbum runs when edit mode is
                // turned off.
                photoAdapter.notifyDataSetChanged();
                if (binding.cbCheckBox.isChecked()) {
                    binding.cbCheckBox.setChecked(false);
                }
            }
        });
    }

    private void saveAlbum() {
        showProgress(4);
        joinedImages = "";
        // Joins with commas but no trailing comma: ["a","b","c"] gives "a,b,c", and an empty list
        // gives "".
        for (int i = 0; i < imagePaths.size(); i++) {
            log(imagePaths.get(i).toString());
            if (i == imagePaths.size() - 1) {
                joinedImages = joinedImages + imagePaths.get(i).toString();
            } else {
                joinedImages = joinedImages + imagePaths.get(i).toString() + ",";
            }
        }
        log(joinedImages + "----0000");
        Map<String, String> map = new HashMap<>();
        map.put("album", joinedImages);
        map.put("id", companyId);
        // Request code 0 sends the response to the save branch of onSuccess.
        getRequest("companys/album_manage", map, this, 0);
    }

    //图片请求
    private void loadAlbum() {
        Map<String, String> map = new HashMap<>();
        map.put("id", companyId);
        map.put("page", String.valueOf(page));
        // Request code 1 sends the response to the load branch of onSuccess.
        postRequest("companys/album", map, this, 1);

    }

    private void initAdapter() {
        photoAdapter = new CompanyPhotoAdapter(activity, imagePaths);
        // A two-column grid replaces the 60-span manager set in initRefresh.
        binding.rvPhoto.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.rvPhoto.setAdapter(photoAdapter);
        binding.rvPhoto.setItemAnimator(new DefaultItemAnimator());
        photoAdapter.setOnItemClickListener(new CompanyPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //预览图片
                Intent intent = new Intent(activity, PreviewImageActivity.class);
                Bundle bundle = new Bundle();
                // The cast works because imagePaths is created as an ArrayList in initRefresh.
                bundle.putStringArrayList("list", (ArrayList<String>) imagePaths);
                bundle.putInt("position", position);
                bundle.putString("flag", "flagtwo");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    //下拉刷新
    private void initRefresh() {
        setupToolbar(binding.toolbar);
        imagePaths = new ArrayList<>();
        binding.rvPhoto.setLayoutManager(new GridLayoutManager(activity, 60));
        binding.refresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the list in place, resets paging and the picker limit, and
                // reloads page 1. loadingMore is false, so the handler rebuilds the adapter.
                if (imagePaths != null) {
                    imagePaths.clear();
                }
                loadingMore = false;
                page = 1;
                maxCount2 = 5; //重置可选张数
                loadAlbum();
            }
        });
        binding.refresh.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is appended to imagePaths rather than replacing it.
                loadingMore = true;
                page++;
                loadAlbum();
            }
        });
        // Load-more stays off until a fresh load returns at least 10 paths.
        binding.refresh.disableLoadMore();
    }

    private void readIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras companyId keeps "".
            companyId = bundle.getString("id");
        }

    }

    //请求回调
    @Override
    public void onSuccess(String result, int requestCode) {
        dismissProgress();
        // The save response shows its hint as a toast whatever its code.
        if (requestCode == 0) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject.optString("code").equals("40000")) {
                    handler.sendEmptyMessage(2);
                    showToast(jsonObject.optString("hint"));
                } else {
                    showToast(jsonObject.optString("hint").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 1) {
            // Both spinners stop on every load response, whether its code matches or not.
            binding.refresh.setRefreshing(false); //停止下拉
            binding.refresh.finishLoadMore(); //停止上拉
            log(result);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject.optString("code").equals("40000")) { //数据请求成功
                    // The whole response is parsed with fastjson for the handler's edit_code
                    // check, while the album array is read separately through org.json.
                    photoEntity = JSON.parseObject(result, CompanyPhotoEntity.class);
                    JSONArray arr = jsonObject.optJSONObject("list").optJSONArray("album");
                    // An empty page turns off load-more.
                    if (arr.length() == 0) {
                        binding.refresh.disableLoadMore(); //停止上拉
                    }
                    for (int i = 0; i < arr.length(); i++) {
                        // Blank entries are skipped, so a page may add fewer paths than the array
                        // holds.
                        if (!arr.get(i).toString().equals("")) {
                            imagePaths.add(arr.get(i).toString());
                            log(arr.get(i).toString());
                        }
                    }
                    handler.sendEmptyMessage(1);
                } else {
                    showToast(jsonObject.optString("hint").toString());
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
        // A failed load-more rolls the page back: if page 3 fails, page returns to 2 and the next
        // load-more asks for 3 again.
        if (requestCode == 1 && loadingMore) {
            page--;
        }
        binding.refresh.setRefreshing(false); //停止下拉
        binding.refresh.finishLoadMore(); //停止上拉

    }

    @Override
    public void onResult(int requestCode, List<ImageUploader.UploadedImage> images) {
        // Uploaded URLs are appended in upload order; they reach the server only on the next
        // saveAlbum.
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            imgs.add(images.get(i).getUrl());
        }
        // The first images create the adapter; later images only redraw it.
        if (photoAdapter != null) {
            imagePaths.addAll(imgs);
            photoAdapter.notifyDataSetChanged();
        } else {
            imagePaths.addAll(imgs);
            initAdapter();
        }
    }
}
