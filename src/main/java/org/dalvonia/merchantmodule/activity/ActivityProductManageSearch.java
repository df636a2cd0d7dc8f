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

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.ProductManageSearchAdapter;
import org.dalvonia.merchantmodule.callback.ProductGroupPresenter;
import org.dalvonia.merchantmodule.callback2.GoodsChangeCallback;
import org.dalvonia.merchantmodule.databinding.MerchantSearchBindingBase;
import org.dalvonia.merchantmodule.entity.ProductManageSearchEntity;
import org.dalvonia.merchantmodule.event.ViewPagerEvent;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.KeyboardUtils;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProductManageSearch extends BaseActivity implements GoodsChangeCallback, HttpCallback,
        RefreshLayout.OnLoadMoreListener, RefreshLayout.OnRefreshListener {
    private MerchantSearchBindingBase binding = null;
    private ProductManageSearchEntity searchEntity = new ProductManageSearchEntity();
    private ProductGroupPresenter presenter;
    private ProductManageSearchAdapter productAdapter = null;
    private String productStatus = "";
    private String searchType = "";
    private int pageNumber = 1;
    private boolean loadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_manage_search);
        productStatus = getIntent().getStringExtra("id");
        searchType = getIntent().getStringExtra("type");

        setupToolbar(binding.toolbar);
        initList();
        initSearchListeners();
    }

    private void initList() {
        presenter = new ProductGroupPresenter(activity, this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        productAdapter = new ProductManageSearchAdapter(activity, presenter, null, productStatus, searchType);
        binding.recyclerView.setAdapter(productAdapter);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    private void initSearchListeners() {
        binding.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.searchEdit.setFocusState(true);
                } else {
                    binding.searchEdit.setFocusState(false);
                }
            }
        });
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
                KeyboardUtils.hideSoftInput(binding.searchEdit);
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void searchProducts() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageNumber));
        map.put("type", productStatus);
        map.put("title", binding.searchEdit.getText().toString());
        postRequest("merchants_goods/index", map, this, 0);
    }

    private void showProducts() {
        productAdapter.setNewData(searchEntity.getList().getProduct_list());
    }

    private void appendProducts() {
        productAdapter.addData(searchEntity.getList().getProduct_list());
        if (searchEntity.getList().getProduct_list().size() == 0) {
            binding.refreshLayout.setNoMoreData();
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("40000")) {
                searchEntity = JSON.parseObject(result, ProductManageSearchEntity.class);
                if (!loadingMore) {
                    showProducts();
                } else {
                    appendProducts();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        if (loadingMore && pageNumber > 1) {
            pageNumber = pageNumber - 1;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        binding.refreshLayout.resetNoMoreData();
        pageNumber = 1;
        loadingMore = false;
        searchProducts();
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        pageNumber = pageNumber + 1;
        searchProducts();
    }

    @Override
    public void onItemChanged(int action, int position) {
        binding.refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void finish() {
        EventBus.getDefault().post(new ViewPagerEvent("VIEW_PAGER_REFRESH"));
        super.finish();
    }
}
