/*
 * Holds what is shown after an evaluation: a list of recommended goods and one block describing
 * the evaluated goods for a share card. The outer object wraps a ListBean, which wraps a DataBean,
 * which holds both parts. Nothing is computed: getters return the stored reference and setters
 * replace it without checks. The goods list starts empty, while every nested object and String
 * starts null.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods recommended after an evaluation and the evaluated goods for the share card.
 */
public class EvaluateSuccessEntity {
    /**
     * Starts null, so a caller reads the data through getList().getData() and has to check both
     * steps.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The only field of this wrapper; it starts null until set.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * Starts empty, so a fresh DataBean shows no recommendations instead of failing on
             * null; the setter keeps the caller's list itself.
             */
            private List<GoodsListBean> goodsList = new ArrayList<>();
            /**
             * A single object rather than a list, since the share card describes only the
             * evaluated goods; it starts null.
             */
            private GoodsInfoBean goodsInfo;

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            public GoodsInfoBean getGoodsInfo() {
                return goodsInfo;
            }

            public void setGoodsInfo(GoodsInfoBean goodsInfo) {
                this.goodsInfo = goodsInfo;
            }

            /**
             * One recommended goods. Every value, prices included, is a String, so sorting by
             * price as text puts "100" before "20".
             */
            public static class GoodsListBean {
                private String id;
                private String img;
                private String title;
                /**
                 * Both price fields are text; a difference such as 99 minus 79 giving 20 needs
                 * both parsed first, and a null in either stops that.
                 */
                private String price;
                private String oprice;
                /**
                 * Stored as text exactly as received; no rule here links it to price.
                 */
                private String commission;
                /**
                 * A flag kept as text; its values are not defined in this class, so a check must
                 * match the exact String it arrives as.
                 */
                private String is_presell;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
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

                public String getCommission() {
                    return commission;
                }

                public void setCommission(String commission) {
                    this.commission = commission;
                }

                public String getIs_presell() {
                    return is_presell;
                }

                public void setIs_presell(String is_presell) {
                    this.is_presell = is_presell;
                }
            }

            /**
             * Combines goods fields (img, title, price, oprice, commission) with headimgurl,
             * nickname and invite_code in one flat object, so all of them are set and read
             * separately.
             */
            public static class GoodsInfoBean {
                private String img;
                private String headimgurl;
                private String nickname;
                /**
                 * Plain text, stored and returned unchanged.
                 */
                private String invite_code;
                private String commission;
                private String price;
                private String oprice;
                /**
                 * The one camelCase field in this bean; renaming it to match the others would also
                 * rename its getter and setter.
                 */
                private String shareUrl;
                private String title;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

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

                public String getInvite_code() {
                    return invite_code;
                }

                public void setInvite_code(String invite_code) {
                    this.invite_code = invite_code;
                }

                public String getCommission() {
                    return commission;
                }

                public void setCommission(String commission) {
                    this.commission = commission;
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

                public String getShareUrl() {
                    return shareUrl;
                }

                public void setShareUrl(String shareUrl) {
                    this.shareUrl = shareUrl;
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
}
