/*
 * Describes a shop-keeper page as a wrapper around a ListBean with its own member summary and a
 * keeper list built from the fan row type of FansManagerListEntity. Both fields start null.
 */
package org.dalvonia.hdmodule.entity;

import java.util.List;

/** One page of shop keepers of one tier (list.keeperList) with the invite code and the count of each tier. */
public class ShopKeeperListEntity {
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
         * Rows here have every FansListBean field, including orderCount and commissionSum, whether
         * or not this page sets them.
         */
        private List<FansManagerListEntity.ListBean.FansListBean> keeperList;

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(MemberInfoBean memberInfo) {
            this.memberInfo = memberInfo;
        }

        public List<FansManagerListEntity.ListBean.FansListBean> getKeeperList() {
            return keeperList;
        }

        public void setKeeperList(List<FansManagerListEntity.ListBean.FansListBean> keeperList) {
            this.keeperList = keeperList;
        }

        /**
         * A separate class from FansManagerListEntity's MemberInfoBean despite the same name. It
         * has no fansCount or ruleUrl, so the two summaries cannot be swapped.
         */
        public static class MemberInfoBean {
            private String inviteCode;
            /**
             * Both counts are text, so they need parsing before they are added: "3" and "4" give
             * 7, while concatenating them gives "34".
             */
            private String firstCount;
            private String secondCount;

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public String getFirstCount() {
                return firstCount;
            }

            public void setFirstCount(String firstCount) {
                this.firstCount = firstCount;
            }

            public String getSecondCount() {
                return secondCount;
            }

            public void setSecondCount(String secondCount) {
                this.secondCount = secondCount;
            }
        }
    }
}
