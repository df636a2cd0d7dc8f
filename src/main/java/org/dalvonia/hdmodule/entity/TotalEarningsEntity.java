/*
 * Wraps one page of earning orders in a ListBean, where each order row holds its date, status, two
 * more text fields and a nested list of goods rows. Every leaf value, including prices, quantities
 * and commissions, is a String, and each field is null until set. WaitEnterAccountEntity declares
 * order and goods rows with the same field names, but they are separate classes, so a row of one
 * can only go into a list of the other by copying it field by field.
 */
package org.dalvonia.hdmodule.entity;

import java.util.List;

/** One page of earning orders (list.order_list), each with its goods. */
public class TotalEarningsEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean {
            private String created_at;
            /**
             * status, order_bottom and order_type are unchecked text, and the setters accept any
             * value, null included.
             */
            private String status;
            private String order_bottom;
            private String order_type;
            /**
             * Goods are nested per order, so counting all goods on the page means walking each
             * order's goods_list. An order whose list was never set gives null, not an empty list.
             */
            private List<GoodsListBean> goods_list;

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOrder_bottom() {
                return order_bottom;
            }

            public void setOrder_bottom(String order_bottom) {
                this.order_bottom = order_bottom;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public static class GoodsListBean {
                private String goods_img;
                private String goods_title;
                private String spec_info;
                /**
                 * goods_price and buy_num are both text, so a line total takes parsing both:
                 * "12.50" times "2" gives 25.00 with BigDecimal.
                 */
                private String goods_price;
                private String buy_num;
                /**
                 * The commission is its own field, and the bean computes nothing from goods_price
                 * or buy_num.
                 */
                private String commission;

                public String getGoods_img() {
                    return goods_img;
                }

                public void setGoods_img(String goods_img) {
                    this.goods_img = goods_img;
                }

                public String getGoods_title() {
                    return goods_title;
                }

                public void setGoods_title(String goods_title) {
                    this.goods_title = goods_title;
                }

                public String getSpec_info() {
                    return spec_info;
                }

                public void setSpec_info(String spec_info) {
                    this.spec_info = spec_info;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getBuy_num() {
                    return buy_num;
                }

                public void setBuy_num(String buy_num) {
                    this.buy_num = buy_num;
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
}
