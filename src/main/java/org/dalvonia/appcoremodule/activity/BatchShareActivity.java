/*
 * Shows a paged list of goods the user can tick, turns the selected goods into share cards, and
 * reports completed shares back to the server. List pages are POSTed with request code 0;
 * onSuccess replaces the list on page 1 and appends it on later pages, and the page counter is
 * shared by refresh, load-more and error handling. The submit button asks for storage permission,
 * then saveAndShare builds ItemDetail records, loads their images and opens the share dialog. A
 * share_success event queues the platform, onResume reports one queued platform as request code 1,
 * and that report's success reloads page 1.
 */
package org.dalvonia.appcoremodule.activity;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.adapter.BatchShareAdapter;
import org.dalvonia.appcoremodule.binding.ActivityBatchShareBinding;
import org.dalvonia.appcoremodule.entity.BatchShareEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.d.StringPair;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.model.ItemDetail;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.utilslibrary.share.ShareDialog;
import org.dalvonia.utilslibrary.share.ShareImageLoader;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量分享
 **/
public class BatchShareActivity extends BaseActivity implements HttpCallback, RefreshLayout.OnLoadMoreListener,
        RefreshLayout.OnRefreshListener {

    private ActivityBatchShareBinding binding;

    /**
     * Page number sent with the next list request: onRefresh resets it to 1, onLoadMore raises it,
     * and onError lowers it again after a failed list request past page 1.
     */
    private int page = 1;
    /**
     * Latest parsed list response; updateSelectedCount reads goods statuses from it by row
     * position.
     */
    private BatchShareEntity data = null;
    private BatchShareAdapter adapter = null;

    /**
     * 分享成功事件带来的分享平台, 在onResume时逐个上报
     */
    private Queue<String> pendingShares = new ArrayDeque<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_batch_share);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only one queued platform is reported per resume; any others stay queued for later
        // resumes.
        String platform = pendingShares.poll();
        if (platform != null) {
            share(platform);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in init, so the activity stops receiving StringPair events
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void share(String platform) {
        binding.refreshLayout.setRefreshing(true);
        Map<String, String> params = new HashMap<>();

        // "goods_id" 商品ID, 以逗号分隔
        String goodsId = "";
        // Each id is followed by a comma, so ids 5 and 8 give "5,8," with a trailing comma; an
        // empty selection gives an empty string.
        List<BatchShareEntity.ListBean.GoodsListBean> goods = adapter.getSelectedGoods();
        for (BatchShareEntity.ListBean.GoodsListBean item : goods) {
            goodsId += item.getId() + ",";
        }
        params.put("goods_id", goodsId);

        // "share_type": 微信为2, 其他为1
        params.put("share_type", (platform.equals("WEIXIN") ? "2" : "1"));

        // Request code 1 marks this as the share report: onSuccess answers it by reloading page 1,
        // and onError does not touch page for it.
        getRequest(ApiUrls.BATCH_SHARE_URL, params, this, 1);
    }

    /**
     * initViews must run before the first request, because it creates the adapter that onSuccess
     * fills.
     */
    protected void init() {
        // Registered here and unregistered in onDestroy; events are delivered on the main thread
        // to onEventMainThread.
        EventBus.getDefault().register(this);
        initViews();
        binding.refreshLayout.setRefreshing(true);
        requestGoods();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringPair sp) {
        // Only share_success events queue anything; the second value is the platform name that
        // share later checks against WEIXIN.
        if (sp.getFirst().equals("share_success")) {
            pendingShares.offer(sp.getSecond());
        }
    }

    private void requestGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        postRequest(ApiUrls.GOODS_LIST_URL, params, this, 0);
    }

    private void initViews() {
        setupToolbarTitle(binding.toolbar, "批量分享");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

        // Created with no data; onSuccess gives it the first page and only then attaches it to the
        // RecyclerView.
        adapter = new BatchShareAdapter(null);

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<BatchShareEntity.ListBean.GoodsListBean> selected = adapter.getSelectedGoods();
                if (selected.size() == 0) {
                    showToast("请至少选择一个商品哦");
                    return;
                }

                // saveAndShare runs only after WRITE_EXTERNAL_STORAGE is granted; no denial action
                // is set, so a refusal leaves the screen unchanged.
                AndPermission.with(activity).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> strings) {
                                saveAndShare(selected);
                            }
                        }).start();
            }
        });

        adapter.setOnSelectChangeListener(new BatchShareAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged() {
                // Counts every selected row, with no status filter, unlike updateSelectedCount.
                List<Boolean> states = adapter.getSelectStates();

                int selected = 0;
                int count = states.size();
                for (int i = 0; i < count; ++i) {
                    if (states.get(i)) ++selected;
                }

                binding.selectedCountText.setText("当前已选中" + selected + "款商品");
            }
        });
    }

    private void saveAndShare(final List<BatchShareEntity.ListBean.GoodsListBean> selected) {
        // Each selected good becomes one ItemDetail in selection order, with getPicture_price
        // stored as name, getOprice as code and getUrl as content.
        final List<ItemDetail> details = new ArrayList<>();
        for (int i = 0; i < selected.size(); ++i) {
            BatchShareEntity.ListBean.GoodsListBean item = selected.get(i);
            ItemDetail detail = new ItemDetail();
            detail.title = item.getTitle();
            detail.name = item.getPicture_price();
            detail.code = item.getOprice();
            detail.content = item.getUrl();
            detail.imageUrl = item.getImg();
            details.add(detail);
        }

        // The dialog is sized to the number of goods, so its progress counts saved images against
        // that total.
        final ShareDialog dialog = new ShareDialog(activity, details.size(), null, true);
        ShareImageLoader loader = new ShareImageLoader(activity);
        loader.setCallback(new ShareImageLoader.ImageLoadCallback() {
            @Override
            public void onImagesReady(List<File> saved) {
                // Saved cards are reported on the executor's thread; the dialog is the UI thread's.
                final List<File> images = new ArrayList<>(saved);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                dialog.updateProgress("正在保存", images.size());
                // The share sheet opens only when the saved count reaches the number of goods;
                // with 3 goods, reports of 1 and 2 images only update progress, and a report of 3
                // opens it.
                if (images.size() == details.size()) {
                    dialog.dismiss();
                    dialog.showShare(images);
                }
                    }
                });
            }
        });

        dialog.show();
        loader.loadImages(details);
    }

    @Override
    public void onRefresh() {
        // Clearing the no-more-data flag lets load-more work again after an earlier empty page
        // ended it.
        binding.refreshLayout.resetNoMoreData();
        page = 1;
        requestGoods();
    }

    /**
     * Counts selected rows whose goods status is not 1 by matching row index to the latest
     * response, so it is only called right after page 1 is loaded, when rows and response line up.
     */
    private void updateSelectedCount() {
        List<Boolean> selectStates = adapter.getSelectStates();

        int availableCount = 0, itemCount = selectStates.size();
        for (int i = 0; i < itemCount; ++i) {
            if (selectStates.get(i) && data.getList().getGoods_list().get(i).getStatus() != 1)
                ++availableCount;
        }

        binding.selectedCountText.setText("当前已选中" + availableCount + "款商品");
    }

    @Override
    public void onSuccess(String result, int where) {
        if (where == 1) {
            onRefresh();
        }
        if (where == 0) {
            binding.refreshLayout.setRefreshing(false);
            binding.refreshLayout.finishLoadMore();
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.optString("code");
                // Only code 40000 is treated as data; any other code shows the server's hint and
                // keeps the current list.
                if (code.equals("40000")) {
                    data = JSON.parseObject(result, BatchShareEntity.class);
                    if (page == 1) {
                        adapter.setNewData(data.getList().getGoods_list());
                        binding.recyclerView.setAdapter(adapter);
                        updateSelectedCount();
                    } else {
                        adapter.addData(data.getList().getGoods_list());
                        // An empty later page ends load-more; an empty first page does not set
                        // this flag.
                        if (data.getList().getGoods_list().size() == 0) {
                            binding.refreshLayout.setNoMoreData();
                        }
                    }
                } else {
                    showToast(jsonObject.optString("hint"));
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, because the spinners were already stopped above.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, int where) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        // Only a failed list request rolls back the increase from onLoadMore, so the next
        // load-more asks for the same page again; a failed share report leaves page alone.
        if (where == 0 && page > 1) page--;
    }

    @Override
    public void onLoadMore() {
        page++;
        requestGoods();
    }
}
