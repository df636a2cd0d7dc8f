/*
 * Supplies two sets of filter choices for a product list: groups, each a group_id and a title, and
 * orderings, each a flag and a title. Both lists sit side by side in a ListBean, and nothing links
 * an entry of one to an entry of the other. All references are null until their setters run.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** Filter choices: product groups and sort orders. */
public class ProductManageNewGroupAndScreen {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<GroupListBean> group_list;
        private List<OrderListBean> order_list;

        public List<GroupListBean> getGroup_list() {
            return group_list;
        }

        public void setGroup_list(List<GroupListBean> group_list) {
            this.group_list = group_list;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        /**
         * Carries only a group_id and a title, with no product count or check flag, unlike the
         * group rows in ProductManageGroupSettingEntity.
         */
        public static class GroupListBean {
            private String group_id;
            private String title;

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
        }

        /**
         * Pairs a title with a flag. The flag is stored as given and is never compared or checked
         * here.
         */
        public static class OrderListBean {
            private String flag;
            private String title;

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
