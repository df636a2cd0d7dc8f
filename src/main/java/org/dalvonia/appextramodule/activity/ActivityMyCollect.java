/*
 * Shows the user's saved items for one category, with pull-to-refresh, paged loading and a
 * multi-select delete mode. initData reads the category and title from the extras and wires the
 * refresh and load-more listeners, and requestPage posts "collect/index" with the category and
 * page. The reply is routed through handler messages: message 1 builds a new CollectAdapter,
 * message 2 appends items and notifies it, and message 3 handles an empty page. Deleting sends the
 * selected ids to "collect/collect_del" with request code 1. A success posts message 4, which
 * resets to page 1 and reloads. collects, page, loadingMore and the static
 * CollectAdapter.selectedIds are shared between these callbacks and the edit controls.
 */
package org.dalvonia.appextramodule.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.fyp.routeapi.RouteManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.adapter.CollectAdapter;
import org.dalvonia.appextramodule.binding.CollectManageBindingBase;
import org.dalvonia.appextramodule.entity.CollectEntity;
import org.dalvonia.appextramodule.touch.DividerItemDecoration;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ApiConfig;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyCollect extends BaseActivity implements CollectAdapter.SelectionListener, HttpCallback {

    public CollectManageBindingBase binding = null;
    /**
     * Shown in the toolbar title and in the empty-list message.
     */
    private String           targetId        = "";
    private CollectEntity                    collectEntity   = new CollectEntity();
    /**
     * The loaded items in display order. On a refresh the first page replaces the list; on
     * load-more, later pages are appended to it.
     */
    private List<CollectEntity.ListBean.CollectBean> collects = new ArrayList<>();
    private CollectAdapter   adapter         = null;
    /**
     * The one-based page number sent with each request. Load-more raises it before requesting, and
     * a refresh or a delete sets it back to 1.
     */
    private int              page            = 1;

    /**
     * Set only by load-more. It decides whether a non-empty reply is appended to collects or
     * replaces it, and whether a failed request rolls page back.
     */
    private boolean loadingMore;
    /**
     * Comma-joined collect ids rebuilt by collectSelectedIds and sent as "id" to collect/collect_del.
     */
    private String  selectedIds   = "";
    /**
     * Read from the "favorite_category" extra and sent as category_id. It also picks the detail
     * screen opened by an item tap; Bundle.getInt gives 0 when the extra is absent.
     */
    private int     categoryType;
    DividerItemDecoration itemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_collect);
        // initData must run first because it reads categoryType from the extras, and the first
        // request in requestPage sends that value.
        setupToolbar(binding.toolbar);
        initData();
        requestPage();
        bindEditControls();

    }

    private void bindEditControls() {
        // The toggle only changes the edit panel and the adapter mode when items are loaded; with
        // an empty list its checked state changes and nothing else happens.
        binding.manageButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (collects.size() > 0) {
                    if (isChecked) {
                        binding.llLayout.setVisibility(View.VISIBLE);
                        adapter.setEditable(true);
                    } else {
                        binding.llLayout.setVisibility(View.GONE);
                        adapter.setEditable(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        binding.selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking selects every item. Unchecking clears the selection only when every
                // item is still selected. If onSelectionChanged has already unchecked the box
                // after one item was deselected, the other selections are kept.
                if (((CheckBox) v).isChecked()) {
                    adapter.setCheckMode(1);
                    adapter.selectAll();
                } else {
                    if (CollectAdapter.selectedIds.size() == adapter.getItemCount()) {
                        adapter.setCheckMode(0);
                        adapter.clearSelection();
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });

        binding.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is selected, so the method returns before the confirmation dialog is
                // shown.
                collectSelectedIds();

                if (selectedIds.length() == 0) {
                    return;
                }
                DialogUtil.DialogBuilder dialogBuilder = new DialogUtil.DialogBuilder(ActivityMyCollect.this);
                dialogBuilder.setMessage(getString(R.string.tips_delete_message)).setPositiveButton(getString(R.string.confirm_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The ids are rebuilt when the user confirms, so the request carries the
                        // selection as it stands at that moment.
                        collectSelectedIds();
                        log("删除的id:" + selectedIds);
                        deleteCollect(selectedIds);
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.think_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
    }

    /**
     * Produces the comma-joined id string for deletion. With select-all checked it joins the
     * collect_id of every loaded item, so ids 7, 9 and 12 give "7,9,12" with no trailing comma.
     * Otherwise it takes the string form of the adapter's shared selection and drops its first and
     * last characters.
     */
    private void collectSelectedIds() {
        selectedIds = "";

        if (binding.selectAllCheckBox.isChecked()) {
            for (int i = 0; i < collects.size(); i++) {

                if (i == collects.size() - 1) {
                    selectedIds += collects.get(i).getCollect_id();
                } else {
                    selectedIds += collects.get(i).getCollect_id() + ",";
                }
            }
        } else {
            selectedIds = CollectAdapter.selectedIds.toString().substring(1, CollectAdapter.selectedIds.toString().length() - 1);

            log(CollectAdapter.selectedIds.toString());

            log(selectedIds + "---11");

        }


    }

    private void deleteCollect(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Request code 1 sends the reply to this activity's own onSuccess, which handles only that
        // code.
        getRequest("collect/collect_del", map, this, 1);
    }

    private void requestPage() {
        // Each request first leaves edit mode. Unchecking the toggle runs its listener, which
        // turns off editing in the adapter when items exist.
        binding.manageButton.setChecked(false);
        binding.llLayout.setVisibility(View.GONE);
        log("cc initData " + page);
        Map<String, String> data = new HashMap<>();
        data.put("category_id", String.valueOf(categoryType));
        data.put("page", String.valueOf(page));
        log("xxurl " + "collect/index");
        postRequest("collect/index", data, new HttpCallback() {
            @Override
            public void onSuccess(String response, int requestCode) {
                dismissProgress();
                log("xxresponse " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String codeStr = jsonObject.optString("code");
                    // The code is compared as text here, so 40000 sent either as a number or as a
                    // string is accepted.
                    if (codeStr.equals("40000")) {
                        collectEntity = JSON.parseObject(response, CollectEntity.class);

                        // An empty page marks the end of the data; message 3 then shows the
                        // empty-state view when this is the first page.
                        if (collectEntity.getList().getCollect().size() == 0) {
                            binding.refreshLayout.setNoMoreData();
                            handler.sendEmptyMessage(3);
                        } else {

                            binding.refreshLayout.resetNoMoreData();
                            if (loadingMore) {
                                collects.addAll(collectEntity.getList().getCollect());
                                handler.sendEmptyMessage(2);
                            } else {
                                collects = collectEntity.getList().getCollect();
                                handler.sendEmptyMessage(1);
                            }
                        }

                    } else {
                        showToast(jsonObject.getString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, IOException e, int requestCode) {
                dismissProgress();
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again; for example, a failed request for page 3 sets page back to 2.
                if (loadingMore) {
                    page--;
                }
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();
                showToast("异常");
            }
        }, 0);
    }

    // 1: first page loaded, 2: more items appended, 3: empty result, 4: reload after delete
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // A new adapter is built for every first page, which also resets its selection
                // state.
                setupRecyclerView();
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();
            } else if (msg.what == 2) {
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                // The manage toggle is hidden only when nothing is loaded; an empty later page
                // keeps it, because earlier items are still on screen.
                if (collects.size() <= 0) {
                    binding.manageButton.setVisibility(View.GONE);
                }

                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();

                if (page == 1) {
                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                    binding.noDataText.setText("您还没有收藏" + targetId + "~");
                }

            } else if (msg.what == 4) {
                page = 1;
                loadingMore = false;
                // Calling initData again shows progress, re-reads the extras and registers the
                // refresh listeners again before the first page is requested.
                initData();
                requestPage();
            }
        }
    };

    /**
     * Creates the adapter over collects with no items selected, and registers this activity so
     * that selection changes update the select-all box.
     */
    private void setupRecyclerView() {
        adapter = new CollectAdapter(collects, activity, categoryType);
        adapter.setCheckMode(0);
        adapter.clearSelection();
        adapter.setSelectionListener(this);
        binding.collectList.setLayoutManager(new LinearLayoutManager(this));
        binding.collectList.setAdapter(adapter);

        // This method runs on every message 1. The decoration is created and added only once, so
        // reloads do not stack extra dividers.
        if (itemDecoration == null) {
            itemDecoration = new DividerItemDecoration(this, R.drawable.item_divider);
            binding.collectList.addItemDecoration(itemDecoration);
        }
        adapter.setOnItemClickListener(new CollectAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Taps open details only while the edit panel is hidden, so a tap in edit mode
                // does not navigate.
                if (binding.llLayout.getVisibility() != View.VISIBLE) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", collects.get(position).getData_id());
                    // Category 1 opens the information detail screen, 2 and 3 open screens looked
                    // up through RouteManager, and 7 opens a web page built from the base URL and
                    // the item's data id. Any other category ignores the tap.
                    switch (categoryType) {
                        case 1:
                            openActivity(ActivityInformationDetails.class, bundle);
                            break;
                        case 2:
                            openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
                            break;
                        case 3:
                            openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_COMPANY_HOME"), bundle);
                            break;
                        case 7:
                            bundle.putString("url", ApiConfig.baseUrl + "index.php?g=app&m=activity&a=product_detail&id=" + collects.get(position).getData_id());
                            openActivity(ActivityWeb.class, bundle);
                            break;
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initData() {
        showProgress(4);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            targetId = extras.getString("id");
            categoryType = extras.getInt("favorite_category");
            log(targetId + " " + categoryType + " id收藏类型");
            binding.titleText.setText("收藏" + targetId);
        }

        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh empties the list and leaves edit mode before requesting page 1 again.
                collects.clear();
                page = 1;
                loadingMore = false;
                binding.llLayout.setVisibility(View.GONE);
                binding.manageButton.setChecked(false);
                requestPage();
            }
        });


        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // loadingMore is set before the request so that the reply is appended to collects
                // instead of replacing it.
                loadingMore = true;
                page++;
                requestPage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still open, so it does not outlive the activity.
        dismissProgress();
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        dismissProgress();
        switch (requestCode) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String codeStr = jsonObject.optString("code");
                    // A successful delete posts message 4, which reloads through initData and
                    // requestPage.
                    if (codeStr.equals("40000")) {
                        // Message 4 reloads from page 1, so the deleted items disappear and the
                        // adapter and its selection are rebuilt.
                        handler.sendEmptyMessage(4);
                        showToast(jsonObject.optString("hint").toString());
                    } else {
                        showToast(jsonObject.optString("hint").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
    }

    @Override
    public void onSelectionChanged() {
        if (binding.selectAllCheckBox.isChecked()) {
            binding.selectAllCheckBox.setChecked(false);
        } else {
            if (CollectAdapter.selectedIds.size() == adapter.getItemCount()) {
                binding.selectAllCheckBox.setChecked(true);
            }
        }
    }
}
