/*
 * Carries one page of commission rows as a wrapper around a ListBean that holds the list, with a
 * row bean whose four fields are all text. No field has an initializer, so anything not set reads
 * as null.
 */
package org.dalvonia.hdmodule.entity;

import java.util.List;

/** One page of commission details (list.commissionList). */
public class MyPaymentDetailsEntity {
    /**
     * Null until setList runs, so callers must check it before asking for the commission list.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<CommissionListBean> commissionList;

        public List<CommissionListBean> getCommissionList() {
            return commissionList;
        }

        public void setCommissionList(List<CommissionListBean> commissionList) {
            this.commissionList = commissionList;
        }

        public static class CommissionListBean {
            private String title;
            /**
             * The amount is text, not a number, so a row holding "2.00" must be parsed before it
             * can be added or compared.
             */
            private String commission;
            private String created_at;
            private String name;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
