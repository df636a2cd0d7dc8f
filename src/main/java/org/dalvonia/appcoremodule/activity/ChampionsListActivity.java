/*
 * Shows a paged champions-series list with a banner, loaded by POST requests that carry only the
 * page number. The first page builds the banner, the toolbar title and a new adapter from the
 * response. Later pages append to that adapter, and an empty page, first or later, ends load-more.
 */
package org.dalvonia.appcoremodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.adapter.ChampionsListAdapter;
import org.dalvonia.appcoremodule.binding.ActivityChampionsListBinding;
import org.dalvonia.appcoremodule.entity.ChampionsListEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.utilslibrary.other.BannerImageLoader;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

//冠军系列列表
public class ChampionsListActivity extends BaseActivity implements HttpCallback, RefreshLayout.OnLoadMoreListener, RefreshLayout.OnRefreshListener {

    private ActivityChampionsListBinding binding;
    private ChampionsListEntity data = null;
    private ChampionsListAdapter adapter = null;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_champions_list);
        init();
    }

    /**
     * initViews sets up the refresh layout and layout manager before the first request goes out.
     */
    protected void init() {
        initViews();
        requestPage();
    }

    private void requestPage() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        postRequest(ApiUrls.CHAMPIONS_LIST_URL, params, this, 0);
    }

    private void initViews() {
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    public void onSuccess(String result, int where) {
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setRefreshing(false);
        if (where == 0) {
            // The response is parsed directly with no code check, so any body that parses reaches
            // the list.
            data = JSON.parseObject(result, ChampionsListEntity.class);
            // The adapter exists only after page 1 succeeds; later pages append to it, and the
            // grade flag passed on page 1 stays in use.
            if (page == 1) {
                showBannerAndTitle();
                adapter = new ChampionsListAdapter(activity, data.getList().getCommunity_leader_goods_list(),
                        data.getList().getGrade().getIs_community_leader());
                binding.recyclerView.setAdapter(adapter);
            } else {
                adapter.addData(data.getList().getCommunity_leader_goods_list());
            }
            // Checked for every page, so an empty first page also ends load-more until the next
            // refresh.
            if (data.getList().getCommunity_leader_goods_list().size() == 0) {
                binding.refreshLayout.setNoMoreData();
            }
        }
    }


    private void showBannerAndTitle() {
        // Banner images and the toolbar title come from the page 1 response only.
        binding.banner.setImages(data.getList().getBanners())
                .setImageLoader(new BannerImageLoader())
                .start();
        setupToolbarTitle(binding.toolbar, data.getList().getActivity_item().getTitle_list());
    }


    @Override
    public void onError(Request request, IOException e, int where) {
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setRefreshing(false);
        // Undoes the increase from onLoadMore after any failed request, so the next load-more
        // retries the same page.
        if (page > 1) page--;
    }

    @Override
    public void onLoadMore() {
        page++;
        requestPage();
    }

    @Override
    public void onRefresh() {
        binding.refreshLayout.resetNoMoreData();
        page = 1;
        requestPage();
    }
}
