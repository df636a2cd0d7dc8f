/*
 * Holds products for one status tab as beans: entity, then ListBean, then a list of
 * ProductListBean rows. Accessors store and return references with no copying or checks. Nothing
 * starts initialized, so getList() is null on a new entity. Each row carries a boolean check flag
 * alongside its String fields.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** Own products of one status tab. */
public class ProductManageNewEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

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
         * A distinct type from the identically shaped row in ProductManageGroupProductListEntity.
         * Code that handles both must be written for each type or copy fields across.
         */
        public static class ProductListBean {
            private String product_id;
            private String title;
            private String img;
            /**
             * price is text, so sorting rows by it as strings would put "100.00" before "20.00".
             * Parse it before sorting.
             */
            private String price;
            private String num;
            private String sale_num;
            /**
             * A primitive boolean that defaults to false, so rows are unchecked unless
             * setCheck(true) is called on them.
             */
            private boolean check;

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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getSale_num() {
                return sale_num;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
