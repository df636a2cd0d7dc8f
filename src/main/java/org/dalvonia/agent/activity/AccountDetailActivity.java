/*
 * Shows a paged list of account records with recharge and expenditure totals at the top. onCreate
 * builds the views and posts the first page request. Pull-to-refresh resets pageNo to 1 before
 * posting, and load-more increments it; both paths send the shared pageNo. onSuccess parses the
 * response into entity, and showData checks pageNo to decide whether to replace the list and
 * header totals or to append rows. onError rolls pageNo back, so the next load-more asks for the
 * same page again.
 */
package org.dalvonia.agent.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.agent.R;
import org.dalvonia.agent.databinding.AccountDetailBinding;
import org.dalvonia.agent.adapter.AccountDetailAdapter;
import org.dalvonia.agent.entity.AccountDetailEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class AccountDetailActivity extends BaseActivity implements HttpCallback {

    private AccountDetailBinding binding = null;
    private AccountDetailAdapter adapter = null;
    /**
     * Latest parsed response, replaced on every success and read only by showData.
     */
    private AccountDetailEntity entity = null;
    /**
     * Page number sent with each request, starting at 1. When the response arrives it also tells
     * showData whether to replace the rows or append them.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_detail);
        initViewsAndLoad();
    }

    /**
     * Returns false; this screen shows its own progress through showProgress(0) in
     * initViewsAndLoad.
     */
    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    private void initViewsAndLoad() {
        initViews();
        showProgress(0);
        requestPage();
    }

    private void requestPage() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNo));
        // Request id 0 comes back to onSuccess and onError, which ignore it because this screen
        // sends only one kind of request.
        postRequest("agent/goods/record", params, this, 0);
    }

    private void initViews() {
        setupToolbar();

        // The adapter starts with no data; showData fills it.
        adapter = new AccountDetailAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                requestPage();
                // Re-enables load-more after an earlier loadMoreEnd, so a refreshed list can page
                // again.
                binding.refreshLayout.resetLoadMore();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; if the request fails, onError decrements it
                // back.
                pageNo++;
                requestPage();
            }
        });
    }

    private void setupToolbar() {
        setupToolbarTitle(binding.toolbar, "账户明细");
        // The status bar colour (#ffff5a5a) is the toolbar background too.
        binding.toolbar.setBackgroundColor(getStatusBarColor());
        binding.toolbar.setTitleTextColor(Color.WHITE);
        binding.toolbar.setNavigationIcon(R.mipmap.ic_back_w);
    }

    @Override
    protected int getStatusBarColor() {
        return Color.parseColor("#ffff5a5a");
    }

    private void showData() {
        List<AccountDetailEntity.ListBean.BalanceBean> list = entity.getList().getBalance();
        // Totals and the empty view change only for page 1, so an empty later page does not show
        // the empty view over rows already loaded.
        if (pageNo == 1) {
            binding.tvRecharge.setText(entity.getList().getData().getRecharge());
            binding.tvExpenditure.setText(entity.getList().getData().getExpenditure());
            binding.emptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        }
        if (pageNo == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // An empty page ends paging. For example, if page 3 returns 0 rows, loadMoreEnd stops
        // load-more until a refresh calls resetLoadMore.
        if (list.size() == 0) {
            binding.refreshLayout.loadMoreEnd();
        }
    }

    @Override
    public void onSuccess(String result, int id) {
        dismissProgress();
        // Both indicators are cleared whether a refresh or a load-more started the request.
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.loadMoreComplete();
        entity = com.alibaba.fastjson.JSON.parseObject(result, AccountDetailEntity.class);
        showData();
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        dismissProgress();
        // For example, load-more moved pageNo from 2 to 3 and the request failed, so it goes back
        // to 2. Page 1 is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.loadMoreComplete();
    }
}
