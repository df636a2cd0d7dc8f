/*
 * Holds a three-level category tree. The root wraps a ListBean, whose category list holds top
 * categories; each of those holds ChildBeanX entries, and each ChildBeanX holds ChildBean leaves.
 * Every level carries a name and a cid string, and only the two lower levels carry a logo. Each
 * list field starts as an empty ArrayList, so walking the tree of a freshly built object visits
 * nothing rather than failing, but a setter can still store null.
 */
package org.dalvonia.appcoremodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tree: top categories, their children and grandchildren.
 */
public class ClassifyEntity {
    /**
     * Starts null and has no default object, so callers must check it before reading categories.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Empty by default, so getCategory returns an empty list rather than null until a setter
         * replaces it. The getter hands out the same list object, so changes made through it
         * change this bean.
         */
        private List<CategoryBean> category = new ArrayList<>();

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public static class CategoryBean {
            private String name;
            private String cid;
            /**
             * Second level of the tree, empty by default like the other lists.
             */
            private List<ChildBeanX> child = new ArrayList<>();

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public List<ChildBeanX> getChild() {
                return child;
            }

            public void setChild(List<ChildBeanX> child) {
                this.child = child;
            }

            public static class ChildBeanX {
                private String name;
                private String cid;
                private String logo;
                /**
                 * Deepest list of the tree: ChildBean has no child list, so the nesting stops at
                 * three levels.
                 */
                private List<ChildBean> child = new ArrayList<>();

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public List<ChildBean> getChild() {
                    return child;
                }

                public void setChild(List<ChildBean> child) {
                    this.child = child;
                }

                public static class ChildBean {
                    private String name;
                    private String cid;
                    private String logo;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getCid() {
                        return cid;
                    }

                    public void setCid(String cid) {
                        this.cid = cid;
                    }

                    public String getLogo() {
                        return logo;
                    }

                    public void setLogo(String logo) {
                        this.logo = logo;
                    }
                }
            }
        }
    }
}
