/*
 * Shows one paged list of messages whose category comes from the intent extra
 * "ComMsgActivityToolbar"; that text is both the toolbar title and the key that picks the
 * endpoint. Every category goes through the same onSuccess, which parses the result into
 * CommMsgEntity, replaces the list on page 1 and appends on later pages. page is shared by
 * refresh, load-more and onError.
 */
package org.dalvonia.appcoremodule.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.adapter.ComMsgAdapter;
import org.dalvonia.appcoremodule.binding.RefreshToolbarBinding;
import org.dalvonia.appcoremodule.entity.CommMsgEntity;
import org.dalvonia.utilslibrary.base.HBaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

//公共消息
public class ComMsgActivity extends HBaseActivity<RefreshToolbarBinding> implements HttpCallback, RefreshLayout.OnLoadMoreListener, RefreshLayout.OnRefreshListener {

    /**
     * Category label read once in setupViews and used as the toolbar title and as the switch key
     * in requestMessages.
     */
    private String type;
    private CommMsgEntity data = null;
    private ComMsgAdapter adapter = null;
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_com_msg;
    }

    /**
     * setupViews must run first, because it reads the type that requestMessages switches on.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupViews();
        binding.refreshLayout.setRefreshing(true);
        requestMessages();
    }

    private void requestMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The label must match one of these eight texts exactly; any other value, including the
        // empty default, sends no request, so no callback follows.
        switch (type) {
            case "我的拼团":
                postRequest(ApiUrls.MY_GROUP_BUYING_URL, params, this, 0);
                break;
            case "我的助力减":
                postRequest(ApiUrls.MY_ASSISTANCE_REDUCTION_URL, params, this, 0);
                break;
            case "系统消息":
                postRequest(ApiUrls.SYSTEM_MESSAGE_URL, params, this, 0);
                break;
            case "交易物流":
                postRequest(ApiUrls.TRADE_LOGISTICS_URL, params, this, 0);
                break;
            case "粉丝消息":
                postRequest(ApiUrls.FANS_MESSAGE_URL, params, this, 0);
                break;
            case "商品审核":
                postRequest(ApiUrls.GOODS_AUDIT_URL, params, this, 0);
                break;
            case "余额消息":
                postRequest(ApiUrls.BALANCE_MESSAGE_URL, params, this, 0);
                break;
            case "我的资产":
                postRequest(ApiUrls.MY_ASSETS_URL, params, this, 0);
                break;
        }
    }

    private void setupViews() {
        type = getIntent().getExtras().getString("ComMsgActivityToolbar", "");
        setupToolbarTitle(binding.toolbar, type);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ComMsgAdapter(activity, null);
        // The adapter is attached while still empty; onSuccess only replaces or extends its items.
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onSuccess(String result, int where) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.optString("code");
            // Only code 40000 is treated as data; any other code shows the server's hint and
            // leaves the list as it is.
            if (code.equals("40000")) {
                data = JSON.parseObject(result, CommMsgEntity.class);
                if (page == 1) {
                    adapter.setNewData(data.getList().getMessage());
                } else {
                    adapter.addData(data.getList().getMessage());
                    // An empty later page ends load-more; page 1 never sets this flag.
                    if (data.getList().getMessage().size() == 0) {
                        binding.refreshLayout.setNoMoreData();
                    }
                }
            } else {
                showToast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, because the spinners were already stopped above.
            e.printStackTrace();
        }
    }


    @Override
    public void onError(Request request, IOException e, int where) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        // Rolls back the increase from onLoadMore, so the next load-more retries the failed page.
        if (page > 1) page--;
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestMessages();
        // The no-more-data flag is cleared right after the request is sent, before its answer can
        // set the flag again.
        binding.refreshLayout.resetNoMoreData();
    }

    @Override
    public void onLoadMore() {
        page++;
        requestMessages();
    }
}
