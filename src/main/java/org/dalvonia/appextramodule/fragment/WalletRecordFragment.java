/*
 * Shows one paged wallet record list, and the int argument "pos" chooses the recharge or the
 * spending presentation. onCreateView only inflates the layout; all setup waits for onLazyLoad,
 * which calls initViews() to find the views, attach the adapter and listeners and send the first
 * request. Refresh and load-more change page and call loadRecords(). onSuccess replaces or appends
 * rows and toggles a no-data view, while onError undoes a load-more step. The inner
 * RechargeAdapter reads the fragment's type on each bind to pick the columns and colours of a row.
 */
package org.dalvonia.appextramodule.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.entity.WalletChargeDetailEntity;
import org.dalvonia.utilslibrary.base.BaseLazyFragment;
import org.dalvonia.utilslibrary.base.MultiStatusView;
import org.dalvonia.utilslibrary.base.SimpleNoDataView;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class WalletRecordFragment extends BaseLazyFragment implements HttpCallback{

    private BaseQuickAdapter<WalletChargeDetailEntity.ListBean.RechargeListBean, BaseViewHolder> adapter;

    private WalletChargeDetailEntity detail;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private MultiStatusView multiStatusView;
    private SimpleNoDataView noDataView;

    /**
     * One-based page number. Refresh resets it to 1, load-more increments it, and onError steps it
     * back.
     */
    private int page = 1;
    /**
     * Read from the "pos" argument, or -1 when absent. 1 shows the bonus column and highlight
     * colour, 2 also changes the header, and any other value only hides the bonus column in the
     * rows.
     */
    private int type;

    @Override
    public void onLazyLoad(){
        super.onLazyLoad();

        // Views are looked up here rather than in onCreateView, so getView() must already return
        // the inflated layout when the lazy load fires.
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_charge_detail, container, false);
    }

    /**
     * 加载数据
     */
    private void loadRecords() {
        Map<String, String> params = new HashMap<>();
        // Example: the spending list on its second load-more sends type=2, page=3.
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));

        postRequest("wallet/record", params, this, 0);
    }

    private void initViews() {
        type = getArguments().getInt("pos", -1);

        // INVISIBLE keeps the header column's space while hiding it, and the other header label is
        // changed to a plain amount label.
        if(type == 2){
            //判断为消费记录
            final TextView tvChargeMoney = (TextView) getView().findViewById(R.id.tv_charge_money);
            final TextView tvRealMoney = (TextView) getView().findViewById(R.id.tv_real_money);
            tvChargeMoney.setVisibility(View.INVISIBLE);
            tvRealMoney.setText("金额");
        }

        refreshLayout = (RefreshLayout) getView().findViewById(R.id.refresh);
        multiStatusView = (MultiStatusView) getView().findViewById(R.id.multi_status_view);
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no data; the first page arrives through setNewData() in onSuccess.
        adapter = new RechargeAdapter(null);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadRecords();
                refreshLayout.resetLoadMore();
            }
        });

        refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadRecords();
            }
        });

        // The first load runs immediately with the spinner showing and page still 1.
        refreshLayout.setRefreshing(true);
        loadRecords();
    }

    @Override
    public void onSuccess(String result, int id) {
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();

        detail = JSON.parseObject(result, WalletChargeDetailEntity.class);

        // Page 1 replaces the rows and decides the empty state, and later pages append. An empty
        // later page calls loadMoreEnd() and leaves the existing rows and empty state as they
        // were.
        if (page == 1) {
            adapter.setNewData(detail.getList().getRechargeList());

            if (detail.getList().getRechargeList().size() == 0) {
                showNoData();
            } else {
                hideNoData();
            }
        } else {
            adapter.addData(detail.getList().getRechargeList());

            if (detail.getList().getRechargeList().size() == 0) {
                refreshLayout.loadMoreEnd();
            }
        }
    }

    private void showNoData() {
        // Built once and reused. Type 1 uses the recharge wording and any other value uses the
        // spending wording.
        if (noDataView == null) {
            noDataView = new SimpleNoDataView(activity);
            noDataView.setBackgroundColor(0xffffffff);

            if(type == 1){
                noDataView.setNoData(R.mipmap.ic_wallet_record_no_data, "暂无充值记录!");
            }else{
                noDataView.setNoData(R.mipmap.ic_wallet_record_no_data, "暂无支出记录!");
            }
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        multiStatusView.addStatusView(noDataView, lp);

        // The header row with id title is hidden while the empty view shows, and hideNoData()
        // restores it.
        getView().findViewById(R.id.title).setVisibility(View.GONE);
    }

    private void hideNoData() {
        multiStatusView.removeStatusView(noDataView);
        getView().findViewById(R.id.title).setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        // Example: a load-more that raised page from 3 to 4 and failed puts it back to 3. A failed
        // refresh leaves page at 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();
    }

    /**
     * 充值记录详情Adapter
     */
    private class RechargeAdapter extends BaseQuickAdapter<WalletChargeDetailEntity.ListBean.RechargeListBean, BaseViewHolder> {

        /**
         * data may be null, in which case the adapter starts empty.
         */
        RechargeAdapter(@Nullable List<WalletChargeDetailEntity.ListBean.RechargeListBean> data) {
            super(R.layout.rv_wallet_charge_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WalletChargeDetailEntity.ListBean.RechargeListBean item) {
            helper.setText(R.id.tv_title, item.getType_title())
                    .setText(R.id.tv_time, item.getTime())
                    //增额
                    .setText(R.id.tv_charge_money, item.getGive_money())
                    //充值金额
                    .setText(R.id.tv_real_money, item.getRecharge_money());

            // As an inner class, the adapter reads the fragment's current type on every bind. Type
            // 1 shows the bonus amount and colours the paid amount with the app home colour; other
            // types hide the bonus and use the dark text colour.
            helper.setVisible(R.id.tv_charge_money, type == 1);

            TextView tvRealMoney = helper.getView(R.id.tv_real_money);

            if (type == 1) {
                tvRealMoney.setTextColor(mContext.getResources().getColor(R.color.app_home_color));
            } else {
                tvRealMoney.setTextColor(mContext.getResources().getColor(R.color.app_text_color_333333));
            }
        }
    }
}
