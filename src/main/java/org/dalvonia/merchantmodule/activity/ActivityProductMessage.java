package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.ProductAdapter;
import org.dalvonia.merchantmodule.databinding.MerchantHomeBindingBase;
import org.dalvonia.merchantmodule.entity.CompanyPrductEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProductMessage extends BaseActivity implements HttpCallback {
    private MerchantHomeBindingBase binding = null;
    private String companyId = "";
    private int pageNumber = 1;
    private CompanyPrductEntity companyEntity = new CompanyPrductEntity();
    private List<CompanyPrductEntity.ListBean.ProductListBean> productList = new ArrayList<>();
    private ProductAdapter productAdapter;

    private Boolean isRefreshing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_message);
        setupToolbar(binding.toolbar);
        readIntentExtras();
        showProgress(2);
        loadProducts();
        initListeners();
    }

    private void initListeners() {
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (productList != null) {
                    productList.clear();
                    if (productAdapter != null) {
                        productAdapter.notifyDataSetChanged();
                    }
                }
                isRefreshing = true;
                pageNumber = 1;
                loadProducts();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefreshing = false;
                pageNumber = pageNumber + 1;
                loadProducts();
            }
        });
        binding.toButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("id", companyId);
                openActivity(ActivityProductManage.class, b);
            }
        });
    }

    private void loadProducts() {
        Map<String, String> map = new HashMap<>();
        map.put("id", companyId);
        map.put("page", String.valueOf(pageNumber));
        postRequest("apps/company/productList", map, this, 0);
    }

    private void initProductList() {
        productAdapter = new ProductAdapter(activity, productList);
        binding.recyclerView.setAdapter(productAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setNestedScrollingEnabled(false);
        productAdapter.setItemClickListener(new ProductAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                bindCompanyInfo();
                initProductList();
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();
                binding.zsvScrollView.setVisibility(View.VISIBLE);
            }
            if (msg.what == 2) {
                productAdapter.notifyDataSetChanged();
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();
            }
            if (msg.what == 3) {
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();
            }
        }
    };

    void bindCompanyInfo() {
        if (companyEntity.getList().getCompany_info().getEdit_code().equals("40012")) {
            binding.toButton.setVisibility(View.VISIBLE);
        }
        if (companyEntity.getList().getCompany_info().getBgimg().equals("")) {
            binding.ivImage.setBackgroundResource(R.mipmap.ic_bg_company);
        } else {
            loadImage(binding.ivImage, companyEntity.getList().getCompany_info().getBgimg());
        }
        if (companyEntity.getList().getCompany_info().getLogo().equals("")) {
            binding.ivHead.setBackgroundResource(R.mipmap.ic_pic);
        } else {
            loadImage(binding.ivHead, companyEntity.getList().getCompany_info().getLogo());
        }
        binding.tvCommentNum.setText(companyEntity.getList().getCompany_info().getName());
    }

    private void readIntentExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            companyId = b.getString("id");
            loadImage(binding.ivHead, b.getString("url"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRefreshing = true;
        pageNumber = 1;
        loadProducts();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        dismissProgress();
        if (requestCode == 0) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.optString("code").equals("40000")) {
                    companyEntity = JSON.parseObject(result, CompanyPrductEntity.class);
                    if (isRefreshing) {
                        binding.refreshLayout.resetNoMoreData();
                        productList = companyEntity.getList().getProduct_list();
                        messageHandler.sendEmptyMessage(1);
                    } else {
                        if (companyEntity.getList().getProduct_list().size() < 1) {
                            binding.refreshLayout.setNoMoreData();
                            messageHandler.sendEmptyMessage(3);
                        } else {
                            productList.addAll(companyEntity.getList().getProduct_list());
                            messageHandler.sendEmptyMessage(2);
                        }
                    }
                } else {
                    showToast(object.optString("hint").toString());
                    messageHandler.sendEmptyMessage(3);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
        if (!isRefreshing && pageNumber > 1) {
            pageNumber = pageNumber - 1;
        }
        messageHandler.sendEmptyMessage(3);
    }
}
