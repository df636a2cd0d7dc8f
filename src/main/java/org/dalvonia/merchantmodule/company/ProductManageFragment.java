/*
 * Shows one type of merchant product as a paged, checkable list loaded from
 * "merchants_goods/index", filtered by group and sort ids kept in preferences. onLazyLoad,
 * pull-to-refresh, load-more and onItemAction each set page and loadMore and then call
 * loadProducts. onSuccess then either appends the page or replaces products and builds a new
 * adapter and ProductManagePresenter. Changes to products are followed by notifyDataSetChanged.
 * The select-all box and onProductCheckChanged keep each other in step, and onItemAction either
 * drops one row or reloads from page one.
 */
package org.dalvonia.merchantmodule.company;

import com.alibaba.fastjson.JSON;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.ProductManageNewAdapter;
import org.dalvonia.merchantmodule.callback.ProductManagePresenter;
import org.dalvonia.merchantmodule.callback2.ProductManageCallback;
import org.dalvonia.merchantmodule.databinding.FragmentProductManageBinding;
import org.dalvonia.merchantmodule.entity.ProductManageNewEntity;
import org.dalvonia.merchantmodule.event.ViewPagerEvent;
import org.dalvonia.utilslibrary.base.BaseLazyFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductManageFragment extends BaseLazyFragment
    implements ProductManageNewAdapter.OnProductCheckListener, ProductManageCallback, HttpCallback {

  private FragmentProductManageBinding binding;
  private ProductManagePresenter helper;

  /**
   * type comes from the "id" argument; groupId and sortId are overwritten from preferences at the
   * start of every load.
   */
  private String type = "1", groupId = "", sortId = "";
  /**
   * Page sent with the next request; onLoadMore raises it before loading and onError lowers it
   * again after a failed load-more.
   */
  public int page = 1;
  private ProductManageNewEntity entity = new ProductManageNewEntity();

  /**
   * Rows on screen: replaced by the response list on a page-one load, appended to on load-more.
   */
  public List<ProductManageNewEntity.ListBean.ProductListBean> products = new ArrayList<>();

  /**
   * Tells onSuccess whether to append the response (true) or replace the list and rebuild the
   * adapter (false).
   */
  public boolean loadMore = false;
  /**
   * Built by the first page-one response, so setEditMode and notify calls need a completed load
   * first; onRefresh only touches it when rows exist.
   */
  private ProductManageNewAdapter adapter = null;
  private String title = "";

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      type = getArguments().getString("id");
      title = getArguments().getString("title");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_manage_new, container, false);
    return binding.getRoot();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initListeners();
  }

  public void loadProducts() {
    // Read on each call so a filter saved elsewhere applies to the next page or refresh.
    groupId = PreferenceHelper.getInstance(activity).getString("product_group_id");
    sortId = PreferenceHelper.getInstance(activity).getString("product_sort_id");
    Map<String, String> params = new HashMap<>();
    params.put("page", String.valueOf(page));
    params.put("type", type);
    params.put("flag", sortId);
    params.put("group_id", groupId);
    // The answer arrives in this fragment's onSuccess or onError with request code 0.
    postRequest("merchants_goods/index", params, this, 0);
  }

  private void initListeners() {
    binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // Clears the shown rows before asking again, and goes back to page 1 in replace mode.
        binding.refreshLayout.resetLoadMore();
        if (products.size() > 0) {
          products.clear();
          adapter.notifyDataSetChanged();
        }
        loadMore = false;
        page = 1;
        loadProducts();
      }
    });
    binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
      @Override public void onLoadMore() {
        loadMore = true;
        // Advanced before the request; a failed request steps it back in onError.
        page++;
        loadProducts();
      }
    });

    binding.cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking the box marks every loaded row.
        if (binding.cbSelectAll.isChecked()) {
          for (int i = 0; i < products.size(); i++) {
            products.get(i).setCheck(true);
          }
          adapter.notifyDataSetChanged();
        } else {
          // Only clear the selection when every product was checked
          Boolean flag = false;
          // flag turns true only when the loop reaches the last index with all rows checked, e.g.
          // three checked rows set it at i = 2, while an unchecked row breaks out early; an empty
          // list leaves it false. So when onProductCheckChanged unticks the box because one row
          // was unchecked, the other rows keep their checks, and only unticking a fully checked
          // list clears them.
          for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isCheck()) {
              if (i == products.size() - 1) {
                flag = true;
              }
            } else {
              break;
            }
          }
          if (flag) {
            for (int i = 0; i < products.size(); i++) {
              products.get(i).setCheck(false);
            }
            adapter.notifyDataSetChanged();
          }
        }
      }
    });
  }

  @Override public void onSuccess(String response, int requestCode) {
    try {
      dismissProgress();
      JSONObject object = new JSONObject(response);

      // The code is read with org.json first; only code "40000" leads to parsing the body with
      // fastjson into entity.
      if (object.getString("code").equals("40000")) {
        entity = JSON.parseObject(response, ProductManageNewEntity.class);
        // An empty page ends load-more; otherwise each new row copies the select-all state, so a
        // ticked box also covers rows added later.
        if (entity.getList().getProduct_list().size() == 0) {
          binding.refreshLayout.loadMoreEnd();
        } else {
          for (int i = 0; i < entity.getList().getProduct_list().size(); i++) {
            if (binding.cbSelectAll.isChecked()) {
              entity.getList().getProduct_list().get(i).setCheck(true);
            } else {
              entity.getList().getProduct_list().get(i).setCheck(false);
            }
          }
        }

        if (loadMore) {
          products.addAll(entity.getList().getProduct_list());
          adapter.notifyDataSetChanged();
        } else {
          // Only the first successful page-one load swaps the loading view for content and posts
          // the ViewPagerEvent.
          if (binding.loadingLayout.getVisibility() == View.VISIBLE) {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new ViewPagerEvent("VIEW_PAGER_TRUE"));
          }
          products = entity.getList().getProduct_list();
          // Fewer than 10 rows counts as the last page: 7 rows turn load-more off, 10 rows turn it
          // back on.
          if (products.size()<10){
            binding.refreshLayout.loadMoreEnd();
          }else{
            binding.refreshLayout.resetLoadMore();
          }

          // Each page-one load builds a new adapter and presenter; the presenter receives this
          // fragment as its callback plus the new adapter, and the adapter reports row actions to
          // the presenter and check changes here.
          adapter = new ProductManageNewAdapter(activity, products, type);
            helper = new ProductManagePresenter(activity, this, binding, title,adapter);
            adapter.setActionListener(helper);
            adapter.setCheckListener(this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            binding.recyclerView.setAdapter(adapter);

        }
        // Indicators stop for every code; any other code also shows the server "hint".
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.loadMoreComplete();
      } else {
        // Other codes show the server hint and leave products unchanged.
        showToast(object.getString("hint"));
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.loadMoreComplete();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override public void onError(Request request, IOException e, int requestCode) {
    dismissProgress();
    // Undoes the onLoadMore increment so the next load-more asks for the same page again, e.g. a
    // failed page 3 leaves page at 2; a refresh or first load stays at 1.
    if (loadMore && page > 1) {
      page--;
    }
    binding.refreshLayout.setRefreshing(false);
    binding.refreshLayout.loadMoreComplete();
    showToast("网络错误，请稍后重试");
  }

  /**
   * Runs on the first lazy load: shows progress and loads page one in replace mode.
   */
  @Override public void onLazyLoad() {
    super.onLazyLoad();
    showProgress(0);
    loadMore    = false;
    page        = 1;
    loadProducts();
  }

  @Override public void onItemAction(int requestCode, int position) {
    switch (requestCode) {
      case 1:
      case 2:
      case 3:
      case 4:
        // Position -1 reloads page one with progress; any other position removes that row locally
        // without a new request, and it must be a valid index in products.
        if (position == -1) {
          page = 1;
          loadMore = false;
          showProgress(0);
          loadProducts();
        } else {
          products.remove(position);
          adapter.notifyDataSetChanged();
        }
        break;
      // Code 6 always reloads page one; codes other than 1 to 4 and 6 do nothing.
      case 6:
        loadMore = false;
        page = 1;
        showProgress(0);
        loadProducts();
        break;
    }
  }

  @Override public void setEditMode(boolean show) {
    adapter.selectionMode = show;
    adapter.notifyDataSetChanged();
  }

  @Override public void onProductCheckChanged() {
    // If the box is ticked but some row is not, untick it; the select-all listener then sees a
    // partly checked list and leaves row checks alone.
    if (binding.cbSelectAll.isChecked()) {
      for (int i = 0; i < products.size(); i++) {
        if (!products.get(i).isCheck()) {
          binding.cbSelectAll.setChecked(false);
        }
      }
    } else {
      // If the box is unticked, tick it only when every row is checked, using the same last-index
      // test; the listener then re-marks all rows, which changes nothing. An empty list leaves it
      // unticked.
      for (int i = 0; i < products.size(); i++) {
        if (products.get(i).isCheck()) {
          if (i == products.size() - 1) {
            binding.cbSelectAll.setChecked(true);
          }
        } else {
          break;
        }
      }
    }
  }
}
