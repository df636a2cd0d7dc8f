package org.dalvonia.orderprocessmodule.spec;

/*用于通知订单相关页面对订单对操作*/
public interface OrderActionListener {

    //获取订单的必要信息
    /**order_id关联订单号*/
    public void onOrderInfo(String order_id,  String store_id, String car_id, String order_sn, String comment);

    //订单取消
    public void onCancel();

    //订单确定收货
    public void onConfirm();

}
