/*
 * Nested getter and setter beans for one response: the root holds a ListBean, which carries
 * commission and url as strings plus a WxBean (wxInfo, description) and a BalanceBean
 * (description). Nothing here checks or converts values, and a member that was never set reads as
 * null.
 */
package org.dalvonia.hdmodule.entity;

/** Withdraw form data: the withdrawable commission, the info page and each channel's description. */
public class WithdrawInfoEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Kept as a string, so any caller that does arithmetic on the withdrawable amount must
         * parse it and handle null or a non-numeric value.
         */
        private String commission;
        private String url;
        private WxBean wx;
        private BalanceBean balance;

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public WxBean getWx() {
            return wx;
        }

        public void setWx(WxBean wx) {
            this.wx = wx;
        }

        public BalanceBean getBalance() {
            return balance;
        }

        public void setBalance(BalanceBean balance) {
            this.balance = balance;
        }

        /**
         * Description and info text for the wx channel, both plain strings.
         */
        public static class WxBean {
            private String wxInfo;
            private String description;

            public String getWxInfo() {
                return wxInfo;
            }

            public void setWxInfo(String wxInfo) {
                this.wxInfo = wxInfo;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        /**
         * The balance channel has only a description.
         */
        public static class BalanceBean {
            private String description;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
