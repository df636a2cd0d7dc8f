/*
 * Holds one flash-sale activity and one page of its goods. list pairs an activity_item, with its
 * time range, rule url, image and title texts and share fields, with a list of goods entries. Each
 * goods entry carries two ids, prices, flags, a start date, a button status and stock and sale
 * counts. All leaf values are Strings, and every field stays null until set.
 */
package org.dalvonia.activityentrancemodule.entity;

import java.util.List;

/** One flash-sale activity and one page of its goods. */
public class SeckillProductListEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The activity itself. Null when unset, in which case its dates and share data are
         * unavailable.
         */
        private ActivityItemBean activity_item;
        /**
         * The goods on this page. May be null or empty, and entries keep their given order.
         */
        private List<SeckillGoodsListBean> seckill_goods_list;

        public ActivityItemBean getActivity_item() {
            return activity_item;
        }

        public void setActivity_item(ActivityItemBean activity_item) {
            this.activity_item = activity_item;
        }

        public List<SeckillGoodsListBean> getSeckill_goods_list() {
            return seckill_goods_list;
        }

        public void setSeckill_goods_list(List<SeckillGoodsListBean> seckill_goods_list) {
            this.seckill_goods_list = seckill_goods_list;
        }

        /**
         * Ten Strings describing the activity. Nothing ties them together or checks them when set.
         */
        public static class ActivityItemBean {
            private String id;
            /**
             * start_at and end_at are raw Strings. Comparing or counting down between them needs
             * parsing, and no order between them is checked.
             */
            private String start_at;
            private String end_at;
            /**
             * A link kept as a String, with no check that it is well formed.
             */
            private String rule_url;
            /**
             * img_list and title_list are each a single String, not a List.
             */
            private String img_list;
            private String title_list;
            /**
             * share_title, share_content, share_url and share_img are set separately, so any of
             * them may be null while the others are present.
             */
            private String share_title;
            private String share_content;
            private String share_url;
            private String share_img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStart_at() {
                return start_at;
            }

            public void setStart_at(String start_at) {
                this.start_at = start_at;
            }

            public String getEnd_at() {
                return end_at;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            public String getRule_url() {
                return rule_url;
            }

            public void setRule_url(String rule_url) {
                this.rule_url = rule_url;
            }

            public String getImg_list() {
                return img_list;
            }

            public void setImg_list(String img_list) {
                this.img_list = img_list;
            }

            public String getTitle_list() {
                return title_list;
            }

            public void setTitle_list(String title_list) {
                this.title_list = title_list;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_content() {
                return share_content;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getShare_img() {
                return share_img;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
            }
        }

        /**
         * One goods entry in a flash-sale activity. Every field is a String, including the flags
         * and counts.
         */
        public static class SeckillGoodsListBean {
            /**
             * goods_id and activity_goods_id are two separate identifiers. Code that needs the
             * activity entry must use the second one.
             */
            private String goods_id;
            private String activity_goods_id;
            private String img;
            private String title;
            /**
             * price and oprice are text, so arithmetic or comparison needs parsing, and a
             * non-numeric value fails there.
             */
            private String price;
            private String oprice;
            /**
             * is_on and is_presell are String flags and are compared as text.
             */
            private String is_on;
            private String is_presell;
            /**
             * A raw date String with no format check.
             */
            private String start_date;
            /**
             * A String here, while GroupItemBean's buttonStatus is an int, so the two are not
             * interchangeable.
             */
            private String button_status;
            /**
             * A String that must be parsed before any arithmetic.
             */
            private String commission_self;
            /**
             * stock and sale_num are Strings. Checking whether stock remains requires parsing, and
             * null is possible when unset.
             */
            private String stock;
            private String sale_num;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getActivity_goods_id() {
                return activity_goods_id;
            }

            public void setActivity_goods_id(String activity_goods_id) {
                this.activity_goods_id = activity_goods_id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOprice() {
                return oprice;
            }

            public void setOprice(String oprice) {
                this.oprice = oprice;
            }

            public String getIs_on() {
                return is_on;
            }

            public void setIs_on(String is_on) {
                this.is_on = is_on;
            }

            public String getIs_presell() {
                return is_presell;
            }

            public void setIs_presell(String is_presell) {
                this.is_presell = is_presell;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getButton_status() {
                return button_status;
            }

            public void setButton_status(String button_status) {
                this.button_status = button_status;
            }

            public String getCommission_self() {
                return commission_self;
            }

            public void setCommission_self(String commission_self) {
                this.commission_self = commission_self;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getSale_num() {
                return sale_num;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
            }
        }
    }
}
