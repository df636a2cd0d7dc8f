/*
 * Shows pending-entry records from the WAIT_ENTER_ACCOUNT endpoint page by page, along with a
 * pending amount and a help text taken from the first page. Refresh and load-more move pageIndex
 * and then call requestPage. onSuccess drops replies whose tag no longer matches pageIndex. The
 * first page sets the list, the empty view, the amount and the help text; later pages only append.
 * The help button opens WaitEnterAccountHelpActivity with the stored help text.
 */
package org.dalvonia.hdmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.WaitEnterAccountBinding;
import org.dalvonia.hdmodule.adapter.WaitEnterAccountAdapter;
import org.dalvonia.hdmodule.entity.WaitEnterAccountEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class WaitEnterAccountActivity extends BaseActivity implements HttpCallback {

    WaitEnterAccountBinding binding;

    /**
     * Page to request next; each reply's tag is compared against it.
     */
    private int pageIndex = 1;

    private WaitEnterAccountAdapter accountAdapter;

    /**
     * Filled from the first page's reply and null until then; it is sent as-is if help is tapped
     * earlier.
     */
    private String helpText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wait_enter_account);
        setupViews();
    }

    private void setupViews() {
        setupToolbarTitle(binding.toolbar, "待入账明细");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        accountAdapter = new WaitEnterAccountAdapter(activity, null);
        binding.recyclerView.setAdapter(accountAdapter);
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns load-more back on after an empty page ended it.
                binding.refreshLayout.resetLoadMore();
                pageIndex = 1;
                requestPage();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                requestPage();
            }
        });
        // Shows the spinner for the initial load, since requestPage is called directly here.
        binding.refreshLayout.setRefreshing(true);
        requestPage();

        binding.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("content", helpText);
                ActivityUtils.startActivity(activity, WaitEnterAccountHelpActivity.class, bundle);
            }
        });
    }

    /**
     * Posts the request for the current pageIndex, using the page number as tag. The reply arrives
     * in onSuccess or onError.
     */
    private void requestPage() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        postRequest(ApiUrls.WAIT_ENTER_ACCOUNT, params, this, pageIndex);

    }

    @Override
    public void onSuccess(String result, int tag) {
        // Discards replies for a page that is no longer current. For example, after a refresh
        // resets pageIndex to 1, a late page-3 reply is ignored and its rows are not appended. The
        // indicators are left untouched in that case.
        if (tag != pageIndex) {
            return;
        }
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setRefreshing(false);
        WaitEnterAccountEntity entity = JSON.parseObject(result, WaitEnterAccountEntity.class);
        if (pageIndex == 1) {
            binding.emptyView.setVisibility(entity.getList().getOrder_list().size() == 0 ? View.VISIBLE : View.GONE);
            accountAdapter.setNewData(entity.getList().getOrder_list());
            // The amount and help text are read only from page 1.
            binding.waitAmount.setText(entity.getList().getWait());
            helpText = entity.getList().getHelp();
        } else {
            accountAdapter.addData(entity.getList().getOrder_list());
        }
        // An empty page ends load-more until the next refresh calls resetLoadMore.
        if (entity.getList().getOrder_list().size() == 0) {
            binding.refreshLayout.loadMoreEnd();
        }
    }

    @Override
    public void onError(Request req, IOException e, int tag) {
        // Stops both indicators on failure. A failed later page is requested again next time.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setRefreshing(false);
        // For example, a load-more from 2 to 3 that fails with tag 3 sets pageIndex back to 2. A
        // failure for a page that is no longer current, or for page 1, leaves it unchanged.
        if (tag == pageIndex && pageIndex > 1) {
            pageIndex--;
        }
    }
}
