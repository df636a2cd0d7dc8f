/*
 * Holds a merchant application's review state as two strings, status and reason, reached through
 * getList().getInfo(). Both wrappers start null. Nothing here maps a status value to a meaning, so
 * the caller decides how to read status and when reason applies.
 */
package org.dalvonia.merchantmodule.entity;

/** Review status of a merchant application. */
public class CompanyStatusEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            private String status;
            private String reason;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
