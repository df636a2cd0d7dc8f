/*
 * Carries a list of users found near a point, each with headimgurl, lat, lng and invite_code as
 * strings. Unlike the other entities, the root holds the list directly, with no wrapper and no
 * default, so getList returns null until set.
 */
package org.dalvonia.appcoremodule.entity;

import java.util.List;

/**
 * Users near a point who show their invite code.
 */
public class FindNearInviteCodeEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String headimgurl;
        /**
         * Coordinates are strings, so they must be parsed to numbers before any distance or map
         * use; a missing one stays null.
         */
        private String lat;
        private String lng;
        private String invite_code;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }
    }
}
