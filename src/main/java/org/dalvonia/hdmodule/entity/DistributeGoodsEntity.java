/*
 * Data holder for the my shop page. The top object wraps a ListBean with one MemberInfoBean for
 * the shop header and a list of GoodsBean for the current page of goods. Every leaf value,
 * including prices, counts and flags, is a String, so callers parse numbers themselves. Two
 * different nested types are both named ShareInfoBean: the one under MemberInfoBean has only
 * shareUrl, and the one under GoodsBean adds image, title and description, so references must name
 * the outer class they mean.
 */
package org.dalvonia.hdmodule.entity;

import java.util.List;

/** My shop page: the shop header (list.memberInfo) and one page of its goods (list.goods). */
public class DistributeGoodsEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * A single header object for the whole shop, not one per goods item.
         */
        private MemberInfoBean memberInfo;
        /**
         * Null until set; callers need to tell that apart from an empty list.
         */
        private List<GoodsBean> goods;

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(MemberInfoBean memberInfo) {
            this.memberInfo = memberInfo;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class MemberInfoBean {
            private String storeName;
            private String storeText;
            private String storeLogo;
            private String businessCard;
            /**
             * Kept exactly as set; nothing trims or checks it.
             */
            private String inviteCode;
            /**
             * The shop-level MemberInfoBean.ShareInfoBean, which carries a URL only.
             */
            private ShareInfoBean shareInfo;

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getStoreText() {
                return storeText;
            }

            public void setStoreText(String storeText) {
                this.storeText = storeText;
            }

            public String getStoreLogo() {
                return storeLogo;
            }

            public void setStoreLogo(String storeLogo) {
                this.storeLogo = storeLogo;
            }

            public String getBusinessCard() {
                return businessCard;
            }

            public void setBusinessCard(String businessCard) {
                this.businessCard = businessCard;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            public static class ShareInfoBean {
                /**
                 * The only field of the shop-level share type; item-level share data lives in
                 * GoodsBean.ShareInfoBean.
                 */
                private String shareUrl;

                public String getShareUrl() {
                    return shareUrl;
                }

                public void setShareUrl(String shareUrl) {
                    this.shareUrl = shareUrl;
                }
            }
        }

        public static class GoodsBean {
            /**
             * id and goods_id are two separate identifiers; nothing here relates one to the other,
             * so use the one the consuming call expects.
             */
            private String id;
            private String goods_id;
            private String title;
            /**
             * Text. Parsing "19.90" as a double gives a binary approximation, so arithmetic on it
             * can show tiny rounding errors.
             */
            private String price;
            /**
             * A count kept as text; Integer.parseInt("") throws NumberFormatException.
             */
            private String saleNums;
            private String img;
            /**
             * A flag kept as a String, so compare it with equals; == compares references in Java.
             */
            private String is_presell;
            /**
             * Commission as text, stored independently of price.
             */
            private String commission_self;
            /**
             * Integer.parseInt throws NumberFormatException on text such as "" or "12.0", so stock
             * must be checked before it is parsed.
             */
            private String stock;
            /**
             * picture_price, price and oprice are three price strings stored independently;
             * nothing here checks one against another.
             */
            private String picture_price;
            private String oprice;
            /**
             * The per-item GoodsBean.ShareInfoBean with four fields, distinct from the shop-level
             * type.
             */
            private ShareInfoBean shareInfo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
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

            public String getSaleNums() {
                return saleNums;
            }

            public void setSaleNums(String saleNums) {
                this.saleNums = saleNums;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getIs_presell() {
                return is_presell;
            }

            public void setIs_presell(String is_presell) {
                this.is_presell = is_presell;
            }

            public String getCommission_self() {
                return commission_self;
            }

            public void setCommission_self(String commission_self) {
                this.commission_self = commission_self;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getPicture_price() {
                return picture_price;
            }

            public void setPicture_price(String picture_price) {
                this.picture_price = picture_price;
            }

            public String getOprice() {
                return oprice;
            }

            public void setOprice(String oprice) {
                this.oprice = oprice;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            /**
             * Same simple name as MemberInfoBean.ShareInfoBean but an unrelated class, so neither
             * can be assigned to the other.
             */
            public static class ShareInfoBean {
                private String shareImg;
                private String shareUrl;
                private String shareTitle;
                private String shareDesc;

                public String getShareImg() {
                    // Returns whatever was set, or null; this class supplies no fallback image.
                    return shareImg;
                }

                public void setShareImg(String shareImg) {
                    this.shareImg = shareImg;
                }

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
            }
        }
    }
}
