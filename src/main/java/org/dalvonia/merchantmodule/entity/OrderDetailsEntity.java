/*
 * Holds one merchant order as its detail screen shows it. ListBean carries the status text and
 * image, the payment id, and four parts: an OrderDetailBean with the company, remark, reason,
 * purchased items and extra info rows; the delivery address; the latest logistics entry; and lists
 * of info strings and action buttons. Each bean only stores what it was given, every field starts
 * null and getters return the stored references, so each part must be checked before use.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** One merchant order in detail. */
public class OrderDetailsEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The payment id is kept as a string, and this class does not tie it to any other field.
         */
        private String payment_id;
        private String order_status_pic;
        /**
         * The status is split into first and second lines plus a picture. The three are
         * independent and any of them may be null.
         */
        private String order_status_first;
        private String order_status_second;
        /**
         * order_detail holds the items and company. A null here means no item rows can be drawn,
         * whatever the status fields above say.
         */
        private OrderDetailBean order_detail;
        private AddressInfoBean address_info;
        /**
         * A null logistics_info only means no entry was set; the class does not tell unshipped
         * orders apart from missing data.
         */
        private LogisticsInfoBean logistics_info;
        /**
         * order_info is a list of plain strings with no label and value split, unlike the
         * other_info rows in OrderDetailBean, which carry left and right texts.
         */
        private List<String> order_info;
        /**
         * Action buttons for the order. Each pairs display text with herf_model, and the list
         * order is kept as given.
         */
        private List<OrderBtnBean> order_btn;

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

        public OrderDetailBean getOrder_detail() {
            return order_detail;
        }

        public void setOrder_detail(OrderDetailBean order_detail) {
            this.order_detail = order_detail;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public void setAddress_info(AddressInfoBean address_info) {
            this.address_info = address_info;
        }

        public LogisticsInfoBean getLogistics_info() {
            return logistics_info;
        }

        public void setLogistics_info(LogisticsInfoBean logistics_info) {
            this.logistics_info = logistics_info;
        }

        public List<String> getOrder_info() {
            return order_info;
        }

        public void setOrder_info(List<String> order_info) {
            this.order_info = order_info;
        }

        public List<OrderBtnBean> getOrder_btn() {
            return order_btn;
        }

        public void setOrder_btn(List<OrderBtnBean> order_btn) {
            this.order_btn = order_btn;
        }

        public static class OrderDetailBean {
            private String company_id;
            private String company_name;
            private String company_logo;
            /**
             * remark and reason are separate free-text fields, with no rule here about which is
             * set for a given status.
             */
            private String remark;
            private String reason;
            /**
             * Purchased items in the order given. Each row is the ProductListBean defined inside
             * this class, distinct from product beans of the same name in other classes.
             */
            private List<ProductListBean> product_list;
            /**
             * Extra info rows, kept in the order given. A null list and an empty list both mean no
             * rows, but they are different values to a caller.
             */
            private List<OtherInfoBean> other_info;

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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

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
                 * goods_title and spec_info are stored apart, so a display that wants one combined
                 * line builds it itself.
                 */
                private String goods_title;
                private String spec_info;
                /**
                 * goods_price and buy_num are strings, so a line total needs both parsed; for
                 * example, "12.50" and "2" give 25.00. The caller must handle null or bad text.
                 */
                private String goods_price;
                private String buy_num;
                private String goods_img;
                /**
                 * activity_img is separate from goods_img, and either may be null on its own.
                 */
                private String activity_img;
                /**
                 * rights_status and rights_status_btn are two independent strings; nothing here
                 * checks that a button text is present whenever a status is.
                 */
                private String rights_status;
                private String rights_status_btn;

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
            }

            /**
             * One extra row as a left and right text pair, each with its own colour string. The
             * colours are stored unparsed, so a value in a form the display cannot read is only
             * caught when it is used.
             */
            public static class OtherInfoBean {
                private String other_left;
                private String other_right;
                private String other_left_color;
                private String other_right_color;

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

                public String getOther_left_color() {
                    return other_left_color;
                }

                public void setOther_left_color(String other_left_color) {
                    this.other_left_color = other_left_color;
                }

                public String getOther_right_color() {
                    return other_right_color;
                }

                public void setOther_right_color(String other_right_color) {
                    this.other_right_color = other_right_color;
                }
            }
        }

        /**
         * The address as a title line and a detail line; no field splits out name, phone or
         * region.
         */
        public static class AddressInfoBean {
            private String address_title;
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

        /**
         * Only one logistics entry is held, with message, time and icon as strings. The time is
         * not parsed into a date here, so ordering or formatting it is left to the caller.
         */
        public static class LogisticsInfoBean {
            private String logistics_message;
            private String logistics_time;
            private String logistics_icon;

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

            public String getLogistics_icon() {
                return logistics_icon;
            }

            public void setLogistics_icon(String logistics_icon) {
                this.logistics_icon = logistics_icon;
            }
        }

        public static class OrderBtnBean {
            /**
             * The field is spelled herf_model, and the getter and setter follow the same name, so
             * use that spelling when reading it.
             */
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
    }
}
