/*
 * Searches merchant orders by the text in the search box and shows the matches in a paged list
 * with pull-to-refresh and load-more. onRefresh resets to page 1 and posts the query, and
 * onLoadMore asks for the next page. When the response arrives, onSuccess reads the shared
 * loadingMore flag to decide whether to rebuild the list or append to it. Failed requests step the
 * page counter back. The search runs again whenever the screen resumes or an order's status
 * changes.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.OrderManageSearchAdapter;
import org.dalvonia.merchantmodule.callback.OrderManageDialogHelper;
import org.dalvonia.merchantmodule.callback2.OrderStatusCallback;
import org.dalvonia.merchantmodule.databinding.SearchListBinding;
import org.dalvonia.merchantmodule.entity.OrderManagerEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.KeyboardUtils;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityOrderManageSearch extends BaseActivity implements
        OrderStatusCallback, HttpCallback,
        RefreshLayout.OnLoadMoreListener,
        RefreshLayout.OnRefreshListener {

    private SearchListBinding binding;   // 绑定视图
    private OrderManageDialogHelper presenter;
    /**
     * Page number sent with each request. onLoadMore raises it before asking, and a failed
     * load-more lowers it again, so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * Starts as an empty entity because initList reads the close-reason list from it before
     * any response arrives. Each successful response replaces it.
     */
    private OrderManagerEntity orderData = new OrderManagerEntity();  //订单数据
    /**
     * Set when a request is sent and read when its response arrives, to choose between replacing
     * and appending. There is one flag, so it always describes the most recent request.
     */
    private boolean loadingMore = false;
    private OrderManageSearchAdapter adapter = null;   //搜索适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_order_manage_search);  //设置布局
        setupToolbar(binding.toolbar);   // 配置工具条
        initList();  //初始化列表
        initSearchListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes to the front, including right after onCreate, so the
        // list is reloaded from page 1 each time the user comes back.
        binding.refreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void initList() {
        presenter = new OrderManageDialogHelper(this, activity);
        binding.refreshLayout.setOnRefreshListener(this);    // 刷新事件
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));    // Item 样式（线性，网格）
        binding.refreshLayout.setOnLoadMoreListener(this);   //加载更多事件
        // The adapter starts with null list data. Rows only arrive through refreshList once the
        // first response has been parsed.
        adapter = new OrderManageSearchAdapter(activity, presenter, null, orderData.getList().getOrder_close_reason_list());
        binding.recyclerView.setAdapter(adapter);
    }

    //搜索事件
    private void initSearchListeners() {
        // 搜索框是否获得焦点，
        binding.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.searchEdit.setFocusState(true);   //获得焦点
                } else {
                    binding.searchEdit.setFocusState(false);  //没有获得焦点
                }
            }
        });
        binding.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching goes through onRefresh, so a new query always starts again from page 1
                // and replaces the old results.
                onRefresh();   //刷新
                KeyboardUtils.hideKeyboard(binding.searchEdit); //隐藏键盘
            }
        });
        //后退事件
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void searchOrders() {
        // 订单管理搜索接口
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));   //页面放入对应参数
        // The state value is the same for every search; only the page and the search text change
        // between requests.
        params.put("state", "-2");
        params.put("search", binding.searchEdit.getText().toString());//搜索框输入文字，添加到search
        // Request type 0 is passed back to onSuccess and onError, which ignore it because this
        // screen sends only one kind of request.
        postRequest("apps/merchantsOrder/index", params, this, 0);
    }

    private void refreshList() {
        // The close reasons come with each first page, so the adapter is made again with them.
        adapter = new OrderManageSearchAdapter(activity, presenter, null, orderData.getList().getOrder_close_reason_list());
        binding.recyclerView.setAdapter(adapter);
        // setNewData replaces the rows; unlike appendList, it keeps nothing from earlier pages.
        adapter.setNewData(orderData.getList().getOrder_list());     //把刷新的数据传入到适配器
    }

    private void appendList() {
        adapter.addData(orderData.getList().getOrder_list());    //适配器加载更多
        // An empty page means the end has been reached. The no-more-data state stays until
        // onRefresh resets it.
        if (orderData.getList().getOrder_list().size() == 0) {   //大小 ==0 ，没有数据
            binding.refreshLayout.showNoMoreData();
        }
    }

    @Override
    public void onRefresh() {
        // 刷新时页面设为第一页，加载更多为false
        page = 1;
        loadingMore = false;
        // Clears any earlier end-of-list state, so load-more works again for the new query.
        binding.refreshLayout.resetNoMoreData();   //重置加载
        searchOrders();   //发起搜索请求
    }

    @Override
    public void onLoadMore() {
        //加载更多，加为true，页面 +1
        loadingMore = true;
        page++;
        searchOrders();
    }

    @Override
    public void onSuccess(String result, int requestType) {

        //请求成功后，停止刷新
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore(); // 设置加载中状态为false
        try {
            JSONObject obj = new JSONObject(result);    //解析
            // Only code "40000" counts as success; any other code leaves the list unchanged. If
            // the code field is missing, getString throws, and the catch below handles it.
            if (obj.getString("code").equals("40000")) {
                orderData = JSON.parseObject(result, OrderManagerEntity.class);
                if (!loadingMore) {
                    refreshList();
                } else {
                    appendList();
                }
            } else if (loadingMore) {
                // Undoes the increment from onLoadMore. For example, if page 3 fails, page goes
                // back to 2 and the next load-more asks for 3 again.
                page--;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed response on load-more rolls the page back in the same way as an error
            // code.
            if (loadingMore) {
                page--;
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestType) {
        //请求失败，停止刷新
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore(); // 设置加载中状态为false
        if (loadingMore) {
            page--;
        }
    }

    @Override
    public void onOrderStatusChanged() {
        // Called after an order's status changes through the dialog helper. The whole search
        // reloads from page 1 so the changed order shows its new state.
        onRefresh();   // 刷新
    }
}
