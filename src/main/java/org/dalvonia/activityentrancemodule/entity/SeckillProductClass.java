/*
 * Holds the list of flash-sale activities, each with a name and an is_on String. The outer class
 * only wraps list, and list only wraps the activity list, so callers go list, then activity, then
 * each entry. Either level may be null when unset.
 */
package org.dalvonia.activityentrancemodule.entity;

import java.util.List;

/** The flash-sale activities, one tab each. */
public class SeckillProductClass {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * May be null or empty. The entry order is kept as given.
         */
        private List<ActivityBean> activity;

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public void setActivity(List<ActivityBean> activity) {
            this.activity = activity;
        }

        public static class ActivityBean {
            private String name;
            /**
             * A String, not a boolean, so callers compare its text. It is null when unset.
             */
            private String is_on;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIs_on() {
                return is_on;
            }

            public void setIs_on(String is_on) {
                this.is_on = is_on;
            }
        }
    }
}
