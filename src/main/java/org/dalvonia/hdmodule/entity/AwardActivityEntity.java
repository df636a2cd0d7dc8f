/*
 * Data holder for a page of award activities. The top object holds a ListBean, which holds the
 * list of TableBean rows, and every row value is kept as a String. Nothing is validated or
 * defaulted, so each getter returns null until its setter runs, and getList().getTable() throws
 * NullPointerException if list was never set.
 */
package org.dalvonia.hdmodule.entity;

import java.util.List;

/** Award activities page (list.table); finishTime is in epoch seconds. */
public class AwardActivityEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Null rather than empty when never set, so a missing page and an empty page look
         * different to callers.
         */
        private List<TableBean> table;

        public List<TableBean> getTable() {
            return table;
        }

        public void setTable(List<TableBean> table) {
            this.table = table;
        }

        public static class TableBean {
            /**
             * Seconds stored as text. Converting to java.util.Date means parsing it and
             * multiplying by 1000, so "60" becomes 60000 milliseconds.
             */
            private String finishTime;
            private String award;
            private String title;
            /**
             * Money is kept as text, so nothing here rounds or formats it; "9.90" comes back
             * exactly as set.
             */
            private String rightMoney;
            private String rightContent;
            private String img;
            /**
             * Stored as given; nothing checks that it is a well-formed URL.
             */
            private String webUrl;

            public String getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public String getAward() {
                return award;
            }

            public void setAward(String award) {
                this.award = award;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRightMoney() {
                return rightMoney;
            }

            public void setRightMoney(String rightMoney) {
                this.rightMoney = rightMoney;
            }

            public String getRightContent() {
                return rightContent;
            }

            public void setRightContent(String rightContent) {
                this.rightContent = rightContent;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getWebUrl() {
                return webUrl;
            }

            public void setWebUrl(String webUrl) {
                this.webUrl = webUrl;
            }
        }
    }
}
