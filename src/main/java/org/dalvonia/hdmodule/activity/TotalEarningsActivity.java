/*
 * Lists total-earnings records from the TOTAL_EARNINGS endpoint page by page, with pull-to-refresh
 * and load-more on the same RefreshLayout. pageIndex is the shared cursor: refresh sets it to 1
 * and re-enables load-more, load-more increments it, and onError decrements it. Every request is
 * sent with tag 0. onSuccess therefore reads pageIndex to choose between replacing the list, which
 * also updates the empty view, and appending to it.
 */
package org.dalvonia.hdmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.TotalEarningsBinding;
import org.dalvonia.hdmodule.adapter.TotalEarningsAdapter;
import org.dalvonia.hdmodule.entity.TotalEarningsEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class TotalEarningsActivity extends BaseActivity implements HttpCallback {

    private TotalEarningsBinding binding;
    /**
     * Page to request next, starting at 1.
     */
    private int pageIndex = 1;
    private TotalEarningsAdapter earningsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_total_earning);
        setupViews();
    }

    private void setupViews() {
        setupToolbarTitle(binding.toolbar, "累计收益");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        earningsAdapter = new TotalEarningsAdapter(activity, null);
        binding.recyclerView.setAdapter(earningsAdapter);
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Re-enables load-more, which loadMoreEnd may have switched off when an earlier
                // page came back empty.
                binding.refreshLayout.resetLoadMore();
                requestPage();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                requestPage();
            }
        });
        // Shows the spinner for the first load, which is started directly here.
        binding.refreshLayout.setRefreshing(true);
        requestPage();
    }

    private void requestPage() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        // The tag is fixed at 0, so the callbacks use pageIndex instead of the tag.
        postRequest(ApiUrls.TOTAL_EARNINGS, params, this, 0);
    }

    @Override
    public void onSuccess(String result, int tag) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        TotalEarningsEntity entity = JSON.parseObject(result, TotalEarningsEntity.class);
        // Decided by pageIndex at the moment the reply is handled, not by the request that
        // produced it.
        if (pageIndex == 1) {
            // The empty view shows only when the first page has no rows.
            binding.emptyView.setVisibility(entity.getList().getOrder_list().size() == 0 ? View.VISIBLE : View.GONE);
            earningsAdapter.setNewData(entity.getList().getOrder_list());
        } else {
            earningsAdapter.addData(entity.getList().getOrder_list());
        }
        // A zero-row page ends load-more; e.g. if page 3 is empty, load-more stays off until the
        // next refresh calls resetLoadMore.
        if (entity.getList().getOrder_list().size() == 0) {
            binding.refreshLayout.loadMoreEnd();
        }
    }

    @Override
    public void onError(Request req, IOException e, int tag) {
        // Stops both indicators so neither keeps spinning. pageIndex steps back from the value
        // advanced by load-more so the same page is requested again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }
}
