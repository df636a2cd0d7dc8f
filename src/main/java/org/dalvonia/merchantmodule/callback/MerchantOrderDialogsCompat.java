/*
 * Holds the merchant order-list dialogs and turns their confirmations into calls on an
 * OrderListActionModel built from the OrderListCallback and context given at construction. The
 * five dialogs are inflated and bound once, are not closed by touching outside, and are reused.
 * Each show method refills its view, shows it and replaces the click listeners with ones bound to
 * that call's action, position and orderId. The price dialog shares orderPrice, freight and
 * totalPrice with recalculatePrice. The refund dialog caps typed amounts at refundLimit, which
 * each opening updates, and both text watchers are swapped rather than stacked.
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
import org.dalvonia.merchantmodule.callback2.OrderListCallback;
import org.dalvonia.merchantmodule.databinding.AgreeRefundDialogBinding;
import org.dalvonia.merchantmodule.databinding.ChangePriceDialogBinding;
import org.dalvonia.merchantmodule.databinding.CloseReasonDialogBinding;
import org.dalvonia.merchantmodule.databinding.DialogOrderManageEditBinding;
import org.dalvonia.merchantmodule.databinding.DialogProductManageShowBinding;
import org.dalvonia.merchantmodule.model.OrderListActionModel;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class MerchantOrderDialogsCompat {
    private Context context;
    /**
     * Created once; every submit method below forwards to it.
     */
    private OrderListActionModel model;//数据请求类

    private View productShowView;
    private Dialog productShowDialog;
    private DialogProductManageShowBinding productShowBinding = null;


    /**订单备注*/
    //编辑输入的对话框
    private View editView;
    private Dialog editDialog;
    private DialogOrderManageEditBinding editBinding = null;

    /**修改价格*/
    private View changePriceView;
    private Dialog changePriceDialog;
    private ChangePriceDialogBinding changePriceBinding = null;
    /**
     * Kept so the next opening can remove it. An EditText keeps every watcher added, while click
     * listeners simply replace each other.
     */
    private TextWatcher priceWatcher;

    /**退款请求*/
    private View refundView;
    private Dialog refundDialog;
    private AgreeRefundDialogBinding refundBinding = null;
    private TextWatcher refundWatcher;

    /***取消订单 原因*/
    //商家选择原因的对话框
    private View closeReasonView;
    private Dialog closeReasonDialog;
    private CloseReasonDialogBinding closeReasonBinding = null;
    //适配器
    private OrderManageCloseReasonSelectAdapter closeReasonAdapter;

    //运费和最终价格
    private double freight =0;
    /**
     * The price the confirm button sends. It is set from originPrice on opening and re-parsed from
     * the field on each edit by recalculatePrice.
     */
    private double orderPrice =0;
    /**
     * Formatted orderPrice plus freight, written by recalculatePrice.
     */
    private String totalPrice = "";
    /**
     * Always two decimals with at least one integer digit, for example 0.5 as "0.50".
     */
    private DecimalFormat priceFormat =  new DecimalFormat("######0.00");

    //退款的最大限额
    private double refundLimit;

    /**
     * 初始化请求模型和各个对话框
     * */
    public MerchantOrderDialogsCompat(OrderListCallback callback, Context context){
        //初始化订单请求模型
        model = new OrderListActionModel(context,callback);

        this.context = context;


        //初始化 商品管理展示对话框
        productShowView = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_show,null);
        productShowBinding = DataBindingUtil.bind(productShowView);
        productShowDialog = new AlertDialog.Builder(context).setView(productShowView).create();
        // Touching outside does not close this or the dialogs below; only their buttons or back
        // do.
        productShowDialog.setCanceledOnTouchOutside(false);

        //初始化编辑对话框
        editView = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_edit,null);
        editBinding = DataBindingUtil.bind(editView);
        editDialog = new AlertDialog.Builder(context).setView(editView).create();
        editDialog.setCanceledOnTouchOutside(false);

        //初始化 修改价格对话框
        changePriceView = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_changeprice,null);
        changePriceBinding = DataBindingUtil.bind(changePriceView);
        changePriceDialog = new AlertDialog.Builder(context).setView(changePriceView).create();
        changePriceDialog.setCanceledOnTouchOutside(false);

        //初始化 退款申请对话框
        refundView = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_agreerefund,null);
        refundBinding = DataBindingUtil.bind(refundView);
        refundDialog = new AlertDialog.Builder(context).setView(refundView).create();
        refundDialog.setCanceledOnTouchOutside(false);

        //初始化 选择取消订单原因的对话框
        closeReasonView = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_closereason,null);

        closeReasonBinding = DataBindingUtil.bind(closeReasonView);
        closeReasonDialog = new AlertDialog.Builder(context).setView(closeReasonView).create();
        closeReasonDialog.setCanceledOnTouchOutside(false);
    }

    //显示取消订单选择原因的对话框
    public void showCloseReasonDialog(final int action, final int userPosition , final String orderId, List<String> reasons){
        // A fresh adapter per call, so the list and the selection read on confirm belong to the
        // reasons passed now.
        closeReasonAdapter = new OrderManageCloseReasonSelectAdapter(context,reasons);
        closeReasonBinding.rvReasons.setLayoutManager(new LinearLayoutManager(context));
        closeReasonBinding.rvReasons.setAdapter(closeReasonAdapter);
        closeReasonDialog.show();

        closeReasonBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeReasonDialog.dismiss();
            }
        });

        // Replaces any earlier confirm listener, so it closes this call's orderId.
        closeReasonBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first selected reason is sent. When nothing was chosen the dialog stays
                // open after the toast.
                if(closeReasonAdapter.selectedReasons.size() == 0){
                    ActivityUtils.showToast(context,context.getString(R.string.tips_choose_close_reason));
                }else {
                    //调用Model接口操作跟关闭
                    closeOrder(action,userPosition,orderId,closeReasonAdapter.selectedReasons.get(0));
                    closeReasonDialog.dismiss();
                }
            }
        });
    }

    /**
     * 显示备注的对话框
     */

    public void showRemarkDialog(final int action, final int userPosition , final String orderId,String sellerRemark){
        // Prefills the field with the remark passed in, overwriting text from a previous opening.
        editBinding.etRemarks.setText(sellerRemark);
        editDialog.show();

        editBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();
            }
        });

        editBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is refused; spaces pass and are sent unchanged.
                if(editBinding.etRemarks.getText().toString().equals("")){
                    ActivityUtils.showToast(context,context.getString(R.string.tips_input_remarks));
                }else {
                    submitRemark(action,userPosition,orderId,editBinding.etRemarks.getText().toString());
                    // The dialog stays open after the empty-input toast and closes only after a
                    // submit.
                    editDialog.dismiss();
                }

            }
        });

    }

    //商家修改价格
    public void showChangePriceDialog(final int action, final int userPosition, final String orderId, String originPrice, String freightText){
        //保留原订单价格
        orderPrice = Double.valueOf(originPrice);

        //编辑框默认内容为订单价格
        changePriceBinding.tvOriginalPrice.setText(context.getString(R.string.The_original_order_price)+priceFormat.format(orderPrice));
        // This still triggers the watcher left from the previous opening, which parses the same
        // text into orderPrice. This call's watcher is attached only below.
        changePriceBinding.etPrice.setText(originPrice);

        changePriceDialog.show();

        changePriceBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePriceDialog.dismiss();
            }
        });

        changePriceBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //将orderPrice + freight传出去
                Log.e("123","上传的修改价格是:"+"现订单价格"+orderPrice+"-----"+"运费:"+freight);
                // Sends doubles via concatenation, not the display format: 12.5 goes out as "12.5"
                // and 0 as "0.0".
                submitPrice(action,userPosition,orderId,orderPrice+"",freight+"");
                changePriceDialog.dismiss();
            }
        });

        //当编辑框内容变化时 价格跟着变
        if(priceWatcher != null){
            changePriceBinding.etPrice.removeTextChangedListener(priceWatcher);
        }
        // Assigns and adds the watcher in one step; the removal above keeps a single watcher on
        // the field.
        changePriceBinding.etPrice.addTextChangedListener(priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "." is cleared rather than parsed. The clear re-enters this watcher with
                // "", and recalculatePrice then sets orderPrice to 0.
                if(editable.toString().equals(".")){
                    changePriceBinding.etPrice.setText("");
                }else {
                    recalculatePrice();
                }

            }
        });
    }


    /**
     * 根据输入的订单价格和运费重新计算总价格
     */

    private void recalculatePrice(){
        // Empty text counts as 0. Example: "8" with freight 0 gives orderPrice 8.0 and totalPrice
        // "8.00".
        if(changePriceBinding.etPrice.getText().toString().equals("")){
            orderPrice = Double.valueOf("0");
        }else {
            orderPrice=  Double.valueOf(changePriceBinding.etPrice.getText().toString());
        }
        double totalPriceD = orderPrice+freight;
        totalPrice = priceFormat.format(totalPriceD);

    }
    /**
     * 退款界面
     * 同意退款
     * max退款金额
     */
    public void showRefundDialog(final int action, final int userPosition , final String orderId, final double max){
        // max is appended as a double, so a limit of 30 shows as "30.0" between the two resources.
        refundBinding.tvRefundLimit.setText(context.getString(R.string.Up_to_a_refund_head)+max+context.getString(R.string.yuan));
        // Clears the amount left from the last opening. The watcher from the last call sees "" and
        // returns.
        refundBinding.etRefundAmount.setText("");
        // The hint shows only while the field is empty, which the line above ensures on every
        // opening.
        refundBinding.etRefundAmount.setHint("在此输入打款金额(元)");
        refundDialog.show();

        //监听
        refundBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refundDialog.dismiss();
            }
        });

        refundBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the field text as it stands after the watcher's capping.
                agreeRefund(action,userPosition,orderId,refundBinding.etRefundAmount.getText().toString());
                refundDialog.dismiss();
            }
        });
        // Kept in a field, so the watcher caps against the max of the latest call.
        refundLimit = max;
        if(refundWatcher != null){
            refundBinding.etRefundAmount.removeTextChangedListener(refundWatcher);
        }
        // The watcher reads refundLimit rather than max, so it uses whatever the latest call
        // stored.
        refundBinding.etRefundAmount.addTextChangedListener(refundWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable == null || editable.toString().equals("")){
                    // Re-applies the hint whenever the field is emptied, then skips the limit
                    // check.
                    refundBinding.etRefundAmount.setHint("在此输入打款金额(元)");
                    return ;
                }

                double refund = 0;
                try {
                    // On a parse failure refund stays 0, which does not exceed a non-negative
                    // limit, so the text is kept.
                    refund = Double.valueOf(editable.toString());
                }catch (NumberFormatException e){

                }

                if(refund > refundLimit){
                    // Replaces an amount over the limit with the limit. The new text re-enters the
                    // watcher, equals refundLimit and is left alone. Example: with limit 30,
                    // typing 45 leaves "30.0".
                    refundBinding.etRefundAmount.setText(String.valueOf(refundLimit));
                }

            }
        });
    }


    /*以下为发起对应请求的接口调用方法
    * 需要的传入参数*/

    //同意退货
    private void agreeRefund(int action,int userPosition,String orderId,String refund){
        // The amount goes to the model as the raw field string.
        model.agreeRefund(action, userPosition,  orderId,  refund);
    }

    //提交备注
    private void submitRemark(int action,int userPosition,String orderId,String remark){
        model.addRemark(action, userPosition,  orderId,  remark);
    }

    //修改价格
    private void submitPrice(int action,int userPosition,String orderId,String totalp,String freight){
        // totalp carries the orderPrice string from the confirm button.
        model.changePrice(action, userPosition,  orderId,  totalp,  freight);
    }

    //关闭订单
    private void closeOrder(int action,int userPosition,String orderId,String reason){
        model.closeOrder(action, userPosition,  orderId,  reason);
    }

    /**
     * Opens no dialog; it forwards directly to the model's remindOrder.
     */
    public void deliverOrder(int action,int userPosition,String orderId){
        model.remindOrder(action, userPosition,  orderId);
    }

}
