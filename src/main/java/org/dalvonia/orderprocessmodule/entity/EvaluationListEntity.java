/*
 * Lists the goods of one order that can be evaluated, one ListBean per goods with its picture,
 * title, spec text, goods and sku ids and evaluation state. The list starts empty and every field
 * is a String that starts null.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one order to be evaluated; is_comment 0 not yet, 1 evaluated, 2 followed up.
 */
public class EvaluationListEntity {
    /**
     * Starts empty, so an order with no entries yields a zero-length list; setList keeps the
     * caller's list itself and accepts null.
     */
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String goods_img;
        private String goods_title;
        private String spec_info;
        /**
         * Compared as text: "1".equals(getIs_comment()) is false when the value is null, so a
         * missing state never counts as evaluated by that check.
         */
        private String is_comment;
        /**
         * goods_id and sku_id are both text and are stored independently; nothing here checks that
         * they belong together.
         */
        private String goods_id;
        private String sku_id;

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

        public String getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }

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
    }
}
