/*
 * Holds a company's product grid: a ListBean pairing a CompanyInfoBean header with a list of
 * ProductListBean entries. The classes only store values; getters return the stored references and
 * setters replace them, and every field starts null. A grid reader takes
 * getList().getCompany_info() for the header and iterates getProduct_list() for the cells,
 * checking both for null.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** A company's product grid with its header. */
public class CompanyPrductEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private CompanyInfoBean company_info;
        /**
         * Returned as the same list object it was set with. A null list and an empty list are
         * different states, and callers should handle both.
         */
        private List<ProductListBean> product_list;

        public CompanyInfoBean getCompany_info() {
            return company_info;
        }

        public void setCompany_info(CompanyInfoBean company_info) {
            this.company_info = company_info;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        public static class CompanyInfoBean {
            /**
             * edit_code sits in the header beside the images and name; it is kept as a string and
             * not interpreted here.
             */
            private String edit_code;
            private String bgimg;
            private String logo;
            private String name;

            public String getEdit_code() {
                return edit_code;
            }

            public void setEdit_code(String edit_code) {
                this.edit_code = edit_code;
            }

            public String getBgimg() {
                return bgimg;
            }

            public void setBgimg(String bgimg) {
                this.bgimg = bgimg;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * A grid entry carrying both title and short_title. The class does not choose between
         * them, so display code decides which to show and what to do when one is null.
         */
        public static class ProductListBean {
            private String product_id;
            private String title;
            private String short_title;
            private String img;
            private String price;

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

            public String getShort_title() {
                return short_title;
            }

            public void setShort_title(String short_title) {
                this.short_title = short_title;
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
        }
    }
}
