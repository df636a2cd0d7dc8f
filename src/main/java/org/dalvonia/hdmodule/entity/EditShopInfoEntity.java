/*
 * Data holder for editable shop info. The top object wraps one ListBean whose five String fields
 * are the title, introduction, head image URL, logo and business card, each null until set.
 */
package org.dalvonia.hdmodule.entity;

/** Editable shop info (list); also the data binding variable listBean of activity_edit_shop_info. */
public class EditShopInfoEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * The get and set pairs follow bean naming, so a binding expression reaches each field through
     * its getter.
     */
    public static class ListBean {
        private String title;
        private String introduce;
        /**
         * Stored as given; nothing checks that it is a URL.
         */
        private String headimgurl;
        private String logo;
        private String business_card;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * The getter keeps the underscore, so the property name is business_card, not
         * businessCard.
         */
        public String getBusiness_card() {
            return business_card;
        }

        public void setBusiness_card(String business_card) {
            this.business_card = business_card;
        }
    }
}
