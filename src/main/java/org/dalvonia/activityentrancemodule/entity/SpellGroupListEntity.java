/*
 * Holds one response of the group-buy list as nested beans. The top level has the user's grade id
 * and a list part, which carries the rule text, the activity header used for sharing and the goods
 * of one page. Every field is a String, a bean or a list with only a getter and setter, so prices,
 * sales and other numbers stay as received and are converted, if at all, by whoever reads them.
 */
package org.dalvonia.activityentrancemodule.entity;

import java.util.List;

/** One page of group-buy goods with the activity header and rule (group/index). */
public class SpellGroupListEntity {
    private UserInfoBean userInfo;
    /**
     * SpellGroupListModel.setEntity appends getList().getGoods_list() to its running goods list
     * without checks, so on any page passed to it both list and goods_list must be non-null.
     */
    private ListBean list;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Carries only the grade id, kept as text.
     */
    public static class UserInfoBean {
        private String gradeId;

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }
    }

    /**
     * goods_list holds a single page. SpellGroupListModel keeps the pages loaded since page 1
     * joined in order, so a row's data index points into that joined list rather than into this
     * page.
     */
    public static class ListBean {
        private String rule;
        private ActivityItemBean activity_item;
        private List<GoodsListBean> goods_list;

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public ActivityItemBean getActivity_item() {
            return activity_item;
        }

        public void setActivity_item(ActivityItemBean activity_item) {
            this.activity_item = activity_item;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * SpellGroupListModel.share copies share_url into the share item's content, title into
         * imageUrl and img into title, because those are the slots its share target reads for
         * link, title and thumbnail.
         */
        public static class ActivityItemBean {
            private String title;
            private String img;
            private String share_url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }
        }

        /**
         * shareItem builds the product-detail link from goods_id and uses title and img as the
         * shared title and thumbnail. The remaining fields are carried as raw Strings for display.
         */
        public static class GoodsListBean {
            private String goods_id;
            private String img;
            private String title;
            /**
             * Prefixed with "¥" by shareItem, so it is expected without a currency sign: "9.9" is
             * shared as ¥9.9.
             */
            private String price_activity;
            private String price;
            private String sales;
            private String commission_up;
            private String button_status;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice_activity() {
                return price_activity;
            }

            public void setPrice_activity(String price_activity) {
                this.price_activity = price_activity;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }

            public String getCommission_up() {
                return commission_up;
            }

            public void setCommission_up(String commission_up) {
                this.commission_up = commission_up;
            }

            public String getButton_status() {
                return button_status;
            }

            public void setButton_status(String button_status) {
                this.button_status = button_status;
            }
        }
    }
}
