/*
 * Lists the company's products in a two-column checkable grid with paging. The user can delete the
 * selected products or, when opened with source "merchantsProduct", add them to a marketing
 * activity. Requests are told apart by type: 0 is join, 1 is delete, 2 is the product list.
 * onSuccess dispatches on that type and, for list and delete results, posts codes 1 to 4 to a
 * Handler that rebuilds the grid, notifies it or reloads. Paging state lives in pageNumber and
 * loadingMore, and onResume resets it to page 1 each time the screen returns.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.CheckableProductAdapter;
import org.dalvonia.merchantmodule.databinding.ProductManageLayoutBase;
import org.dalvonia.merchantmodule.entity.CompanyPrductEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;
import com.alibaba.fastjson.JSON;

/**
 * 商品管理
 */

public class ActivityProductManage extends BaseActivity implements HttpCallback {

    /**
     * Set in onCreate and public, so other classes can reach the current instance.
     */
    public static ActivityProductManage instance;
    public ProductManageLayoutBase binding = null;
    /**
     * Sent as "id" with each list request.
     */
    private String targetId = "";
    private CheckableProductAdapter adapter;
    private CompanyPrductEntity productData = new CompanyPrductEntity();   //管理的商品
    /**
     * The list the grid adapter holds. A first page replaces it and needs a new adapter (code 1).
     * Load-more appends to it and only needs a notify (code 3).
     */
    private List<CompanyPrductEntity.ListBean.ProductListBean> products = new ArrayList<>();
    private int pageNumber = 1;
    /**
     * Comma-joined product ids, rebuilt by collectSelectedIds before each delete or join.
     */
    private String selectedIds = "";
    private boolean loadingMore = false;
    /**
     * Taken from the extras. "merchantsProduct" switches the bottom button from delete to join.
     */
    private String source = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_manage);  //设置商品管理布局
        setupToolbarTitle(binding.toolbar, getString(R.string.title_product_manage)); //设置工具条种标题
        loadIntentData();   // 传入 Source Id
        loadProducts();
        initListeners();
    }

    private void initListeners() {
        //滑动刷新
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingMore = false;
                pageNumber = 1;
                // Unchecking select-all fires its listener, which clears the stored selection
                // before the list reloads.
                binding.checkBox.setChecked(false);
                loadProducts();
            }
        });
        //滑动加载更多
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                pageNumber++;
                // Cleared on load-more too, so select-all never covers rows that were not loaded
                // when it was ticked.
                binding.checkBox.setChecked(false);
                loadProducts();
            }
        });

        //产品添加
        binding.addProductView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入添加产品页面
                Bundle bundle = new Bundle();
                bundle.putString("id", "");
                bundle.putString("url", "merchants_goods/publish_goods");
                bundle.putString("name", activity.getString(R.string.add_product_msg));
                ActivityUtils.startActivity(activity, ActivityAddProduct.class, bundle);
            }
        });

        //删除或加入营销活动 选择产品 ID
        binding.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are gathered first, because both requests below send selectedIds.
                collectSelectedIds();
                //判断进入是删除页面还是加入营销页面
                if (source.equals("merchantsProduct")) {
                    joinActivity();
                } else {
                    deleteSelectedProducts();
                }
            }
        });

        //全选
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The selection set is static on the adapter class, so it is cleared here, along
                // with the flag, before the new state is applied.
                CheckableProductAdapter.selectedProductIds.clear();
                adapter.setAllChecked(false);   //商品管理全选标志位改变
                adapter.notifyDataSetChanged(); //通知刷新所有数据
                if (isChecked) {
                    adapter.setAllChecked(true);
                } else {
                    adapter.setAllChecked(false);
                }
                // Notified a second time, so the rows redraw with the final checked state.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void deleteSelectedProducts() {
        // 删除商品接口
        Map<String, String> params = new HashMap<>();
        params.put("id", selectedIds);
        // Type 1 routes the delete result to its branch in onSuccess.
        getRequest("apps/company/productDel", params, this, 1);
    }

    private void joinActivity() {
        //加入营销 - 多选
        Map<String, String> params = new HashMap<>();
        params.put("id", selectedIds);
        // Type 0 marks a join result.
        getRequest("apps/merchantsProduct/participationActivity", params, this, 0);
    }

    //收集选中的产品 ID
    private void collectSelectedIds() {
        // Reset so ids from an earlier press do not carry over.
        selectedIds = "";

        //如果全选
        if (binding.checkBox.isChecked()) {
            //遍历数据
            for (int i = 0; i < products.size(); i++) {
                // The last product gets no trailing comma. For example, ids 7, 9 and 12 give
                // "7,9,12".
                if (i == products.size() - 1) {
                    //添加到 数据中
                    selectedIds += products.get(i).getProduct_id();
                } else {
                    selectedIds += products.get(i).getProduct_id() + ",";
                }


            }
        } else {
            // Drops the first and last character of the set's string form. For a standard Java
            // collection this turns "[7, 9]" into "7, 9", with a space after each comma, and turns
            // an empty "[]" into "".
            selectedIds = CheckableProductAdapter.selectedProductIds.toString().substring(1, CheckableProductAdapter.selectedProductIds.toString().length() - 1);
            log(selectedIds + "---11");
        }
    }

    //不同入口会进入不同的页面，  加入营销  或者 删除页面
    private void loadIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            targetId = bundle.getString("id");   //传入 ID
            // Defaults to "" when the key is missing, which keeps the equals checks from receiving
            // null.
            source = bundle.getString("merchantsProduct", "");  //传入 Source
            if (source.equals("merchantsProduct")) {
                setupToolbarTitle(binding.toolbar, getString(R.string.title_joinactivity));  //设置标准 【加入营销】
                binding.deleteText.setText(getString(R.string.tips_confirm_join));  // Text 为 【加入营销】
            }
        }
    }

    private void loadProducts() {
        //显示加载进度
        showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("id", targetId);   // 传入 ID
        params.put("page", String.valueOf(pageNumber)); //页码数
        // Type 2 marks a list result.
        postRequest("apps/company/productList", params, this, 2);
    }

    private void initRecycler() {
        //初始化产品管理的适配器
        adapter = new CheckableProductAdapter(activity, products);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Two columns per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));  //设置网格布局，网格列为2
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 点击子项跳到产品详情
        adapter.setItemClickListener(new CheckableProductAdapter.CheckItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes products, the same list the adapter shows.
                bundle.putString("productid", products.get(position).getProduct_id());
                openActivity(ActivityAddProductMessage.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen starts again from page 1.
        loadingMore = false;
        pageNumber = 1;
        loadProducts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        source = "";
        selectedIds = "";
    }

    @Override
    public void onSuccess(String result, int requestType) {
        dismissProgress();
        //加入营销结果
        if (requestType == 0) {
            try {
                JSONObject jsonRootBean = new JSONObject(result);
                if (jsonRootBean.optString("code").equals("40000")) {
                    showToast(jsonRootBean.optString("hint").toString());
                } else {
                    showToast(jsonRootBean.optString("hint").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestType == 1) {
            try {
                JSONObject jsonRootBean = new JSONObject(result);
                if (jsonRootBean.optString("code").equals("40000")) {
                    showToast(jsonRootBean.optString("hint").toString());
                    // After a successful delete, code 2 clears the list and reloads page 1.
                    handler.sendEmptyMessage(2);
                } else {
                    showToast(jsonRootBean.optString("hint").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //获取产品列表
        if (requestType == 2) {
            try {
                JSONObject jsonRootBean = new JSONObject(result);
                if (jsonRootBean.optString("code").equals("40000")) {
                    productData = JSON.parseObject(result, CompanyPrductEntity.class);
                    // On an empty page, products is left as it was, and code 4 rebuilds the grid
                    // over it.
                    if (productData.getList().getProduct_list().size() == 0) {
                        binding.refreshLayout.showNoMoreData();
                        handler.sendEmptyMessage(4);
                    } else {
                        binding.refreshLayout.resetNoMoreData();
                        if (loadingMore) {
                            products.addAll(productData.getList().getProduct_list());
                            handler.sendEmptyMessage(3);
                        } else {
                            // The reference is replaced, so the old adapter still points at the
                            // old list. Code 1 builds a new adapter over this one.
                            products = productData.getList().getProduct_list();
                            handler.sendEmptyMessage(1);
                        }
                    }
                } else {
                    showToast(jsonRootBean.optString("hint").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onError(Request request, IOException e, int requestType) {
        dismissProgress();
        // Only a failed load-more of the list steps back, and never below 1. For example, a failed
        // page 2 returns pageNumber to 1.
        if (requestType == 2 && loadingMore && pageNumber > 1) {
            pageNumber--;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * Created as a field of the activity on the main thread, so these messages run on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initRecycler();
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();
            }
            if (msg.what == 3) {
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();
                adapter.notifyDataSetChanged();   //通知刷新所有数据
            }
            if (msg.what == 2) {
                // Clears the list and resets paging before reloading, so the reload is treated as
                // a first page.
                if (products.size() > 0) {
                    products.clear();  //清空数据
                }
                loadingMore = false;
                pageNumber = 1;
                loadProducts();
            }

            if (msg.what == 4) {
                initRecycler();
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();

            }
        }
    };
}
