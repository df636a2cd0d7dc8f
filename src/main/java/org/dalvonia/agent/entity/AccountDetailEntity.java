/*
 * Holds purchase-fund account data as plain beans. ListBean pairs a list of BalanceBean rows, each
 * a title, time and money string, with one DataBean of recharge and expenditure strings. Getters
 * return whatever was set, so a field that was never set stays null.
 */
package org.dalvonia.agent.entity;

import java.util.List;

/** Purchase-fund account records: one page of rows (list.balance) and the totals (list.data). */
public class AccountDetailEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Null until set, so a caller walking the rows has to check it before looping.
         */
        private List<BalanceBean> balance;
        private DataBean data;

        public List<BalanceBean> getBalance() {
            return balance;
        }

        public void setBalance(List<BalanceBean> balance) {
            this.balance = balance;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class BalanceBean {
            private String title;
            private String time;
            /**
             * Amounts are kept as strings and never parsed here, so any number format is left to
             * the reader.
             */
            private String money;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }

        public static class DataBean {
            /**
             * The totals are strings as well, and no sum is taken from the balance rows in this
             * class.
             */
            private String recharge;
            private String expenditure;

            public String getRecharge() {
                return recharge;
            }

            public void setRecharge(String recharge) {
                this.recharge = recharge;
            }

            public String getExpenditure() {
                return expenditure;
            }

            public void setExpenditure(String expenditure) {
                this.expenditure = expenditure;
            }
        }
    }
}
