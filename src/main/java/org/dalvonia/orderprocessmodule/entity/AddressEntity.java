/*
 * Models the saved addresses as an entity holding a ListBean, which holds a list of
 * AddressListBean rows, each with an id, name, phone, address and a type flag. The accessors are
 * plain getters and setters with no checks or derived values.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's saved addresses.
 */
public class AddressEntity {
    /**
     * Null until setList is called, unlike the list one level down.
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
         * Starts as an empty list, so a ListBean built without data yields zero rows rather than
         * null. The getter returns this same list, so adding to it changes the entity.
         * setAddress_list may still replace it with null.
         */
        private List<AddressListBean> address_list = new ArrayList<>();

        public List<AddressListBean> getAddress_list() {
            return address_list;
        }

        public void setAddress_list(List<AddressListBean> address_list) {
            this.address_list = address_list;
        }

        /**
         * type "1" marks the default address.
         */
        public static class AddressListBean {
            /**
             * Every field, type included, is a String, so the default marker is compared as text.
             */
            private String address_id;
            private String name;
            private String phone;
            private String address;
            private String type;

            public String getAddress_id() {
                return address_id;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
