/*
 * Holds a shop's claimable coupons: a code and hint at the top level, and under list a list of
 * coupon entries. Each entry carries an id, a button text, an amount, titles, a usable date range
 * and three content texts. All leaf values are Strings, and any field, including the list, stays
 * null when never set.
 */
package org.dalvonia.activityentrancemodule.entity;

import java.util.List;

/** A shop's coupons as offered for claiming (store/goods/company/coupon). */
public class GetCompanyCouponEntity {
    private String code;
    private String hint;
    /**
     * Null when not set, so callers must check it before reaching company_coupon_list.
     */
    private ListBean list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * May be null or empty. The two cases differ, and a caller must treat both as "no
         * coupons".
         */
        private List<CompanyCouponListBean> company_coupon_list;

        public List<CompanyCouponListBean> getCompany_coupon_list() {
            return company_coupon_list;
        }

        public void setCompany_coupon_list(List<CompanyCouponListBean> company_coupon_list) {
            this.company_coupon_list = company_coupon_list;
        }

        /**
         * Shares its name with MyCouponListEntity's nested class but not its fields. This one has
         * id, coupon_button and coupon_content, where that one has data_id, type and is_usable.
         */
        public static class CompanyCouponListBean {
            private String id;
            private String coupon_button;
            /**
             * A String, so any sum or comparison needs parsing first, and a non-numeric value will
             * fail there.
             */
            private String money;
            private String title;
            private String describe;
            /**
             * The start and end of the usable range are kept as raw Strings, and no date format is
             * enforced here.
             */
            private String usable_start_at;
            private String usable_end_at;
            /**
             * show_content, detail_content and coupon_content are three separate texts. Setting
             * one leaves the others unchanged.
             */
            private String show_content;
            private String detail_content;
            private String coupon_content;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getUsable_start_at() {
                return usable_start_at;
            }

            public void setUsable_start_at(String usable_start_at) {
                this.usable_start_at = usable_start_at;
            }

            public String getUsable_end_at() {
                return usable_end_at;
            }

            public void setUsable_end_at(String usable_end_at) {
                this.usable_end_at = usable_end_at;
            }

            public String getShow_content() {
                return show_content;
            }

            public void setShow_content(String show_content) {
                this.show_content = show_content;
            }

            public String getDetail_content() {
                return detail_content;
            }

            public void setDetail_content(String detail_content) {
                this.detail_content = detail_content;
            }

            public String getCoupon_content() {
                return coupon_content;
            }

            public void setCoupon_content(String coupon_content) {
                this.coupon_content = coupon_content;
            }
        }
    }
}
