/*
 * A two-pane product category browser: parent categories in a list on the left, and a RecyclerView
 * on the right. The right pane shows a linear sub-category list, a three-column sub-category grid,
 * or a two-column product list that can be refreshed and paged. onCreate posts the category
 * request (type 1); its success handler builds the menu and selects the first parent. A parent
 * with children shows a sub-category view, while a leaf parent loads products (type 0).
 * pageNumber, categoryPosition and loadingMore carry the paging state between the listeners, the
 * requests and the callbacks. productList is the list the product adapter shows.
 */
package org.dalvonia.appcoremodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import com.alibaba.fastjson.JSON;
import com.fyp.routeapi.RouteManager;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.adapter.CategoryAdapter;
import org.dalvonia.appcoremodule.adapter.CategoryLogoAdapter;
import org.dalvonia.appcoremodule.adapter.CategoryMenuAdapter;
import org.dalvonia.appcoremodule.adapter.ProductClassifyAdapter;
import org.dalvonia.appcoremodule.binding.SearchListBinding;
import org.dalvonia.appcoremodule.entity.ClassifyEntity;
import org.dalvonia.appcoremodule.entity.ClassifyProductEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类搜索页面
 */
public class ActivityClassifyProduct extends BaseActivity implements HttpCallback {

    private SearchListBinding binding;
    private CategoryMenuAdapter categoryAdapter;
    private ClassifyEntity classifyEntity;

    private CategoryAdapter listCategoryAdapter;
    private CategoryLogoAdapter gridCategoryAdapter;
    //记录当前的父类目
    private int categoryPosition = 0;
    //页码
    private int pageNumber = 1;
    //返回的数据和列表
    private ClassifyProductEntity productEntity = new ClassifyProductEntity();
    private List<ClassifyProductEntity.ListBean.ProductListBean> productList = new ArrayList<>();

