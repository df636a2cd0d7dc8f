/*
 * Carries a company's product list as getter/setter beans: the entity wraps a ListBean whose
 * single list holds one ProductListBean per product. Each accessor only stores or returns a
 * reference, so nothing is validated, copied or derived. No field is initialized, so getList() on
 * a new entity is null, as is getProduct_list() on a new ListBean. Readers must null-check both
 * levels before iterating.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** Products of a company's product list tab. */
public class ProductEntity {
    /**
     * Null until setList is called, unlike the pre-filled list in OrderManagerEntity.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * Stores the given reference as is, so a later change to that ListBean's product list shows
     * through this entity.
     */
    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<ProductListBean> product_list;

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        /**
         * One product row. It has both an id and a product_id field, and nothing here keeps them
         * equal or says which one a caller should send back.
         */
        public static class ProductListBean {
            private String id;
            private String product_id;
            private String title;
            private String img;
            private String url;
            /**
             * price, oprice, picture_price and distribution_price are four independent Strings,
             * and no method relates them. A difference such as oprice 20.00 against price 15.00,
             * which is 5.00, must be worked out by the caller after parsing both.
             */
            private String price;
            private String oprice;
            private String picture_price;
            private String distribution_price;
            /**
             * sale_num is text, not a number, so sales must be parsed before they are compared.
             * Compared as strings, "9" sorts after "10".
             */
            private String sale_num;
            /**
             * goods_state, button_status, is_presell and up_status are flag-like values held as
             * Strings. Nothing here restricts them to a fixed set of values, so comparisons must
             * match the exact stored text.
             */
            private String goods_state;
            private String button_status;
            private String is_presell;
            /**
             * The three activity fields are set and read independently, so an activity_code can be
             * present while activity_info or activity_picture is null.
             */
            private String activity_info;
            private String activity_code;
            private String activity_picture;
            private String up_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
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

            public String getPicture_price() {
                return picture_price;
            }

            public void setPicture_price(String picture_price) {
                this.picture_price = picture_price;
            }

            public String getDistribution_price() {
                return distribution_price;
            }

            public void setDistribution_price(String distribution_price) {
                this.distribution_price = distribution_price;
            }

            public String getSale_num() {
                return sale_num;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
            }

            public String getGoods_state() {
                return goods_state;
            }

            public void setGoods_state(String goods_state) {
                this.goods_state = goods_state;
            }

            public String getButton_status() {
                return button_status;
            }

            public void setButton_status(String button_status) {
                this.button_status = button_status;
            }

            public String getIs_presell() {
                return is_presell;
            }

            public void setIs_presell(String is_presell) {
                this.is_presell = is_presell;
            }

            public String getActivity_info() {
                return activity_info;
            }

            public void setActivity_info(String activity_info) {
                this.activity_info = activity_info;
            }

            public String getActivity_code() {
                return activity_code;
            }

            public void setActivity_code(String activity_code) {
                this.activity_code = activity_code;
            }

            public String getActivity_picture() {
                return activity_picture;
            }

            public void setActivity_picture(String activity_picture) {
                this.activity_picture = activity_picture;
            }

            public String getUp_status() {
                return up_status;
            }

            public void setUp_status(String up_status) {
                this.up_status = up_status;
            }
        }
    }
}
