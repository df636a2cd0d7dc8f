/*
 * Holds one news index page as plain beans: ListBean pairs the carousel rows with the news rows.
 * Each news row also tells a multi-type list adapter which layout to use, through getItemType.
 * Fields start null, and getters return the stored references unchanged.
 */
package org.dalvonia.appextramodule.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * One page of news/index: the carousel and the news list of a category.
 */
public class InformationEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<CarouselBean> carousel;
        /**
         * Null until set, so an empty page and a missing list are different states here:
         * getNewslist() returns an empty list in the first and null in the second.
         */
        private List<NewslistBean> newslist;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        public List<NewslistBean> getNewslist() {
            return newslist;
        }

        public void setNewslist(List<NewslistBean> newslist) {
            this.newslist = newslist;
        }

        public static class CarouselBean {
            /**
             * Every carousel field is text as received; data_id, href_type and href_model are not
             * checked or combined here, so acting on a tap is left to the caller.
             */
            private String data_id;
            private String href_type;
            private String thumbnail;
            private String href_model;
            private String url;
            private String name;

            public String getData_id() {
                return data_id;
            }

            public void setData_id(String data_id) {
                this.data_id = data_id;
            }

            public String getHref_type() {
                return href_type;
            }

            public void setHref_type(String href_type) {
                this.href_type = href_type;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getHref_model() {
                return href_model;
            }

            public void setHref_model(String href_model) {
                this.href_model = href_model;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Implements MultiItemEntity from the adapter library, so the adapter asks each row for
         * its type instead of the list holding a separate type field.
         */
        public static class NewslistBean implements MultiItemEntity {
            private String id;
            private String title;
            private String short_title;
            /**
             * comment_count and addtime stay text; any number or time shown from them is formed by
             * the caller.
             */
            private String comment_count;
            private String addtime;
            /**
             * May be null; getItemType treats null the same as fewer than three images.
             */
            private List<String> image;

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

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public List<String> getImage() {
                return image;
            }

            public void setImage(List<String> image) {
                this.image = image;
            }

            /**
             * 555 (three small images) when the news has at least three images, otherwise 444 (one large
             * image).
             */
            @Override
            public int getItemType() {
                // Derived on each call rather than stored, so replacing image changes the row's
                // type: null or two images give 444, three or more give 555, and only the count
                // matters, not the URLs.
                return image != null && image.size() >= 3 ? 555 : 444;
            }
        }
    }
}
