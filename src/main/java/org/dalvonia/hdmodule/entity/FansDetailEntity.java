/*
 * Data holder for one fan's detail page. It is a ListBean with the user header (UserInfoBean), the
 * totals (NavigationBean) and a page of orders, and each order holds its own list of GoodsListBean
 * lines. All leaf values are Strings and every object or list is null until set, so a chain like
 * getList().getOrder_list().get(0).getGoods_list() throws NullPointerException at the first unset
 * link.
 */
package org.dalvonia.hdmodule.entity;

import java.util.List;

/** One fan or shop keeper: user info, totals and one page of orders with their goods. */
public class FansDetailEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private UserInfoBean userInfo;
        /**
         * Holds this person's two totals, nums and money.
         */
        private NavigationBean navigation;
        /**
         * Null until set, and possibly empty; each entry is one order with its own goods.
         */
        private List<OrderListBean> order_list;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public NavigationBean getNavigation() {
            return navigation;
        }

        public void setNavigation(NavigationBean navigation) {
            this.navigation = navigation;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class UserInfoBean {
            private String headimgurl;
            private String nickname;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class NavigationBean {
            /**
             * A count kept as text: "3" parses to 3, while "" makes Integer.parseInt throw
             * NumberFormatException.
             */
            private String nums;
            /**
             * Kept as text, so no rounding happens here.
             */
            private String money;

            public String getNums() {
                return nums;
            }

            public void setNums(String nums) {
                this.nums = nums;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }

        public static class OrderListBean {
            /**
             * Text with no format enforced here; callers parsing it must know the pattern it was
             * sent in.
             */
            private String created_at;
            /**
             * A status string, so compare it with equals rather than ==.
             */
            private String status;
            private String orderTitle;
            private String order_bottom;
            /**
             * Nested per order, so the total number of lines is the sum of each order's list size;
             * two orders with 1 and 3 lines make 4.
             */
            private List<GoodsListBean> goods_list;

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOrderTitle() {
                return orderTitle;
            }

            public void setOrderTitle(String orderTitle) {
                this.orderTitle = orderTitle;
            }

            public String getOrder_bottom() {
                return order_bottom;
            }

            public void setOrder_bottom(String order_bottom) {
                this.order_bottom = order_bottom;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public static class GoodsListBean {
                private String goods_img;
                private String goods_title;
                /**
                 * Shown as given; nothing here splits or parses it.
                 */
                private String spec_info;
                private String goods_price;
                /**
                 * Quantity as text; nothing here computes anything from it together with
                 * goods_price.
                 */
                private String buy_num;
                /**
                 * A per-line commission as text; this code does not add it into
                 * NavigationBean.money.
                 */
                private String commission;

                public String getGoods_img() {
                    return goods_img;
                }

                public void setGoods_img(String goods_img) {
                    this.goods_img = goods_img;
                }

                public String getGoods_title() {
                    return goods_title;
                }

                public void setGoods_title(String goods_title) {
                    this.goods_title = goods_title;
                }

                public String getSpec_info() {
                    return spec_info;
                }

                public void setSpec_info(String spec_info) {
                    this.spec_info = spec_info;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getBuy_num() {
                    return buy_num;
                }

                public void setBuy_num(String buy_num) {
                    this.buy_num = buy_num;
                }

                public String getCommission() {
                    return commission;
                }

                public void setCommission(String commission) {
                    this.commission = commission;
                }
            }
        }
    }
}
