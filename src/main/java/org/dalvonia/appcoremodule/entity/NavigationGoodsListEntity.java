/*
 * Holds one topic page as plain nested beans with no logic of their own. The root pairs a holder
 * for the user's grade with a ListBean. The ListBean carries the page header (ItemBean), a banner
 * of linked images (BannerBean) and the goods rows (GoodsListBean). Every value is a String,
 * prices and flags included, so callers parse any numbers themselves. Getters return the stored
 * objects and lists themselves rather than copies, so changes made through them change this
 * entity.
 */
package org.dalvonia.appcoremodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic page: header style, banner, share data and one page of goods.
 */
public class NavigationGoodsListEntity {
    /**
     * Null until setUserInfo is called, so code reading the grade id must check it first; the
     * grade id itself is plain text with no format enforced here.
     */
    private UserInfoBean userInfo;
    /**
     * Null on a new instance, unlike the lists inside ListBean, which start empty.
     */
    private ListBean list;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class UserInfoBean {
        private String gradeId;

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }
    }

    public static class ListBean {
        /**
         * Page header with the style, title, content link and share fields; null until set.
         */
        private ItemBean item;
        /**
         * Null until set, so a page without banner data gives getBanner() == null while
         * getGoodsList() still returns an empty list.
         */
        private BannerBean banner;
        /**
         * Starts as an empty ArrayList, so a fresh instance reads as zero goods rather than null;
         * setGoodsList accepts null without a check, and getGoodsList then returns null.
         */
        private List<GoodsListBean> goodsList = new ArrayList<>();

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public List<GoodsListBean> getGoodsList() {
            // Returns the stored list itself, so adding or removing rows through it edits this
            // entity.
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public static class ItemBean {
            /**
             * Field names mix snake_case (list_style, share_title) with camelCase (contentUrl,
             * shareUrl). If these beans are filled by name-based JSON mapping, each name must
             * match its key exactly. The style value is an opaque string, and no allowed values
             * are checked here.
             */
            private String list_style;
            private String contentUrl;
            private String title;
            private String share_title;
            private String share_content;
            private String shareUrl;
            private String share_img;

            public String getList_style() {
                return list_style;
            }

            public void setList_style(String list_style) {
                this.list_style = list_style;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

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

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getShare_img() {
                return share_img;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
            }
        }

        public static class BannerBean {
            /**
             * Starts empty, so a banner with no entries iterates zero times instead of throwing;
             * each entry pairs one image with a target given by href_model and href.
             */
            private List<SectionDatasBean> section_datas = new ArrayList<>();

            public List<SectionDatasBean> getSection_datas() {
                return section_datas;
            }

            public void setSection_datas(List<SectionDatasBean> section_datas) {
                this.section_datas = section_datas;
            }

            public static class SectionDatasBean {
                /**
                 * img, data_id, href_model and href are all text; the bean only stores them and
                 * does not tie href_model to any kind of href.
                 */
                private String img;
                private String data_id;
                private String href_model;
                private String href;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getData_id() {
                    return data_id;
                }

                public void setData_id(String data_id) {
                    this.data_id = data_id;
                }

                public String getHref_model() {
                    return href_model;
                }

                public void setHref_model(String href_model) {
                    this.href_model = href_model;
                }

                public String getHref() {
                    return href;
                }

                public void setHref(String href) {
                    this.href = href;
                }
            }
        }

        /**
         * is_up "1" is on shelf, "2" off shelf.
         */
        public static class GoodsListBean {
            private String id;
            private String img;
            private String title;
            /**
             * price, oprice and sharePrice are kept as text, for example "19.90". Comparing or
             * summing them needs parsing by the caller, and a null or unparsable value is not
             * caught here.
             */
            private String price;
            private String oprice;
            private String commission_up;
            /**
             * Held as text, so callers compare it with equals against "1" or "2"; any other value,
             * null included, matches neither meaning.
             */
            private String is_up;
            /**
             * These share fields belong to one goods row and are separate from the page-level
             * share fields in ItemBean, so each row can carry its own link and text.
             */
            private String sharePrice;
            private String shareUrl;
            private String shareContent;
            /**
             * activity_code and activity_picture are stored as given; this bean neither checks
             * them nor links them to each other.
             */
            private String activity_code;
            private String activity_picture;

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

            public String getCommission_up() {
                return commission_up;
            }

            public void setCommission_up(String commission_up) {
                this.commission_up = commission_up;
            }

            public String getIs_up() {
                return is_up;
            }

            public void setIs_up(String is_up) {
                this.is_up = is_up;
            }

            public String getSharePrice() {
                return sharePrice;
            }

            public void setSharePrice(String sharePrice) {
                this.sharePrice = sharePrice;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getShareContent() {
                return shareContent;
            }

            public void setShareContent(String shareContent) {
                this.shareContent = shareContent;
            }

            public String getActivity_code() {
                return activity_code;
            }

            public void setActivity_code(String activity_code) {
                this.activity_code = activity_code;
            }

            public String getActivity_picture() {
                return activity_picture;
            }

            public void setActivity_picture(String activity_picture) {
                this.activity_picture = activity_picture;
            }
        }
    }
}
