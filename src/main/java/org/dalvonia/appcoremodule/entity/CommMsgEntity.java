/*
 * Carries one page of messages. The root wraps a ListBean whose message list holds MessageBean
 * rows with title, content, created_at, icon, href_model and data_id, all as strings. The types
 * only store and return values; no method checks or converts them.
 */
package org.dalvonia.appcoremodule.entity;

import java.util.List;

/**
 * One page of messages of a category.
 */
public class CommMsgEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Unlike the list fields in the sibling entities, this one has no default, so getMessage
         * returns null until a setter fills it. Check for null before iterating.
         */
        private List<MessageBean> message;

        public List<MessageBean> getMessage() {
            return message;
        }

        public void setMessage(List<MessageBean> message) {
            this.message = message;
        }

        public static class MessageBean {
            private String title;
            private String content;
            /**
             * Kept as the raw string; no parsing or format check happens here.
             */
            private String created_at;
            private String icon;
            private String href_model;
            private String data_id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getHref_model() {
                return href_model;
            }

            public void setHref_model(String href_model) {
                this.href_model = href_model;
            }

            public String getData_id() {
                return data_id;
            }

            public void setData_id(String data_id) {
                this.data_id = data_id;
            }
        }
    }
}
