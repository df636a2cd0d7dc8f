package org.dalvonia.utilslibrary.other;

/**
 * Backend paths, relative to ApiConfig.baseUrl.
 */
public class ApiUrls {
  public static final String AWARD_ACTIVITY_LIST = "award/activity_list";
  /**
   * The "message/" prefix groups the message categories: balance, fans, goods audit, my assets,
   * assistance reduction, group buying, system, and trade logistics.
   */
  public static final String BALANCE_MESSAGE_URL = "message/balance";
  public static final String BATCH_SHARE_URL = "goods/batch_share";
  public static final String CEO_RECOMMENDED_URL = "goods/ceo_recommended";
  public static final String CHAMPIONS_LIST_URL = "goods/champions_list";
  public static final String DELETE_MATERIAL = "material/delete";
  public static final String DISTRIBUTE_GOODS_LIST = "distribute/goods_list";
  public static final String EVALUATE_SUCCESS_GOODS = "evaluate/success_goods";
  public static final String FANS_LIST = "fans/list";
  public static final String FANS_MESSAGE_URL = "message/fans";
  /**
   * This lives under store/goods, not under goods/ like the other goods paths.
   */
  public static final String GET_COUPON = "store/goods/receive";
  public static final String GOODS_AUDIT_URL = "message/goods_audit";
  public static final String GOODS_COMMENT_LIST = "goods/comment_list";
  public static final String GOODS_COUPONS = "goods/coupons";
  public static final String GOODS_LIST_URL = "goods/list";
  public static final String GOODS_OFF_LINE = "goods/off_line";
  public static final String HOME_NAVIGATION = "home/navigation";
  public static final String MATERIAL_PUBLISH = "material/publish";
  public static final String MY_ASSETS_URL = "message/my_assets";
  public static final String MY_ASSISTANCE_REDUCTION_URL = "message/my_assistance_reduction";
  public static final String MY_GROUP_BUYING_URL = "message/my_group_buying";
  public static final String MY_MATERIAL = "material/mine";
  public static final String NEARBY_INVITE_CODE = "invite_code/nearby";
  public static final String SALE_RECORD = "sale/record";
  /**
   * The three seckill paths cover the list, the products within it and the reminder.
   */
  public static final String SECKILL_LIST = "seckill/list";
  public static final String SECKILL_PRODUCT_LIST = "seckill/product_list";
  public static final String SECKILL_REMIND = "seckill/remind";
  public static final String SELECTION_ACTIVITIES = "activity/selection";
  public static final String SYSTEM_MESSAGE_URL = "message/system";
  public static final String TOTAL_EARNINGS = "earnings/total";
  public static final String TRADE_LOGISTICS_URL = "message/trade_logistics";
  public static final String UPLOAD_LOCATION = "location/upload";
  public static final String WAIT_ENTER_ACCOUNT = "earnings/wait_enter_account";
  public static final String WITHDRAW_APPLY = "withdraw/apply";
  /**
   * These two are named in camelCase but are plain relative paths like the rest.
   */
  public static final String fansDetail = "fans/detail";
  public static final String storeDistribute = "store/distribute";
}
