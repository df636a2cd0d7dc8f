/*
 * Nested bean holding the spec data of one goods. The root keeps one ListBean, which holds three
 * String lists (spec1, spec2, spec3) and a spec_list of SpecListBean rows. Each row carries its
 * own id, stock, price, image, one String per spec field and three titles. Nothing here links the
 * three lists to the rows. Any lookup from chosen values to a SpecListBean is done by callers
 * comparing the text themselves.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The specs of one goods, for changing the spec of a cart row.
 */
public class ShoppingCarTypeEntityNew {
    /**
     * Null until setList is called. Check it before reading any spec list.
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
         * All four lists start empty, so a new ListBean never returns null from a getter until a
         * setter stores null.
         */
        private List<String> spec1 = new ArrayList<>();
        private List<String> spec2 = new ArrayList<>();
        private List<String> spec3 = new ArrayList<>();
        /**
         * The only list whose rows carry id, stock and price. The three lists above hold bare
         * Strings.
         */
        private List<SpecListBean> spec_list = new ArrayList<>();

        public List<String> getSpec1() {
            return spec1;
        }

        public void setSpec1(List<String> spec1) {
            this.spec1 = spec1;
        }

        public List<String> getSpec2() {
            return spec2;
        }

        public void setSpec2(List<String> spec2) {
            this.spec2 = spec2;
        }

        public List<String> getSpec3() {
            return spec3;
        }

        public void setSpec3(List<String> spec3) {
            this.spec3 = spec3;
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public void setSpec_list(List<SpecListBean> spec_list) {
            this.spec_list = spec_list;
        }

        /**
         * One row of spec_list. Every field, stock and price included, is a String, so numeric
         * checks need parsing first.
         */
        public static class SpecListBean {
            private String id;
            private String stock;
            private String price;
            private String img;
            /**
             * Here spec1 to spec3 are single Strings, unlike the List fields of the same names in
             * ListBean.
             */
            private String spec1;
            private String spec2;
            private String spec3;
            /**
             * title1 to title3 are stored apart from spec1 to spec3, and nothing in this class
             * keeps them in step.
             */
            private String title1;
            private String title2;
            private String title3;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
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

            public String getSpec1() {
                return spec1;
            }

            public void setSpec1(String spec1) {
                this.spec1 = spec1;
            }

            public String getSpec2() {
                return spec2;
            }

            public void setSpec2(String spec2) {
                this.spec2 = spec2;
            }

            public String getSpec3() {
                return spec3;
            }

            public void setSpec3(String spec3) {
                this.spec3 = spec3;
            }

            public String getTitle1() {
                return title1;
            }

            public void setTitle1(String title1) {
                this.title1 = title1;
            }

            public String getTitle2() {
                return title2;
            }

            public void setTitle2(String title2) {
                this.title2 = title2;
            }

            public String getTitle3() {
                return title3;
            }

            public void setTitle3(String title3) {
                this.title3 = title3;
            }
        }
    }
}
