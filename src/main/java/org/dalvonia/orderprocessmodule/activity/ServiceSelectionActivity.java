/*
 * Offers two after-sales options for an order item. Each one opens ApplyForAfterSalesActivity with
 * the order, goods and SKU ids copied from the launch extras. The two rows differ only in the
 * "typename" they pass, and both send type "1". The screen is registered with EventBus for its
 * whole lifetime, and a CourierSubmittedEvent with the message "finish" closes it, so a later step
 * in the after-sales flow can close this screen.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ActivityServiceSelectionBinding;
import org.dalvonia.orderprocessmodule.event.CourierSubmittedEvent;
import org.dalvonia.utilslibrary.base.BaseActivity;

public class ServiceSelectionActivity extends BaseActivity {
    private ActivityServiceSelectionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_selection);
        initPage();
        // Registration is needed for the @Subscribe handler below. It is undone in onDestroy.
        EventBus.getDefault().register(this);
    }


    protected void initPage() {
        initToolbar();
        initClickListeners();
    }

    private void initClickListeners() {
        binding.layoutReturnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("typename", "退货退款");
                // Missing ids are passed on as "", the default given here.
                bundle.putString("order_id", getIntent().getExtras().getString("order_id", ""));
                bundle.putString("goods_id", getIntent().getExtras().getString("goods_id", ""));
                bundle.putString("sku_id", getIntent().getExtras().getString("sku_id", ""));
                // Both options send type "1", so ApplyForAfterSalesActivity can tell them apart
                // only by "typename".
                bundle.putString("type", "1");
                openActivity(ApplyForAfterSalesActivity.class, bundle);
            }
        });
        binding.layoutRefundOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("typename", "仅退款");
                bundle.putString("order_id", getIntent().getExtras().getString("order_id", ""));
                bundle.putString("goods_id", getIntent().getExtras().getString("goods_id", ""));
                bundle.putString("sku_id", getIntent().getExtras().getString("sku_id", ""));
                bundle.putString("type", "1");
                openActivity(ApplyForAfterSalesActivity.class, bundle);
            }
        });
    }


    private void initToolbar() {
        setupToolbarTitle(binding.toolbar, "服务选择");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourierSubmittedEvent event) {
        // Other messages are ignored. The handler runs on the main thread because of
        // ThreadMode.MAIN.
        if (event.getMessage().equals("finish")) {
            finish();
        }
    }

}
