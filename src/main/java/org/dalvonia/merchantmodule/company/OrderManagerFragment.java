/*
 * Shows a paged, pull-to-refresh list of merchant orders filtered by a state id taken from the
 * fragment arguments. Every load path sets page and loadingMore and then calls requestOrders,
 * which posts to merchants_order/index. onSuccess either replaces the list and builds a new
 * adapter for a first page or appends to the list for a load more, and onError rolls the page
 * back. The dialogs helper receives this fragment as its OrderListCallback, so its
 * onOrderListChanged call restarts the list from page one.
 */
package org.dalvonia.merchantmodule.company;

import com.alibaba.fastjson.JSON;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.OrderManagerAdapter;
import org.dalvonia.merchantmodule.callback.MerchantOrderDialogsCompat;
import org.dalvonia.merchantmodule.databinding.FragmentOrderManagerBinding;
import org.dalvonia.merchantmodule.entity.OrderManagerEntity;
import org.dalvonia.merchantmodule.callback2.OrderListCallback;
import org.dalvonia.utilslibrary.base.BaseLazyFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class OrderManagerFragment extends BaseLazyFragment implements OrderListCallback, HttpCallback {
    //视图绑定
    private FragmentOrderManagerBinding binding;
    //请求页码
    private int page = 1;
    //全局实体数据
    private OrderManagerEntity data = new OrderManagerEntity();
    //初始化订单传入数据
    private List<OrderManagerEntity.ListBean.OrderListBean> orderList = new ArrayList<>();
    //是否加载更多
    private boolean loadingMore = false;
    //适配器
    private OrderManagerAdapter adapter = null;
    //请求标识
    private String state;
    //订单流和弹窗回调
    private MerchantOrderDialogsCompat presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_manager, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new MerchantOrderDialogsCompat(this, activity);
        setRefreshListeners();
    }

    /**
     * 订单列表数据请求
     */
    private void requestOrders() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("state", state);
        // Request code 0 is not inspected by onSuccess or onError. state is still null here if the
        // fragment had no arguments when it was lazily loaded.
        postRequest("merchants_order/index",params ,this, 0);
    }

    /**
     * 设置刷新和加载事件
     */
    private void setRefreshListeners() {
        //刷新事件
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.refreshLayout.resetNoMoreData();
                // The list can only be non-empty after a first-page success, which also created
                // the adapter, so adapter is set whenever this branch runs.
                if (orderList.size() > 0) {
                    orderList.clear();
                    adapter.notifyDataSetChanged();
                }
                showProgress(1);
                //初始化页码
                loadingMore = false;
                page = 1;
                requestOrders();
            }
        });
        //设置加载事件
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                page++;
                requestOrders();
            }
        });
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
        // Undoes the increment from onLoadMore so the failed page is asked for again: a failed
        // request for page 3 sets page back to 2, and the next load more asks for 3 again.
        if (loadingMore && page > 1) {
            page--;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        dismissProgress();
        data = JSON.parseObject(response, OrderManagerEntity.class);
        if (loadingMore) {
            // An empty page during a load more marks the end of the data, and page keeps its
            // incremented value.
            if (data.getList().getOrder_list().size() == 0) {
                binding.refreshLayout.setNoMoreData();
            } else {
                orderList.addAll(data.getList().getOrder_list());
                adapter.notifyDataSetChanged();
            }
        } else {
            // For a first page, a new adapter and layout manager are built around the new list and
            // the close-reason list from the same response, replacing the previous ones.
            orderList = data.getList().getOrder_list();
            adapter = new OrderManagerAdapter(activity, presenter, orderList, data.getList().getOrder_close_reason_list());
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            binding.recyclerView.setAdapter(adapter);
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        //获取状态id
        if (this.getArguments() != null) {
            // The state id must be read before requestOrders puts it into the request parameters.
            state = this.getArguments().getString("id");
        }

        //开始请求
        loadingMore = false;
        page = 1;
        requestOrders();
    }

    @Override
    public void onOrderListChanged() {
        //回调刷新订单列表
        loadingMore = false;
        page = 1;
        // Unlike reload, this path shows the progress indicator.
        showProgress(1);
        requestOrders();
    }

    /**
     * Restarts at page one without clearing the current list; the old items stay on screen until
     * onSuccess swaps in a new adapter.
     */
    public void reload() {
        //刷新数据
        loadingMore = false;
        page = 1;
        requestOrders();
    }
}
