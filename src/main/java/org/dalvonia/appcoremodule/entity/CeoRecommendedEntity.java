/*
 * Plain data holders with no logic. The outer object wraps a ListBean, whose ItemBean carries the
 * label title and share fields and whose goods list holds GoodsBeanX posts. Each post has its
 * author fields, its text and its own GoodsBean list, so a goods image is reached by
 * getList().getGoods().get(i).getGoods().get(j).getImg().
 */
package org.dalvonia.appcoremodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended posts of one label, each with its goods, plus the share data of the label.
 */
public class CeoRecommendedEntity {
    /**
     * Null until set, so getList() must be checked before walking to item or goods.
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
         * Null until setItem runs, while goods starts as an empty list, so only item needs a null
         * check by default.
         */
        private ItemBean item;
        private List<GoodsBeanX> goods = new ArrayList<>();

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public List<GoodsBeanX> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBeanX> goods) {
            this.goods = goods;
        }

        public static class ItemBean {
            private String title;
            private String share_title;
            private String share_content;
            /**
             * Named shre_url, and its accessors getShre_url and setShre_url use the same spelling,
             * so any code that maps data onto this field by name must use it.
             */
            private String shre_url;
            private String share_image;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_content() {
                return share_content;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public String getShre_url() {
                return shre_url;
            }

            public void setShre_url(String shre_url) {
                this.shre_url = shre_url;
            }

            public String getShare_image() {
                return share_image;
            }

            public void setShare_image(String share_image) {
                this.share_image = share_image;
            }
        }

        /**
         * One recommended post. The outer goods list holds these, and each one holds its own list
         * of GoodsBean under the same name goods, forming a second level.
         */
        public static class GoodsBeanX {
            private String nickname;
            private String title;
            /**
             * The creation time stays a string; nothing here parses or orders it.
             */
            private String created_at;
            private String content;
            private String avatar;
            /**
             * Empty by default, so a post without goods gives an empty list rather than null,
             * unless setGoods passes null.
             */
            private List<GoodsBean> goods = new ArrayList<>();

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * A goods entry inside a post, with an id, full and short titles and an image;
             * short_title is stored separately and is not derived from title here.
             */
            public static class GoodsBean {
                private String id;
                private String title;
                private String short_title;
                private String img;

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

                public String getShort_title() {
                    return short_title;
                }

                public void setShort_title(String short_title) {
                    this.short_title = short_title;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
