/*
 * Wraps the payment ways for an unpaid order in one object whose only list is typed by the payment
 * entry class nested in DetermineOrderEntity, so any change to that class changes these entries
 * too.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment ways offered for an unpaid order.
 */
public class DetermineOrderPaymentListEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Starts as an empty list, so a new object reads as offering no payment ways; the setter
         * keeps the list it is given, null included, without copying it.
         */
        private List<DetermineOrderEntity.ListBean.PaymentListBean> payment_list = new ArrayList<>();

        public List<DetermineOrderEntity.ListBean.PaymentListBean> getPayment_list() {
            return payment_list;
        }

        public void setPayment_list(List<DetermineOrderEntity.ListBean.PaymentListBean> payment_list) {
            this.payment_list = payment_list;
        }
    }
}
