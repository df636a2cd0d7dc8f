/*
 * Holds the coupons a shop offers on one goods: the outer object wraps a ListBean whose list holds
 * one CompanyCouponListBean per coupon. Each coupon stores its amount, texts, usable window and
 * button state as Strings with no parsing or checks. The list starts empty and the wrapper and all
 * Strings start null.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons a shop offers on a goods.
 */
public class GoodsDetailCouponEntity {
    /**
     * Starts null, so callers reach the coupons through getList().getCompany_coupon_list() and
     * check the first step.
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
         * Starts empty, so a goods without coupons iterates zero times; the setter keeps the
         * caller's list as given.
         */
        private List<CompanyCouponListBean> company_coupon_list = new ArrayList<>();

        public List<CompanyCouponListBean> getCompany_coupon_list() {
            return company_coupon_list;
        }

        public void setCompany_coupon_list(List<CompanyCouponListBean> company_coupon_list) {
            this.company_coupon_list = company_coupon_list;
        }

        /**
         * coupon_button 42000/52000 can be claimed, 42001/52002 gone, 42002/52001 claimed.
         */
        public static class CompanyCouponListBean {
            private String id;
            /**
             * The amount is text and is shown as given; any arithmetic on it needs parsing and a
             * null check.
             */
            private String money;
            private String show_content;
            private String title;
            /**
             * The usable window is kept as two Strings; this class does not parse or compare them,
             * so an end before the start is stored as is.
             */
            private String usable_start_at;
            private String usable_end_at;
            private String describe;
            /**
             * Each state has two codes, so a test for the claimable state has to accept both
             * "42000" and "52000"; testing only one misses coupons that carry the other.
             */
            private String coupon_button;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getCoupon_button() {
                return coupon_button;
            }

            public void setCoupon_button(String coupon_button) {
                this.coupon_button = coupon_button;
            }
        }
    }
}
