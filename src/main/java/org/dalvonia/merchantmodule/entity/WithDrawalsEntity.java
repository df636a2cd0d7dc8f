/*
 * Beans for the withdrawal screen's response, nested root, then ListBean, then AccountInfoBean.
 * AccountInfoBean holds the withdrawable amount as text, three single accounts that share the
 * AccountBean type, and a list of BankListBean rows. BankListBean alone carries a flag that is not
 * a string, check, which a screen can toggle to mark a row. Setters only assign, so absent parts
 * stay null and lists are shared by reference.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** Withdrawal accounts and the amount that can be withdrawn. */
public class WithDrawalsEntity {
    /**
     * Null until setList runs; every deeper getter needs this checked first.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private AccountInfoBean account_info;

        public AccountInfoBean getAccount_info() {
            return account_info;
        }

        public void setAccount_info(AccountInfoBean account_info) {
            this.account_info = account_info;
        }

        public static class AccountInfoBean {
            /**
             * The amount is kept as text; anything that compares or sums it must parse it first
             * and handle null or malformed values.
             */
            private String withdrawals_money;
            /**
             * alipay, hand_wx and self_wx all use AccountBean, and each stays null until its own
             * setter is called.
             */
            private AccountBean alipay;
            private AccountBean hand_wx;
            private AccountBean self_wx;
            /**
             * May be null rather than empty; the list passed to setBank_list is kept, not copied.
             */
            private List<BankListBean> bank_list;

            public String getWithdrawals_money() {
                return withdrawals_money;
            }

            public void setWithdrawals_money(String withdrawals_money) {
                this.withdrawals_money = withdrawals_money;
            }

            public AccountBean getAlipay() {
                return alipay;
            }

            public void setAlipay(AccountBean alipay) {
                this.alipay = alipay;
            }

            public AccountBean getHand_wx() {
                return hand_wx;
            }

            public void setHand_wx(AccountBean hand_wx) {
                this.hand_wx = hand_wx;
            }

            public AccountBean getSelf_wx() {
                return self_wx;
            }

            public void setSelf_wx(AccountBean self_wx) {
                this.self_wx = self_wx;
            }

            public List<BankListBean> getBank_list() {
                return bank_list;
            }

            public void setBank_list(List<BankListBean> bank_list) {
                this.bank_list = bank_list;
            }

            /**
             * A single account: id, holder name and account number, all strings.
             */
            public static class AccountBean {
                private String id;
                private String truename;
                private String account;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTruename() {
                    return truename;
                }

                public void setTruename(String truename) {
                    this.truename = truename;
                }

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }
            }

            /**
             * A bank row adds img and title for display to the same id, truename and account
             * fields that AccountBean has.
             */
            public static class BankListBean {
                private String id;
                private String img;
                private String title;
                private String truename;
                private String account;
                /**
                 * A primitive, so a new row starts unchecked (false) and isCheck can never return
                 * null.
                 */
                private boolean check;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTruename() {
                    return truename;
                }

                public void setTruename(String truename) {
                    this.truename = truename;
                }

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

                public boolean isCheck() {
                    return check;
                }

                /**
                 * Sets only this row's flag; clearing the other rows so that just one stays
                 * checked is left to the caller.
                 */
                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
