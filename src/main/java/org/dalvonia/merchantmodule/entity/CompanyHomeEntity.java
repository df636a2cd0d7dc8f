/*
 * Models the data behind a company's home page. One ListBean holds the company header, a customer
 * string, a company count, share details and three lists for coupons, top products and the full
 * product list. Each nested bean is a passive holder whose getters return the stored references
 * and whose setters overwrite them, so callers reach content through getList() and then the
 * section they need. Only company_count is a primitive and starts at 0. Every other field starts
 * null, including the lists, which are not replaced with empty ones here.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** Company home page: header, coupons, share info and product lists. */
public class CompanyHomeEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Header block for the page. It is null until set, and page code must check it before
         * reading name, logo or counts.
         */
        private CompanyInfoBean company_info;
        /**
         * Held as an opaque string; nothing in this class interprets it.
         */
        private String customer;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from a real count
         * of zero.
         */
        private int company_count;
        /**
         * Unlike its neighbours this field is camelCase, and so are the fields of ShareInfoBean;
         * keep the spelling if other code matches these names.
         */
        private ShareInfoBean shareInfo;
        /**
         * The three lists are kept as given. The getters return the same list objects, so edits
         * made through them change this bean's contents. A null list means the section was never
         * set, which is not the same as empty.
         */
        private List<FavourBean> favour;
        private List<TopListBean> top_list;
        private List<ProductListBean> product_list;

        public CompanyInfoBean getCompany_info() {
            return company_info;
        }

        public void setCompany_info(CompanyInfoBean company_info) {
            this.company_info = company_info;
        }

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public int getCompany_count() {
            return company_count;
        }

        public void setCompany_count(int company_count) {
            this.company_count = company_count;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public List<FavourBean> getFavour() {
            return favour;
        }

        public void setFavour(List<FavourBean> favour) {
            this.favour = favour;
        }

        public List<TopListBean> getTop_list() {
            return top_list;
        }

        public void setTop_list(List<TopListBean> top_list) {
            this.top_list = top_list;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        public static class CompanyInfoBean {
            private String company_id;
            private String name;
            private String business;
            private String logo;
            /**
             * The collect count is a string, not a number, so a display can use it directly but
             * arithmetic needs parsing with a null and format check.
             */
            private String collect_count;
            /**
             * collect_code and info_url are stored without interpretation, and this class does not
             * say which values are valid.
             */
            private String collect_code;
            private String info_url;

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBusiness() {
                return business;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getCollect_count() {
                return collect_count;
            }

            public void setCollect_count(String collect_count) {
                this.collect_count = collect_count;
            }

            public String getCollect_code() {
                return collect_code;
            }

            public void setCollect_code(String collect_code) {
                this.collect_code = collect_code;
            }

            public String getInfo_url() {
                return info_url;
            }

            public void setInfo_url(String info_url) {
                this.info_url = info_url;
            }
        }

        /**
         * Four strings for sharing the page. Each is independent and may be null, so a share
         * action should check the ones it needs.
         */
        public static class ShareInfoBean {
            private String shareTitle;
            private String shareDesc;
            private String shareImg;
            private String shareUrl;

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public void setShareDesc(String shareDesc) {
                this.shareDesc = shareDesc;
            }

            public String getShareImg() {
                return shareImg;
            }

            public void setShareImg(String shareImg) {
                this.shareImg = shareImg;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }
        }

        /**
         * One coupon entry in the favour list. money is text, so a value such as "5.00" stays
         * exactly as stored, and any sum over coupons needs explicit parsing.
         */
        public static class FavourBean {
            private String id;
            private String coupon_title;
            private String coupon_button;
            private String money;
            private String show_content;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCoupon_title() {
                return coupon_title;
            }

            public void setCoupon_title(String coupon_title) {
                this.coupon_title = coupon_title;
            }

            public String getCoupon_button() {
                return coupon_button;
            }

            public void setCoupon_button(String coupon_button) {
                this.coupon_button = coupon_button;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getShow_content() {
                return show_content;
            }

            public void setShow_content(String show_content) {
                this.show_content = show_content;
            }
        }

        /**
         * A top-listed product. It has the same fields as ProductListBean except sale_num, so code
         * converting between the two must drop or supply that field.
         */
        public static class TopListBean {
            private String product_id;
            private String title;
            private String price;
            /**
             * price and distribution_price are separate strings; nothing here relates one to the
             * other or checks that both are present.
             */
            private String distribution_price;
            /**
             * is_presell is a string rather than a boolean, so a caller must compare it against
             * whatever text marks the flag. The class defines no constant for it.
             */
            private String is_presell;
            private String img;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        public static class ProductListBean {
            private String product_id;
            private String title;
            private String price;
            private String distribution_price;
            /**
             * The sales count is text, so sorting products by it needs numeric parsing, since
             * string order puts "10" before "9".
             */
            private String sale_num;
            private String is_presell;
            private String img;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getIs_presell() {
                return is_presell;
            }

            public void setIs_presell(String is_presell) {
                this.is_presell = is_presell;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
