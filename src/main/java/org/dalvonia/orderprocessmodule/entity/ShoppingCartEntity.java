/*
 * Nested bean for one cart page. The root keeps one ListBean, which splits rows into two lists.
 * cart_list groups rows by company, each CartListBean holding its own goods_list. invalid_list is
 * a flat list of InvalidListBean rows with no company level. Every value is a String with a plain
 * getter and setter, and every list starts empty, so a fresh object yields empty lists rather than
 * null until a setter stores null. The two row types share most fields but not all, so code that
 * handles both must check which one it has.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the cart: goods grouped by shop, and goods no longer on sale.
 */
public class ShoppingCartEntity {
    /**
     * Null until setList is called, so callers must check it before reaching either list.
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
         * Both lists start empty. A page with no rows reads as two empty lists unless a setter
         * stores null.
         */
        private List<CartListBean> cart_list = new ArrayList<>();
        private List<InvalidListBean> invalid_list = new ArrayList<>();

        public List<CartListBean> getCart_list() {
            return cart_list;
        }

        public void setCart_list(List<CartListBean> cart_list) {
            this.cart_list = cart_list;
        }

        public List<InvalidListBean> getInvalid_list() {
            return invalid_list;
        }

        public void setInvalid_list(List<InvalidListBean> invalid_list) {
            this.invalid_list = invalid_list;
        }

        /**
         * One company group. company_id, company_logo and company_name match the three String
         * fields of ShoppingCarParentEntity, whose check and type flags have no counterpart here.
         */
        public static class CartListBean {
            private String company_id;
            private String company_logo;
            private String company_name;
            /**
             * Starts empty, so a group with no goods iterates zero times instead of throwing.
             */
            private List<GoodsListBean> goods_list = new ArrayList<>();

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getCompany_logo() {
                return company_logo;
            }

            public void setCompany_logo(String company_logo) {
                this.company_logo = company_logo;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Each field here has a same-named field in ShoppingCarChildEntity, which adds
             * invalid_reason and check. Copying a row there field by field loses nothing.
             */
            public static class GoodsListBean {
                private String id;
                private String goods_id;
                private String title;
                private String img;
                /**
                 * Quantity as text. Parse it before counting or totalling.
                 */
                private String buy_num;
                private String sku_id;
                /**
                 * Also text, so a line total needs both price and buy_num parsed.
                 */
                private String price;
                private String sku_info;
                /**
                 * activity_flag and preview_msg are carried as text and not interpreted anywhere
                 * in this class.
                 */
                private String activity_flag;
                private String preview_msg;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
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

                public String getBuy_num() {
                    return buy_num;
                }

                public void setBuy_num(String buy_num) {
                    this.buy_num = buy_num;
                }

                public String getSku_id() {
                    return sku_id;
                }

                public void setSku_id(String sku_id) {
                    this.sku_id = sku_id;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSku_info() {
                    return sku_info;
                }

                public void setSku_info(String sku_info) {
                    this.sku_info = sku_info;
                }

                public String getActivity_flag() {
                    return activity_flag;
                }

                public void setActivity_flag(String activity_flag) {
                    this.activity_flag = activity_flag;
                }

                public String getPreview_msg() {
                    return preview_msg;
                }

                public void setPreview_msg(String preview_msg) {
                    this.preview_msg = preview_msg;
                }
            }
        }

        /**
         * reselect_flag 1 lets the buyer pick another spec.
         */
        public static class InvalidListBean {
            /**
             * Shares id, goods_id, sku_id, img, title, sku_info, price and invalid_reason with
             * ShoppingCarChildEntity. It has no buy_num, activity_flag or preview_msg, and
             * reselect_flag has no counterpart there, so a copied invalid row leaves those fields
             * null.
             */
            private String id;
            private String goods_id;
            private String sku_id;
            private String img;
            private String title;
            private String sku_info;
            private String price;
            /**
             * Text only. Nothing here derives it or checks it against reselect_flag.
             */
            private String invalid_reason;
            /**
             * Held as a String, so compare it with "1" as text, not as a number.
             */
            private String reselect_flag;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getSku_info() {
                return sku_info;
            }

            public void setSku_info(String sku_info) {
                this.sku_info = sku_info;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getInvalid_reason() {
                return invalid_reason;
            }

            public void setInvalid_reason(String invalid_reason) {
                this.invalid_reason = invalid_reason;
            }

            public String getReselect_flag() {
                return reselect_flag;
            }

            public void setReselect_flag(String reselect_flag) {
                this.reselect_flag = reselect_flag;
            }
        }
    }
}
