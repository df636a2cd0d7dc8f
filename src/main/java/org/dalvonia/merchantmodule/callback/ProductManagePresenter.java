/*
 * Presenter for the product management screen, wiring the fragment's buttons to product actions
 * and dialogs. Buttons in the main binding toggle edit mode and collect the checked product ids.
 * Those ids go through a confirm, group-pick or stock dialog to the matching GoodsActionModel
 * call. The group dialog is built by initGroupDialog and fetches the group list page by page
 * through the HTTP engine, with this class as the callback. onSuccess posts message 1 (first page:
 * replace the list and show the dialog) or 2 (later page: append), chosen by the shared
 * loadingMore and page fields; onError rolls page back.
 */
package org.dalvonia.merchantmodule.callback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.activity.ActivityAddProduct;
import org.dalvonia.merchantmodule.activity.ActivityProductManageComment;
import org.dalvonia.merchantmodule.adapter.ProductManageGroupSelectAdapter;
import org.dalvonia.merchantmodule.adapter.ProductManageNewAdapter;
import org.dalvonia.merchantmodule.databinding.DialogProductManageAddGroupBinding;
import org.dalvonia.merchantmodule.databinding.DialogProductManageAddProductNumBinding;
import org.dalvonia.merchantmodule.databinding.DialogProductManageShowBinding;
import org.dalvonia.merchantmodule.databinding.FragmentProductManageBinding;
import org.dalvonia.merchantmodule.entity.ProductManageGroupSettingEntity;
import org.dalvonia.merchantmodule.event.ViewPagerEvent;
import org.dalvonia.merchantmodule.callback2.ProductManageCallback;
import org.dalvonia.merchantmodule.model.GoodsActionModel;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngine;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductManagePresenter implements HttpCallback {

    private HttpEngine httpClient;
    /**
     * The confirm dialog's binding; the confirm and stock dialogs are built once in the
     * constructor and reused for every action, while the group dialog is rebuilt on each opening.
     */
    private DialogProductManageShowBinding showBinding = null;
    private Dialog showDialog;
    private View showDialogView;
    /**
     * Receives every product action; it is built with this presenter and the caller's callback.
     */
    private GoodsActionModel model;
    private FragmentProductManageBinding mainBinding;
    private DialogProductManageAddGroupBinding groupBinding = null;
    private DialogProductManageAddProductNumBinding addNumBinding = null;
    /**
     * Tab label compared against string resources in the edit button handler to pick which action
     * bar to show.
     */
    private String status;
    private ProductManageNewAdapter productAdapter;
    private Dialog addNumDialog;
    private View addNumView;

    /**
     * Everything except the group dialog is set up here, so groupBinding stays null until
     * initGroupDialog runs; showGroupDialog, the handler and onError all rely on that call having
     * happened first.
     */
    public ProductManagePresenter(Context context, ProductManageCallback productManageCallback, FragmentProductManageBinding fragmentProductManageBinding, String status, ProductManageNewAdapter productManageNewAdapter) {
        this.context = context;
        httpClient = HttpEngineFactory.getEngine();
        model = new GoodsActionModel(context, this, productManageCallback);
        this.mainBinding = fragmentProductManageBinding;
        this.status = status;
        this.productAdapter = productManageNewAdapter;

        // Listeners go on the fragment's buttons here, before any dialog exists; they only reach
        // the dialogs on click.
        bindListeners();

        showDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_show, null);
        showBinding = DataBindingUtil.bind(showDialogView);
        showDialog = new AlertDialog.Builder(context).setView(showDialogView).create();
        // Taps outside the dialog do not close it, so it closes only through its own buttons.
        showDialog.setCanceledOnTouchOutside(false);

        addNumView = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_product_num, null);
        addNumBinding = DataBindingUtil.bind(addNumView);
        addNumDialog = new AlertDialog.Builder(context).setView(addNumView).create();
        addNumDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Type picks the text: 1 delete, 2 take down, 3 put up, 4 move. Any other type still rebinds
     * the buttons but shows nothing. The listeners are replaced on each call, so confirm acts on
     * the type, position and id of the latest call; position is -1 for every call in this file.
     */
    public void showActionDialog(final int type, final int position, final String id) {
        if (type == 1) {
            showBinding.tvTitle.setText(context.getString(R.string.tips_confirm_delete1));
            showBinding.tvContent.setText(context.getString(R.string.dialog_tips_delete));
            showDialog.show();
        } else if (type == 2) {//下架
            showBinding.tvTitle.setText(context.getString(R.string.dialog_title_down));
            showBinding.tvContent.setText(context.getString(R.string.dialog_tips_down));
            showDialog.show();
        } else if (type == 3) {//上架
            showBinding.tvTitle.setText(context.getString(R.string.dialog_title_up));
            showBinding.tvContent.setText(context.getString(R.string.dialog_tips_up));
            showDialog.show();
        } else if (type == 4) {//移动到
            showBinding.tvTitle.setText(context.getString(R.string.dialog_title_move));
            showBinding.tvContent.setText(context.getString(R.string.dialog_tips_move));
            showDialog.show();
        }
        showBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog.dismiss();
            }
        });
        // Confirm dispatches on the same type used for the text, then closes the dialog whatever
        // the model call does.
        showBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    deleteGoods(type, position, id);
                } else if (type == 2) {
                    offShelf(type, position, id);
                } else if (type == 3) {
                    onShelf(type, position, id);
                } else if (type == 4) {
                    resetShelf(type, position, id);
                }
                showDialog.dismiss();
            }
        });
    }

    /**
     * Fixes the type at 5, the only value for which showGroupDialog actually shows the dialog.
     */
    public void openGroupDialog(int position, String id) {
        showGroupDialog(5, position, id);
    }

    private Dialog groupDialog;
    private ProductManageGroupSelectAdapter groupAdapter = null;
    private View groupDialogView;
    private Context context;

    /**
     * Needs groupDialog, groupBinding and groupAdapter from a loaded first page. Both buttons
     * reset paging so the next opening starts again at page 1.
     */
    public void showGroupDialog(final int type, final int position, final String id) {
        if (type == 5) {
            groupDialog.show();
        }
        groupBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingMore = false;
                page = 1;
                groupDialog.dismiss();
            }
        });
        groupBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected group id is sent, so a multi-selection moves the
                // products into one group.
                if (groupAdapter.selectedIds.size() == 0) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_please_select_group));
                } else {
                    loadingMore = false;
                    page = 1;
                    moveToGroup(type, position, id, groupAdapter.selectedIds.get(0));
                    groupDialog.dismiss();
                }
            }
        });
    }

    /**
     * Only type 6 opens the dialog and forces the keyboard up. Confirm sends the raw text as a
     * string and rejects only text that is exactly empty or exactly "0", so a value such as "00"
     * is passed on.
     */
    public void showAddStockDialog(final int type, final int position, final String id) {
        if (type == 6) {
            addNumDialog.show();
            addNumDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        addNumBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNumDialog.dismiss();
                addNumBinding.etStock.setText("");
            }
        });
        addNumBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addNumBinding.etStock.getText().toString().equals("")) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_input_add_stock));
                } else if (addNumBinding.etStock.getText().toString().equals("0")) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_input_add_stock_0));
                } else {
                    addStock(type, position, id, addNumBinding.etStock.getText().toString());
                    addNumDialog.dismiss();
                    // The field is cleared on both cancel and success so the next opening starts
                    // empty; a rejected input is kept for correction.
                    addNumBinding.etStock.setText("");
                }
            }
        });
    }

    /**
     * These six methods pass their arguments to the model without change; type and position travel
     * with the request so the model's callback can tell which action and row it belongs to.
     */
    public void onShelf(int type, int position, String id) {
        model.onShelf(type, position, id);
    }

    public void offShelf(int type, int position, String id) {
        model.offShelf(type, position, id);
    }

    public void deleteGoods(int type, int position, String id) {
        model.deleteGoods(type, position, id);
    }

    public void moveToGroup(int type, int position, String id, String addgroup_id) {
        model.moveToGroup(type, position, id, addgroup_id);
    }

    public void resetShelf(int type, int position, String id) {
        model.resetShelf(type, position, id);
    }

    public void addStock(int type, int position, String id, String inputStock) {
        model.addStock(type, position, id, inputStock);
    }

    /**
     * Paging state for the group list: page is the page number sent next, and loadingMore marks
     * whether a response should be appended (true) or replace the list (false).
     */
    private boolean loadingMore = false;
    private int page = 1;

    /**
     * After a first page this list is the response entity's own list object, so later pages are
     * appended into that list.
     */
    private List<ProductManageGroupSettingEntity.ListBean.GroupListBean> groupList = new ArrayList<>();
    /**
     * Replaced by each successful response; the handler reads it after onSuccess stores it.
     */
    private ProductManageGroupSettingEntity settingEntity = new ProductManageGroupSettingEntity();

    //add group dialog: what 1 = first page loaded, what 2 = further page loaded
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both branches stop the refresh spinner first so it never stays on after a response.
            super.handleMessage(msg);
            if (msg.what == 1) {
                groupBinding.refreshLayout.setRefreshing(false);
                // An empty first page only shows a toast; the dialog is not shown and groupAdapter
                // keeps its previous value.
                if (settingEntity.getList().getGroup_list().size() == 0) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_no_group_data));
                } else {
                    // Selection flags are cleared so no group starts out selected, whatever the
                    // server sent.
                    for (int i = 0; i < settingEntity.getList().getGroup_list().size(); i++) {
                        settingEntity.getList().getGroup_list().get(i).setCheck(false);
                    }
                    groupList = settingEntity.getList().getGroup_list();
                    // A fresh adapter is attached to the newly inflated recycler view, since
                    // initGroupDialog creates a new dialog view each time.
                    groupAdapter = new ProductManageGroupSelectAdapter(context, groupList);
                    groupBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    groupBinding.recyclerView.setAdapter(groupAdapter);
                    // Here targetPosition is passed as the position and selectedIds as the id. From
                    // the add-group button that means position -1 and the comma-joined product
                    // ids. The group dialog is shown only here, after the first page arrives.
                    openGroupDialog(targetPosition, selectedIds);
                }
            } else if (msg.what == 2) {
                // Later pages also end the load-more state before the result is checked.
                groupBinding.refreshLayout.setRefreshing(false);
                groupBinding.refreshLayout.finishLoadMore();

                if (settingEntity.getList().getGroup_list().size() == 0) {
                    ActivityUtils.showToast(context, context.getString(R.string.no_data));
                } else {
                    for (int i = 0; i < settingEntity.getList().getGroup_list().size(); i++) {
                        settingEntity.getList().getGroup_list().get(i).setCheck(false);
                    }
                    // Appending to groupList and notifying the same adapter keeps earlier pages
                    // visible; for example after page 1 with 10 groups and page 2 with 5, the list
                    // shows 15.
                    groupList.addAll(settingEntity.getList().getGroup_list());
                    groupAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Set by initGroupDialog and read when the first page arrives, to pass to openGroupDialog.
     */
    private int targetPosition = 0;
    private String selectedIds = "";

    /**
     * Builds a new dialog, saves the target, resets paging to page 1 and requests the list. The
     * dialog is not shown here; it appears only when a non-empty first page reaches the handler.
     */
    public void initGroupDialog(int position, String ids) {
        groupDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_group, null);
        groupBinding = DataBindingUtil.bind(groupDialogView);
        groupDialog = new AlertDialog.Builder(context).setView(groupDialogView).create();
        groupDialog.setCanceledOnTouchOutside(false);
        targetPosition = position;
        selectedIds = ids;
        loadingMore = false;
        page = 1;
        initRefreshListener();
        requestGroupList();
    }

    /**
     * Pull-to-refresh restarts at page 1 with an empty list. Load-more asks for the next page; for
     * example page 2 becomes 3 and the response is appended.
     */
    private void initRefreshListener() {
        groupBinding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The load-more state is reset so loading can continue after an earlier page
                // marked it finished.
                groupBinding.refreshLayout.resetLoadMore();
                // The adapter is notified only when the list had items, because on refresh before
                // any page arrived groupAdapter may still be null.
                if (groupList.size() > 0) {
                    groupList.clear();
                    groupAdapter.notifyDataSetChanged();
                }
                loadingMore = false;
                page = 1;
                requestGroupList();
            }
        });

        groupBinding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // loadingMore stays true until refresh, cancel, confirm or the next opening, so
                // every response until then is appended.
                loadingMore = true;
                page = page + 1;
                requestGroupList();
            }
        });
    }

    /**
     * Only the page number is sent. Request code 0 is passed but the callbacks do not check it, so
     * every response to this presenter is treated as a group list.
     */
    private void requestGroupList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        httpClient.getWithVersion("merchants_goods/goods_group_list", map, this, 0);
    }

    /**
     * Wires every button of the fragment's binding. The action buttons read the checked ids when
     * clicked, so they use the selection current at that time.
     */
    private void bindListeners() {
        mainBinding.btnAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // An empty id with the publish URL opens the add screen for a new product.
                bundle.putString("id", "");
                bundle.putString("url", "merchants_goods/publish_goods");
                bundle.putString("name", context.getString(R.string.add_product_msg));
                ActivityUtils.startActivity(context, ActivityAddProduct.class, bundle);
            }
        });
        mainBinding.btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(context, ActivityProductManageComment.class);
            }
        });
        mainBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode is switched on before the layouts change, whether or not the status
                // matches a branch below.
                model.setEditMode(true);

                // On-shelf and sold-out tabs show the shelf action bar; the warehouse tab shows
                // the warehouse bar. A status matching none of the three leaves all four layouts
                // as they were.
                if (status.equals(context.getString(R.string.tips_product_up))) {
                    mainBinding.layoutNormal.setVisibility(View.GONE);
                    mainBinding.layoutEdit.setVisibility(View.VISIBLE);
                    mainBinding.layoutWarehouse.setVisibility(View.GONE);
                    mainBinding.layoutShelf.setVisibility(View.VISIBLE);
                } else if (status.equals(context.getString(R.string.tips_product_sold_out))) {
                    mainBinding.layoutNormal.setVisibility(View.GONE);
                    mainBinding.layoutEdit.setVisibility(View.VISIBLE);
                    mainBinding.layoutWarehouse.setVisibility(View.GONE);
                    mainBinding.layoutShelf.setVisibility(View.VISIBLE);
                } else if (status.equals(context.getString(R.string.tips_product_warehouse))) {
                    mainBinding.layoutNormal.setVisibility(View.GONE);
                    mainBinding.layoutEdit.setVisibility(View.VISIBLE);
                    mainBinding.layoutWarehouse.setVisibility(View.VISIBLE);
                    mainBinding.layoutShelf.setVisibility(View.GONE);
                }

                // Paging between tabs is switched off while editing and back on by cancel or
                // finish.
                EventBus.getDefault().post(new ViewPagerEvent("VIEW_PAGER_FALSE"));
            }
        });
        mainBinding.btnCancelEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setEditMode(false);

                mainBinding.layoutNormal.setVisibility(View.VISIBLE);
                mainBinding.layoutEdit.setVisibility(View.GONE);

                EventBus.getDefault().post(new ViewPagerEvent("VIEW_PAGER_TRUE"));
            }
        });
        // Finishing does the same as cancelling: it leaves edit mode, restores the normal layout
        // and re-enables paging.
        mainBinding.btnFinishEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setEditMode(false);

                mainBinding.layoutNormal.setVisibility(View.VISIBLE);
                mainBinding.layoutEdit.setVisibility(View.GONE);

                EventBus.getDefault().post(new ViewPagerEvent("VIEW_PAGER_TRUE"));
            }
        });
        mainBinding.btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = getCheckedProductIds();
                if (id.equals("")) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_choose_down_product));
                } else {
                    // Type 2 with position -1 marks a batch action on the comma-joined ids rather
                    // than one row.
                    showActionDialog(2, -1, id);
                }
            }
        });
        mainBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked ids are computed twice here, once for the test and once for the
                // dialog; both give the same result unless the checks change between them.
                if (getCheckedProductIds().equals("")) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_choose_delete_product));
                } else {
                    showActionDialog(1, -1, getCheckedProductIds());
                }
            }
        });
        mainBinding.btnAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = getCheckedProductIds();
                if (id.equals("")) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_choose_addgroup_product));
                } else {
                    // The old groups are cleared before the new dialog loads so no groups from an
                    // earlier opening remain.
                    groupList.clear();
                    initGroupDialog(-1, id);
                }
            }
        });
        mainBinding.btnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCheckedProductIds().equals("")) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_choose_delete_product));
                } else {
                    // Type 3 is put up; it reuses the delete prompt's toast when nothing is
                    // checked.
                    showActionDialog(3, -1, getCheckedProductIds());
                }
            }
        });
        mainBinding.btnWarehouseDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = getCheckedProductIds();
                if (id.equals("")) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_choose_delete_product));
                } else {
                    // Warehouse delete uses the same type 1 confirmation as the normal delete
                    // button.
                    showActionDialog(1, -1, id);
                }
            }
        });
    }

    /**
     * Walks the adapter's products in order and joins the ids of checked ones with commas; for
     * example checked ids "12" and "15" give "12,15", and none checked gives "".
     */
    private String getCheckedProductIds() {
        String ids = "";
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < productAdapter.products.size(); i++) {
            if (productAdapter.products.get(i).isCheck()) {
                list.add(productAdapter.products.get(i).getProduct_id());
            }
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    ids = list.get(i);
                } else {
                    ids = ids + "," + list.get(i);
                }
            }
        }
        return ids;
    }


    @Override
    public void onSuccess(String result, int requestCode) {
        try {
            // The raw string is parsed first only to read code and hint; the full entity is parsed
            // with fastjson only on code "40000".
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("40000")) {
                settingEntity = JSON.parseObject(result, ProductManageGroupSettingEntity.class);
                // The same response feeds both paths. loadingMore picks append (2) or replace (1).
                // Only code "40000" posts a message; any other code shows the hint and is handled
                // as a failure.
                if (loadingMore) {
                    messageHandler.sendEmptyMessage(2);
                } else {
                    messageHandler.sendEmptyMessage(1);
                }
            } else {
                String hint = jsonObject.getString("hint");
                ActivityUtils.showToast(context, hint);
                // A non-success code runs onError with null request and exception, so the page
                // rollback and spinner stop happen as for a network failure.
                onError(null, null, requestCode);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON only prints the trace; no message is posted and
            // onError is not called.
            e.printStackTrace();
        }
    }

    /**
     * Rolls back the page number a failed load-more advanced, so the next load-more asks for the
     * same page again; for example a failed page 3 sets page to 2 and the next attempt requests 3.
     * A failed first page stays at 1.
     */
    @Override
    public void onError(Request request, IOException e, int requestCode) {
        if (loadingMore && page > 1) {
            page--;
        }
        // groupBinding must already exist here, which holds for requests started by
        // initGroupDialog.
        groupBinding.refreshLayout.setRefreshing(false);
        groupBinding.refreshLayout.finishLoadMore();
    }

}
