/*
 * Shows one order list in a RecyclerView with pull to refresh and load more. The page field is
 * both the page sent to the server and the request id passed to postRequest. onSuccess and onError
 * ignore any answer whose id no longer equals page, so a slow reply for an older page cannot land
 * on a newer list. Page 1 replaces the adapter, calling releasePay on the old one first, while
 * later pages append. A failed later page steps page back by one so the next load more asks for
 * the same page again.
 */
package org.dalvonia.orderprocessmodule.fragment;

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

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.adapter.OrderAdapter;
import org.dalvonia.orderprocessmodule.binding.RefreshListBinding;
import org.dalvonia.orderprocessmodule.entity.OrderEntity;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONObject;

/**
 * One status tab of ActivityOrder. Arguments: "id" the order status ("-1" all), "title", and
 * "order_type" (0 the buyer's orders, 1 or 2 the agent's order center, 4 the agent's purchases,
 * the last three served by agent/order/list). Rows are OrderAdapter items.
 */
public class OrderListFragment extends BaseFragment implements HttpCallback, OrderAdapter.RefreshListener {
    private RefreshListBinding binding;
    private OrderAdapter adapter;
    /**
     * status and orderType keep these defaults when getArguments() is null.
     */
    private String status = "-1";
    private int orderType = 0;
    /**
     * The page currently requested, and also the request id of that request.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_order, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            status = args.getString("id", "-1");
            orderType = args.getInt("order_type", 0);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the call so loadPage sends the next page. onSuccess or
                // onError lowers it again if that page fails.
                page++;
                loadPage();
            }
        });
        refreshData();
    }

    /** Reloads the first page. */
    public void refreshData() {
        // refreshData is public and can run before onCreateView has set binding. With no view
        // there is nothing to load into, so it returns.
        if (binding == null) {
            return;
        }
        page = 1;
        // Clears the end-of-list state left by an earlier empty page, so load more works again
        // after a refresh.
        binding.refreshLayout.resetNoMoreData();
        binding.refreshLayout.setRefreshing(true);
        loadPage();
    }

    @Override
    public void refresh() {
        // Called back by the adapter registered through setCallback, and reloads from page 1.
        refreshData();
    }

    private void loadPage() {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("page", String.valueOf(page));
        // orderType 0 posts to order/list without order_type. Any other value, for example 4,
        // posts to agent/order/list with order_type "4" added.
        if (orderType == 0) {
            postRequest("order/list", params, this, page);
        } else {
            params.put("order_type", String.valueOf(orderType));
            postRequest("agent/order/list", params, this, page);
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        if (binding == null) {
            return;
        }
        // Example: page 3 is loading and a pull to refresh sets page to 1. The late answer carries
        // id 3 and is dropped here, so it is never appended to the new first page.
        if (id != page) {
            return;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        try {
            JSONObject json = new JSONObject(response);
            // Only code "40000" counts as success. Any other code rolls a load more back one page
            // and shows the hint.
            if (!"40000".equals(json.optString("code"))) {
                if (page > 1) {
                    page--;
                }
                showToast(json.optString("hint"));
                return;
            }
        } catch (Exception e) {
            // Unparseable body: the spinners are already stopped, but page is not rolled back.
            return;
        }
        OrderEntity entity = JSON.parseObject(response, OrderEntity.class);
        if (entity == null || entity.getList() == null) {
            return;
        }
        // adapter being null also covers a later page arriving before any adapter exists, which
        // then builds one instead of appending.
        if (page == 1 || adapter == null) {
            if (adapter != null) {
                // The replaced adapter gets releasePay before it is dropped, the same step
                // onDestroyView takes.
                adapter.releasePay();
            }
            adapter = new OrderAdapter(activity, entity.getList().getOrder_list(), String.valueOf(orderType));
            adapter.setCallback(this);
            binding.recyclerView.setAdapter(adapter);
            // The empty-state text is set only when the list is rebuilt, never on appended pages.
            binding.tvNoOrder.setVisibility(entity.getList().getOrder_list().isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            adapter.addData(entity.getList().getOrder_list());
        }
        // An empty page ends load more until refreshData resets it.
        if (entity.getList().getOrder_list().isEmpty()) {
            binding.refreshLayout.setNoMoreData();
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        if (binding == null) {
            return;
        }
        // Only the answer for the current page rolls back, and page never drops below 1.
        if (id == page && page > 1) {
            page--;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives nothing after the view goes, so it gets releasePay before the view
        // is torn down.
        if (adapter != null) {
            adapter.releasePay();
        }
        super.onDestroyView();
    }
}
