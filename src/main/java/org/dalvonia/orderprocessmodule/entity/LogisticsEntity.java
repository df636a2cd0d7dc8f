/*
 * Holds tracking data for one parcel as nested plain beans. The outer object wraps a ListBean,
 * which pairs one ExpressInfoBean (carrier name, tracking number and status) with a list of
 * ExpressListBean timeline entries, each a text and a time. Getters hand back stored references
 * and setters replace them, with no computation anywhere.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking of one parcel: the carrier and its timeline.
 */
public class LogisticsEntity {
    /**
     * Null until setList runs, so callers must guard against null before reaching express_info or
     * express_list.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private ExpressInfoBean express_info;
        /**
         * Begins empty, so an untouched bean reports no timeline entries rather than null, and the
         * getter returns this same list, so changes made through it persist.
         */
        private List<ExpressListBean> express_list = new ArrayList<>();

        public ExpressInfoBean getExpress_info() {
            return express_info;
        }

        public void setExpress_info(ExpressInfoBean express_info) {
            this.express_info = express_info;
        }

        public List<ExpressListBean> getExpress_list() {
            return express_list;
        }

        public void setExpress_list(List<ExpressListBean> express_list) {
            this.express_list = express_list;
        }

        public static class ExpressInfoBean {
            private String express_name;
            private String express_no;
            /**
             * Stored as free text; no value is checked against a fixed set here.
             */
            private String express_status;

            public String getExpress_name() {
                return express_name;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public String getExpress_no() {
                return express_no;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }

            public String getExpress_status() {
                return express_status;
            }

            public void setExpress_status(String express_status) {
                this.express_status = express_status;
            }
        }

        public static class ExpressListBean {
            private String context;
            /**
             * The time is a string, so entries are neither parsed nor sorted here, and the list
             * keeps whatever order it was given.
             */
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
