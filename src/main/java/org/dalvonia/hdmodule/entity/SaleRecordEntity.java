/*
 * Wraps one page of sales rows, where each row keeps its date, paid amount and commission as text,
 * and every field is null until set.
 */
package org.dalvonia.hdmodule.entity;

import java.util.List;

/** One page of sales records (list.orderList). */
public class SaleRecordEntity {
    /**
     * getList returns null on a fresh instance, so getList().getOrderList() needs a guard.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public static class OrderListBean {
            private String created_at;
            /**
             * pay_amount and commission are separate texts: with "100.00" and "8.00", the
             * commission share of 0.08 only comes out after both are parsed.
             */
            private String pay_amount;
            private String commission;

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }
        }
    }
}
