/*
 * Shows seckill products for one activity status passed in the "status" argument, with a countdown
 * to that activity's start or end. The fragment is tied to SeckillProductListActivity: it casts
 * the host to read its scroll offset when deciding whether the list can still scroll, and calls
 * updateTabContent after each first page loads. The host can also call share and getActivityInfo,
 * both of which read the last parsed response. Each successful response restarts the countdown,
 * and when it ends the host activity is opened again and the current one finished.
 */
package org.dalvonia.activityentrancemodule.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.iwgang.countdownview.CountdownView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.binding.FragmentSeckillProductListBinding;
import org.dalvonia.activityentrancemodule.activity.SeckillProductListActivity;
import org.dalvonia.activityentrancemodule.adapter.SeckillProductListAdapter;
import org.dalvonia.activityentrancemodule.entity.SeckillProductListEntity;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share2.WebShareTarget;
import org.dalvonia.utilslibrary.base.BaseLazyFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.model.Item;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import com.alibaba.fastjson.JSON;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秒杀商品列表，按活动状态（未开始/进行中）展示
 */

public class SeckillProductListFragment extends BaseLazyFragment implements HttpCallback, RefreshLayout.OnLoadMoreListener, RefreshLayout.OnRefreshListener {

    private SeckillProductListAdapter productAdapter = null;

    /**
     * Both hold the same host activity cast to SeckillProductListActivity; scrollHost is set in
     * initRecyclerView for the scroll check, hostActivity in notifyActivity.
     */
    private SeckillProductListActivity hostActivity = null, scrollHost;

    /**
     * Latest parsed response; it stays null until the first successful load.
     */
    private SeckillProductListEntity seckillEntity;

    private FragmentSeckillProductListBinding binding;

    /**
     * Sent as "is_on"; "0" gives a yellow background and a start countdown title, any other value
     * a red background and an end countdown title.
     */
    private String status;

    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_seckill_product_list,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        status = getArguments().getString("status");

        binding.countdownLayout.setBackgroundResource("0".equals(status) ? R.drawable.bg_app_round_yellow : R.drawable.bg_app_round_red);
        binding.countdownTitle.setText("0".equals(status) ? "活动开始倒计时 " : "活动结束倒计时 ");
        initRecyclerView();
        initCountdownListener();
    }

    private void initCountdownListener() {
        binding.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // When the countdown reaches zero the host activity is opened anew and the current
                // one finished, so the lists load again from scratch.
                openActivity(SeckillProductListActivity.class);
                activity.finish();
            }
        });
    }

    /**
     * Dereferences seckillEntity without a check, so it may only be called after a successful
     * load.
     */
    public void share(){
        ShareLauncher shareLauncher = new ShareLauncher(activity);
        Item item = new Item();
        item.imageUrl = seckillEntity.getList().getActivity_item().getShare_title();
        item.linkUrl = seckillEntity.getList().getActivity_item().getShare_content();

        item.content = seckillEntity.getList().getActivity_item().getShare_url();
        item.title = seckillEntity.getList().getActivity_item().getShare_img();
        shareLauncher.share(item, new WebShareTarget(activity, item),
                ShareLauncher.ShareChannel.wx, ShareLauncher.ShareChannel.copy);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        binding.refreshLayout.setRefreshing(true);
        loadProducts();
    }

    private void loadProducts() {
        Map<String ,String> params = new HashMap<>();
        params.put("is_on", status);
        params.put("page", String.valueOf(page));
        postRequest(ApiUrls.SECKILL_PRODUCT_LIST, params, this, 0);
    }

    private void initRecyclerView() {
        // The cast throws ClassCastException if the fragment sits in any other activity.
        scrollHost = (SeckillProductListActivity) getActivity();

        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.refreshLayout.setOnChildScrollListener(new RefreshLayout.OnChildScrollListener() {
            @Override
            public boolean canChildScroll(int direction) {
                boolean childScrolls = false;
                if (direction < 0) {
                    // Upward (negative direction): the child counts as scrollable when the list
                    // can scroll up or the host's offset is not 0, so pull-to-refresh starts only
                    // when both are at the top.
                    childScrolls |= !(!binding.recyclerView.canScrollVertically(direction) && scrollHost.getScrollOffset() == 0);
                } else {
                    // Downward: scrollable while the list can scroll down or the host is not fully
                    // collapsed; e.g. with range 300 and offset -300, abs(-300) >= 300, so
                    // load-more may start once the list is at its bottom.
                    childScrolls |= !(!binding.recyclerView.canScrollVertically(direction) && Math.abs(scrollHost.getScrollOffset()) >= scrollHost.getScrollRange());
                }
                return childScrolls;
            }
        });

    }

    @Override
    public void onSuccess(String response, int requestCode) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();

        try {
            JSONObject object = new JSONObject(response);
            // getString throws JSONException if "code" is missing, which the catch below handles.
            if ("40000".equals(object.getString("code"))) {
                seckillEntity = JSON.parseObject(response, SeckillProductListEntity.class);
                if (page == 1) {// 初次进入或下拉刷新
                    // Page 1 builds a fresh adapter with the activity's id, dropping earlier rows,
                    // and then tells the host to update its tabs.
                    productAdapter = new SeckillProductListAdapter(activity, null, seckillEntity.getList().getActivity_item().getId());
                    productAdapter.setNewData(seckillEntity.getList().getSeckill_goods_list());
                    binding.recyclerView.setAdapter(productAdapter);
                    notifyActivity();
                }else {// 加载更多
                    productAdapter.addData(seckillEntity.getList().getSeckill_goods_list());

                    // Only the load-more path marks the end of the data; an empty first page does
                    // not.
                    if (seckillEntity.getList().getSeckill_goods_list().size() == 0) {
                        binding.refreshLayout.noMoreData();
                    }
                }
                // Status "1" counts down to end_at, any other status to start_at; the value is
                // multiplied by 1000 before start, e.g. "90" becomes 90000.
                binding.countdownView.start(Long.parseLong("1".equals(status) ? seckillEntity.getList().getActivity_item().getEnd_at() : seckillEntity.getList().getActivity_item().getStart_at()) * 1000);
            }else {
                showToast(object.optString("hint"));
           }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void notifyActivity() {
        hostActivity = (SeckillProductListActivity) getActivity();
        hostActivity.updateTabContent();
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        // A failed load-more steps page back so the next pull requests the same page; page 1 is
        // kept as is.
        if (page > 1) {
            page = page - 1;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadProducts();
        // Clears the no-more-data state after the request is sent, so load-more works again after
        // a refresh.
        binding.refreshLayout.resetNoMoreData();
    }

    @Override
    public void onLoadMore() {
        page = page + 1;
        loadProducts();
    }

    /**
     * Returns the rule URL, image list and title list in that order, or null before the first
     * successful load.
     */
    public String[] getActivityInfo() {
        if (seckillEntity == null) return null;
        return new String[]{seckillEntity.getList().getActivity_item().getRule_url(),
                seckillEntity.getList().getActivity_item().getImg_list(),
                seckillEntity.getList().getActivity_item().getTitle_list()};
    }
}
