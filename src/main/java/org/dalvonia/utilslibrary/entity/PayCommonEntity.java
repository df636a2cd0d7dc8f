/*
 * Plain holder for one payment option: id, title, icon and default flag, all kept as strings and
 * read or written through getters and setters, with no checks or logic of its own.
 */
package org.dalvonia.utilslibrary.entity;

/**
 * One entry of a payment_list: a way to pay (payment_id "1" WeChat, "2" Alipay, "3" UnionPay).
 */
public class PayCommonEntity {
  private String payment_id;
  private String payment_title;
  private String payment_icon;
  /**
   * Kept as text, not a boolean; nothing here decides which value marks the default option.
   */
  private String is_default;

  public String getPayment_id() {
    return payment_id;
  }

  public void setPayment_id(String payment_id) {
    this.payment_id = payment_id;
  }

  public String getPayment_title() {
    return payment_title;
  }

  public void setPayment_title(String payment_title) {
    this.payment_title = payment_title;
  }

  public String getPayment_icon() {
    return payment_icon;
  }

  public void setPayment_icon(String payment_icon) {
    this.payment_icon = payment_icon;
  }

  public String getIs_default() {
    return is_default;
  }

  public void setIs_default(String is_default) {
    this.is_default = is_default;
  }
}
