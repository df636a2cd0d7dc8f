/*
 * Models one selection label page as nested beans. ListBeanX groups the header and share data
 * (ItemBean), a carousel of plain strings and the goods rows (ListBean). Both lists start empty,
 * while item and the root list are null until set, so a fresh entity reads as no goods and no
 * carousel. All values are Strings, and getters return the stored lists themselves, so edits made
 * through them change the entity.
 */
package org.dalvonia.appcoremodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of one selection label with its banner and share data.
 */
public class SelectionActivitiesEntity {
    /**
     * The root field named list holds a ListBeanX, whose own list field holds the goods, so the
     * goods are reached through getList().getList().
     */
    private ListBeanX list;

    public ListBeanX getList() {
        return list;
    }

    public void setList(ListBeanX list) {
        this.list = list;
    }

    public static class ListBeanX {
        private ItemBean item;
        /**
         * Entries are bare strings with no id or link paired with them; an empty list means there
         * are no carousel items.
         */
        private List<String> carousel = new ArrayList<>();
        /**
         * Starts empty; setList accepts null without a check, and getList then returns null.
         */
        private List<ListBean> list = new ArrayList<>();

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public List<String> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<String> carousel) {
            this.carousel = carousel;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ItemBean {
            private String title;
            /**
             * item_style and newPerson are free text; this class tests them against no allowed
             * values.
             */
            private String item_style;
            private String newPerson;
            private String share_title;
            private String share_content;
            /**
             * The share link lives in shre_url and is read through getShre_url. The field and its
             * accessors share this spelling, so code that looks for getShare_url will not find it.
             */
            private String shre_url;
            private String share_image;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getItem_style() {
                return item_style;
            }

            public void setItem_style(String item_style) {
                this.item_style = item_style;
            }

            public String getNewPerson() {
                return newPerson;
            }

            public void setNewPerson(String newPerson) {
                this.newPerson = newPerson;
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

        public static class ListBean {
            private String id;
            private String img;
            private String price;
            private String title;
            /**
             * is_presell and commission are Strings, so a presell test must compare text, and
             * reading commission as a number needs parsing.
             */
            private String is_presell;
            private String commission;
            /**
             * oprice sits next to price as text, so working out a saving needs both parsed first:
             * for example, oprice "59" minus price "39" gives 20.
             */
            private String oprice;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIs_presell() {
                return is_presell;
            }

            public void setIs_presell(String is_presell) {
                this.is_presell = is_presell;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getOprice() {
                return oprice;
            }

            public void setOprice(String oprice) {
                this.oprice = oprice;
            }
        }
    }
}
