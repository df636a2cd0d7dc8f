/*
 * Lists the shop's product groups as beans, each row carrying a group_id, a title, a product count
 * and a check flag. Accessors only store and return references, and list and group_list are null
 * until set.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** Product groups of the shop. */
public class ProductManageGroupSettingEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<GroupListBean> group_list;

        public List<GroupListBean> getGroup_list() {
            return group_list;
        }

        public void setGroup_list(List<GroupListBean> group_list) {
            this.group_list = group_list;
        }

        public static class GroupListBean {
            private String group_id;
            private String title;
            /**
             * product_num is a String. Nothing keeps it in step with any actual product list, and
             * it must be parsed before any arithmetic.
             */
            private String product_num;
            /**
             * Defaults to false on each new GroupListBean. As a primitive it can never be null,
             * unlike the String fields beside it.
             */
            private boolean check;

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getProduct_num() {
                return product_num;
            }

            public void setProduct_num(String product_num) {
                this.product_num = product_num;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
