/*
 * Holds the wallet reply as plain beans: ListBean carries the balance text, the payment rows and
 * an ActivityInfoBean that groups the recharge texts with a list of two-amount rules. Every field
 * starts null, and each getter returns the stored value itself, so lists taken from it are shared
 * with the entity.
 */
package org.dalvonia.appextramodule.entity;

import java.util.List;

/**
 * Wallet of wallet/index: balance, ways to pay and the recharge rules. Passed between screens
 * as its fastjson text.
 */
public class MyWalletInfoEntity {
    /**
     * Null until set, so getList().getBalance() on a fresh instance throws NullPointerException.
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
         * Balance is text; parsing it with new BigDecimal keeps decimal digits exact, whereas
         * adding doubles gives 0.30000000000000004 for 0.1 plus 0.2.
         */
        private String balance;
        private List<PaymentListBean> payment_list;
        private ActivityInfoBean activityInfo;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public List<PaymentListBean> getPayment_list() {
            return payment_list;
        }

        public void setPayment_list(List<PaymentListBean> payment_list) {
            this.payment_list = payment_list;
        }

        public ActivityInfoBean getActivityInfo() {
            return activityInfo;
        }

        public void setActivityInfo(ActivityInfoBean activityInfo) {
            this.activityInfo = activityInfo;
        }

        public static class PaymentListBean {
            private String payment_id;
            private String payment_icon;
            private String payment_title;
            /**
             * is_default is stored as received, and nothing in this bean ensures that exactly one
             * payment row is marked.
             */
            private String is_default;

            public String getPayment_id() {
                return payment_id;
            }

            public void setPayment_id(String payment_id) {
                this.payment_id = payment_id;
            }

            public String getPayment_icon() {
                return payment_icon;
            }

            public void setPayment_icon(String payment_icon) {
                this.payment_icon = payment_icon;
            }

            public String getPayment_title() {
                return payment_title;
            }

            public void setPayment_title(String payment_title) {
                this.payment_title = payment_title;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }
        }

        public static class ActivityInfoBean {
            private String rule;
            private String recharge_tip;
            /**
             * recharge_limit stays text; turning it into a number for a limit check is left to the
             * caller, who gets NumberFormatException on null or non-numeric text.
             */
            private String recharge_limit;
            private String content;
            /**
             * Null when the list was never set, so a loop over getRecharge_rules_list() needs a
             * null check first.
             */
            private List<RechargeRulesListBean> recharge_rules_list;

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public String getRecharge_tip() {
                return recharge_tip;
            }

            public void setRecharge_tip(String recharge_tip) {
                this.recharge_tip = recharge_tip;
            }

            public String getRecharge_limit() {
                return recharge_limit;
            }

            public void setRecharge_limit(String recharge_limit) {
                this.recharge_limit = recharge_limit;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<RechargeRulesListBean> getRecharge_rules_list() {
                return recharge_rules_list;
            }

            public void setRecharge_rules_list(List<RechargeRulesListBean> recharge_rules_list) {
                this.recharge_rules_list = recharge_rules_list;
            }

            /**
             * Each rule pairs reach_money with give_money as text; compared as strings, "100"
             * sorts before "20", so rules are ordered or compared correctly only after parsing,
             * giving 20 < 100.
             */
            public static class RechargeRulesListBean {
                private String reach_money;
                private String give_money;

                public String getReach_money() {
                    return reach_money;
                }

                public void setReach_money(String reach_money) {
                    this.reach_money = reach_money;
                }

                public String getGive_money() {
                    return give_money;
                }

                public void setGive_money(String give_money) {
                    this.give_money = give_money;
                }
            }
        }
    }
}
