/*
 * Holds the news detail reply as nested plain beans: ListBean joins the article (NewsBean), with
 * its comment rows and their replies nested inside, to the share fields (ShareInfoBean). Every
 * getter hands back the stored reference itself, so a list taken from getComment_list() or
 * getReply_list() and then changed changes this entity too. Every field stays null until its
 * setter runs.
 */
package org.dalvonia.appextramodule.entity;

import java.util.List;

/**
 * One page of news/item: the article, a page of its comments and its share data.
 */
public class InformationDetailsNewEntity {
    /**
     * Null until set, so getList().getNews() on a fresh instance throws NullPointerException,
     * unlike AboutAppEntity, whose list is built up front.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private NewsBean news;
        /**
         * Share data sits beside the news, not inside it, so it is read through
         * getList().getShareInfo() and can be null even when news is present.
         */
        private ShareInfoBean shareInfo;

        public NewsBean getNews() {
            return news;
        }

        public void setNews(NewsBean news) {
            // SpellGroupListModel fills Item with the link in content, the title in imageUrl, a
            // description in linkUrl and the image in title; the same placement applies if these
            // share fields are passed to ShareExecutor that way.
            this.news = news;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        /**
         * Static nested, so it can be built on its own with new
         * InformationDetailsNewEntity.ListBean.NewsBean(), with no outer instance.
         */
        public static class NewsBean {
            private String weburl;
            private String collect_code;
            /**
             * comment_count is text, and Integer.parseInt throws NumberFormatException on null or
             * non-digit input, so a count shown or raised after a new comment must be parsed with
             * that case handled.
             */
            private String comment_count;
            private List<String> content_img;
            private List<CommentListBean> comment_list;

            public String getWeburl() {
                return weburl;
            }

            public void setWeburl(String weburl) {
                this.weburl = weburl;
            }

            /**
             * Text flag stored as received; no method here derives or updates it, so a change in
             * collect state has to be written back through setCollect_code.
             */
            public String getCollect_code() {
                return collect_code;
            }

            public void setCollect_code(String collect_code) {
                this.collect_code = collect_code;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public List<String> getContent_img() {
                return content_img;
            }

            public void setContent_img(List<String> content_img) {
                this.content_img = content_img;
            }

            public List<CommentListBean> getComment_list() {
                return comment_list;
            }

            public void setComment_list(List<CommentListBean> comment_list) {
                this.comment_list = comment_list;
            }

            public static class CommentListBean {
                /**
                 * id is text, while PraiseCallback.praise takes an int commentId and turns it back
                 * into text with String.valueOf: "42" parses to 42 and goes out as "42", but "042"
                 * would also go out as "42".
                 */
                private String id;
                private String news_id;
                private String head_pic;
                private String username;
                private String content;
                private String created_at;
                /**
                 * praise_code and praise_count are separate text fields, and nothing here updates
                 * one when the other changes, so after a like or unlike each has to be set on its
                 * own.
                 */
                private String praise_code;
                private String praise_count;
                private String delect_code;
                private String reply_count;
                /**
                 * The nested ReplyListBean is a type of its own, distinct from
                 * InformationReplyNewEntity's reply type with the same four fields, so a list of
                 * one cannot be assigned to the other and copying works field by field.
                 */
                private List<ReplyListBean> reply_list;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getNews_id() {
                    return news_id;
                }

                public void setNews_id(String news_id) {
                    this.news_id = news_id;
                }

                public String getHead_pic() {
                    return head_pic;
                }

                public void setHead_pic(String head_pic) {
                    this.head_pic = head_pic;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getPraise_code() {
                    return praise_code;
                }

                public void setPraise_code(String praise_code) {
                    this.praise_code = praise_code;
                }

                public String getPraise_count() {
                    return praise_count;
                }

                public void setPraise_count(String praise_count) {
                    this.praise_count = praise_count;
                }

                public String getDelect_code() {
                    return delect_code;
                }

                public void setDelect_code(String delect_code) {
                    this.delect_code = delect_code;
                }

                public String getReply_count() {
                    return reply_count;
                }

                public void setReply_count(String reply_count) {
                    this.reply_count = reply_count;
                }

                public List<ReplyListBean> getReply_list() {
                    return reply_list;
                }

                public void setReply_list(List<ReplyListBean> reply_list) {
                    // Stores the given list itself, null included; later changes to that list show
                    // through getReply_list().
                    this.reply_list = reply_list;
                }

                public static class ReplyListBean {
                    private String head_pic;
                    private String username;
                    private String content;
                    private String created_at;

                    public String getHead_pic() {
                        return head_pic;
                    }

                    public void setHead_pic(String head_pic) {
                        this.head_pic = head_pic;
                    }

                    public String getUsername() {
                        return username;
                    }

                    public void setUsername(String username) {
                        this.username = username;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }

                    public void setCreated_at(String created_at) {
                        this.created_at = created_at;
                    }
                }
            }
        }

        public static class ShareInfoBean {
            private String shareTitle;
            private String shareDesc;
            private String shareUrl;
            private String shareImg;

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

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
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
