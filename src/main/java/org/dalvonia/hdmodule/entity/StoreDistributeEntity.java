/*
 * Gathers the data for an invite poster into one ListBean: a rule string, a list of goods, one
 * store-info object and one share-info object. Each part is its own nested bean with only String
 * fields, so prices and links all arrive as text and have to be parsed by whoever uses them. No
 * field has an initializer, so a part that was never set reads as null, and the goods setter keeps
 * the caller's list object instead of a copy.
 */
package org.dalvonia.hdmodule.entity;

import java.util.List;

/** Invite-to-open-shop poster data: goods, store info, share info and the rule page. */
public class StoreDistributeEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private String rule;
        /**
         * The goods keep whatever order the list passed to the setter had, and the bean neither
         * sorts nor filters them.
         */
        private List<GoodsBean> goods;
        private StoreInfoBean storeInfo;
        private ShareInfoBean shareInfo;

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public StoreInfoBean getStoreInfo() {
            return storeInfo;
        }

        public void setStoreInfo(StoreInfoBean storeInfo) {
            this.storeInfo = storeInfo;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public static class GoodsBean {
            private String title;
            /**
             * The price is text, so compared as a string "19.90" sorts before "9.90". Parse it
             * before comparing.
             */
            private String price;
            private String img;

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
        }

        public static class StoreInfoBean {
            private String username;
            private String headimgurl;
            /**
             * The field has the same name as in the member summaries of the fans and keeper pages,
             * but it belongs to a separate class, so setting one does not update the others.
             */
            private String inviteCode;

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

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }
        }

        public static class ShareInfoBean {
            /**
             * The four share fields are independent strings with no checks, so a URL or image that
             * was never set reads as null.
             */
            private String shareUrl;
            private String shareTitle;
            private String shareDesc;
            private String shareImg;

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public void setShareDesc(String shareDesc) {
                this.shareDesc = shareDesc;
            }

            public String getShareImg() {
                return shareImg;
            }

            public void setShareImg(String shareImg) {
                this.shareImg = shareImg;
            }
        }
    }
}
