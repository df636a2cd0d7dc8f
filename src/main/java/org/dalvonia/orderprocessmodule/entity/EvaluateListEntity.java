/*
 * Models one page of a goods' comments as a tree of plain holders. The outer object carries a page
 * wrapper and the viewer's user info; the wrapper carries a statistics block and the comment list;
 * each comment may carry a reply and a follow-up review, and the review may carry its own reply.
 * No method computes or checks anything: every getter returns the stored reference and every
 * setter replaces it. Lists start empty while nested objects and Strings start null, so a fresh
 * instance can be iterated but its nested objects must be null-checked.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a goods' comments with the comment statistics.
 */
public class EvaluateListEntity {
    /**
     * Two wrapper levels, ListBeanX and then ListBean, sit between this object and the comments,
     * so a caller reaches them through getList().getList().getComment_list(), and either of the
     * first two steps may return null.
     */
    private ListBeanX list;
    /**
     * Kept apart from the comment data; starts null until set, like the page wrapper.
     */
    private UserInfoBean userInfo;

    public ListBeanX getList() {
        return list;
    }

    public void setList(ListBeanX list) {
        this.list = list;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public static class ListBeanX {
        /**
         * Its only job is to hold the inner ListBean; it adds no fields of its own.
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
             * The counts in this block are stored values, not derived from comment_list, so they
             * need not match the number of entries on this page.
             */
            private CommentInfoBean comment_info;
            /**
             * Starts empty, so an object built without data yields zero comments rather than null;
             * setComment_list can still put null back.
             */
            private List<CommentListBean> comment_list = new ArrayList<>();

            public CommentInfoBean getComment_info() {
                return comment_info;
            }

            public void setComment_info(CommentInfoBean comment_info) {
                this.comment_info = comment_info;
            }

            public List<CommentListBean> getComment_list() {
                return comment_list;
            }

            public void setComment_list(List<CommentListBean> comment_list) {
                this.comment_list = comment_list;
            }

            public static class CommentInfoBean {
                /**
                 * These counts are ints and default to 0, so an absent count and a real zero look
                 * the same to a reader.
                 */
                private int goods_count;
                /**
                 * Stored as a float with no rounding or range check, so 4.5 stays 4.5 and any
                 * value handed to setStar passes through as given.
                 */
                private float star;
                /**
                 * Kept as text rather than a number, so it is shown exactly as received; a caller
                 * that needs arithmetic has to parse it and handle null first.
                 */
                private String percent;
                private int picture_count;
                private int review_count;
                private int praise_count;

                public int getGoods_count() {
                    return goods_count;
                }

                public void setGoods_count(int goods_count) {
                    this.goods_count = goods_count;
                }

                public float getStar() {
                    return star;
                }

                public void setStar(float star) {
                    this.star = star;
                }

                public String getPercent() {
                    return percent;
                }

                public void setPercent(String percent) {
                    this.percent = percent;
                }

                public int getPicture_count() {
                    return picture_count;
                }

                public void setPicture_count(int picture_count) {
                    this.picture_count = picture_count;
                }

                public int getReview_count() {
                    return review_count;
                }

                public void setReview_count(int review_count) {
                    this.review_count = review_count;
                }

                public int getPraise_count() {
                    return praise_count;
                }

                public void setPraise_count(int praise_count) {
                    this.praise_count = praise_count;
                }
            }

            /**
             * Every scalar field here is a String, so ids such as user_id, goods_id and order_id
             * compare as text, and "7" and "07" count as different ids.
             */
            public static class CommentListBean {
                private String nickname;
                private String created_at;
                private String content;
                private String sku;
                /**
                 * grade is text; comparing it with a number means parsing it first, and "5" and
                 * "5.0" are different Strings.
                 */
                private String grade;
                private String headimgurl;
                /**
                 * Picture addresses of the comment itself, separate from the review's own list; it
                 * starts empty, so a comment with no pictures iterates zero times.
                 */
                private List<String> images = new ArrayList<>();
                private String type;
                private String user_id;
                private String goods_id;
                private String order_id;
                /**
                 * Null when no reply was set; a reply holds nothing but its text.
                 */
                private ReplyBean reply;
                /**
                 * Null unless a follow-up review was set; the review has its own time, pictures
                 * and reply, apart from the comment's.
                 */
                private ReviewBean review;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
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

                public String getSku() {
                    return sku;
                }

                public void setSku(String sku) {
                    this.sku = sku;
                }

                public String getGrade() {
                    return grade;
                }

                public void setGrade(String grade) {
                    this.grade = grade;
                }

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public void setHeadimgurl(String headimgurl) {
                    this.headimgurl = headimgurl;
                }

                public List<String> getImages() {
                    return images;
                }

                public void setImages(List<String> images) {
                    this.images = images;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public ReplyBean getReply() {
                    return reply;
                }

                public void setReply(ReplyBean reply) {
                    this.reply = reply;
                }

                public ReviewBean getReview() {
                    return review;
                }

                public void setReview(ReviewBean review) {
                    this.review = review;
                }

                /**
                 * A reply is text only, with no author or time field.
                 */
                public static class ReplyBean {
                    private String content;

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }
                }

                /**
                 * Unlike a reply it carries a time and pictures, and the reply to it hangs off the
                 * review as reply_review rather than off the comment.
                 */
                public static class ReviewBean {
                    private String content;
                    private String created_at;
                    /**
                     * A separate list from the comment's images; it starts empty, so a review
                     * without pictures needs no null check here.
                     */
                    private List<String> images = new ArrayList<>();
                    private ReplyReviewBean reply_review;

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

                    public List<String> getImages() {
                        return images;
                    }

                    public void setImages(List<String> images) {
                        this.images = images;
                    }

                    public ReplyReviewBean getReply_review() {
                        return reply_review;
                    }

                    public void setReply_review(ReplyReviewBean reply_review) {
                        this.reply_review = reply_review;
                    }

                    /**
                     * Same shape as ReplyBean but a distinct type, so a ReplyBean cannot be stored
                     * here; its content has to be copied across.
                     */
                    public static class ReplyReviewBean {
                        private String content;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }
                    }
                }
            }
        }
    }

    public static class UserInfoBean {
        /**
         * An int that defaults to 0, whereas each comment's user_id is a String, so matching a
         * commenter to this user means converting one side, for example comparing
         * Integer.toString(userId) with user_id.
         */
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
