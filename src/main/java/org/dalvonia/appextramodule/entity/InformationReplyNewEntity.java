package org.dalvonia.appextramodule.entity;

/**
 * Replies under one comment.
 */
public class InformationReplyNewEntity {

    public static class ListBean {

        public static class CommentBean {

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
