/*
 * Shows a paged list of score records for the category given in the "id" argument, loaded by
 * posting to "integral/index". Refresh and load-more set page and the isRefresh flag before
 * calling loadScores. onSuccess uses that flag to replace or append the adapter's data, and on a
 * failed or empty load-more it steps page back.
 */
package org.dalvonia.activityentrancemodule.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.binding.FragmentMyScoreBinding;
import org.dalvonia.activityentrancemodule.adapter.WyqMyScoreAdapter;
import org.dalvonia.activityentrancemodule.entity.WyqMyScoreEntity;
import org.dalvonia.utilslibrary.base.BaseLazyFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * 我的积分明细
 */

public class MyScoreFragment extends BaseLazyFragment implements HttpCallback, RefreshLayout.OnLoadMoreListener, RefreshLayout.OnRefreshListener {

    private WyqMyScoreAdapter scoreAdapter;

    /**
     * Holds the most recently parsed response; replaced on each successful request.
     */
    private WyqMyScoreEntity scoreEntity = new WyqMyScoreEntity();

    private FragmentMyScoreBinding binding = null;

    private int page = 1;

    /**
     * Selects between setNewData and addData in onSuccess and decides whether a failure steps page
     * back; it starts true so the first lazy load replaces the data.
     */
    private boolean isRefresh = true;

    private String scoreType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_score, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read from the "id" argument and sent as the "type" request parameter.
        scoreType = getArguments().getString("id");
        initViews();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        binding.refreshLayout.setRefreshing(true);
        loadScores();
    }

    private void initViews() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

        // The adapter starts without data; the first successful load fills it through setNewData.
        scoreAdapter = new WyqMyScoreAdapter(activity, null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(scoreAdapter);
    }

    private void loadScores() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("type", scoreType);
        postRequest("integral/index", params, this, 0);
    }

    @Override
    public void onRefresh() {
        page = 1;
        isRefresh = true;
        loadScores();
        binding.refreshLayout.resetNoMoreData();
    }

    @Override
    public void onLoadMore() {
        page = page + 1;
        isRefresh = false;
        loadScores();
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();

            scoreEntity = JSON.parseObject(response, WyqMyScoreEntity.class);
            // A response without a list or records changes nothing on screen; after a load-more,
            // page goes back one so the same page is requested again, while a refresh stays on
            // page 1.
            if (scoreEntity == null || scoreEntity.getList() == null
                    || scoreEntity.getList().getRecordList() == null) {
                if (!isRefresh) {
                    page = page - 1;
                }
                return;
            }

            if (isRefresh) {// 初次加载及刷新
                // The empty view is only updated on the refresh path, so an empty load-more page
                // never hides rows already shown.
                binding.emptyView.setVisibility(scoreEntity.getList().getRecordList().size() == 0 ?
                        View.VISIBLE : View.GONE);

                scoreAdapter.setNewData(scoreEntity.getList().getRecordList());
            }else {// 加载更多
                scoreAdapter.addData(scoreEntity.getList().getRecordList());
            }

        // 列表中已无数据了
        if (scoreEntity.getList().getRecordList().size() == 0) {
            // Stops further load-more once a page comes back empty; onRefresh resets this.
            binding.refreshLayout.noMoreData();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        // Only load-more steps back, e.g. a failed request for page 3 leaves page at 2, so the
        // next pull asks for page 3 again.
        if (!isRefresh) {
            page = page - 1;
        }
    }
}
