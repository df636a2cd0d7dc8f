/*
 * Holds one group-buy as a tree. list holds the goods taking part and a groupItem, and the
 * groupItem carries the group's status, countdown time, button state, share info, member records
 * and label-value rows. Nested static classes give each part its own type, and everything is
 * reached through getters from list downward. Object and String fields stay null, and numeric
 * fields read 0, until something sets them.
 */
package org.dalvonia.activityentrancemodule.entity;

import java.util.List;

/** One group-buy with its goods, members, records and rows (group/item). */
public class GroupDetailEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The goods of this group. May be null when unset, and each entry has its own goods_id.
         */
        private List<GoodsListBean> goodsList;
        /**
         * The group itself. Null when unset, in which case none of the status, records or share
         * data below is reachable.
         */
        private GroupItemBean groupItem;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public GroupItemBean getGroupItem() {
            return groupItem;
        }

        public void setGroupItem(GroupItemBean groupItem) {
            this.groupItem = groupItem;
        }

        public static class GoodsListBean {
            private String goods_id;
            private String img;
            private String title;
            /**
             * price and oprice are Strings, so they must be parsed before any arithmetic. An empty
             * or non-numeric value fails at that point.
             */
            private String price;
            private String oprice;
            private String description;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOprice() {
                return oprice;
            }

            public void setOprice(String oprice) {
                this.oprice = oprice;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        public static class GroupItemBean {
            /**
             * status is text, while buttonStatus below is an int. The two are separate values, and
             * neither is derived from the other.
             */
            private String status;
            /**
             * A list of image addresses as Strings. It is independent of the avatar lists inside
             * each RecordBean.
             */
            private List<String> avatar;
            /**
             * A primitive long, so it reads 0 rather than null when never set. A caller cannot
             * tell a missing time from a time of 0.
             */
            private long time;
            private String content;
            /**
             * Also primitive: unset reads as 0, the same as an explicit 0.
             */
            private int buttonStatus;
            /**
             * Named in camelCase, unlike the snake_case names in RecordBean. The getter and setter
             * names follow each field's own spelling.
             */
            private String groupId;
            /**
             * Title, url, description and image for sharing this group. The whole object may be
             * null.
             */
            private ShareInfoBean shareInfo;
            /**
             * The group's records, one RecordBean each. May be null or empty.
             */
            private List<RecordBean> record;
            /**
             * Free-form title/value pairs, kept in list order.
             */
            private List<GroupRowBean> groupRow;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<String> getAvatar() {
                return avatar;
            }

            public void setAvatar(List<String> avatar) {
                this.avatar = avatar;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getButtonStatus() {
                return buttonStatus;
            }

            public void setButtonStatus(int buttonStatus) {
                this.buttonStatus = buttonStatus;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            public List<RecordBean> getRecord() {
                return record;
            }

            public void setRecord(List<RecordBean> record) {
                this.record = record;
            }

            public List<GroupRowBean> getGroupRow() {
                return groupRow;
            }

            public void setGroupRow(List<GroupRowBean> groupRow) {
                this.groupRow = groupRow;
            }

            /**
             * Four independent Strings, any of which may be null. Nothing here checks that url is
             * well formed.
             */
            public static class ShareInfoBean {
                private String title;
                private String url;
                private String description;
                private String img;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }

            /**
             * One record of the group: who took part, when, with which order, and whether it is
             * the current user's. Names follow snake_case, except nickname and headimgurl, which
             * have no separator.
             */
            public static class RecordBean {
                private String nickname;
                private String headimgurl;
                /**
                 * A primitive long, so an unset time reads 0.
                 */
                private long time;
                /**
                 * Kept as a String, not a number. Counting or summing needs parsing.
                 */
                private String num;
                private String order_id;
                /**
                 * This record's own avatar list, separate from GroupItemBean's.
                 */
                private List<String> avatar;
                /**
                 * A String flag, so checks must compare text, and null is possible when unset.
                 */
                private String is_mine;
                /**
                 * The id of this record, kept apart from order_id. The two are separate Strings
                 * and may differ.
                 */
                private String group_record_id;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public void setHeadimgurl(String headimgurl) {
                    this.headimgurl = headimgurl;
                }

                public long getTime() {
                    return time;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public List<String> getAvatar() {
                    return avatar;
                }

                public void setAvatar(List<String> avatar) {
                    this.avatar = avatar;
                }

                public String getIs_mine() {
                    return is_mine;
                }

                public void setIs_mine(String is_mine) {
                    this.is_mine = is_mine;
                }

                public String getGroup_record_id() {
                    return group_record_id;
                }

                public void setGroup_record_id(String group_record_id) {
                    this.group_record_id = group_record_id;
                }
            }

            /**
             * One label and value pair, both Strings, with no ordering or uniqueness enforced
             * across rows.
             */
            public static class GroupRowBean {
                private String title;
                private String value;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
