/*
 * Purchase screen for goods. It loads the goods list, a delivery-address header and a consult
 * phone, lets the user pick items and quantities, and submits an order. onSuccess sends id 0 (the
 * goods load) to bindGoodsData and id 1 (the order submit) to the order list; a stock-shortage
 * failure patches the affected rows. updateTotals recomputes the bottom bar from the adapter data
 * whenever ListItem events arrive on EventBus. getSelectedGoods builds the parameters for
 * submission. addressId is shared by the header click, onActivityResult, the events and
 * submitOrder.
 */
package org.dalvonia.agent.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fyp.routeapi.RouteManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.agent.R;
import org.dalvonia.agent.databinding.PurchasingGoodsBinding;
import org.dalvonia.agent.databinding.PurchasingGoodsAddressBinding;
import org.dalvonia.agent.adapter.PurchasingGoodsAdapter;
import org.dalvonia.agent.entity.PurchasingGoodsEntity;
import org.dalvonia.agent.entity.PurchasingMesEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.d.ListItem;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchasingGoodsActivity extends BaseActivity implements HttpCallback {

    private PurchasingGoodsBinding binding = null;
    private PurchasingGoodsEntity entity = null;
    private PurchasingGoodsAdapter adapter = null;
    /**
     * An empty string means no address. The header click uses it to choose between the edit screen
     * and the address list.
     */
    private String addressId = "";
    //头部地址
    private PurchasingGoodsAddressBinding addressBinding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchasing_goods);
        // Order matters: initViews creates the adapter and the header binding that
        // setupListeners uses. It also registers with EventBus, which onDestroy undoes.
        initViews();
        requestGoods();
        setupListeners();
    }

    private void initViews() {
        // Hidden in onSuccess or onError of the goods request.
        showProgress(1);
        EventBus.getDefault().register(this);
        setupToolbarTitle(binding.toolbar, "采购商品");

        adapter = new PurchasingGoodsAdapter(activity, null);
        // The header is added before any data arrives.
        adapter.addHeaderView(inflateAddressHeader());
    }

    private View inflateAddressHeader() {
        View headerView = View.inflate(activity, R.layout.purchasing_goods_adress_item, null);
        // addressBinding is used later by the header listener, bindGoodsData, onActivityResult and
        // the address events.
        addressBinding = DataBindingUtil.bind(headerView);
        return headerView;
    }

    private void requestGoods() {
        // Id 0 routes the response to bindGoodsData.
        HttpEngineFactory.getEngine().postWithVersion("agent/order/goods/index", null, this, 0);
    }

    private void setupListeners() {

        //商品地址
        addressBinding.layoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // With no address, this opens the address edit screen without a result. Otherwise
                // it opens the address list for a result with request code 0, which
                // onActivityResult reads.
                if ("".equals(addressId)) {
                    bundle.putString("address", "address");
                    openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_ADDRESS_EDIT"), bundle);
                } else {
                    bundle.putString("flag", "flag");
                    openActivityForResult(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_ADDRESS"), bundle, 0);
                }
            }
        });

        binding.btnConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // entity stays null until the goods load succeeds, so clicks before that are
                // ignored.
                if (entity == null) {
                    return;
                }
                final ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setMessage("确认拨打电话？\n" + entity.getList().getConsult_phone());
                dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        ActivityUtils.callPhone(activity, entity.getList().getConsult_phone());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        binding.bottomBar.btnSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrder();
            }
        });
    }

    private void confirmOrder() {
        // The dialog is built only when at least one row is selected; getSelectedGoods returns an
        // empty list otherwise.
        if (getSelectedGoods().size() > 0) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage("确认支付订单吗？");
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    submitOrder();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    private void submitOrder() {
        // Index 2 is the two-decimal total. For example, a total of "150.00" against a minimum of
        // "200" sends nothing and shows no message.
        if (Double.valueOf(getSelectedGoods().get(2)) >= Double.valueOf(entity.getList().getOrder_min_amount())) {
            showProgress(1);
            Map<String, String> params = new HashMap<>();
            params.put("goods_id", getSelectedGoods().get(0));
            params.put("buy_num", getSelectedGoods().get(1));
            params.put("pay_amount", getSelectedGoods().get(2));
            // Sent as it is, even when empty.
            params.put("address_id", addressId);
            params.put("source_type", "1");
            // Id 1 routes the response to the order-success branch.
            HttpEngineFactory.getEngine().postWithVersion("agent/order/submit", params, this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 with data is applied to the header.
        if (data != null && resultCode == 0) {
            addressId = data.getStringExtra("address_id");
            addressBinding.tvAddress.setText(data.getStringExtra("address"));
            // Joins name and phone with three spaces, the same format bindGoodsData uses.
            addressBinding.tvContact.setText(data.getStringExtra("name") + "   " + data.getStringExtra("phone"));
        }
    }

    @Override
    public void onSuccess(String result, int id) {
        dismissProgress();
        try {
            JSONObject object = new JSONObject(result);
            // "40000" is the success code; otherwise the server hint is shown.
            if ("40000".equals(object.optString("code"))) {
                if (id == 0) {
                    entity = com.alibaba.fastjson.JSON.parseObject(result, PurchasingGoodsEntity.class);
                    bindGoodsData();
                }
                //购买成功
                if (id == 1) {
                    showToast(object.optString("hint"));

                    Bundle bundle = new Bundle();
                    bundle.putInt("order_type", 4);
                    openActivity((RouteManager.getInstance(activity).getRouteClass("ACTIVITY_ORDER")), bundle);
                    // finish removes this screen, so back from the order list skips it.
                    finish();
                }
            } else {
                showToast(object.optString("hint"));

                // On the stock-shortage hint, the response lists error entries by goods id. Each
                // matching row takes the entry's message, and both its quantity and stock are set
                // to the reported stock. For example, a row with id "7" that asked for 10, with an
                // entry stock of "3", becomes quantity 3 and stock "3".
                if (object.optString("hint").equals("库存不足")) {
                    PurchasingMesEntity mesEntity = com.alibaba.fastjson.JSON.parseObject(result, PurchasingMesEntity.class);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        for (int j = 0; j < mesEntity.getList().getError_msg().size(); j++) {

                            if (adapter.getData().get(i).getId().equals(mesEntity.getList().getError_msg().get(j).getId())) {
                                adapter.getData().get(i).setMes(mesEntity.getList().getError_msg().get(j).getMes());
                                adapter.getData().get(i).setDefault_number(Integer.parseInt(mesEntity.getList().getError_msg().get(j).getStock()));
                                adapter.getData().get(i).setStock(mesEntity.getList().getError_msg().get(j).getStock());
                            }
                        }
                    }

                    // Redraws the rows; the bottom-bar totals are not recomputed here.
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //商品数据
    private void bindGoodsData() {
        //地址
        addressId = entity.getList().getAddress().getId();
        // addressId comes from the response's address, and the header shows that address.
        addressBinding.tvAddress.setText(entity.getList().getAddress().getAddress());
        addressBinding.tvContact.setText(entity.getList().getAddress().getTruename() + "   " + entity.getList().getAddress().getMobile());
        addressBinding.tvNoAddress.setVisibility(View.GONE);
        addressBinding.tvContact.setVisibility(View.VISIBLE);
        // An empty address string switches the header to its no-address state with placeholder
        // text.
        if (entity.getList().getAddress().getAddress().equals("")) {
            addressBinding.tvContact.setVisibility(View.GONE);
            addressBinding.tvNoAddress.setVisibility(View.VISIBLE);
            addressBinding.tvAddress.setText("当前还没有收货地址，");
        }
        // Starts with the minimum-amount message; updateTotals below may replace it with the
        // settle label.
        binding.bottomBar.btnSettle.setText(entity.getList().getOrder_min_amount_mes());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The layout manager and adapter are set again on each goods load, and setNewData replaces
        // the rows.
        adapter.setNewData(entity.getList().getGoods_list());
        binding.recyclerView.setAdapter(adapter);
        binding.emptyView.setVisibility(entity.getList().getGoods_list().size() > 0 ? View.GONE : View.VISIBLE);

        // Totals start from the default_select flags in the loaded data.
        updateTotals();
    }

    private void updateTotals() {
        int num = 0;
        double amount = 0f;
        // Sums the quantity and quantity times price over rows with default_select == 1. For
        // example, 2 at "12.5" plus 1 at "30" gives num 3 and amount 55.0.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getDefault_select() == 1) {
                num += adapter.getData().get(i).getDefault_number();
                amount += adapter.getData().get(i).getDefault_number() * Double.valueOf(adapter.getData().get(i).getPrice());
            }
        }
        binding.bottomBar.tvCount.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 show as "99+".
        binding.bottomBar.tvCount.setText(num > 99 ? "99+" : String.valueOf(num));
        // Compares the unrounded amount with the minimum, whereas submitOrder compares the
        // two-decimal string.
        binding.bottomBar.btnSettle.setText(amount >= Double.valueOf(entity.getList().getOrder_min_amount()) ? "去结算" : entity.getList().getOrder_min_amount_mes());
        binding.bottomBar.btnSettle.setBackgroundResource(amount >= Double.valueOf(entity.getList().getOrder_min_amount()) ? R.drawable.bg_btnlogin: R.drawable.bg_app_btn_solid_cccccc);
        binding.bottomBar.tvSettleHint.setVisibility(num > 0 ? View.GONE : View.VISIBLE);
        binding.bottomBar.tvTotalPrice.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        binding.bottomBar.tvTotalPrice.setText("¥" + String.format("%.2f", amount));
    }

    /**
     * Returns either an empty list or three entries: comma-joined ids, comma-joined quantities in
     * the same order, and the total to two decimals. For example, ids 5 and 9 with quantities 2
     * and 1 at prices 10 and 4.5 give ["5,9", "2,1", "24.50"].
     */
    private List<String> getSelectedGoods() {
        List<String> lists = new ArrayList<>();
        String goodsId = "", num = "";
        double amount = 0f;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getDefault_select() == 1) {
                goodsId += adapter.getData().get(i).getId() + ",";
                num += adapter.getData().get(i).getDefault_number() + ",";
                amount += adapter.getData().get(i).getDefault_number() * Double.valueOf(adapter.getData().get(i).getPrice());
            }
        }
        if (!goodsId.isEmpty()) {
            // Removes the trailing comma left by the loop.
            lists.add(goodsId.substring(0, goodsId.length() - 1));
            lists.add(num.substring(0, num.length() - 1));
            lists.add("" + String.format("%.2f", amount));
        }
        return lists;
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListItem item) {
        if ("refresh".equals(item.getName())) {
            updateTotals();
        } else if ("refresh_num".equals(item.getName())){
            // item.getType() indexes adapter.getData(), and item.getLevel() is the new quantity.
            adapter.getData().get(item.getType()).setDefault_number(item.getLevel());
            // notifyDataSetChanged redraws the rows with the new quantity.
            updateTotals(); adapter.notifyDataSetChanged();
        } else if ("address".equals(item.getName())) {
            // The address id arrives as an int and is stored as a string. The contact line comes
            // from iconUrl, and the address comes from label with its spaces removed.
            addressId = String.valueOf(item.getType());
            addressBinding.tvContact.setText(item.getIconUrl());
            addressBinding.tvAddress.setText(item.getLabel().replace(" ",""));
            addressBinding.tvNoAddress.setVisibility(View.GONE);
            addressBinding.tvContact.setVisibility(View.VISIBLE);
        } else if("address_refresh".equals(item.getName())) {
            // Clearing addressId makes the next header click open the edit screen.
            addressId = "";
            addressBinding.tvContact.setText("");
            addressBinding.tvAddress.setText("当前还没有收货地址，");
            addressBinding.tvNoAddress.setVisibility(View.VISIBLE);
            addressBinding.tvContact.setVisibility(View.GONE);

        }
    }
}
