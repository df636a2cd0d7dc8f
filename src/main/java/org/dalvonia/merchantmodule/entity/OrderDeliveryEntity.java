/*
 * Holds the couriers offered when shipping an order, as a list of ExpressListBean entries under
 * getList().getExpress_list(). Each entry has an id, a title and a check flag.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** Couriers to pick from when shipping. */
public class OrderDeliveryEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<ExpressListBean> express_list;

        public List<ExpressListBean> getExpress_list() {
            return express_list;
        }

        public void setExpress_list(List<ExpressListBean> express_list) {
            this.express_list = express_list;
        }

        public static class ExpressListBean {
            private String id;
            private String title;
            /**
             * A primitive boolean that starts false. Because it is a mutable field on each entry,
             * a single choice across the list is not enforced here, so code that marks one courier
             * must clear the others itself.
             */
            private boolean check;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
