/*
 * Builds the comment as a tree of plain holders. The top object wraps one ListBean, which pairs
 * the goods' item info with the comment info. The comment info in turn carries its own image list,
 * a follow-up review object and a reply object. Every method only reads or replaces one field, so
 * no call order is required and no state is shared beyond the object references handed in.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's comment on one goods of an order, with its follow-up and the shop's reply.
 */
public class MyCommentEntity {
    /**
     * Null until setList is called; nothing here creates a default ListBean, so readers must check
     * it before reaching item_info or comment_info.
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
         * item_info and comment_info start null and are set independently, so a ListBean may hold
         * goods info without a comment, or the reverse.
         */
        private ItemInfoBean item_info;
        private CommentInfoBean comment_info;

        public ItemInfoBean getItem_info() {
            return item_info;
        }

        public void setItem_info(ItemInfoBean item_info) {
            this.item_info = item_info;
        }

        public CommentInfoBean getComment_info() {
            return comment_info;
        }

        public void setComment_info(CommentInfoBean comment_info) {
            this.comment_info = comment_info;
        }

        public static class ItemInfoBean {
            private String img;
            /**
             * sku and goods_id are separate strings, and nothing here checks that they belong
             * together.
             */
            private String sku;
            private String goods_title;
            private String goods_id;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }
        }

        public static class CommentInfoBean {
            private String id;
            private String order_id;
            /**
             * created_at is kept as text; nothing here parses it or checks its format.
             */
            private String created_at;
            private String content;
            /**
             * Starts as an empty list, so getImages returns a non-null list until setImages stores
             * another reference, null included.
             */
            private List<String> images = new ArrayList<>();
            /**
             * review and reply stay null unless their setters run, so a comment with no follow-up
             * or no reply has null in these fields.
             */
            private ReviewBean review;
            private ReplyBean reply;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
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

            /**
             * Returns the stored list itself, not a copy, so adding or removing images through the
             * result changes this comment.
             */
            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public ReviewBean getReview() {
                return review;
            }

            public void setReview(ReviewBean review) {
                this.review = review;
            }

            public ReplyBean getReply() {
                return reply;
            }

            public void setReply(ReplyBean reply) {
                this.reply = reply;
            }

            public static class ReviewBean {
                private String content;
                /**
                 * This follow-up list is separate from the comment's own images and also starts
                 * empty.
                 */
                private List<String> images = new ArrayList<>();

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

            /**
             * Holds text only; unlike ReviewBean it has no image list.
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
        }
    }
}
