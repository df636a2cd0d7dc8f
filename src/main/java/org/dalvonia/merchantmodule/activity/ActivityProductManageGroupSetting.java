/*
 * Lists the shop's groups from "merchants_goods/goods_group_list", page by page. Every response
 * arrives in onSuccess, told apart by the LOAD, ADD or DELETE request code. A successful add or
 * delete shows the server's hint and reloads from page 1; a delete also leaves selection mode.
 * Selection is kept as check flags on the group beans, which checkedIds joins into the
 * comma-separated ids the delete request needs.
 */
package org.dalvonia.merchantmodule.activity;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.ProductManageGroupSettingAdapter;
import org.dalvonia.merchantmodule.databinding.DialogGroupAddBinding;
import org.dalvonia.merchantmodule.databinding.GroupEditLayoutBase;
import org.dalvonia.merchantmodule.entity.ProductManageGroupSettingEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop's product groups: paged list, add a group, select and delete groups. A tap on a group
 * opens its products. Extras: title, type (passed on to the group's product list), id.
 */
public class ActivityProductManageGroupSetting extends BaseActivity implements HttpCallback {

    /**
     * Request codes that onSuccess and onError use to tell a page load, an add and a delete apart.
     */
    private static final int LOAD = 0;
    private static final int ADD = 1;
    private static final int DELETE = 2;

    private GroupEditLayoutBase binding;
    /**
     * Handed to the adapter and then changed in place: cleared on page 1 and appended to on later
     * pages.
     */
    private final List<ProductManageGroupSettingEntity.ListBean.GroupListBean> groups = new ArrayList<>();
    private ProductManageGroupSettingAdapter adapter;
    /**
     * The add dialog and its binding are created on first use and reused afterwards.
     */
    private AlertDialog addDialog;
    private DialogGroupAddBinding addBinding;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_product_manage_group_setting);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // The title extra falls back to the built-in group-settings string when it is absent.
        setupToolbarTitle(binding.toolbar, extras.getString("title", getString(R.string.tips_group_seeting)));
        adapter = new ProductManageGroupSettingAdapter(activity, groups, extras.getString("type", ""));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        initListeners();
        binding.refreshLayout.setRefreshing(true);
        load();
    }

    private void initListeners() {
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.refreshLayout.resetLoadMore();
                page = 1;
                load();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                load();
            }
        });
        binding.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionMode(!adapter.selectionMode);
            }
        });
        binding.addGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
        binding.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so that the confirm lambda below can capture it.
                final String ids = checkedIds();
                if (ids.isEmpty()) {
                    showToast(getString(R.string.tips_please_select_group));
                    return;
                }
                // The delete request is only sent when the user confirms; cancel just closes the
                // dialog.
                new AlertDialog.Builder(activity).setMessage(getString(R.string.merchant_delete_group_tips))
                        .setNegativeButton(getString(R.string.cancle), null)
                        .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                            Map<String, String> params = new HashMap<>();
                            params.put("id", ids);
                            postRequest("merchants_goods/goods_group_del", params, ActivityProductManageGroupSetting.this, DELETE);
                        }).create().show();
            }
        });
    }

    private void setSelectionMode(boolean selecting) {
        adapter.selectionMode = selecting;
        binding.editText.setText(getString(selecting ? R.string.merchant_done : R.string.merchant_edit));
        // While selecting, the add entry is hidden and the delete entry is shown; leaving
        // selection reverses this.
        binding.addGroupLayout.setVisibility(selecting ? View.GONE : View.VISIBLE);
        binding.deleteLayout.setVisibility(selecting ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins the ids of checked groups with commas in list order. For example, groups 3 and 8
     * checked give "3,8", and none checked gives "".
     */
    private String checkedIds() {
        StringBuilder ids = new StringBuilder();
        for (ProductManageGroupSettingEntity.ListBean.GroupListBean group : groups) {
            if (group.isCheck()) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(group.getGroup_id());
            }
        }
        return ids.toString();
    }

    private void showAddDialog() {
        // Built only once, so the button listeners are attached a single time; later calls only
        // show the same dialog again.
        if (addDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_product_manage_add_new_group, null);
            addBinding = DataBindingUtil.bind(view);
            addDialog = new AlertDialog.Builder(activity).setView(view).create();
            addBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDialog.dismiss();
                }
            });
            addBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is trimmed, so a name of only spaces counts as empty and is
                    // rejected.
                    String title = addBinding.etGroupName.getText().toString().trim();
                    if (title.isEmpty()) {
                        showToast(getString(R.string.enter_group_name));
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("title", title);
                    // An empty id is sent together with the new title.
                    params.put("id", "");
                    postRequest("merchants_goods/goods_group_add", params, ActivityProductManageGroupSetting.this, ADD);
                    // The dialog closes and the field is cleared as soon as the request is sent,
                    // before any response arrives. A name that the server rejects has to be typed
                    // again.
                    addDialog.dismiss();
                    addBinding.etGroupName.setText("");
                }
            });
        }
        addDialog.show();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        postRequest("merchants_goods/goods_group_list", params, this, LOAD);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        try {
            JSONObject object = new JSONObject(response);
            // Any code other than "40000" shows the hint and stops; no reload happens.
            if (!"40000".equals(object.optString("code"))) {
                showToast(object.optString("hint"));
                return;
            }
            if (requestCode == LOAD) {
                ProductManageGroupSettingEntity entity = JSON.parseObject(response, ProductManageGroupSettingEntity.class);
                if (page == 1) {
                    groups.clear();
                }
                List<ProductManageGroupSettingEntity.ListBean.GroupListBean> list = entity.getList().getGroup_list();
                if (list == null || list.isEmpty()) {
                    binding.refreshLayout.setNoMoreData();
                } else {
                    groups.addAll(list);
                }
                adapter.notifyDataSetChanged();
            } else {
                showToast(object.optString("hint"));
                // Only a delete leaves selection mode; after an add the current mode stays.
                if (requestCode == DELETE) {
                    setSelectionMode(false);
                }
                // Both an add and a delete rebuild the list from page 1, with load-more
                // re-enabled.
                binding.refreshLayout.resetLoadMore();
                page = 1;
                load();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        // Only a failed page load lowers the page; failed adds and deletes leave it alone.
        if (requestCode == LOAD && page > 1) {
            page--;
        }
    }
}
