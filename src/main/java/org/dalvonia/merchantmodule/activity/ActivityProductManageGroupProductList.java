/*
 * Lists one group's products from "merchants_goods/index", paged through the refresh layout. Every
 * response lands in onSuccess, told apart by the LOAD or REMOVE request code. The products list is
 * handed to the adapter and then mutated in place, and each change is followed by
 * notifyDataSetChanged. Each bean carries its own check flag: the select-all box and the item
 * callback keep it in step with the box, checkedIds reads it, and removing or moving products ends
 * in reload, which leaves edit mode and fetches page 1 again.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.ProductManageGroupProductListAdapter;
import org.dalvonia.merchantmodule.callback.ProductGroupPresenter;
import org.dalvonia.merchantmodule.callback2.GoodsChangeCallback;
import org.dalvonia.merchantmodule.databinding.SelectableListLayoutBase;
import org.dalvonia.merchantmodule.entity.ProductManageGroupProductListEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Products of one product group. In edit mode products can be selected, taken out of the group
 * or moved to another group. Extras: title, id (the group), type.
 */
public class ActivityProductManageGroupProductList extends BaseActivity
        implements HttpCallback, GoodsChangeCallback, ProductManageGroupProductListAdapter.OnItemCheckListener {

    /**
     * Request codes that onSuccess and onError use to tell a page load apart from a removal.
     */
    private static final int LOAD = 0;
    private static final int REMOVE = 1;

    private SelectableListLayoutBase binding;
    /**
     * Page 1 clears this list and later pages append to it; each product's check state lives in
     * its bean.
     */
    private final List<ProductManageGroupProductListEntity.ListBean.ProductListBean> products = new ArrayList<>();
    private ProductManageGroupProductListAdapter adapter;
    private ProductGroupPresenter presenter;
    /**
     * The group whose products are shown, from the "id" extra; it is "" when the extra is absent.
     */
    private String groupId = "";
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_product_manage_group_product_list);
        // A missing extras bundle is replaced by an empty one, so the getString defaults apply
        // instead of a null dereference.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        groupId = extras.getString("id", "");
        setupToolbarTitle(binding.toolbar, extras.getString("title", ""));
        adapter = new ProductManageGroupProductListAdapter(activity, products);
        adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        // The presenter is given this activity as its GoodsChangeCallback; its onItemChanged
        // reloads the list.
        presenter = new ProductGroupPresenter(activity, this);
        initListeners();
        binding.refreshLayout.setRefreshing(true);
        load();
    }

    private void initListeners() {
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more in case an earlier empty page had set no-more-data.
                binding.refreshLayout.resetLoadMore();
                page = 1;
                load();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; a failed LOAD lowers it again in onError.
                page++;
                load();
            }
        });
        binding.editLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionMode(!adapter.selectionMode);
            }
        });
        binding.selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's new state is copied to every loaded product. With three products, one
                // click checks or unchecks all three.
                boolean all = binding.selectAllCheckBox.isChecked();
                for (ProductManageGroupProductListEntity.ListBean.ProductListBean product : products) {
                    product.setCheck(all);
                }
                adapter.notifyDataSetChanged();
            }
        });
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = checkedIds();
                if (ids.isEmpty()) {
                    showToast(getString(R.string.tips_choose_addgroup_product));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("id", ids);
                // The checked ids go with an empty group_id to the same
                // "merchants_goods/goods_group" endpoint, which is how this screen takes products
                // out of the group.
                params.put("group_id", "");
                postRequest("merchants_goods/goods_group", params, ActivityProductManageGroupProductList.this, REMOVE);
            }
        });
        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = checkedIds();
                if (ids.isEmpty()) {
                    showToast(getString(R.string.tips_choose_addgroup_product));
                    return;
                }
                // The ids are handed to the presenter, which shows the group picker for the move.
                presenter.showGroupPicker(-1, ids);
            }
        });
    }

    /**
     * Switches the edit label text and the bottom action bar. It does not clear any check flags.
     */
    private void setSelectionMode(boolean selecting) {
        adapter.selectionMode = selecting;
        binding.editLabel.setText(getString(selecting ? R.string.merchant_done : R.string.merchant_edit));
        binding.bottomRelativeLayout.setVisibility(selecting ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins the ids of checked products with commas in list order. For example, products 12 and 15
     * checked give "12,15", and none checked gives "".
     */
    private String checkedIds() {
        StringBuilder ids = new StringBuilder();
        for (ProductManageGroupProductListEntity.ListBean.ProductListBean product : products) {
            if (product.isCheck()) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(product.getProduct_id());
            }
        }
        return ids.toString();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("group_id", groupId);
        postRequest("merchants_goods/index", params, this, LOAD);
    }

    /**
     * Leaves edit mode, unticks select-all and loads page 1. Page 1 clears the list and refills it
     * with fresh beans, so old check flags are dropped as well.
     */
    private void reload() {
        setSelectionMode(false);
        binding.selectAllCheckBox.setChecked(false);
        binding.refreshLayout.resetLoadMore();
        page = 1;
        load();
    }

    @Override
    public void onItemCheckChanged() {
        // Starts as false for an empty list, so select-all is unticked when there is nothing
        // loaded. Otherwise a single unchecked product unticks it.
        boolean all = !products.isEmpty();
        for (ProductManageGroupProductListEntity.ListBean.ProductListBean product : products) {
            all &= product.isCheck();
        }
        binding.selectAllCheckBox.setChecked(all);
    }

    @Override
    public void onItemChanged(int action, int position) {
        // The action and position are ignored; any change reloads the whole list.
        reload();
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // Indicators are stopped before the code check, so an error response also ends the
        // spinner.
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        try {
            JSONObject object = new JSONObject(response);
            // Any code other than "40000" shows the server's hint and leaves the list as it is.
            if (!"40000".equals(object.optString("code"))) {
                showToast(object.optString("hint"));
                return;
            }
            if (requestCode == LOAD) {
                ProductManageGroupProductListEntity entity = JSON.parseObject(response, ProductManageGroupProductListEntity.class);
                if (page == 1) {
                    products.clear();
                }
                List<ProductManageGroupProductListEntity.ListBean.ProductListBean> list = entity.getList().getProduct_list();
                // A null or empty page ends paging. The adapter is still notified, so a cleared
                // page 1 shows as empty.
                if (list == null || list.isEmpty()) {
                    binding.refreshLayout.setNoMoreData();
                } else {
                    products.addAll(list);
                }
                adapter.notifyDataSetChanged();
            } else {
                // This is the REMOVE result: its hint is shown and the list is rebuilt from page
                // 1.
                showToast(object.optString("hint"));
                reload();
            }
        } catch (JSONException e) {
            // A response that is not JSON is only logged; the indicators were already stopped
            // above.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        // Only a failed page load rolls the page back; a failed removal leaves paging as it is.
        if (requestCode == LOAD && page > 1) {
            page--;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }
}
