/*
 * Lists commission payment records page by page from "commission/item". onRefresh resets to page 1
 * and onLoadMore advances pageNum, and both send the request through requestPage. The
 * isLoadingMore flag they set tells onSuccess whether to replace the rows and update the empty
 * view, or to append the rows. onError undoes the page step of a failed load-more, so the next
 * attempt asks for the same page again.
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
import org.dalvonia.hdmodule.adapter.MyPamentDetailsAdapter;
import org.dalvonia.hdmodule.binding.ActivityMyPaymentDetailsBinding;
import org.dalvonia.hdmodule.entity.MyPaymentDetailsEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class ActivityMyPaymentDetails extends BaseActivity implements HttpCallback,RefreshLayout.OnLoadMoreListener,RefreshLayout.OnRefreshListener {

    private ActivityMyPaymentDetailsBinding binding=null;
    /**
     * Set just before each request and read when its response arrives, so it always describes the
     * most recent request.
     */
    private boolean isLoadingMore=false;
    private int pageNum = 1;
    private MyPaymentDetailsEntity paymentDetails=new MyPaymentDetailsEntity();
    private MyPamentDetailsAdapter adapter=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_my_payment_details);
        setupToolbarTitle(binding.toolbar, getString(R.string.title_payment_details));
        setupList();
        onRefresh();
    }

    private void setupList() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts without data; the first page is supplied by showFirstPage.
        adapter=new MyPamentDetailsAdapter(null);
        binding.recyclerView.setAdapter(adapter);
        // Shows the spinner for the first request started in onCreate; onSuccess and onError both
        // clear it.
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }
    @Override
    public void onRefresh() {
        pageNum = 1;
        isLoadingMore = false;
        requestPage(pageNum);
    }
    /**
     * The parameter shadows the field and is sent as given; for example, after two load-mores it
     * is "3".
     */
    private void requestPage(int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        postRequest("commission/item", params, this, 0);
    }

    @Override
    public void onSuccess(String response, int action) {
        // Each response replaces the field; showFirstPage and appendPage read the rows from it.
        paymentDetails = JSON.parseObject(response, MyPaymentDetailsEntity.class);
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        if (!isLoadingMore) {
            // The empty view is updated only for a first-page response, so an empty later page
            // leaves it hidden.
            binding.emptyView.setVisibility(paymentDetails.getList().getCommissionList().size() == 0 ? View.VISIBLE : View.GONE);
            showFirstPage();
        } else {
            appendPage();
        }
    }

    @Override
    public void onError(Request request, IOException e, int action) {
        // Example: at page 2, a load-more moves to 3 and fails, so pageNum returns to 2 and the
        // next load-more asks for 3 again.
        if (isLoadingMore) pageNum--;
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }

    private void appendPage() {
        adapter.addData(paymentDetails.getList().getCommissionList());
        // An empty page marks the end, so the layout stops offering load-more.
        if(paymentDetails.getList().getCommissionList().size() == 0 ){
            binding.refreshLayout.setNoMoreData();
        }
    }

    private void showFirstPage() {
        adapter.setNewData(paymentDetails.getList().getCommissionList());

    }


    @Override
    public void onLoadMore() {
        pageNum++;
        isLoadingMore = true;
        requestPage(pageNum);
    }
}
