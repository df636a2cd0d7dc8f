package org.dalvonia.orderprocessmodule.spec;

/*用于通知订单相关页面对订单对操作*/
public interface OrderActionListener {

    //获取订单的必要信息
    /** The resolved spec: its summary text, sku id, image URL, price and stock. */
    public void onOrderInfo(String skuInfo,  String skuId, String imageUrl, String price, String stock);

    //订单取消
    public void onCancel();

    //订单确定收货
    public void onConfirm();

}
