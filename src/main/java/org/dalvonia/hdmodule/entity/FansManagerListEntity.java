/*
 * Holds a fans page as a tree of plain beans: the outer object wraps one ListBean, which pairs a
 * single member summary with a list of per-fan rows. Every leaf value, counts and amounts
 * included, is a String, and every field starts out null until its setter runs, so a reader must
 * check each level before walking down it. The per-fan row type is also used by
 * ShopKeeperListEntity for its keeper list.
 */
package org.dalvonia.hdmodule.entity;

import java.util.List;

/** Fans page: the member summary (list.memberInfo) and one page of fans (list.fansList). */
public class FansManagerListEntity {
    /**
     * Null until setList is called, so getList().getFansList() on a fresh instance throws
     * NullPointerException.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private MemberInfoBean memberInfo;
        /**
         * The setter keeps the given list object itself and the getter hands that same object
         * back, so a change made through either reference shows up in this bean.
         */
        private List<FansListBean> fansList;

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(MemberInfoBean memberInfo) {
            this.memberInfo = memberInfo;
        }

        public List<FansListBean> getFansList() {
            return fansList;
        }

        public void setFansList(List<FansListBean> fansList) {
            this.fansList = fansList;
        }

        public static class MemberInfoBean {
            private String inviteCode;
            /**
             * The count is held as text, so reading it as a number takes a parse:
             * Integer.parseInt("25") gives 25, and non-numeric text throws NumberFormatException.
             */
            private String fansCount;
            private String ruleUrl;

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public String getFansCount() {
                return fansCount;
            }

            public void setFansCount(String fansCount) {
                this.fansCount = fansCount;
            }

            public String getRuleUrl() {
                return ruleUrl;
            }

            public void setRuleUrl(String ruleUrl) {
                this.ruleUrl = ruleUrl;
            }
        }

        /**
         * ShopKeeperListEntity.ListBean.keeperList uses this type too, so adding, removing or
         * renaming a field here changes the rows of both pages.
         */
        public static class FansListBean {
            private String id;
            private String nickname;
            private String headimgurl;
            private String created_at;
            /**
             * orderCount and commissionSum are text like the other fields, so summing
             * commissionSum over rows means parsing each one first: "1.20" and "0.30" add to 1.50
             * with BigDecimal.
             */
            private String orderCount;
            private String commissionSum;
            private String type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(String orderCount) {
                this.orderCount = orderCount;
            }

            public String getCommissionSum() {
                return commissionSum;
            }

            public void setCommissionSum(String commissionSum) {
                this.commissionSum = commissionSum;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
