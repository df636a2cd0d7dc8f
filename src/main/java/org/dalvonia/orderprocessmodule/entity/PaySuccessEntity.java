/*
 * Holds a three-level result tree: the root keeps one ListBean, that ListBean keeps a list of
 * LikeListBean rows, and each row is a flat set of String fields with plain getter and setter
 * pairs. Nothing here validates or converts values. Prices and flags stay as text, so any caller
 * that compares or sums them has to parse them first.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods recommended on the payment result page.
 */
public class PaySuccessEntity {
    /**
     * Null until setList is called, so callers must check it before reaching like_list.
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
         * Starts as an empty list, so a new ListBean reports no rows rather than null.
         * setLike_list can still store null, though.
         */
        private List<LikeListBean> like_list = new ArrayList<>();

        public List<LikeListBean> getLike_list() {
            return like_list;
        }

        public void setLike_list(List<LikeListBean> like_list) {
            this.like_list = like_list;
        }

        public static class LikeListBean {
            private String id;
            private String img;
            private String title;
            /**
             * price, oprice and distribution_price are all Strings, so they are not checked as
             * numbers here.
             */
            private String price;
            private String oprice;
            private String distribution_price;
            /**
             * Stored as text and never interpreted here, so compare it as a String, not as a
             * number or boolean.
             */
            private String is_presell;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getDistribution_price() {
                return distribution_price;
            }

            public void setDistribution_price(String distribution_price) {
                this.distribution_price = distribution_price;
            }

            public String getIs_presell() {
                return is_presell;
            }

            public void setIs_presell(String is_presell) {
                this.is_presell = is_presell;
            }
        }
    }
}
