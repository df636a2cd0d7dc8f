/*
 * PayManager fills this holder and PayCallback implementations read it; it has no logic beyond
 * getters and setters. On success the order fields come from the reply's list object and are ""
 * where a key is missing. On failure only paySuccess and payWay are set.
 */
package org.dalvonia.utilslibrary.pay.payParam;

/**
 * The outcome of one payment, from the backend's pay reply; payWay is the source tag the
 * PayManager was made with.
 */
public class BasesClientParam {
  /**
   * False until PayManager sets it.
   */
  private boolean paySuccess;
  /**
   * Holds the source string PayManager was made with, not the way the order was actually paid.
   */
  private String payWay;
  private String orderId;
  /**
   * Copied from out_trade_no.
   */
  private String outTradeNO;
  /**
   * Copied from order_total_price as a string, unparsed.
   */
  private String totalPrice;
  private String jumpLogo;
  /**
   * Starts as an empty ShareData, so PayManager can set its fields without a null check; it is
   * null only if setShareData(null) is called.
   */
  private ShareData shareData = new ShareData();

  public boolean isPaySuccess() {
    return paySuccess;
  }

  public void setPaySuccess(boolean paySuccess) {
    this.paySuccess = paySuccess;
  }

  public String getPayWay() {
    return payWay;
  }

  public void setPayWay(String payWay) {
    this.payWay = payWay;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getOutTradeNO() {
    return outTradeNO;
  }

  public void setOutTradeNO(String outTradeNO) {
    this.outTradeNO = outTradeNO;
  }

  public String getTotalPrice() {
    return totalPrice;
  }

  public void setTotalPrice(String totalPrice) {
    this.totalPrice = totalPrice;
  }

  public String getJumpLogo() {
    return jumpLogo;
  }

  public void setJumpLogo(String jumpLogo) {
    this.jumpLogo = jumpLogo;
  }

  public ShareData getShareData() {
    return shareData;
  }

  public void setShareData(ShareData shareData) {
    this.shareData = shareData;
  }

  /**
   * Filled from the reply's share_data object: shareTitle comes from short_title and shareEndAt
   * from end_at. The fields stay null when the reply has no share_data.
   */
  public static class ShareData {
    private String shareImage;
    private String shareUrl;
    private String shareTitle;
    private String shareFlag;
    private String sharePrice;
    private String shareEndAt;

    public String getShareImage() {
      return shareImage;
    }

    public void setShareImage(String shareImage) {
      this.shareImage = shareImage;
    }

    public String getShareUrl() {
      return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
      this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
      return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
      this.shareTitle = shareTitle;
    }

    public String getShareFlag() {
      return shareFlag;
    }

    public void setShareFlag(String shareFlag) {
      this.shareFlag = shareFlag;
    }

    public String getSharePrice() {
      return sharePrice;
    }

    public void setSharePrice(String sharePrice) {
      this.sharePrice = sharePrice;
    }

    public String getShareEndAt() {
      return shareEndAt;
    }

    public void setShareEndAt(String shareEndAt) {
      this.shareEndAt = shareEndAt;
    }
  }
}
