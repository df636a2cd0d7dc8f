/*
 * Holds one page of the user's coupons. list holds a list of coupon entries, each with a data_id,
 * a type, an is_usable int, an amount, titles, two content texts and a usable date range. Most
 * leaf values are Strings, and is_usable is the only primitive. The entry class shares its name
 * with GetCompanyCouponEntity's but has its own set of fields.
 */
package org.dalvonia.activityentrancemodule.entity;

import java.util.List;

/** One page of the user's coupons of one part (store/mine/coupon). */
public class MyCouponListEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * May be null or empty. A page with no coupons may arrive either way.
         */
        private List<CompanyCouponListBean> company_coupon_list;

        public List<CompanyCouponListBean> getCompany_coupon_list() {
            return company_coupon_list;
        }

        public void setCompany_coupon_list(List<CompanyCouponListBean> company_coupon_list) {
            this.company_coupon_list = company_coupon_list;
        }

        /**
         * Differs from the claimable coupon entry. It has data_id instead of id, adds type and
         * is_usable, and has no coupon_button or coupon_content.
         */
        public static class CompanyCouponListBean {
            /**
             * The identifier of this coupon record, as a String.
             */
            private String data_id;
            /**
             * A String, so grouping by type compares text.
             */
            private String type;
            /**
             * The only primitive here: it reads 0 when unset, the same as an explicit 0.
             */
            private int is_usable;
            /**
             * An amount kept as text, which needs parsing before any arithmetic.
             */
            private String money;
            private String title;
            private String describe;
            /**
             * Two texts kept apart, so each can be shown on its own.
             */
            private String show_content;
            private String detail_content;
            /**
             * Raw date Strings for the usable range. No format or order between start and end is
             * checked here.
             */
            private String usable_start_at;
            private String usable_end_at;

            public String getData_id() {
                return data_id;
            }

            public void setData_id(String data_id) {
                this.data_id = data_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIs_usable() {
                return is_usable;
            }

            public void setIs_usable(int is_usable) {
                this.is_usable = is_usable;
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
        }
    }
}
