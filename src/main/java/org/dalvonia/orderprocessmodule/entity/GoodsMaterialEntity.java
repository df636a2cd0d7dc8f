/*
 * Holds one page of a goods item's sales materials as a tree of plain beans. The outer object
 * wraps a ListBean, which carries a list of DatasBean posts (author, avatar, text and image links)
 * and one ShareInfoBean with the data used for sharing. Each getter returns the stored reference
 * and each setter replaces it, so no method computes anything and no order of calls is required.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the sales materials of a goods.
 */
public class GoodsMaterialEntity {
    /**
     * Stays null until setList is called, since nothing here creates it, so callers must check it
     * before reaching getList().getDatas().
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
         * Starts as an empty list, so a fresh ListBean reports zero posts instead of null, though
         * setDatas can still store null.
         */
        private List<DatasBean> datas = new ArrayList<>();
        private ShareInfoBean shareInfo;

        /**
         * Returns the live list rather than a copy, so adding or removing entries through it
         * changes this bean.
         */
        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public static class DatasBean {
            private String author;
            private String author_avatar;
            private String content;
            /**
             * Empty by default; each entry is kept as a plain string with no check of its format.
             */
            private List<String> images = new ArrayList<>();

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getAuthor_avatar() {
                return author_avatar;
            }

            public void setAuthor_avatar(String author_avatar) {
                this.author_avatar = author_avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }

        public static class ShareInfoBean {
            private String img;
            private String title;
            /**
             * Both prices are kept as text and nothing here parses or compares them, so any
             * numeric handling falls to the caller.
             */
            private String picture_price;
            private String oprice;
            private String shareUrl;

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

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }
        }
    }
}
