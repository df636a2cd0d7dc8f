/*
 * Drives the product-management dialogs and forwards each chosen operation to ProductGroupModel,
 * which is built with this presenter and the caller's GoodsChangeCallback. The confirmation,
 * add-group and stock-count dialogs are inflated in the constructor; each show method opens its
 * dialog only for its own type code (1 to 4, 5, 6) and re-installs the button listeners so they
 * capture the latest position and productIds. For the group picker, showGroupPicker rebuilds the
 * dialog, loadGroupList posts a page request with this as callback, onSuccess parses the reply and
 * posts message 1 or 2 to the handler, and the handler fills the list and, for a first page, opens
 * the dialog through showAddGroupDialog. page, isLoadingMore, groupList and selectAdapter are
 * shared across these steps and reset whenever the picker starts over.
 */
package org.dalvonia.merchantmodule.callback;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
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

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.ProductManageGroupSelectAdapter;
import org.dalvonia.merchantmodule.callback2.GoodsChangeCallback;
import org.dalvonia.merchantmodule.databinding.DialogProductManageAddGroupBinding;
import org.dalvonia.merchantmodule.databinding.DialogProductManageAddProductNumBinding;
import org.dalvonia.merchantmodule.databinding.DialogProductManageShowBinding;
import org.dalvonia.merchantmodule.entity.ProductManageGroupSettingEntity;
import org.dalvonia.merchantmodule.model.ProductGroupModel;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngine;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductGroupPresenter implements HttpCallback {

    private Context context;
    private HttpEngine httpClient;

    private ProductGroupModel model;

    private View showView;
    private Dialog showDialog;
    private DialogProductManageShowBinding showBinding = null;

    private View addGroupView;
    private Dialog addGroupDialog;
    private DialogProductManageAddGroupBinding addGroupBinding = null;
    /**
     * Decides whether onSuccess appends a page (message 2) or replaces the list (message 1), and
     * whether onError steps page back.
     */
    private boolean isLoadingMore = false;
    /**
     * 1-based page number sent with each group-list request.
     */
    private int page = 1;
    /**
     * Replaced by the first page's list in the handler and appended to for later pages; empty
     * until then.
     */
    private List<ProductManageGroupSettingEntity.ListBean.GroupListBean> groupList = new ArrayList<ProductManageGroupSettingEntity.ListBean.GroupListBean>();
    private ProductManageGroupSettingEntity settingEntity = new ProductManageGroupSettingEntity();
    /**
     * Target of the picker, saved by showGroupPicker for the handler's call to showAddGroupDialog.
     */
    private int productPosition = 0;
    private String productIds = "";
    /**
     * Null until the first non-empty page arrives; the add-group confirm button and the refresh
     * listener read it.
     */
    private ProductManageGroupSelectAdapter selectAdapter = null;

    private View addNumView;
    private Dialog addNumDialog;
    private DialogProductManageAddProductNumBinding addNumBinding = null;


    public ProductGroupPresenter(Context context, GoodsChangeCallback callback) {
        this.context = context;
        httpClient = HttpEngineFactory.getEngine();

        model = new ProductGroupModel(context, this, callback);

        // Each view is inflated with no parent and wrapped by a builder, so these dialogs are
        // reused for the presenter's lifetime; showGroupPicker is the one place that rebuilds one.
        showView = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_show, null);
        showBinding = DataBindingUtil.bind(showView);
        showDialog = new AlertDialog.Builder(context).setView(showView).create();

        addGroupView = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_group, null);
        addGroupBinding = DataBindingUtil.bind(addGroupView);
        addGroupDialog = new AlertDialog.Builder(context).setView(addGroupView).create();

        addNumView = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_product_num, null);
        addNumBinding = DataBindingUtil.bind(addNumView);
        addNumDialog = new AlertDialog.Builder(context).setView(addNumView).create();
    }

    public void showOperationDialog(int type, int position, String productIds) {
        // Types 1 to 4 pick the title and text; any other type opens nothing, though the listeners
        // below are still replaced.
        if (type == 1) {
            showBinding.tvTitle.setText(context.getString(R.string.tips_confirm_delete1));
            showBinding.tvContent.setText(context.getString(R.string.dialog_tips_delete));
            showDialog.show();
        } else if (type == 2) {
            showBinding.tvTitle.setText(context.getString(R.string.dialog_title_down));
            showBinding.tvContent.setText(context.getString(R.string.dialog_tips_down));
            showDialog.show();
        } else if (type == 3) {
            showBinding.tvTitle.setText(context.getString(R.string.dialog_title_up));
            showBinding.tvContent.setText(context.getString(R.string.dialog_tips_up));
            showDialog.show();
        } else if (type == 4) {
            showBinding.tvTitle.setText(context.getString(R.string.dialog_title_move));
            showBinding.tvContent.setText(context.getString(R.string.dialog_tips_move));
            showDialog.show();
        }
        // Listeners are set on every call, so the buttons always act on the type, position and
        // productIds of the latest call.
        showBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog.dismiss();
            }
        });
        showBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 deletes, 2 takes down, 3 puts up and 4 transfers; the dialog is dismissed
                // right after the model method returns.
                if (type == 1) {
                    deleteGroups(type, position, productIds);
                } else if (type == 2) {
                    takeDownProducts(type, position, productIds);
                } else if (type == 3) {
                    putUpProducts(type, position, productIds);
                } else if (type == 4) {
                    transferProducts(type, position, productIds);
                }
                showDialog.dismiss();
            }
        });
    }

    public void showAddGroupDialog(final int type, final int position, final String productIds) {
        // Only type 5, which is what the handler passes, opens the dialog.
        if (type == 5) {
            addGroupDialog.show();
        }
        addGroupBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling resets paging so the next load starts at page 1.
                isLoadingMore = false;
                page = 1;
                addGroupDialog.dismiss();
            }
        });
        addGroupBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the dialog stays open with a hint; otherwise only the
                // first selected id is used as the target group.
                if (selectAdapter.selectedIds.size() == 0) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_please_select_group));
                } else {
                    isLoadingMore = false;
                    page = 1;
                    changeProductGroup(type, position, productIds, selectAdapter.selectedIds.get(0));
                    addGroupDialog.dismiss();
                }
            }
        });
    }

    public void showAddNumDialog(final int type, final int position, final String productIds) {
        if (type == 6) {
            addNumDialog.show();
            // Keeps the soft keyboard up so the count can be typed at once.
            addNumDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        addNumBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNumDialog.dismiss();
                addNumBinding.etStock.setText("");
            }
        });
        addNumBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text and exactly "0" are refused with their own hints; any other text goes
                // to the model as typed and the field is cleared afterwards.
                if (addNumBinding.etStock.getText().toString().equals("")) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_input_add_stock));
                } else if (addNumBinding.etStock.getText().toString().equals("0")) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_input_add_stock_0));
                } else {
                    updateProductStock(type, position, productIds, addNumBinding.etStock.getText().toString());
                    addNumDialog.dismiss();
                    addNumBinding.etStock.setText("");
                }
            }
        });
    }

    /**
     * putUpProducts through updateProductStock pass their arguments unchanged to the model.
     */
    public void putUpProducts(int type, int position, String productIds) {
        model.putUpProducts(type, position, productIds);
    }

    public void takeDownProducts(int type, int position, String productIds) {
        model.takeDownProducts(type, position, productIds);
    }

    public void deleteGroups(int type, int position, String productIds) {
        model.deleteGroups(type, position, productIds);
    }

    public void changeProductGroup(int type, int position, String productIds, String moveGroupId) {
        model.changeProductGroup(type, position, productIds, moveGroupId);
    }

    public void transferProducts(int type, int position, String productIds) {
        model.transferProducts(type, position, productIds);
    }

    public void updateProductStock(int type, int position, String productIds, String num) {
        model.updateProductStock(type, position, productIds, num);
    }

    /**
     * Rebuilds the add-group view, binding and dialog on every call, so the refresh listeners must
     * be bound again to the new binding. position and productIds are later passed on to
     * showAddGroupDialog.
     */
    public void showGroupPicker(int position, String productIds) {
        addGroupView = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_add_group, null);
        addGroupBinding = DataBindingUtil.bind(addGroupView);
        addGroupDialog = new AlertDialog.Builder(context).setView(addGroupView).create();
        // Touching outside does not close the picker; only its buttons do.
        addGroupDialog.setCanceledOnTouchOutside(false);
        this.productPosition = position;
        this.productIds = productIds;
        isLoadingMore = false;
        page = 1;

        // The fresh binding has no listeners yet, so they are bound before the first load.
        bindRefreshListeners();
        // The dialog is not shown here; the handler opens it once a first page with at least one
        // group arrives.
        loadGroupList();
    }

    private void bindRefreshListeners() {
        addGroupBinding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//刷新
                // A refresh restarts at page 1 and clears the shown groups first; groupList is
                // non-empty only after the handler has created selectAdapter, so the adapter
                // exists when notified.
                addGroupBinding.refreshLayout.resetLoadMore();
                if (groupList.size() > 0) {
                    groupList.clear();
                    selectAdapter.notifyDataSetChanged();
                }
                isLoadingMore = false;
                page = 1;
                loadGroupList();
            }
        });
        addGroupBinding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//加载更多
                // page moves forward before the request and onError moves it back on failure, e.g.
                // page 2 failing returns to 1 so the next pull asks for 2 again.
                isLoadingMore = true;
                page = page + 1;
                loadGroupList();
            }
        });
    }

    private void loadGroupList() {
        // page is sent twice, in the query string next to the token and as a post field; tag 0 is
        // the only tag this presenter sends.
        String urlStr = "apps/merchantsProduct/groupList?token=" + DisplayUtils.getToken(context) + "&page=" + page;
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("page", String.valueOf(page));
        httpClient.postWithVersion(urlStr, parms, this, 0);
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the presenter; onSuccess
     * posts here so list and dialog updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//刷新
                // First page: an empty result only toasts and ends load-more, and the dialog is
                // not opened.
                if (settingEntity.getList().getGroup_list().size() == 0) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_no_group_data));
                    addGroupBinding.refreshLayout.setLoadMoreEnd();
                } else {
                    // Every group starts unchecked; the list then replaces groupList and gets a
                    // new adapter.
                    for (int i = 0; i < settingEntity.getList().getGroup_list().size(); i++) {
                        settingEntity.getList().getGroup_list().get(i).setCheck(false);
                    }
                    groupList = settingEntity.getList().getGroup_list();
                    selectAdapter = new ProductManageGroupSelectAdapter(context, groupList);
                    addGroupBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    addGroupBinding.recyclerView.setAdapter(selectAdapter);
                    showAddGroupDialog(5, productPosition, productIds);
                }
            } else if (msg.what == 2) {//加载更多
                // Later page: an empty result ends load-more; otherwise the unchecked groups are
                // appended to the existing list.
                if (settingEntity.getList().getGroup_list().size() == 0) {
                    ActivityUtils.showToast(context, context.getString(R.string.no_data));
                    addGroupBinding.refreshLayout.setLoadMoreEnd();
                } else {
                    for (int i = 0; i < settingEntity.getList().getGroup_list().size(); i++) {
                        settingEntity.getList().getGroup_list().get(i).setCheck(false);
                    }
                    groupList.addAll(settingEntity.getList().getGroup_list());
                    selectAdapter.notifyDataSetChanged();
                }
            }
            // Both spinners stop for either message, empty page or not.
            addGroupBinding.refreshLayout.setRefreshing(false);
            addGroupBinding.refreshLayout.finishLoadMore();
        }
    };

    @Override
    public void onSuccess(String responseString, int tag) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            // Only code "40000" counts as success; the body is parsed again with fastjson and the
            // loading mode picks the message.
            if (jsonObject.getString("code").equals("40000")) {
                settingEntity = JSON.parseObject(responseString, ProductManageGroupSettingEntity.class);
                if (isLoadingMore) {
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } else {
                // A failed code shows the server's hint and goes through onError with a null
                // request and exception, which rolls page back and stops the spinners.
                String tips = jsonObject.getString("hint");
                ActivityUtils.showToast(context, tips);
                onError(null, null, tag);
            }
        } catch (JSONException e) {
            // A reply missing "code", or a failed one missing "hint", throws here and is only
            // printed; neither the handler nor onError runs then.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int tag) {
        // Only a load-more step is undone, and page never drops below 1.
        if (isLoadingMore && page > 1) {
            page--;
        }
        addGroupBinding.refreshLayout.setRefreshing(false);
        addGroupBinding.refreshLayout.finishLoadMore();
    }
}
