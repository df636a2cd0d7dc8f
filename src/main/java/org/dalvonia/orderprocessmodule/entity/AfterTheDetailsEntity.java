/*
 * Models an after-sales request as an entity holding one ListBean with three parts. A DetailBean
 * carries the two status lines, the goods line and the refund id. A refund_log list holds
 * RefundLogBean entries, each with an explanation, a time, a remark with its colour and a list of
 * image strings. A btn_array list holds BtnArrayBean entries, each giving a button's border, text
 * and herf_model. The classes only store values through plain getters and setters, and no method
 * sorts or validates anything, so log entries and buttons stay in the order they were set.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An after-sales request: its state, its log and the buttons offered.
 */
public class AfterTheDetailsEntity {
    /**
     * Null until set. Inside ListBean both lists start empty but detail starts null, so code
     * reading the detail must test it, while code looping over the log or the buttons can run on a
     * fresh ListBean.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private DetailBean detail;
        /**
         * The getters hand out these lists themselves, not copies, so adding or removing entries
         * through them changes the entity.
         */
        private List<RefundLogBean> refund_log = new ArrayList<>();
        private List<BtnArrayBean> btn_array = new ArrayList<>();

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<RefundLogBean> getRefund_log() {
            return refund_log;
        }

        public void setRefund_log(List<RefundLogBean> refund_log) {
            this.refund_log = refund_log;
        }

        public List<BtnArrayBean> getBtn_array() {
            return btn_array;
        }

        public void setBtn_array(List<BtnArrayBean> btn_array) {
            this.btn_array = btn_array;
        }

        public static class DetailBean {
            private String order_status_first;
            private String order_status_second;
            private String goods_img;
            /**
             * buy_num and goods_price are Strings, so they must be parsed before any arithmetic,
             * and parsing a null or non-numeric value throws. refund_id is the only identifier in
             * the detail.
             */
            private String buy_num;
            private String goods_title;
            private String spec_info;
            private String goods_price;
            private String refund_id;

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

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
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

            public String getRefund_id() {
                return refund_id;
            }

            public void setRefund_id(String refund_id) {
                this.refund_id = refund_id;
            }
        }

        public static class RefundLogBean {
            private String explain;
            private String created_at;
            private String remark;
            /**
             * remarkColor is camelCase, unlike the snake_case fields around it, so its accessors
             * are getRemarkColor and setRemarkColor.
             */
            private String remarkColor;
            /**
             * Starts empty, so an entry with no images gives a zero-length list; the strings are
             * stored as given, with no format check.
             */
            private List<String> img = new ArrayList<>();

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRemarkColor() {
                return remarkColor;
            }

            public void setRemarkColor(String remarkColor) {
                this.remarkColor = remarkColor;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }
        }

        /**
         * herf_model is cancel_refund, modify_refund or return_information.
         */
        public static class BtnArrayBean {
            private String button_border;
            private String button_text;
            /**
             * A plain String with no enum or check, so a value outside the three listed ones is
             * stored like any other.
             */
            private String herf_model;

            public String getButton_border() {
                return button_border;
            }

            public void setButton_border(String button_border) {
                this.button_border = button_border;
            }

            public String getButton_text() {
                return button_text;
            }

            public void setButton_text(String button_text) {
                this.button_text = button_text;
            }

            public String getHerf_model() {
                return herf_model;
            }

            public void setHerf_model(String herf_model) {
                this.herf_model = herf_model;
            }
        }
    }
}
