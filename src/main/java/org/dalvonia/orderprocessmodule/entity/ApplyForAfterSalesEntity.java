/*
 * Models an after-sales form as an entity holding one ListBean. That ListBean has two lists of
 * choice strings, goods_status and refund_reason, and an OrderRefundItemBean. The
 * OrderRefundItemBean carries a filed request's reason, goods status, explanation, quantity,
 * amount, type and image strings. All members are plain getters and setters, and nothing links a
 * chosen reason or status back to the choice lists.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of an after-sales form and, when modifying, the request as filed.
 */
public class ApplyForAfterSalesEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<String> goods_status = new ArrayList<>();
        private List<String> refund_reason = new ArrayList<>();
        /**
         * Starts null while the two lists start empty, so readers must test it for null before
         * reading the request's fields.
         */
        private OrderRefundItemBean order_refund_item;

        public List<String> getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(List<String> goods_status) {
            this.goods_status = goods_status;
        }

        public List<String> getRefund_reason() {
            return refund_reason;
        }

        public void setRefund_reason(List<String> refund_reason) {
            this.refund_reason = refund_reason;
        }

        public OrderRefundItemBean getOrder_refund_item() {
            return order_refund_item;
        }

        public void setOrder_refund_item(OrderRefundItemBean order_refund_item) {
            this.order_refund_item = order_refund_item;
        }

        public static class OrderRefundItemBean {
            private String reason;
            /**
             * This goods_status is a single String, while ListBean's goods_status is a list; the
             * two share a name but not a type.
             */
            private String goods_status;
            private String explain;
            /**
             * num and money are Strings, so a quantity or amount must be parsed before any
             * arithmetic, and parsing a null or non-numeric value throws.
             */
            private String num;
            private String money;
            private String type;
            /**
             * Starts empty, and the getter returns this same list, so images added through it land
             * in the entity.
             */
            private List<String> img = new ArrayList<>();

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getGoods_status() {
                return goods_status;
            }

            public void setGoods_status(String goods_status) {
                this.goods_status = goods_status;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }
        }
    }
}
