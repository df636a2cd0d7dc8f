/*
 * Carries the bank choices of the account form as a nested chain: getList returns a ListBean,
 * whose DetailBean holds bank_list, a list of id and title pairs. Every level starts null and is
 * filled only through its setter, so callers walking list, detail and bank_list must check each
 * step.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** Bank list of the account form. */
public class AccountEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {
            private List<BankListBean> bank_list;

            public List<BankListBean> getBank_list() {
                return bank_list;
            }

            public void setBank_list(List<BankListBean> bank_list) {
                this.bank_list = bank_list;
            }

            /**
             * Each entry pairs a numeric id with a display title; id stays 0 if it is never set.
             */
            public static class BankListBean {
                private int id;
                private String title;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
