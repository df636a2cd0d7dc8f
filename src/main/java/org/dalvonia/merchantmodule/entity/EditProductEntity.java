/*
 * Holds a product for editing together with the category tree it can be placed in. ListBean pairs
 * a DetailBean, which holds the product's own fields plus its picture list, with a list of
 * top-level CategoryBean nodes. The tree has three fixed levels: CategoryBean holds ChildBean
 * entries, ChildBean holds ThreeBeen entries, and ThreeBeen has no children. All fields start null
 * and every getter returns the stored reference, so callers must guard each level.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** A product as the older edit flow loads it, with the category tree. */
public class EditProductEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private DetailBean detail;
        /**
         * Top level of the category tree. The list order is kept as given, which is the order a
         * picker built from it would show.
         */
        private List<CategoryBean> category;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public static class DetailBean {
            private String product_id;
            private String title;
            private String short_title;
            /**
             * price and num are strings, so numeric edits need parsing and formatting by the
             * caller. An empty or null value passes through unchanged.
             */
            private String price;
            private String num;
            private String summary;
            /**
             * category_pic is a single string, separate from the pic_url list, and nothing links
             * the two.
             */
            private String category_pic;
            private String business;
            private String company_logo;
            private String company_name;
            /**
             * Product pictures as a list of strings. The getter returns this list itself, so
             * adding or removing entries through it edits the product held here.
             */
            private List<String> pic_url;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getShort_title() {
                return short_title;
            }

            public void setShort_title(String short_title) {
                this.short_title = short_title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getCategory_pic() {
                return category_pic;
            }

            public void setCategory_pic(String category_pic) {
                this.category_pic = category_pic;
            }

            public String getBusiness() {
                return business;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public String getCompany_logo() {
                return company_logo;
            }

            public void setCompany_logo(String company_logo) {
                this.company_logo = company_logo;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public List<String> getPic_url() {
                return pic_url;
            }

            public void setPic_url(List<String> pic_url) {
                this.pic_url = pic_url;
            }
        }

        public static class CategoryBean {
            private String name;
            /**
             * cid is the category id as a string. The same field name recurs at each level, and
             * the string itself carries no marker of which level it came from.
             */
            private String cid;
            /**
             * Second level of the tree. It may be null when never set, and callers must treat that
             * like an empty list of children.
             */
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
                 * Third level. The field shares the name child with the level above but holds
                 * ThreeBeen, so these types fix the tree depth at three.
                 */
                private List<ThreeBeen> child;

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

                public List<ThreeBeen> getChild() {
                    return child;
                }

                public void setChild(List<ThreeBeen> child) {
                    this.child = child;
                }

                /**
                 * Leaf level with only name and cid. There is no child list, so a deeper category
                 * cannot be represented.
                 */
                public static class ThreeBeen {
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
