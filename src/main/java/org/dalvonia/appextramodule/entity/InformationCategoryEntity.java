/*
 * Plain data holder: one list of category rows, each with four text fields and matching get and
 * set methods, and no logic of its own.
 */
package org.dalvonia.appextramodule.entity;

import java.util.List;

/**
 * News categories of news/category.
 */
public class InformationCategoryEntity {
    /**
     * Starts null, unlike AboutAppEntity's list, which is built up front, so getList() returns
     * null until setList runs and a loop over it needs a null check first.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String cid;
        private String cname;
        private String flags;
        private String type;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getFlags() {
            return flags;
        }

        public void setFlags(String flags) {
            this.flags = flags;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
