/*
 * Holds one product's comments as a three-level nest: the outer object wraps a ListBean, which
 * wraps a list of CommentListBean rows. Nothing is computed here; each getter hands back the
 * stored reference and each setter replaces it. A caller walks getList().getComment_list() and
 * must check each step for null, since no field is initialised.
 */
package org.dalvonia.merchantmodule.entity;

import java.util.List;

/** Comments of one product. */
public class CommentListEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Null until set. The getter returns this same list object, so changes a caller makes to
         * it are seen by every holder of this ListBean.
         */
        private List<CommentListBean> comment_list;

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        public static class CommentListBean {
            private String id;
            private String nickname;
            private String headimgurl;
            private String sku_info;
            private String content;
            /**
             * The rating is kept as text, so any numeric use needs parsing by the caller, which
             * must handle null or non-numeric values.
             */
            private String star;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }
        }
    }
}
