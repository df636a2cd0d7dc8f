/*
 * Models one order's detail view as a wrapper around a ListBean that gathers every section shown
 * for it. Those sections are status texts and picture, free-text info rows, action buttons,
 * invoice, logistics, address, the shop with its product rows and extra text rows, and group-buy
 * data. Each nested class is a plain holder whose getters and setters read or replace one field,
 * so there is no call order to keep and no logic runs on access. Lists start empty and nested
 * objects start null, so a partly filled order is normal, and callers check each section before
 * use.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One order seen by the buyer (or by the agent), with its buttons and rows.
 */
public class OrderDetailsEntity {
    /**
     * Null until setList runs; every other section of the order is reached through it.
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
         * payment_id is kept as an opaque string; nothing in this class links it to any other
         * field.
         */
        private String payment_id;
        private String order_status_pic;
        /**
         * The two status texts and order_status_pic are stored separately; none of them is derived
         * from another here.
         */
        private String order_status_first;
        private String order_status_second;
        /**
         * One plain string per info row; the list starts empty and keeps whatever order it is
         * given.
         */
        private List<String> order_info = new ArrayList<>();
        /**
         * The list keeps the order it is given; nothing sorts buttons by text or style, and an
         * empty list means no buttons.
         */
        private List<OrderBtnBean> orderBtn = new ArrayList<>();
        /**
         * activityType is a string with no checked set of values.
         */
        private String activityType;
        /**
         * invoice, logistics_info, address_info, order_detail and group all start null and stay
         * null unless their setters run, so a missing section is a null reference, not an empty
         * object.
         */
        private InvoiceBean invoice;
        private LogisticsInfoBean logistics_info;
        private AddressInfoBean address_info;
        private OrderDetailBean order_detail;
        private GroupBean group;

