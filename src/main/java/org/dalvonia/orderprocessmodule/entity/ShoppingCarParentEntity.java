/*
 * Flat bean for one shop row: two boxed Boolean flags that start false and three shop Strings,
 * each with a plain getter and setter.
 */
package org.dalvonia.orderprocessmodule.entity;

/**
 * A shop row of the cart list; type true while the row is being edited.
 */
public class ShoppingCarParentEntity {
    /**
     * Both flags are boxed and start false. Storing null makes the getter return null, which
     * throws if it is unboxed.
     */
    private Boolean check = false;
    private Boolean type = false;
    private String company_id;
    private String company_logo;
    private String company_name;

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
