/*
 * Plain holder of the profile fields: ListBean keeps four text values, each with a get and set
 * method and no check on any of them.
 */
package org.dalvonia.appextramodule.entity;

/**
 * The user's profile from mine/modify_user_item.
 */
public class ModifyUserEntity {
    /**
     * Null until set, so a fresh instance returns null from getList(), unlike AboutAppEntity,
     * which builds its ListBean up front.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private String headimgurl;
        private String nickname;
        private String company_name;
        /**
         * mobile is text, so leading zeros or a plus sign survive as received.
         */
        private String mobile;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
