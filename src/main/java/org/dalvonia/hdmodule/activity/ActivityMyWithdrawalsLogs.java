/*
 * Lists withdrawal records with two summary amounts, using pull-to-refresh and load-more paging.
 * The "urlshop" extra from the caller selects which endpoint every request uses. onRefresh resets
 * the page, the load-more flag and the end-of-data state, while onLoadMore advances the page.
 * onSuccess parses the response into entity and then either replaces the list and the summary
 * amounts or appends the rows.
 */
package org.dalvonia.hdmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.adapter.MyWithdrawalsLosgsAdapter;
import org.dalvonia.hdmodule.binding.ActivityMyWithdrawalsLogsBinding;
import org.dalvonia.hdmodule.entity.MyWithdrawalsLogsEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class ActivityMyWithdrawalsLogs extends BaseActivity implements HttpCallback,RefreshLayout.OnLoadMoreListener,RefreshLayout.OnRefreshListener{

    private ActivityMyWithdrawalsLogsBinding binding=null;
    private MyWithdrawalsLogsEntity entity=null;
    private int pageNum = 1;
    private boolean isLoadingMore=false;
    private MyWithdrawalsLosgsAdapter adapter=null;
    /**
     * "1" selects commission/record; any other value selects merchants/present_record.
     */
    private String  urlType="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_withdrawals_losgs);
        setupToolbarTitle(binding.toolbar, getString(R.string.title_mywithdrawals_losgs));
        setupList();
        // setupList must run first because requestPage reads urlType, which setupList sets.
        onRefresh();
        initLoadingView();
    }

    private void setupList() {
        // getExtras must not be null here, so callers have to pass extras; ActivityMineCommission
        // supplies "urlshop".
        urlType = getIntent().getExtras().getString("urlshop");
        entity=new MyWithdrawalsLogsEntity();
        binding.refreshLayout.setOnRefreshListener(this);
        adapter=new MyWithdrawalsLosgsAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    private void requestPage(int pageNum) {
        // The endpoint is chosen again on each request, but it always matches because urlType is
        // set only once.
        String urlCommission=urlType.equals("1")? "commission/record":"merchants/present_record";
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        postRequest(urlCommission, params, this, 0);
    }

    @Override
    public void onSuccess(String response, int action) {
        entity= JSON.parseObject(response,MyWithdrawalsLogsEntity.class);
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        if (!isLoadingMore) {
            // 初始化数据回填
            showFirstPage();
        } else {
            appendData();
        }
    }

    @Override
    public void onError(Request request, IOException e, int action) {
        // The pageNum > 1 guard keeps the page at 1 or more; for example, a failed load-more of
        // page 3 returns it to 2.
        if (isLoadingMore && pageNum > 1) {
            pageNum--;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }

    private void showFirstPage() {
        // The summary amounts are written only when exactly two commission_info entries arrive;
        // otherwise both labels keep their earlier text.
        if (entity.getList().getCommission_info().size() == 2) {
            binding.firstAmountText.setText(entity.getList().getCommission_info().get(0).getMoney());
            binding.secondAmountText.setText(entity.getList().getCommission_info().get(1).getMoney());
        }
        adapter.setNewData(entity.getList().getWithdrawals_list());
    }

    private void appendData() {
        adapter.addData(entity.getList().getWithdrawals_list());
        // An empty page stops load-more until onRefresh calls resetNoMoreData.
        if (entity.getList().getWithdrawals_list().size() == 0 ) {
            binding.refreshLayout.setNoMoreData();
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        isLoadingMore = false;
        // Clears a previous end-of-data state so load-more works again after a refresh.
        binding.refreshLayout.resetNoMoreData();
        requestPage(pageNum);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        isLoadingMore = true;
        requestPage(pageNum);
    }
    private void initLoadingView() {

    }
}
