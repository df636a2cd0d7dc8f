/*
 * Carries one page of goods. The root wraps a ListBean whose product_list holds ProductListBean
 * rows, each a set of strings for id, title, image, prices, presale flag and activity text. The
 * list starts empty, so a page without goods yields an empty list rather than null unless a setter
 * stores null.
 */
package org.dalvonia.appcoremodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the goods of a category.
 */
public class ClassifyProductEntity {
    /**
     * Null until set; unlike product_list it has no default.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<ProductListBean> product_list = new ArrayList<>();

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        public static class ProductListBean {
            private String product_id;
            private String title;
            private String img;
            /**
             * Prices and the presale flag are kept as strings, so any arithmetic or test on them
             * needs parsing by the caller, and a missing value stays null.
             */
            private String price;
            private String is_presell;
            private String activity_info;
            /**
             * Stored beside price as a separate string; nothing here ties the two together.
             */
            private String distribution_price;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getDistribution_price() {
                return distribution_price;
            }

            public void setDistribution_price(String distribution_price) {
                this.distribution_price = distribution_price;
            }
        }
    }
}
