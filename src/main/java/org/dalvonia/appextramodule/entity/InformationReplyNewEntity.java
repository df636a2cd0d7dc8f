/*
 * Plain beans for one comment and the replies under it: ListBean wraps a CommentBean whose
 * reply_list holds the reply rows. Every field is text or a list, null until its setter runs, and
 * getters return the stored references.
 */
package org.dalvonia.appextramodule.entity;

import java.util.List;

/**
 * Replies under one comment.
 */
public class InformationReplyNewEntity {
    /**
     * Null until set, so getList().getComment() needs a check before use.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private CommentBean comment;

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        /**
         * Has no id, praise or delete fields, unlike InformationDetailsNewEntity's comment row, so
         * this bean alone cannot supply the comment id that PraiseCallback.praise takes.
         */
        public static class CommentBean {
            private String username;
            private String head_pic;
            private String created_at;
            private String content;
            /**
             * Stored and returned as the same reference: adding a reply to getReply_list() updates
             * this entity, and a null list has to be replaced through setReply_list first.
             */
            private List<ReplyListBean> reply_list;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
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

            public List<ReplyListBean> getReply_list() {
                return reply_list;
            }

            public void setReply_list(List<ReplyListBean> reply_list) {
                this.reply_list = reply_list;
            }

            /**
             * Same four fields as InformationDetailsNewEntity's reply row but a separate type, and
             * neither converts into the other.
             */
            public static class ReplyListBean {
                private String username;
                private String head_pic;
                private String created_at;
                private String content;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getHead_pic() {
                    return head_pic;
                }

                public void setHead_pic(String head_pic) {
                    this.head_pic = head_pic;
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
            }
        }
    }
}
