/*
 * Models one withdrawal-log page as a wrapper around a ListBean that holds two independent lists:
 * bare amount entries and withdrawal rows. Every field is a String or a list with no default, so
 * an unset list or value reads as null.
 */
package org.dalvonia.hdmodule.entity;

import java.util.List;

/** One page of withdrawal records and the two header amounts (list.commission_info). */
public class MyWithdrawalsLogsEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Each entry carries only money and no label, so which header amount an entry stands for
         * is decided by its index. Reading index 1 of a one-element list throws
         * IndexOutOfBoundsException.
         */
        private List<CommissionInfoBean> commission_info;
        /**
         * The setter stores the list it is given as the same object and does not copy it.
         */
        private List<WithdrawalsListBean> withdrawals_list;

        public List<CommissionInfoBean> getCommission_info() {
            return commission_info;
        }

        public void setCommission_info(List<CommissionInfoBean> commission_info) {
            this.commission_info = commission_info;
        }

        public List<WithdrawalsListBean> getWithdrawals_list() {
            return withdrawals_list;
        }

        public void setWithdrawals_list(List<WithdrawalsListBean> withdrawals_list) {
            this.withdrawals_list = withdrawals_list;
        }

        public static class CommissionInfoBean {
            private String money;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }

        public static class WithdrawalsListBean {
            private String created_at;
            private String commission;
            /**
             * Status is free text, and the bean holds no mapping of its values, so any meaning
             * given to them has to come from the code that reads it.
             */
            private String status;
            private String remark;

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
