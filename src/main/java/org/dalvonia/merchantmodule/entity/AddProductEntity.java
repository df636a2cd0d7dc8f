/*
 * Models a server-described product form and its category tree as plain getter-setter holders.
 * ListBean.section is a list of sections, each a list of SectionBean rows. A row's attributes such
 * as type, required, top, height and width are unparsed strings, value is a list of strings, and
 * child holds nested SectionBean.ChildBean rows that can nest to any depth. ListBean.category is a
 * fixed three-level tree (CategoryBean, then CategoryBean.ChildBean, then ChildBeans), each level
 * with a name and a cid. Only the nested row class can copy itself, through a deep clone of its
 * subtree.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** Server-driven form: sections of rows, plus the category tree. */
public class AddProductEntity {
    /**
     * Null until setList is called; both the form and the categories hang off this one field.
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
         * The outer list holds the sections and each inner list holds that section's rows in
         * order; for example, section.get(1).get(0) is the first row of the second section.
         */
        private List<List<SectionBean>> section;
        /**
         * The category tree, kept apart from the form rows.
         */
        private List<CategoryBean> category;

        public List<List<SectionBean>> getSection() {
            return section;
        }

        public void setSection(List<List<SectionBean>> section) {
            this.section = section;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        /**
         * A top-level row with the same attributes as its ChildBean except other, and without a
         * clone method.
         */
        public static class SectionBean {
            private String type;
            private String title;
            private String name;
            /**
             * Kept as a string like every other attribute here, so turning it into a number is
             * left to the caller.
             */
            private String num;
            private String required;
            private String placeholder;
            private String top;
            private String height;
            private String width;
            /**
             * The row's string list; getValue returns the stored list itself, so a caller's edits
             * to it change this row.
             */
            private List<String> value;
            /**
             * This element type is SectionBean.ChildBean, not CategoryBean.ChildBean; the two
             * share a simple name, so references from outside need the enclosing class.
             */
            private List<ChildBean> child;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getRequired() {
                return required;
            }

            public void setRequired(String required) {
                this.required = required;
            }

            public String getPlaceholder() {
                return placeholder;
            }

            public void setPlaceholder(String placeholder) {
                this.placeholder = placeholder;
            }

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public List<String> getValue() {
                return value;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * A nested row whose own child list makes the row tree recursive.
             */
            public static class ChildBean {
                private String type;
                private String title;
                private String name;
                private String num;
                private String required;
                private String placeholder;
                private String top;
                private String height;
                private String width;
                /**
                 * An extra string attribute that only nested rows carry.
                 */
                private String other;
                private List<String> value;
                private List<ChildBean> child;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getRequired() {
                    return required;
                }

                public void setRequired(String required) {
                    this.required = required;
                }

                public String getPlaceholder() {
                    return placeholder;
                }

                public void setPlaceholder(String placeholder) {
                    this.placeholder = placeholder;
                }

                public String getTop() {
                    return top;
                }

                public void setTop(String top) {
                    this.top = top;
                }

                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public String getOther() {
                    return other;
                }

                public void setOther(String other) {
                    this.other = other;
                }

                public List<String> getValue() {
                    return value;
                }

                public void setValue(List<String> value) {
                    this.value = value;
                }

                public List<ChildBean> getChild() {
                    return child;
                }

                public void setChild(List<ChildBean> child) {
                    this.child = child;
                }

                /**
                 * Deep copy built with new ChildBean() rather than super.clone, so the class needs
                 * no Cloneable and throws no CloneNotSupportedException. Strings are shared
                 * because they are immutable, while lists are rebuilt. For example, a row with two
                 * leaf children yields a new row, a new child list and two new child rows, so
                 * editing the copy leaves the source untouched.
                 */
                @Override

                public ChildBean clone() {

                    ChildBean copy = new ChildBean();

                    copy.type = type;

                    copy.title = title;

                    copy.name = name;

                    copy.num = num;

                    copy.required = required;

                    copy.placeholder = placeholder;

                    copy.top = top;

                    copy.height = height;

                    copy.width = width;

                    copy.other = other;

                    // Copies the list but not the strings inside it; a null list stays null
                    // instead of becoming empty.
                    copy.value = value == null ? null : new java.util.ArrayList<>(value);

                    // A null child list stays null, while an empty one becomes a new empty list.
                    if (child != null) {

                        copy.child = new java.util.ArrayList<>();

                        for (ChildBean c : child) {

                            // Recurses down the tree. It assumes no entry is null and no row
                            // appears in its own subtree; otherwise it throws NullPointerException
                            // or recurses until the stack overflows.
                            copy.child.add(c.clone());

                        }

                    }

                    // The copy shares no list with the source at any depth.
                    return copy;

                }
            }
        }

        /**
         * The top category level; the tree ends at ChildBeans, which has no child list.
         */
        public static class CategoryBean {
            private String name;
            private String cid;
            private List<ChildBean> child;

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

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            public static class ChildBean {
                private String name;
                private String cid;
                /**
                 * The third level uses the separate class ChildBeans, which fixes this tree at
                 * exactly three levels.
                 */
                private List<ChildBeans> child;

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

                public List<ChildBeans> getChild() {
                    return child;
                }

                public void setChild(List<ChildBeans> child) {
                    this.child = child;
                }

                /**
                 * The leaf of the category tree, holding only a name and a cid.
                 */
                public static class ChildBeans {
                    private String name;
                    private String cid;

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
                }
            }
        }
    }
}
