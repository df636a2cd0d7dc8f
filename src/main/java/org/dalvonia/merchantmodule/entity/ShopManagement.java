/*
 * Plain getter and setter beans for the shop-management response: the root holds one ListBean,
 * which holds one CompanyInfoBean and an ordered list of SectionBean entries. Field names keep the
 * underscore style of the response keys, such as company_info. No method checks or copies
 * anything, so each field stays null until its setter runs, and each getter returns exactly what
 * was last set.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** Shop dashboard: company header and function grid. */
public class ShopManagement {
    /**
     * Null until setList is called; callers should check it before reading company_info or
     * section.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private CompanyInfoBean company_info;
        /**
         * Stored by reference: setSection keeps the caller's list as given, so later changes to
         * that list show through getSection.
         */
        private List<SectionBean> section;

        public CompanyInfoBean getCompany_info() {
            return company_info;
        }

        public void setCompany_info(CompanyInfoBean company_info) {
            this.company_info = company_info;
        }

        public List<SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        /**
         * All four values are strings, the id included. logo and bgimg are kept as given, with no
         * parsing or checks.
         */
        public static class CompanyInfoBean {
            private String company_id;
            private String company_name;
            private String logo;
            private String bgimg;

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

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
        }

        /**
         * One entry of the section list; href, title and icon are stored as received, and none is
         * checked for being empty.
         */
        public static class SectionBean {
            private String href;
            private String title;
            private String icon;

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
