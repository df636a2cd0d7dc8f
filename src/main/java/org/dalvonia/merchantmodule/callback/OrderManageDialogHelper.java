/*
 * Builds five order-management dialogs once per helper, each from its own layout bound through
 * data binding, and reopens them on request. They confirm delivery or refund, pick a close reason,
 * edit a remark, change a price or enter a refund amount. Each public show method fills the
 * dialog's views from its arguments, shows it, then rebinds the buttons so the click handlers
 * carry that call's action, position and orderId. Confirm handlers pass these values through small
 * private methods to the OrderStatusModel, which is created with the callback given to the
 * constructor. The price and refund dialogs also share helper fields (orderPrice, freight,
 * refundLimit), and each keeps one text watcher that is swapped on every show.
 */
package org.dalvonia.merchantmodule.callback;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import java.text.DecimalFormat;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.OrderManageCloseReasonSelectAdapter;
import org.dalvonia.merchantmodule.databinding.AgreeRefundDialogBinding;
import org.dalvonia.merchantmodule.databinding.ChangePriceDialogBinding;
import org.dalvonia.merchantmodule.databinding.CloseReasonDialogBinding;
import org.dalvonia.merchantmodule.databinding.DialogOrderManageEditBinding;
import org.dalvonia.merchantmodule.databinding.DialogProductManageShowBinding;
import org.dalvonia.merchantmodule.callback2.OrderStatusCallback;
import org.dalvonia.merchantmodule.model.OrderStatusModel;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * Each dialog is built once and reused. Each show method rebinds its buttons so the callbacks
 * capture that call's action, position and orderId.
 */
public class OrderManageDialogHelper {
    /**
     * Receives every submitted action; it is built in the constructor with the caller's callback
     * and context, so all requests from this helper go through one model.
     */
    private OrderStatusModel model; //状态模型
    private Dialog showDialog;
    private View showView;
    private DialogProductManageShowBinding showBinding = null;
    private Context context;
    private Dialog editDialog;
    private View editView;
    private DialogOrderManageEditBinding editBinding = null;
    private Dialog changePriceDialog;
    private View changePriceView;
    private ChangePriceDialogBinding changePriceBinding = null;
    /**
     * Holds the watcher added by the last showChangePriceDialog call so the next call can remove
     * it first; without that, each reopening of the reused price field would stack another
     * watcher.
     */
    private TextWatcher priceWatcher;
    private Dialog agreeRefundDialog;
    private View agreeRefundView;
    private AgreeRefundDialogBinding agreeRefundBinding = null;
    /**
     * Same role as priceWatcher for the refund amount field, so only one clamping watcher is
     * active at a time.
     */
    private TextWatcher refundWatcher;
    /**
     * Written by each showAgreeRefundDialog call and read by the refund watcher while the user
     * types, so the watcher checks against the limit of the most recent call.
     */
    private double refundLimit; //用户同意退款最大金额
    private Dialog closeReasonDialog;
    private View closeReasonView;
    private CloseReasonDialogBinding closeReasonBinding = null;
    /**
     * Replaced on every showCloseReasonDialog call; the confirm handler reads selections from
     * whichever adapter is current.
     */
    private OrderManageCloseReasonSelectAdapter reasonAdapter;

    /**
     * Inflates and binds all dialog views up front, so the show methods only fill in text and
     * listeners; the context is kept for string lookups and toasts made later.
     */
    public OrderManageDialogHelper(OrderStatusCallback callback, Context context) {
        //实例化模型
        model = new OrderStatusModel(context, callback);
        this.context = context;

        //实例化dialog
        showView = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_show, null);
        showBinding = DataBindingUtil.bind(showView);
        showDialog = new AlertDialog.Builder(context)
                .setView(showView).create();
        // Touching outside does not close this or the other dialogs, so each one ends through its
        // own buttons or the back key.
        showDialog.setCanceledOnTouchOutside(false);

