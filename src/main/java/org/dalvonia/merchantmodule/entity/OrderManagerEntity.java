/*
 * Holds one page of merchant order data as a tree of getter/setter beans. The outer entity wraps a
 * ListBean, which carries the orders and the close-reason strings, and each order carries its own
 * button list and goods list. No method computes anything: every getter returns the stored
 * reference and every setter replaces it. Unlike the other entities in this package, the top level
 * and both ListBean lists start as empty instances, so a fresh object can be walked down to the
 * order level without null checks.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.ArrayList;
import java.util.List;

/** Merchant orders of one status, with the reasons a merchant may close an order for. */
public class OrderManagerEntity {
    /**
     * Created eagerly, so getList() on a new instance returns an empty ListBean rather than null.
     * Calling setList(null) removes that guarantee, and readers would then have to null-check.
     */
    private ListBean list = new ListBean();

    public ListBean getList() {
        return list;
    }

    /**
     * Replaces the whole ListBean by reference. Nothing is copied or merged, so the orders held by
     * the previous ListBean are no longer reachable through this entity.
     */
    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * The orders and the close reasons are independent lists, and nothing here relates an order to
     * a reason by index.
     */
    public static class ListBean {
        /**
         * Starts empty rather than null, so iterating a freshly built entity yields zero orders
         * instead of throwing a NullPointerException.
         */
        private List<OrderListBean> order_list = new ArrayList<>();
        /**
         * Reasons are bare strings. Because the list starts empty, a caller building a choice of
         * close reasons gets no options until a setter fills it.
         */
        private List<String> order_close_reason_list = new ArrayList<>();

        /**
         * Returns the live list, so adding or removing through it changes this ListBean directly.
         */
        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public List<String> getOrder_close_reason_list() {
            return order_close_reason_list;
        }

        public void setOrder_close_reason_list(List<String> order_close_reason_list) {
            this.order_close_reason_list = order_close_reason_list;
        }

        /**
         * One order. Every field, including pay_amount and created_at, is kept as a String, so no
         * number or date parsing happens here. A caller that sums amounts or sorts by time must
         * parse the values itself and handle values that fail to parse.
         */
        public static class OrderListBean {
            private String id;
            private String main_status;
            private String status;
            private String pay_amount;
            private String remarks;
            private String reason;
            private String company_id;
            private String company_name;
            private String address_name;
            private String created_at;
            private String order_bottom;
            /**
             * Unlike the outer lists, order_btn and goods_list are not initialized, so they are
             * null on a new OrderListBean until set. Code that walks buttons or goods has to treat
             * null like an empty list.
             */
            private List<OrderBtnBean> order_btn;
            private List<GoodsListBean> goods_list;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMain_status() {
                return main_status;
            }

            public void setMain_status(String main_status) {
                this.main_status = main_status;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getAddress_name() {
                return address_name;
            }

            public void setAddress_name(String address_name) {
                this.address_name = address_name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getOrder_bottom() {
                return order_bottom;
            }

            public void setOrder_bottom(String order_bottom) {
                this.order_bottom = order_bottom;
            }

            public List<OrderBtnBean> getOrder_btn() {
                return order_btn;
            }

            public void setOrder_btn(List<OrderBtnBean> order_btn) {
                this.order_btn = order_btn;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Pairs a button_text with a herf_model string. Both are stored exactly as given, and
             * neither is checked or interpreted here.
             */
            public static class OrderBtnBean {
                private String herf_model;
                private String button_text;

                public String getHerf_model() {
                    return herf_model;
                }

                public void setHerf_model(String herf_model) {
                    this.herf_model = herf_model;
                }

                public String getButton_text() {
                    return button_text;
                }

                public void setButton_text(String button_text) {
                    this.button_text = button_text;
                }
            }

            /**
             * One goods entry of an order. goods_price and buy_num are Strings, so a line total
             * such as 12.50 times 2 giving 25.00 has to be computed outside this class after
             * parsing both.
             */
            public static class GoodsListBean {
                private String goods_img;
                private String goods_title;
                private String spec_info;
                private String goods_price;
                private String buy_num;
                private String rights_status_context;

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

                public String getRights_status_context() {
                    return rights_status_context;
                }

                public void setRights_status_context(String rights_status_context) {
                    this.rights_status_context = rights_status_context;
                }
            }
        }
    }
}
