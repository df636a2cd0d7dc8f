/*
 * Shows the user's materials as a paged list under a header with the total and selected counts.
 * Pull-to-refresh resets pageIndex to 1 and load-more increments it, and both call loadPage, which
 * POSTs the page number to MY_MATERIAL. onSuccess parses the body with fastjson. A page-1 result
 * replaces the list and rebuilds the header with fresh counts, while later pages append. An empty
 * page signals no more data, and on page 1 it also swaps the header for the empty view. onError
 * rolls pageIndex back so that a retry asks for the same page again.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ActivityMyMaterialBinding;
import org.dalvonia.orderprocessmodule.adapter.MyMaterialAdapter;
import org.dalvonia.orderprocessmodule.entity.MyMaterialEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class MyMaterialActivity extends BaseActivity implements HttpCallback {

    private ActivityMyMaterialBinding binding;
    private MyMaterialAdapter adapter;
    private MyMaterialEntity entity;
    /**
     * 1-based; it is raised before a load-more request and lowered again on its failure, so it
     * tracks the last page that loaded.
     */
    private int pageIndex = 1; //当前页

    /**
     * These two point into whichever header view initHeader inflated last, and are reassigned each
     * time the header is rebuilt.
     */
    private TextView materialCountView;
    private TextView selectedCountView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_material);
        initViews();
    }

    private void initViews() {
        setupToolbarTitle(binding.toolbar, "我的素材");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no data. The header must be added before the first page arrives,
        // because showCounts writes into its TextViews.
        adapter = new MyMaterialAdapter(null);
        initHeader();
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more after an earlier empty page had marked the end.
                binding.refreshLayout.resetNoMoreData();
                pageIndex = 1;
                loadPage();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex ++;
                loadPage();
            }
        });
        startLoading();
    }

    public void startLoading() {
        // Shows the refresh spinner for the first load, just as a pull does.
        binding.refreshLayout.setRefreshing(true);
        loadPage();
    }


    private void showCounts() {
        // Needs entity to be parsed first; it is only called from onSuccess, after parsing.
        materialCountView.setText("我的素材数量:" + entity.getList().getAll());
        selectedCountView.setText("入选数量:" + entity.getList().getSelected());
    }

    private void initHeader() {
        // Inflated without a parent; the adapter attaches it as a header.
        View head = View.inflate(activity, R.layout.activity_my_material_head, null);
        adapter.addHeaderView(head);
        materialCountView = (TextView) head.findViewById(R.id.tv_material_count);
        selectedCountView = (TextView) head.findViewById(R.id.tv_material_selected);
    }

    private void loadPage() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        postRequest(ApiUrls.MY_MATERIAL, map, MyMaterialActivity.this, 0);
    }

    @Override
    public void onSuccess(String entity, int id) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        this.entity = JSON.parseObject(entity, MyMaterialEntity.class);
        // Refresh path: the old header is dropped and a new one inflated, so the counts are
        // written into the view that is actually shown.
        if (pageIndex == 1) {
            binding.emptyView.setVisibility(View.GONE);
            adapter.removeAllHeaderView();
            initHeader();
            adapter.setNewData(this.entity.getList().getDatas());
            showCounts();
        } else {
            adapter.addData(this.entity.getList().getDatas());
        }
        // For example, if page 3 comes back with 0 items, the refresh layout is told there is no
        // more data. If page 1 is empty, the header is removed as well and the empty view takes
        // the list's place.
        if (this.entity.getList().getDatas().size() == 0) {
            binding.refreshLayout.showNoMoreData();
            if (pageIndex == 1) {
                adapter.removeAllHeaderView();
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        // Undoes the increment from onLoadMore; a failed page-1 load keeps pageIndex at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setRefreshing(false);
        showToast("加载失败");
    }
}
