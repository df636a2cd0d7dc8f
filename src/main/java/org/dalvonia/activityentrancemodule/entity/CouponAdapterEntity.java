/*
 * Holds the reply to one coupon claim: a code and hint at the top level and, under list, the
 * coupon's status text and content. Every field is a String and stays null when nothing sets it,
 * as list does.
 */
package org.dalvonia.activityentrancemodule.entity;

/** Reply to claiming one coupon (store/goods/receive). */
public class CouponAdapterEntity {
    private String code;
    private String hint;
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

    /**
     * Both fields are Strings, so coupon_status is compared as text, not as a number.
     */
    public static class ListBean {
        private String coupon_status;
        private String content;

        public String getCoupon_status() {
            return coupon_status;
        }

        public void setCoupon_status(String coupon_status) {
            this.coupon_status = coupon_status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
