/*
 * Models one address as a three-level tree: the entity holds a ListBean, which holds an
 * AddressDetailBean with the recipient's name, mobile number, region text, street address and the
 * province, city and area ids. Each level has only a plain getter and setter. Nothing is computed
 * or checked, so values come out exactly as they were set.
 */
package org.dalvonia.orderprocessmodule.entity;

/**
 * One saved address, loaded for editing.
 */
public class AddressEditNewEntity {
    /**
     * Starts null and stays null until setList is called, so a chain such as
     * getList().getAddress_detail() throws NullPointerException on an empty entity.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private AddressDetailBean address_detail;

        public AddressDetailBean getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(AddressDetailBean address_detail) {
            this.address_detail = address_detail;
        }

        /**
         * Every field is a String, the ids included, so callers compare or parse them as text, and
         * an unset field reads as null.
         */
        public static class AddressDetailBean {
            private String truename;
            private String mobile;
            /**
             * region_detail and the three ids are held separately; a setter on one does not update
             * the others, so keeping them consistent is up to whoever sets them.
             */
            private String region_detail;
            private String address;
            private String province_id;
            private String city_id;
            private String area_id;

            public String getTruename() {
                return truename;
            }

            public void setTruename(String truename) {
                this.truename = truename;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRegion_detail() {
                return region_detail;
            }

            public void setRegion_detail(String region_detail) {
                this.region_detail = region_detail;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getProvince_id() {
                return province_id;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }
        }
    }
}
