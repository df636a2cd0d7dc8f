/*
 * Flat bean for one goods row. Every value is a String with a plain getter and setter, plus a
 * boxed Boolean check that starts false. Nothing is parsed or validated, so code that counts or
 * totals rows must convert buy_num and price itself.
 */
package org.dalvonia.orderprocessmodule.entity;

/**
 * A goods row of the cart list.
 */
public class ShoppingCarChildEntity {
    private String id;
    private String goods_id;
    private String sku_id;
    private String title;
    private String img;
    /**
     * Quantity held as text. Parse it before any arithmetic.
     */
    private String buy_num;
    /**
     * Text as well, so a row total needs both price and buy_num parsed.
     */
    private String price;
    private String sku_info;
    private String activity_flag;
    private String preview_msg;
    /**
     * Only carried as text. Nothing in this class decides from it whether the row is usable.
     */
    private String invalid_reason;
    /**
     * Boxed Boolean defaulting to false. setCheck(null) is accepted, and getCheck then returns
     * null, which throws if unboxed in a condition.
     */
    private Boolean check = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSku_info() {
        return sku_info;
    }

    public void setSku_info(String sku_info) {
        this.sku_info = sku_info;
    }

    public String getActivity_flag() {
        return activity_flag;
    }

    public void setActivity_flag(String activity_flag) {
        this.activity_flag = activity_flag;
    }

    public String getPreview_msg() {
        return preview_msg;
    }

    public void setPreview_msg(String preview_msg) {
        this.preview_msg = preview_msg;
    }

    public String getInvalid_reason() {
        return invalid_reason;
    }

    public void setInvalid_reason(String invalid_reason) {
        this.invalid_reason = invalid_reason;
    }

    /**
     * Returns the boxed value as stored, possibly null after setCheck(null).
     */
    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }
}
