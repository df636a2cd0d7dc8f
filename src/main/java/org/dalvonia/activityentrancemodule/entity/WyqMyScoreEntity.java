/*
 * Holds the points screen's response: a list part with the total score, the count of consecutive
 * sign-in days and one page of records, each a title with a score. All values stay Strings as
 * received.
 */
package org.dalvonia.activityentrancemodule.entity;

import java.util.List;

/** The user's points, sign-in streak and one page of point records (integral/index). */
public class WyqMyScoreEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * score and continuousDays are text, so any sum or comparison needs parsing first, and a blank
     * or non-numeric value has to be handled there.
     */
    public static class ListBean {
        private String score;
        private String continuousDays;
        /**
         * Only the current page of records; keeping earlier pages is left to the caller.
         */
        private List<RecordListBean> recordList;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getContinuousDays() {
            return continuousDays;
        }

        public void setContinuousDays(String continuousDays) {
            this.continuousDays = continuousDays;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        public static class RecordListBean {
            private String title;
            private String score;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
