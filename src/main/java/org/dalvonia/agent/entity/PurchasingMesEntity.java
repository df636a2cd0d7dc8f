/*
 * Holds the stock errors returned for an order. ListBean has a list of ErrorMsgBean items, each
 * pairing a string id with a mes string and a stock string.
 */
package org.dalvonia.agent.entity;

import java.util.List;

/** Reply to an order that asks for more than the stock: one message and the stock per goods. */
public class PurchasingMesEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Null until set, so check it before looping.
         */
        private List<ErrorMsgBean> error_msg;

        public List<ErrorMsgBean> getError_msg() {
            return error_msg;
        }

        public void setError_msg(List<ErrorMsgBean> error_msg) {
            this.error_msg = error_msg;
        }

        public static class ErrorMsgBean {
            private String id;
            private String mes;
            /**
             * Stock is kept as a string and is not parsed here.
             */
            private String stock;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMes() {
                return mes;
            }

            public void setMes(String mes) {
                this.mes = mes;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }
        }
    }
}
