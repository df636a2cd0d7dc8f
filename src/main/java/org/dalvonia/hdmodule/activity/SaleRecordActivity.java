/*
 * Shows a paged list of sale records from the SALE_RECORD endpoint, with pull-to-refresh and
 * load-more on one RefreshLayout. Refresh resets pageIndex to 1 and load-more advances it. Each
 * request posts the current page number and also passes it as the callback tag. Replies go to
 * onSuccess, which stops both indicators and replaces or appends the adapter's rows, or to
 * onError, which may step pageIndex back.
 */
package org.dalvonia.hdmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.SaleRecordBinding;
import org.dalvonia.hdmodule.adapter.SaleRecorderAdapter;
import org.dalvonia.hdmodule.entity.SaleRecordEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class SaleRecordActivity extends BaseActivity implements HttpCallback{

    /**
     * Next page to request, 1-based; shared by both listeners, requestPage and onError.
     */
    private int pageIndex = 1;
    SaleRecordBinding binding;
    private SaleRecorderAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sale_record);

        setupViews();
    }

    private void requestPage() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        postRequest(ApiUrls.SALE_RECORD, params, this, pageIndex);
    }

    private void setupViews() {
        setupToolbarTitle(binding.toolbar, "本月销售");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no rows; the first reply fills it through setNewData.
        recordAdapter = new SaleRecorderAdapter(activity, null);
        binding.recyclerView.setAdapter(recordAdapter);

        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
        // Shows the spinner for the first load, since this request is started directly rather than
        // by the pull gesture.
        binding.refreshLayout.setRefreshing(true);
        requestPage();
    }

    @Override
    public void onSuccess(String result, int tag) {
        dismissProgress();
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        SaleRecordEntity entity = JSON.parseObject(result, SaleRecordEntity.class);
        // The tag carries the page number the request was sent with, so it decides replace or
        // append for the page this reply belongs to.
        if (tag == 1) {
            recordAdapter.setNewData(entity.getList().getOrderList());
        } else {
            recordAdapter.addData(entity.getList().getOrderList());
        }
        // An empty page is taken as the end of the list, so load-more is switched off; e.g. if
        // page 4 returns zero rows, no page 5 is requested.
        if (entity.getList().getOrderList().size() == 0) {
            binding.refreshLayout.loadMoreEnd();
        }

    }

    @Override
    public void onError(Request req, IOException e, int tag) {
        dismissProgress();
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        // Rolls back only when the failure belongs to the newest page. For example, with pageIndex
        // 3, a failure tagged 3 sets it to 2, so the next load-more asks for page 3 again. A late
        // failure tagged 2 leaves it alone, and page 1 is never rolled back.
        if (tag > 1 && tag == pageIndex) {
            pageIndex--;
        }
    }
}