        public String getPayment_id() {
            return payment_id;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public String getOrder_status_pic() {
            return order_status_pic;
        }

        public void setOrder_status_pic(String order_status_pic) {
            this.order_status_pic = order_status_pic;
        }

        public String getOrder_status_first() {
            return order_status_first;
        }

        public void setOrder_status_first(String order_status_first) {
            this.order_status_first = order_status_first;
        }

        public String getOrder_status_second() {
            return order_status_second;
        }

        public void setOrder_status_second(String order_status_second) {
            this.order_status_second = order_status_second;
        }

        /**
         * Returns the stored list itself; after setOrder_info(null) it returns null instead of the
         * default empty list.
         */
        public List<String> getOrder_info() {
            return order_info;
        }

        public void setOrder_info(List<String> order_info) {
            this.order_info = order_info;
        }

        /**
         * Unlike its neighbours, this accessor pair is camel case, matching the field name
         * orderBtn; it returns the live list, so changes through it reach this order.
         */
        public List<OrderBtnBean> getOrderBtn() {
            return orderBtn;
        }

        public void setOrderBtn(List<OrderBtnBean> orderBtn) {
            this.orderBtn = orderBtn;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        /**
         * May return null when no invoice section was set; check it before reading
         * is_invoice_show.
         */
        public InvoiceBean getInvoice() {
            return invoice;
        }

        public void setInvoice(InvoiceBean invoice) {
            this.invoice = invoice;
        }

        public LogisticsInfoBean getLogistics_info() {
            return logistics_info;
        }

        public void setLogistics_info(LogisticsInfoBean logistics_info) {
            this.logistics_info = logistics_info;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public void setAddress_info(AddressInfoBean address_info) {
            this.address_info = address_info;
        }

        /**
         * May return null; product_list and other_info are only reachable once an OrderDetailBean
         * has been set.
         */
        public OrderDetailBean getOrder_detail() {
            return order_detail;
        }

        public void setOrder_detail(OrderDetailBean order_detail) {
            this.order_detail = order_detail;
        }

        public GroupBean getGroup() {
            return group;
        }

        public void setGroup(GroupBean group) {
            this.group = group;
        }

        /**
         * herf_model names the action, button_border the style 1|2|3.
         */
        public static class OrderBtnBean {
            /**
             * All three values are strings stored as given; button_border is not checked against
             * any style values here.
             */
            private String button_text;
            private String button_border;
            /**
             * herf_model is stored as given, and this class holds no mapping from its value to an
             * action.
             */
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

        public static class InvoiceBean {
            private String invoice_web;
            private String name;
            /**
             * is_invoice_show is a string, not a boolean, so any test of it is a string comparison
             * made by the caller.
             */
            private String is_invoice_show;

            public String getInvoice_web() {
                return invoice_web;
            }

            public void setInvoice_web(String invoice_web) {
                this.invoice_web = invoice_web;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIs_invoice_show() {
                return is_invoice_show;
            }

            public void setIs_invoice_show(String is_invoice_show) {
                this.is_invoice_show = is_invoice_show;
            }
        }

        public static class LogisticsInfoBean {
            /**
             * logistics_flag, logistics_message and logistics_time are independent strings;
             * nothing ties the flag to whether the message or time is set.
             */
            private String logistics_flag;
            private String logistics_message;
            private String logistics_time;

            public String getLogistics_flag() {
                return logistics_flag;
            }

            public void setLogistics_flag(String logistics_flag) {
                this.logistics_flag = logistics_flag;
            }

            public String getLogistics_message() {
                return logistics_message;
            }

            public void setLogistics_message(String logistics_message) {
                this.logistics_message = logistics_message;
            }

            public String getLogistics_time() {
                return logistics_time;
            }

            public void setLogistics_time(String logistics_time) {
                this.logistics_time = logistics_time;
            }
        }

        public static class AddressInfoBean {
            private String address_title;
            /**
             * Title and detail are two separate text values; nothing here splits or parses them.
             */
            private String address_detail;

            public String getAddress_title() {
                return address_title;
            }

            public void setAddress_title(String address_title) {
                this.address_title = address_title;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public void setAddress_detail(String address_detail) {
                this.address_detail = address_detail;
            }
        }

        public static class OrderDetailBean {
            /**
             * The shop fields, reason and score_info are plain strings that default to null,
             * alongside the two row lists.
             */
            private String company_id;
            private String company_name;
            private String company_logo;
            private String company_customer_url;
            private String reason;
            private String score_info;
            /**
             * Both row lists start empty: product_list holds one ProductListBean per goods line,
             * and other_info holds pairs of left and right texts.
             */
            private List<ProductListBean> product_list = new ArrayList<>();
            private List<OtherInfoBean> other_info = new ArrayList<>();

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

            public String getCompany_logo() {
                return company_logo;
            }

            public void setCompany_logo(String company_logo) {
                this.company_logo = company_logo;
            }

            public String getCompany_customer_url() {
                return company_customer_url;
            }

            public void setCompany_customer_url(String company_customer_url) {
                this.company_customer_url = company_customer_url;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getScore_info() {
                return score_info;
            }

            public void setScore_info(String score_info) {
                this.score_info = score_info;
            }

            /**
             * Returns the live list; adding a row through it changes this order detail directly.
             */
            public List<ProductListBean> getProduct_list() {
                return product_list;
            }

            public void setProduct_list(List<ProductListBean> product_list) {
                this.product_list = product_list;
            }

            public List<OtherInfoBean> getOther_info() {
                return other_info;
            }

            public void setOther_info(List<OtherInfoBean> other_info) {
                this.other_info = other_info;
            }

            public static class ProductListBean {
                /**
                 * Each row carries both goods_id and sku_id; nothing here prevents two rows from
                 * sharing a goods_id with different sku_id values.
                 */
                private String goods_id;
                private String sku_id;
                private String goods_title;
                private String spec_info;
                /**
                 * goods_price, goods_oprice and buy_num are strings, so a line total needs parsing
                 * first; for example, goods_price "19.90" and buy_num "2" give 39.80 only after
                 * conversion.
                 */
                private String goods_price;
                private String goods_oprice;
                private String buy_num;
                private String goods_img;
                private String activity_img;
                /**
                 * rights_status and rights_status_btn are stored separately; the button text is
                 * not derived from the status here.
                 */
                private String rights_status;
                private String rights_status_btn;
                /**
                 * store_refund_msg and web_url are free text with no format check.
                 */
                private String store_refund_msg;
                private String web_url;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getSku_id() {
                    return sku_id;
                }

                public void setSku_id(String sku_id) {
                    this.sku_id = sku_id;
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

                public String getGoods_img() {
                    return goods_img;
                }

                public void setGoods_img(String goods_img) {
                    this.goods_img = goods_img;
                }

                public String getActivity_img() {
                    return activity_img;
                }

                public void setActivity_img(String activity_img) {
                    this.activity_img = activity_img;
                }

                public String getRights_status() {
                    return rights_status;
                }

                public void setRights_status(String rights_status) {
                    this.rights_status = rights_status;
                }

                public String getRights_status_btn() {
                    return rights_status_btn;
                }

                public void setRights_status_btn(String rights_status_btn) {
                    this.rights_status_btn = rights_status_btn;
                }

                public String getStore_refund_msg() {
                    return store_refund_msg;
                }

                public void setStore_refund_msg(String store_refund_msg) {
                    this.store_refund_msg = store_refund_msg;
                }

                public String getWeb_url() {
                    return web_url;
                }

                public void setWeb_url(String web_url) {
                    this.web_url = web_url;
                }
            }

            public static class OtherInfoBean {
                /**
                 * other_left and other_right form one row of two texts, and the row holds no link
                 * to a product.
                 */
                private String other_left;
                private String other_right;

                public String getOther_left() {
                    return other_left;
                }

                public void setOther_left(String other_left) {
                    this.other_left = other_left;
                }

                public String getOther_right() {
                    return other_right;
                }

                public void setOther_right(String other_right) {
                    this.other_right = other_right;
                }
            }
        }

        public static class GroupBean {
            /**
             * statusName, users and share are filled separately; users starts as an empty list of
             * strings, and share stays null unless set.
             */
            private String statusName;
            private List<String> users = new ArrayList<>();
            private ShareBean share;

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            /**
             * Returns the stored list itself, so adding a user through it changes this group.
             */
            public List<String> getUsers() {
                return users;
            }

            public void setUsers(List<String> users) {
                this.users = users;
            }

            public ShareBean getShare() {
                return share;
            }

            public void setShare(ShareBean share) {
                this.share = share;
            }

            /**
             * Group-buy invitation; num is how many people are still missing.
             */
            public static class ShareBean {
                private String title;
                private String url;
                private String short_title;
                private String image;
                /**
                 * num is an int, unlike the other fields, so it defaults to 0 when never set, and
                 * an absent value looks the same as zero.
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
                 * Stores any int as given, including negatives; no range is enforced here.
                 */
                public void setNum(int num) {
                    this.num = num;
                }
            }
        }
    }
}
