package org.dalvonia.appextramodule.entity;

/**
 * Reply of mine/about. A new instance already holds an empty list, so it can be read before
 * the reply arrives.
 */
public class AboutAppEntity {
    private ListBean list = new ListBean();

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private String telephone;
        private String copyright;
        private String about_web_url;

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getCopyright() {
            return copyright;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public String getAbout_web_url() {
            return about_web_url;
        }

        public void setAbout_web_url(String about_web_url) {
            this.about_web_url = about_web_url;
        }
    }
}
