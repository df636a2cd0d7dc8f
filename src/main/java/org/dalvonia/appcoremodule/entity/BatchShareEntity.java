/*
 * Plain data holders for one page of batch share goods. The outer object wraps a ListBean, which
 * holds the goods rows as GoodsListBean items with getters and setters and no logic.
 */
package org.dalvonia.appcoremodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of goods offered for batch sharing.
 */
public class BatchShareEntity {
    /**
     * Null until setList runs, so callers reach the goods only after checking getList().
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
         * Starts as an empty list, so getGoods_list returns a list even when nothing was set;
         * setGoods_list can still replace it with null.
         */
        private List<GoodsListBean> goods_list = new ArrayList<>();

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * status 1 means the goods was already shared.
         */
        public static class GoodsListBean {
            private String id;
            private String title;
            /**
             * Prices are kept as strings and never parsed here, so formatting and number checks
             * are left to the caller.
             */
            private String price;
            private String img;
            /**
             * An int, so an unset status reads 0 rather than 1.
             */
            private int status;
            private String picture_price;
            private String oprice;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getPicture_price() {
                return picture_price;
            }

            public void setPicture_price(String picture_price) {
                this.picture_price = picture_price;
            }

            public String getOprice() {
                return oprice;
            }

            public void setOprice(String oprice) {
                this.oprice = oprice;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