        //实例化备注dialog
        editView = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_edit, null);
        editBinding = DataBindingUtil.bind(editView);
        editDialog = new AlertDialog.Builder(context)
                .setView(editView).create();
        editDialog.setCanceledOnTouchOutside(false);

        //实例化改价dialog
        changePriceView = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_changeprice, null);
        changePriceBinding = DataBindingUtil.bind(changePriceView);
        changePriceDialog = new AlertDialog.Builder(context)
                .setView(changePriceView).create();
        changePriceDialog.setCanceledOnTouchOutside(false);

        //实例化同意退款 dialog
        agreeRefundView = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_agreerefund, null);
        agreeRefundBinding = DataBindingUtil.bind(agreeRefundView);
        agreeRefundDialog = new AlertDialog.Builder(context)
                .setView(agreeRefundView).create();
        agreeRefundDialog.setCanceledOnTouchOutside(false);

        //实例化关闭原因dialog
        closeReasonView = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_closereason, null);
        closeReasonBinding = DataBindingUtil.bind(closeReasonView);
        closeReasonDialog = new AlertDialog.Builder(context)
                .setView(closeReasonView).create();
        closeReasonDialog.setCanceledOnTouchOutside(false);
    }

    //确认订单是否发货(全部通用)
    public void showConfirmDialog(final int action, final int position, final String orderId, String message) {
        if (action == 4) {//发货
            showBinding.tvTitle.setText(context.getString(R.string.dialog_title_order_delivery));
            showBinding.tvContent.setText(context.getString(R.string.dialog_tips_order_delivery));
            showDialog.show();
        } else if (action == 5) {//同意退款
            showBinding.tvTitle.setText(context.getString(R.string.tips_agree_refund));
            showBinding.tvContent.setText(context.getString(R.string.dialog_tips_order_agree));
            showDialog.show();
        } else if (action == 2) {//关闭
            showBinding.tvTitle.setText(context.getString(R.string.dialog_title_close_reason));
            showBinding.tvContent.setText(message);
            showDialog.show();
        }

        showBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog.dismiss();
            }
        });
        // Only action 5 reaches the model here, through agreeRefund; for every action the dialog
        // is dismissed after the click.
        showBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action == 4) {//发货
                    deliverOrderPlaceholder(action, position, orderId);
                } else if (action == 5) {//同意退款
                    agreeOrder(action, position, orderId);
                }
                showDialog.dismiss();
            }
        });
    }

    //关闭订单
    public void showCloseReasonDialog(final int action, final int position, final String orderId, List<String> reasonItems) {
        // A fresh adapter is built from reasonItems on each call, so selections from an earlier
        // order do not carry over.
        reasonAdapter = new OrderManageCloseReasonSelectAdapter(context, reasonItems);
        closeReasonBinding.rvReasons.setLayoutManager(new LinearLayoutManager(context));
        closeReasonBinding.rvReasons.setAdapter(reasonAdapter);
        closeReasonDialog.show();

        closeReasonBinding.btnCancel.setOnClickListener(new View.OnClickListener() { //取消
            @Override
            public void onClick(View v) {
                closeReasonDialog.dismiss();
            }
        });

        closeReasonBinding.btnConfirm.setOnClickListener(new View.OnClickListener() { //同意
            @Override
            public void onClick(View v) {
                // With nothing selected only a toast is shown, nothing is submitted and the dialog
                // stays open.
                if (reasonAdapter.selectedReasons.size() == 0) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_choose_close_reason));
                } else {
                    // Only the first entry of selectedReasons is sent, even if the adapter holds
                    // more than one.
                    closeOrder(action, position, orderId, reasonAdapter.selectedReasons.get(0));
                    closeReasonDialog.dismiss();
                }
            }
        });
    }

    //显示编辑窗口
    public void showEditDialog(final int action, final int position, final String orderId, String remarkText) {
        //显示dialog
        editBinding.etRemarks.setText(remarkText);
        // The field is prefilled with remarkText before showing, so the dialog edits the current
        // remark rather than starting empty.
        editDialog.show();
        editBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        // Only a completely empty field is rejected with a toast and keeps the dialog open; text
        // made only of spaces is submitted as it stands.
        editBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                if (editBinding.etRemarks.getText().toString().equals("")) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_input_remarks));
                } else {
                    submitRemarks(action, position, orderId, editBinding.etRemarks.getText().toString());
                    editDialog.dismiss();
                }
            }
        });
    }

    //显示改价编辑框
    public void showChangePriceDialog(final int action, final int position, final String orderId, String productPrice, String orderFreight) {
        // Double.valueOf throws on a null or non-numeric productPrice, before the dialog opens.
        // Example: "12.5" gives orderPrice 12.5, and the label shows it as 12.50.
        orderPrice = Double.valueOf(productPrice); //定价商品价格

        changePriceBinding.tvOriginalPrice.setText(context.getString(R.string.The_original_order_price) + priceFormat.format(orderPrice));
        // This runs before the watcher swap below, so on later calls the previous watcher fires
        // and recomputes orderPrice from this same text, giving the same value.
        changePriceBinding.etPrice.setText(productPrice);

        changePriceDialog.show();
        //退出
        changePriceBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePriceDialog.dismiss();
            }
        });
        //提交
        changePriceBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("123", "上传的修改价格是:" + "现订单价格" + orderPrice + "-----运费:" + freight);
                // Both values become strings through double concatenation, so 12 is sent as "12.0"
                // and 12.5 as "12.5"; orderPrice holds the latest typed value because the watcher
                // updates it on each edit.
                changeOrderPrice(action, position, orderId, orderPrice + "", freight + "");
                changePriceDialog.dismiss();
            }
        });
        if (priceWatcher != null) changePriceBinding.etPrice.removeTextChangedListener(priceWatcher);
        changePriceBinding.etPrice.addTextChangedListener(priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "." cannot be parsed, so it is cleared; the cleared text fires this
                // watcher again, and updateTotalPrice then sets orderPrice to 0.
                if (editable.toString().equals(".")) {
                    changePriceBinding.etPrice.setText("");
                } else {
                    updateTotalPrice();
                }
            }
        });
    }

    //定价商品价格
    private double orderPrice = 0;

    //定价总价格的字符串
    private String totalPriceText = "";

    //运费
    private double freight = 0;

    //价格格式化
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");

    //根据子商品单价变化后更新改价Dialog当中的总价格
    private void updateTotalPrice() {
        //输入框为空时按0计算
        if (changePriceBinding.etPrice.getText().toString().equals("")) {
            orderPrice = Double.valueOf("0");
        } else
            orderPrice = Double.valueOf(changePriceBinding.etPrice.getText().toString());
        // Example: typing "8.5" with freight 0 gives sum 8.5 and totalPriceText "8.50";
        // priceFormat always shows two decimals and at least one integer digit, so 0.5 becomes
        // "0.50".
        double sum = orderPrice + freight;
        totalPriceText = priceFormat.format(sum);
    }

    //显示同意退款的编辑框
    public void showAgreeRefundDialog(final int action, final int position, final String orderId, double canRefund) {
        // The limit is joined as a raw double, so a canRefund of 30 is displayed as "30.0" between
        // the two string resources.
        agreeRefundBinding.tvRefundLimit.setText(context.getString(R.string.Up_to_a_refund_head) + canRefund + context.getString(R.string.yuan));
        // Clearing happens while the previous watcher may still be attached; an empty text only
        // resets its hint and returns, so the old limit is never applied here.
        agreeRefundBinding.etRefundAmount.setText("");
        // The watcher reapplies this same hint whenever the field becomes empty.
        agreeRefundBinding.etRefundAmount.setHint("在此输入打款金额(元)");

        agreeRefundDialog.show();

        //退出
        agreeRefundBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeRefundDialog.dismiss();
            }
        });

        //同意
        agreeRefundBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount goes to makeMoney as the raw field text, so an empty field gives an
                // empty string.
                ActivityUtils.showToast(context, agreeRefundBinding.etRefundAmount.getText().toString());
                refundOrder(action, position, orderId, agreeRefundBinding.etRefundAmount.getText().toString());
                agreeRefundDialog.dismiss();
            }
        });
        // Set before the new watcher is attached and read when it fires, so clamping uses this
        // call's canRefund.
        this.refundLimit = canRefund; //最大可退款金额
        if (refundWatcher != null) agreeRefundBinding.etRefundAmount.removeTextChangedListener(refundWatcher);
        agreeRefundBinding.etRefundAmount.addTextChangedListener(refundWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null || editable.toString().equals("")) {
                    agreeRefundBinding.etRefundAmount.setHint("在此输入打款金额(元)");
                    return;
                }
                double inputPrice = 0;
                try {
                    // Text that cannot be parsed leaves inputPrice at 0, so it is never clamped.
                    inputPrice = Double.valueOf(editable.toString());
                } catch (NumberFormatException e) {
                    // 无法解析时按0处理
                }
                // Example: with refundLimit 30.0, typing "35" replaces the text with "30.0"; that
                // change fires the watcher again, 30.0 is not above 30.0, and it stops.
                if (inputPrice > refundLimit) {
                    agreeRefundBinding.etRefundAmount.setText(String.valueOf(refundLimit));
                }
            }
        });
    }

    //发货提醒
    public void deliverOrder(int action,int position,String orderId){
        	model.remindOrder(action,position,orderId);
    }

    //发货占位,暂不处理
    private void deliverOrderPlaceholder(int action, int position, String orderId) {

    }
    //同意退款
    private void agreeOrder(int action, int position, String orderId) {
        model.agreeRefund(action, position, orderId);
    }

    //退款
    private void refundOrder(int action, int position, String orderId, String refundValue) {
        // refundValue is the field text exactly as typed in the refund dialog.
        model.makeMoney(action, position, orderId, refundValue);  //退款
    }

    //备注
    private void submitRemarks(int action, int position, String orderId, String remarkText) {
        model.addRemark(action, position, orderId, remarkText);
    }

    //改价
    private void changeOrderPrice(int action, int position, String orderId, String price, String freight) {
        // price and freight arrive as strings built from doubles in the price dialog's confirm
        // handler.
        model.changePrice(action, position, orderId, price, freight);
    }

    //关闭
    private void closeOrder(int action, int position, String orderId, String reason) {
        // reason is the first selected entry from the close reason adapter.
        model.closeOrder(action, position, orderId, reason);
    }
}
