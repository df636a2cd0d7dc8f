/*
 * Holds one page of published materials as a wrapper around a ListBean, which keeps two string
 * values beside a list of DatasBean rows. Each row names its goods and holds the user's text,
 * images and status; all access is plain field reads and writes with no checks or derived values.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the materials the user published; status is the review state.
 */
public class MyMaterialEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * all and selected are stored as strings; nothing here parses or compares them.
         */
        private String all;
        private String selected;
        /**
         * Starts empty, so a page with no rows still returns a non-null list until setDatas stores
         * another reference, null included.
         */
        private List<DatasBean> datas = new ArrayList<>();

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        /**
         * Returns the live list; changes made through it show up in this page.
         */
        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean {
            private String id;
            private String goodsTitle;
            /**
             * goodsPrice is text, so the caller must parse it before doing any arithmetic.
             */
            private String goodsPrice;
            private String goodsImg;
            /**
             * Each row owns its own image list, which starts empty and is replaced whole by
             * setImages.
             */
            private List<String> images = new ArrayList<>();
            private String content;
            /**
             * status is a raw string; no set of allowed values is checked here.
             */
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsTitle() {
                return goodsTitle;
            }

            public void setGoodsTitle(String goodsTitle) {
                this.goodsTitle = goodsTitle;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
