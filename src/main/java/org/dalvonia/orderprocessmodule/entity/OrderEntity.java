/*
 * Holds one page of an order list as a wrapper around a ListBean whose order_list holds one
 * OrderListBean per order. Each order row carries its shop, status texts, goods lines, action
 * buttons and an optional group-buy share. All of these are plain fields read and replaced through
 * accessors, with no checks or derived values. Lists start empty and nested objects start null.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the buyer's orders for one status tab.
 */
public class OrderEntity {
    /**
     * Null until setList runs, so an empty page may arrive either as a null ListBean or as a
     * ListBean with an empty order_list; readers handle both.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Starts empty; setOrder_list stores the given reference as is, null included, and the
         * list keeps whatever order it is given.
         */
        private List<OrderListBean> order_list = new ArrayList<>();

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean {
            private String id;
            /**
             * status and order_type are strings with no checked set of values; nothing in this
             * class derives one from the other.
             */
            private String status;
            private String order_type;
            private String activityType;
            /**
             * created_at is kept as text, so any ordering by it compares strings unless the caller
             * parses it first.
             */
            private String created_at;
            private String company_id;
            private String company_logo;
            private String company_name;
            private String company_customer_url;
            /**
             * order_bottom and reason are free text stored exactly as given.
             */
            private String order_bottom;
            private String reason;
            /**
             * goods_list and order_btn start empty; share stays null unless setShare runs, so
             * readers check it before reading num or url.
             */
            private List<GoodsListBean> goods_list = new ArrayList<>();
            private List<OrderBtnBean> order_btn = new ArrayList<>();
            private ShareBean share;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getCompany_logo() {
                return company_logo;
            }

            public void setCompany_logo(String company_logo) {
                this.company_logo = company_logo;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getCompany_customer_url() {
                return company_customer_url;
            }

            public void setCompany_customer_url(String company_customer_url) {
                this.company_customer_url = company_customer_url;
            }

            public String getOrder_bottom() {
                return order_bottom;
            }

            public void setOrder_bottom(String order_bottom) {
                this.order_bottom = order_bottom;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            /**
             * Returns the live list; adding or removing goods through it changes this order row.
             */
            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Returns the live list; adding a button through it changes this order row.
             */
            public List<OrderBtnBean> getOrder_btn() {
                return order_btn;
            }

            public void setOrder_btn(List<OrderBtnBean> order_btn) {
                this.order_btn = order_btn;
            }

            public ShareBean getShare() {
                return share;
            }

            public void setShare(ShareBean share) {
                this.share = share;
            }

            public static class GoodsListBean {
                private String goods_id;
                private String goods_img;
                private String goods_title;
                private String spec_info;
                /**
                 * goods_price, goods_oprice, buy_num and commission are all strings; for example,
                 * goods_price "8.00" with buy_num "3" yields 24.00 only after the caller parses
                 * both.
                 */
                private String goods_price;
                private String goods_oprice;
                private String buy_num;
                /**
                 * is_presell is a string rather than a boolean, so testing it is a string
                 * comparison.
                 */
                private String is_presell;
                private String commission;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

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

                public String getGoods_oprice() {
                    return goods_oprice;
                }

                public void setGoods_oprice(String goods_oprice) {
                    this.goods_oprice = goods_oprice;
                }

                public String getBuy_num() {
                    return buy_num;
                }

                public void setBuy_num(String buy_num) {
                    this.buy_num = buy_num;
                }

                public String getIs_presell() {
                    return is_presell;
                }

                public void setIs_presell(String is_presell) {
                    this.is_presell = is_presell;
                }

                public String getCommission() {
                    return commission;
                }

                public void setCommission(String commission) {
                    this.commission = commission;
                }
            }

            /**
             * herf_model names the action, button_border the style 1|2|3.
             */
            public static class OrderBtnBean {
                /**
                 * This OrderBtnBean is a distinct type from the one in OrderDetailsEntity, with
                 * the same three string fields, so an instance of one cannot be passed where the
                 * other is expected.
                 */
                private String button_text;
                private String button_border;
                private String herf_model;

                public String getButton_text() {
                    return button_text;
                }

                public void setButton_text(String button_text) {
                    this.button_text = button_text;
                }

                public String getButton_border() {
                    return button_border;
                }

                public void setButton_border(String button_border) {
                    this.button_border = button_border;
                }

                public String getHerf_model() {
                    return herf_model;
                }

                public void setHerf_model(String herf_model) {
                    this.herf_model = herf_model;
                }
            }

            /**
             * Group-buy invitation; num is how many people are still missing.
             */
            public static class ShareBean {
                /**
                 * This class has the same shape as OrderDetailsEntity's ShareBean but is a
                 * separate class, so copying between them means setting each field.
                 */
                private String title;
                private String url;
                private String short_title;
                private String image;
                /**
                 * num is an int and defaults to 0 when never set, so a missing count and zero look
                 * the same to readers.
                 */
                private int num;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getShort_title() {
                    return short_title;
                }

                public void setShort_title(String short_title) {
                    this.short_title = short_title;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public int getNum() {
                    return num;
                }

                /**
                 * Stores any int as given; nothing here rejects negative values.
                 */
                public void setNum(int num) {
                    this.num = num;
                }
            }
        }
    }
}
