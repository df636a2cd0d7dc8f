/*
 * Models one product comment together with its replies: the entity wraps a ListBean holding the
 * comment, a reply count and the reply list. Accessors only store and return references. No field
 * starts filled, so each level is null until it is set.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** One comment with its replies. */
public class ProductManageCommentDetailEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private CommentListBean comment_list;
        /**
         * An int, so it reads 0 when never set. It is stored separately from reply_list, and
         * nothing here makes it match reply_list.size(), so a count of 3 can sit beside a list of
         * 2.
         */
        private int reply_num;
        private List<ReplyListBean> reply_list;

        public CommentListBean getComment_list() {
            return comment_list;
        }

        public void setComment_list(CommentListBean comment_list) {
            this.comment_list = comment_list;
        }

        public int getReply_num() {
            return reply_num;
        }

        public void setReply_num(int reply_num) {
            this.reply_num = reply_num;
        }

        public List<ReplyListBean> getReply_list() {
            return reply_list;
        }

        public void setReply_list(List<ReplyListBean> reply_list) {
            this.reply_list = reply_list;
        }

        /**
         * Holds a single comment's author fields and text, not a collection.
         */
        public static class CommentListBean {
            private String nickname;
            private String headimgurl;
            /**
             * star is kept as text, so showing a rating such as 4 needs the value parsed first,
             * with a fallback for text that is not a number.
             */
            private String star;
            private String sku_info;
            private String content;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getSku_info() {
                return sku_info;
            }

            public void setSku_info(String sku_info) {
                this.sku_info = sku_info;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class ReplyListBean {
            /**
             * type is a free String with no checked set of values, so callers that tell replies
             * apart must compare its exact text.
             */
            private String type;
            private String content;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
