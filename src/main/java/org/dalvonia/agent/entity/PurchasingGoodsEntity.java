/*
 * Holds the goods-purchase screen data in nested beans. ListBean carries the consult phone, the
 * order minimum and its message, one AddressBean, and a list of GoodsListBean items. Each goods
 * item has string id, title, img, price, stock and mes values plus two int defaults. Getters and
 * setters only store and return values, and nothing is checked or parsed here.
 */
package org.dalvonia.agent.entity;

import java.util.List;

/** Goods an agent can buy, the delivery address and the order minimum. */
public class PurchasingGoodsEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private String consult_phone;
        /**
         * The order minimum is a string, so any comparison with a cart total needs the caller to
         * parse it.
         */
        private String order_min_amount;
        /**
         * Text that goes with order_min_amount, stored as given.
         */
        private String order_min_amount_mes;
        /**
         * A single address, which is null when none was set.
         */
        private AddressBean address;
        /**
         * Null when unset, so check it before counting or looping over the goods.
         */
        private List<GoodsListBean> goods_list;

        public String getConsult_phone() {
            return consult_phone;
        }

        public void setConsult_phone(String consult_phone) {
            this.consult_phone = consult_phone;
        }

        public String getOrder_min_amount() {
            return order_min_amount;
        }

        public void setOrder_min_amount(String order_min_amount) {
            this.order_min_amount = order_min_amount;
        }

        public String getOrder_min_amount_mes() {
            return order_min_amount_mes;
        }

        public void setOrder_min_amount_mes(String order_min_amount_mes) {
            this.order_min_amount_mes = order_min_amount_mes;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class AddressBean {
            /**
             * The id is a string, so any match against other ids compares strings, not numbers.
             */
            private String id;
            private String address;
            private String truename;
            private String mobile;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getTruename() {
                return truename;
            }

            public void setTruename(String truename) {
                this.truename = truename;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        public static class GoodsListBean {
            private String id;
            private String title;
            private String img;
            /**
             * Price and stock are strings, so arithmetic on them, such as price times quantity,
             * needs parsing first; a missing value stays null.
             */
            private String price;
            private String stock;
            private String mes;
            /**
             * These ints read 0 when never set, unlike the string fields, which stay null.
             */
            private int default_select;
            private int default_number;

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

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getMes() {
                return mes;
            }

            public void setMes(String mes) {
                this.mes = mes;
            }

            public int getDefault_select() {
                return default_select;
            }

            public void setDefault_select(int default_select) {
                this.default_select = default_select;
            }

            public int getDefault_number() {
                return default_number;
            }

            public void setDefault_number(int default_number) {
                this.default_number = default_number;
            }
        }
    }
}
