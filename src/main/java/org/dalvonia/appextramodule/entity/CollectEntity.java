/*
 * Holds one page of favourites: list wraps a list of CollectBean rows. Each row is one favourited
 * item with its own ids, titles, comment count, time, price and image. Neither list nor collect is
 * initialised, so both are null until set, and callers check each one before iterating.
 */
package org.dalvonia.appextramodule.entity;

import java.util.List;

/**
 * One page of the user's favourites from collect/index.
 */
public class CollectEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Has no initialiser, so a page without favourites may give null rather than an empty
         * list; guard before iterating.
         */
        private List<CollectBean> collect;

        public List<CollectBean> getCollect() {
            return collect;
        }

        public void setCollect(List<CollectBean> collect) {
            this.collect = collect;
        }

        public static class CollectBean {
            /**
             * collect_id and data_id are separate ids; the bean keeps both and does not relate
             * them.
             */
            private String collect_id;
            private String data_id;
            private String title;
            private String short_title;
            /**
             * comment_count, ctime and price are text, so counting, sorting by time or summing
             * prices needs parsing first; for example, comment_count "12" becomes 12.
             */
            private String comment_count;
            private String ctime;
            private String price;
            private String img;

            public String getCollect_id() {
                return collect_id;
            }

            public void setCollect_id(String collect_id) {
                this.collect_id = collect_id;
            }

            public String getData_id() {
                return data_id;
            }

            public void setData_id(String data_id) {
                this.data_id = data_id;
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

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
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
    }
}
