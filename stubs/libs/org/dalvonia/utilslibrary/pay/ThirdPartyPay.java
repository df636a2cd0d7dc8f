package org.dalvonia.utilslibrary.pay;

/**
 * Stand-in for the WeChat, Alipay and UnionPay payment SDKs: billing that can't be had here. A
 * payment is answered unpaid unless a test has called setPaid(true).
 */
public class ThirdPartyPay {
  public static final String WECHAT = "1";
  public static final String ALIPAY = "2";
  public static final String UNIONPAY = "3";

  private static boolean paid;

  /** Test hook: whether the next payments succeed. Off by default. */
  public static void setPaid(boolean value) {
    paid = value;
  }

  /** Pays with the SDK named by way, using the order's pay info from the backend. */
  static boolean pay(String way, String payInfo) {
    boolean known = WECHAT.equals(way) || ALIPAY.equals(way) || UNIONPAY.equals(way);
    return paid && known && payInfo != null && payInfo.length() > 0;
  }
}
