/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list, fetched from address/index
 * each time the screen resumes or is pulled down. Each successful reply is parsed with fastjson
 * into an AddressEntity, and a new AddressItemAdapter is built from its address list; the empty
 * view is shown only when that list has no items. The activity registers with EventBus while the
 * list is set up and unregisters in onDestroy. Between those, an OrderRefreshEvent of type
 * "address" closes it, and pressing back with a loaded but empty list posts two "address_refresh"
 * events.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.io.IOException;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.adapter.AddressItemAdapter;
import org.dalvonia.orderprocessmodule.event.OrderRefreshEvent;
import org.dalvonia.orderprocessmodule.binding.ActivityAddressBinding;
import org.dalvonia.orderprocessmodule.entity.AddressEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.d.ListItem;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import com.alibaba.fastjson.JSON;

/**
 * 收货地址
 */
public class ActivityAddress extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpCallback {

    ActivityAddressBinding binding = null;

    private AddressItemAdapter adapter;
    /**
     * True when the launching intent has a "flag" extra; only the key's presence is checked, not
     * its value, and the result is handed to every adapter this screen builds.
     */
    private boolean hasFlag = false;
    private AddressEntity addressEntity = new AddressEntity();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding
                = DataBindingUtil.setContentView(ActivityAddress.this, R.layout.activity_address);
        hasFlag = getIntent() != null && getIntent().hasExtra("flag");
        initRefreshList();
        setupToolbarTitle(binding.toolbar, getString(R.string.title_add_address));
        initAddButton();

    }




    private void initAddButton() {
        binding.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes on the caller's "address" extra, or the string "address" when it is
                // absent, which the edit screen compares on save to decide whether to post events;
                // this line requires the launching intent to carry extras.
                bundle.putString("address", getIntent().getExtras().getString("address", "address"));
                openActivity(ActivityAddressEdit.class, bundle);
            }
        });
    }

    private void initRefreshList() {
        EventBus.getDefault().register(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.app_home_color));
        // Only turns the spinner on; the first load is started by onResume, which runs after
        // onCreate, and both onSuccess and onError turn the spinner off.
        ActivityUtils.setRefreshing(binding.refreshLayout, true);
    }

    /**
     * 加载地址列表
     */
    private void loadAddresses() {
        // Request code 0 is the only one this activity sends, so onSuccess does not branch on it.
        postRequest("address/index", null, this, 0);
    }

    @Override
    public void onRefresh() {
        loadAddresses();
    }

    @Override
    public void onSuccess(String baseResponse, int requestCode) {
        binding.refreshLayout.setRefreshing(false);
        addressEntity = JSON.parseObject(baseResponse, AddressEntity.class);
        // A new adapter replaces the old one on each load, so interceptBackPressed checks the list
        // from the latest successful reply.
        adapter = new AddressItemAdapter(addressEntity.getList().getAddress_list(), hasFlag, this);
        binding.recyclerView.setAdapter(adapter);
        binding.emptyView.setVisibility(addressEntity.getList().getAddress_list().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderRefreshEvent event) {
        // Any other event type is ignored; a match closes the list and returns to whatever opened
        // it.
        if ("address".equals(event.getType())) {
            finish();
        }
    }

    @Override
    protected boolean interceptBackPressed() {
        // adapter stays null until a load succeeds, so nothing is posted before then; with a
        // loaded empty list, listeners get both a ListItem and an OrderRefreshEvent tagged
        // "address_refresh".
        if (adapter != null && adapter.getData().size() == 0) {
            EventBus.getDefault().post(new ListItem("address_refresh", 0));
            EventBus.getDefault().post(new OrderRefreshEvent("address_refresh", "address_refresh"));
        }
        return super.interceptBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initRefreshList.
        EventBus.getDefault().unregister(this);
    }
}
