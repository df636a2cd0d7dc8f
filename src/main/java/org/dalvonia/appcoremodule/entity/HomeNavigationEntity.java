/*
 * Carries the home navigation: the root wraps a ListBean with a list of NavigationBean tabs, each
 * with an id, a title and a home_img, plus a messageCount string.
 */
package org.dalvonia.appcoremodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Home navigation tabs and the unread message count.
 */
public class HomeNavigationEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Starts empty, so an absent tab list gives an empty list rather than null, unless a
         * setter stores null.
         */
        private List<NavigationBean> navigation = new ArrayList<>();
        /**
         * Kept as a string, so the caller must parse it before treating it as a number; a missing
         * value stays null.
         */
        private String messageCount;

        public List<NavigationBean> getNavigation() {
            return navigation;
        }

        public void setNavigation(List<NavigationBean> navigation) {
            this.navigation = navigation;
        }

        public String getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(String messageCount) {
            this.messageCount = messageCount;
        }

        public static class NavigationBean {
            private String id;
            private String title;
            private String home_img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHome_img() {
                return home_img;
            }

            public void setHome_img(String home_img) {
                this.home_img = home_img;
            }
        }
    }
}
