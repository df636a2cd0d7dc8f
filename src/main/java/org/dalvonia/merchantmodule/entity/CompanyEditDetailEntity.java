/*
 * Carries the company profile that an edit form is filled from, reached through
 * getList().getDetail(). The two wrapper levels add no behaviour, and DetailBean is a flat set of
 * string fields with plain getters and setters. No field has a default, so a missing value stays
 * null and the form code must guard each read.
 */
package org.dalvonia.merchantmodule.entity;

/** Company profile as the edit form loads it. */
public class CompanyEditDetailEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Null until set, so callers reading detail fields need to check this reference first.
         */
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {
            /**
             * The logo and the two background image fields are stored as plain strings with no
             * format check.
             */
            private String logo;
            private String bgimg;
            private String introduction_bgimg;
            private String name;
            private String business;
            /**
             * The category id is kept as a string rather than a number, so comparisons against
             * other ids must be made as strings.
             */
            private String company_category_id;
            private String contact_user;
            /**
             * Contact details are free strings with no validation of phone or any other format.
             */
            private String mobile;
            private String wechat;
            private String site;
            private String address;
            /**
             * Latitude and longitude are strings, not doubles. A caller that needs coordinates
             * must parse both and handle null or malformed text itself. The pair can be set
             * independently, so one may be present without the other.
             */
            private String lat;
            private String lng;
            /**
             * Region name and code are separate fields that nothing here keeps in step; setting
             * one does not update the other.
             */
            private String region_name;
            private String region_code;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getBgimg() {
                return bgimg;
            }

            public void setBgimg(String bgimg) {
                this.bgimg = bgimg;
            }

            public String getIntroduction_bgimg() {
                return introduction_bgimg;
            }

            public void setIntroduction_bgimg(String introduction_bgimg) {
                this.introduction_bgimg = introduction_bgimg;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBusiness() {
                return business;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public String getCompany_category_id() {
                return company_category_id;
            }

            public void setCompany_category_id(String company_category_id) {
                this.company_category_id = company_category_id;
            }

            public String getContact_user() {
                return contact_user;
            }

            public void setContact_user(String contact_user) {
                this.contact_user = contact_user;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public String getSite() {
                return site;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }

            public String getRegion_code() {
                return region_code;
            }

            public void setRegion_code(String region_code) {
                this.region_code = region_code;
            }
        }
    }
}