    private ProductClassifyAdapter productAdapter;
    /**
     * True only after a load-more until the next refresh or menu tap. onSuccess uses it to append
     * instead of replace, and onError uses it to roll the page back.
     */
    private Boolean loadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_classify_product);
        initViews();
        requestCategories();
        setupSpinnerListeners();
    }

    private void initViews() {
        // Load-more starts disabled; only a leaf category (selectCategory) or a pull-to-refresh
        // turns it back on.
        binding.refreshLayout.markNoMoreData();
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again at page 1 in replace mode, so earlier pages are cleared
                // when the response arrives.
                binding.refreshLayout.resetNoMoreData();
                loadingMore = false;
                pageNumber = 1;
                loadProducts();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                // The page is raised before the request; onError lowers it again so a failed page
                // is asked for once more on the next load-more.
                pageNumber = pageNumber + 1;
                loadProducts();
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(InputSearchTitleActivity.class);
            }
        });
    }

    //开始加载内容
    private void requestCategories() {
        showProgress(0);
        // Request type 1 sends the response to the category branch of onSuccess and onError; type
        // 0 is used for products.
        postRequest("goods/category", null, this, 1);
    }

    //显示父类目列表并选中第一项
    private void showCategoryMenu() {

        categoryAdapter = new CategoryMenuAdapter(classifyEntity.getList().getCategory(), context);
        binding.listView.setAdapter(categoryAdapter);
        // Showing the first parent right away; selectCategory returns early if the category list
        // is empty.
        selectCategory(0);
    }

    private void selectCategory(int position) {
        pageNumber = 1;
        productList.clear();
        // Refresh stays off for the sub-category views and is turned back on only in the leaf
        // branch below.
        binding.refreshLayout.setEnabled(false);
        if (classifyEntity.getList().getCategory().size() == 0)
            return;
        if (classifyEntity.getList().getCategory().get(position).getChild().size() > 0) {
            categoryPosition = position;
            List<ClassifyEntity.ListBean.CategoryBean.ChildBeanX> childList = classifyEntity.getList().getCategory().get(position).getChild();
            if (childList.size() > 0) {
                // The linear list is shown as soon as any child has children of its own; the grid
                // is shown only if the loop reaches the last child without one. Children [A, B(2
                // kids)] gives the list at i=1, and [A, B] with no grandchildren gives the grid at
                // i=1.
                for (int i = 0; i < childList.size(); i++) {
                    if (childList.get(i).getChild().size() > 0) {
                        showListCategoryList();
                        break;
                    }
                    if (i == childList.size() - 1) {
                        showGridCategoryList();
                    }
                }
            }
        } else {//没有子类目，去加载商品列表
            binding.refreshLayout.setEnabled(true);
            // The parent index is replaced by the parent's cid for the product request; a cid that
            // is not a number throws NumberFormatException here.
            categoryPosition = Integer.parseInt(classifyEntity.getList().getCategory().get(position).getCid());
            binding.refreshLayout.setRefreshing(true);
            binding.refreshLayout.resetNoMoreData();
            // The product branch of onSuccess calls productAdapter, which showProductList creates
            // on the next line.
            loadProducts();
            showProductList();
        }
    }

    //列表样式子类目控制
    private void showListCategoryList() {
        useLinearLayout();
        // categoryPosition is still the parent index here, because the branch with children sets
        // it before calling this.
        listCategoryAdapter = new CategoryAdapter(context, classifyEntity.getList().getCategory().get(categoryPosition).getChild());
        binding.recyclerView.setAdapter(listCategoryAdapter);
        setListCategoryClickListener();
    }

    //矩阵样式子类目控制
    private void showGridCategoryList() {
        useThreeColumnLayout();
        gridCategoryAdapter = new CategoryLogoAdapter(context, classifyEntity.getList().getCategory().get(categoryPosition).getChild());
        binding.recyclerView.setAdapter(gridCategoryAdapter);
        setGridCategoryClickListener();
    }

    //产品列表样式控制
    private void showProductList() {
        useTwoColumnLayout();
        // The adapter wraps the shared productList, so onSuccess can change the list in place and
        // then call notifyDataSetChanged.
        productAdapter = new ProductClassifyAdapter(context, productList);
        binding.recyclerView.setAdapter(productAdapter);
        setProductClickListener();
    }

    //加载产品
    private void loadProducts() {
        Map<String, String> parms = new HashMap<>();
        parms.put("page", String.valueOf(pageNumber));
        parms.put("category_id", String.valueOf(categoryPosition));
        postRequest("goods/index", parms, this, 0);
    }

    private void setupSpinnerListeners() {
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A menu tap ends any load-more still running and clears loadingMore, so the next
                // product response replaces the list instead of appending.
                binding.refreshLayout.markNoMoreData();
                categoryAdapter.setSelectedPosition(position);
                categoryPosition = position;
                if (binding.refreshLayout.isLoading()) {
                    binding.refreshLayout.finishLoadMore();
                }
                loadingMore = false;

                selectCategory(position);
            }
        });
        binding.listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the highlight in step when the selection changes without a tap, for
                // example from the keyboard or D-pad.
                categoryAdapter.setSelectedPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 显示为两列
     */

    private void useTwoColumnLayout() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    }

    /**
     * 显示为三列
     */

    private void useThreeColumnLayout() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    }


    /**
     * 显示为List样式
     */

    private void useLinearLayout() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 设置商品列表点击响应
     */
    private void setProductClickListener() {
        productAdapter.setOnItemClickListener(new ProductClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes productList, the same list the adapter shows.
                bundle.putString("id", productList.get(position).getProduct_id());
                openActivity(RouteManager.getInstance(context).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
            }
        });
    }

    /**
     * 设置子类目列表点击响应
     */
    private void setGridCategoryClickListener() {
        gridCategoryAdapter.setOnItemClickListener(new CategoryLogoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Looks up the child through categoryPosition, which still holds the parent index
                // while the grid is on screen.
                bundle.putString("category_id", classifyEntity.getList().getCategory().get(categoryPosition).getChild().get(position).getCid());
                openActivity(CommProductSearchActivity.class, bundle);
            }
        });
    }

    /**
     * 设置子类目列表点击响应
     */
    private void setListCategoryClickListener() {
        listCategoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("category_id", classifyEntity.getList().getCategory().get(categoryPosition).getChild().get(position).getCid());
                openActivity(CommProductSearchActivity.class, bundle);
            }
        });
    }

    @Override
    public void onSuccess(String result, int requestType) {
        if (requestType == 0) {
            binding.refreshLayout.setRefreshing(false);
            binding.refreshLayout.finishLoadMore();
            try {
                JSONObject obj = new JSONObject(result);
                // Only code "40000" counts as success; any other code shows the server's "hint"
                // text.
                if (obj.optString("code").equals("40000")) {
                    productEntity = JSON.parseObject(result, ClassifyProductEntity.class);
                    if (loadingMore) {
                        productList.addAll(productEntity.getList().getProduct_list());
                    } else {
                        productList.clear();
                        productList.addAll(productEntity.getList().getProduct_list());
                    }
                    productAdapter.notifyDataSetChanged();
                    // An empty page marks the end. For example, page 3 returning [] stops
                    // load-more and leaves pageNumber at 3 until a refresh or category tap.
                    if (productEntity.getList().getProduct_list().size() == 0) {//是最后一页
                        binding.refreshLayout.markNoMoreData();
                    }
                } else {
                    showToast(obj.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestType == 1) {
            // The progress shown in requestCategories is dismissed whatever the response code is.
            dismissProgress();
            try {
                JSONObject obj = new JSONObject(result);
                if (obj.optString("code").equals("40000")) {
                    // Building the menu from the new entity also selects the first parent, which
                    // may start a product load.
                    classifyEntity = JSON.parseObject(result, ClassifyEntity.class);
                    showCategoryMenu();
                } else {
                    showToast(obj.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(Request request, IOException e, int requestType) {
        // If the category request fails, only the progress is dismissed, and the menu stays empty.
        if (requestType == 1) {
            dismissProgress();
        } else {
            binding.refreshLayout.setRefreshing(false);
            binding.refreshLayout.finishLoadMore();
            if (loadingMore) {
                // Example: page 2 fails, so pageNumber goes back to 1 and the next load-more asks
                // for page 2 again.
                pageNumber = pageNumber - 1;
            }
        }
    }
}
