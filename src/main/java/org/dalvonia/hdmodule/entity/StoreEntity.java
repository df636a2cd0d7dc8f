/*
 * Models the store home page as a ListBean holding an ordered list of sections, a rule string and
 * one floating-frame bean. One SectionBean type serves every section, carrying the user fields,
 * goods_id, an order list and a goods list together, so a field that a given entry never had set
 * stays null. Reading the wrong index therefore yields nulls rather than an error, while an index
 * past the end throws IndexOutOfBoundsException. All leaf values are Strings.
 */
package org.dalvonia.hdmodule.entity;

import java.util.List;

/** Store home for a user who is not a shop keeper. Sections are read by position: 0 user, 1 upgrade orders, 2 product entry, 4 goods. */
public class StoreEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Reading index 4 needs at least five entries, and on a shorter list get(4) throws
         * IndexOutOfBoundsException.
         */
        private List<SectionBean> section;
        private String rule;
        private FloatingFrameBean floatingFrame;

        public List<SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public FloatingFrameBean getFloatingFrame() {
            return floatingFrame;
        }

        public void setFloatingFrame(FloatingFrameBean floatingFrame) {
            this.floatingFrame = floatingFrame;
        }

        /**
         * Fields for different section kinds share this class, so adding a new kind of section
         * means adding fields here that every other entry will carry as null.
         */
        public static class SectionBean {
            private String username;
            private String headimgurl;
            /**
             * goods_id is a single id kept as text, unlike goods_list, which holds full goods rows
             * that each have their own id.
             */
            private String goods_id;
            private List<OrderListBean> order_list;
            private List<GoodsListBean> goods_list;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public List<OrderListBean> getOrder_list() {
                return order_list;
            }

            public void setOrder_list(List<OrderListBean> order_list) {
                this.order_list = order_list;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * This is a separate type from the order rows of the earnings and pending pages, and
             * it holds only headimgurl and nickname.
             */
            public static class OrderListBean {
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

            public static class GoodsListBean {
                /**
                 * Unlike StoreDistributeEntity's GoodsBean, each row here has its own id and
                 * status code, and the two types are not interchangeable.
                 */
                private String id;
                private String title;
                private String price;
                private String img;
                /**
                 * The status code is kept as text, so matching it means String.equals, as in
                 * "1".equals(code). Comparing with == checks identity, not content.
                 */
                private String goods_status_code;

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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getGoods_status_code() {
                    return goods_status_code;
                }

                public void setGoods_status_code(String goods_status_code) {
                    this.goods_status_code = goods_status_code;
                }
            }
        }

        public static class FloatingFrameBean {
            /**
             * The three fields are set separately, so changing status leaves icon and url as they
             * were.
             */
            private String status;
            private String icon;
            private String url;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
