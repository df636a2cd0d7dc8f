/*
 * Maps this module's data-binding layouts to their binding classes and back. getDataBinder turns a
 * layout resource id into a small code through layoutIdToCode, checks the root view's tag against
 * that layout's expected tag string, and constructs the matching binding, throwing if the tag is
 * missing or differs. getLayoutId runs the other way, from a tag string to a layout id, through
 * InnerLayoutIdLookup. Layouts unknown here give null or 0, and collectDependencies returns three
 * further mappers from other packages.
 */
package org.dalvonia.hdmodule;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalvonia.hdmodule.binding.ActivityHomeStoreNoBinding;
import org.dalvonia.hdmodule.binding.ActivityMineCommissionBindingImpl;
import org.dalvonia.hdmodule.binding.ActivityMyPaymentDetailsBindingImpl;
import org.dalvonia.hdmodule.binding.ActivitySaleRecordBinding;
import org.dalvonia.hdmodule.binding.ActivityShopKeeperManagerBinding;
import org.dalvonia.hdmodule.binding.ActivityTotalEarningBinding;
import org.dalvonia.hdmodule.binding.ActivityWaitEnterAccountBinding;
import org.dalvonia.hdmodule.binding.ActivityWaitEnterAccountHelpBinding;
import org.dalvonia.hdmodule.binding.ActivityWithdrawBinding;
import org.dalvonia.hdmodule.binding.ActivityWithdrawalsLosgsBinding;
import org.dalvonia.hdmodule.binding.AppBarRefreshBinding;
import org.dalvonia.hdmodule.binding.DialogStoreCardShareBindingImpl;
import org.dalvonia.hdmodule.binding.EditContentBinding;
import org.dalvonia.hdmodule.binding.EditShopInfoBinding;
import org.dalvonia.hdmodule.binding.FragmentHHomeStoreNoBinding;
import org.dalvonia.hdmodule.binding.FragmentShopHomeBinding;
import org.dalvonia.hdmodule.binding.FragmentWithdrawBindingImpl;
import org.dalvonia.hdmodule.binding.InviteCodeBinding;
import org.dalvonia.hdmodule.binding.PosterShareBinding;
import org.dalvonia.hdmodule.binding.ShopBusinessBinding;
import org.dalvonia.hdmodule.binding.TabPagerBinding;
import org.dalvonia.hdmodule.binding.WebViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are codes 1 to 22 that serve as the switch labels in
   * getDataBinder. SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as a
   * layout it does not handle.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(22);

  static {
    // Codes run 1 to 22 in the order of the layout names. Each code must match the case label that
    // builds that layout's binding. A layout added here also needs a new case and a matching entry
    // in InnerLayoutIdLookup.
    layoutIdToCode.put(R.layout.activity_award, 1);
    layoutIdToCode.put(R.layout.activity_distribute_goods, 2);
    layoutIdToCode.put(R.layout.activity_edit_shop_info, 3);
    layoutIdToCode.put(R.layout.activity_edit_shop_info_setting, 4);
    layoutIdToCode.put(R.layout.activity_fans_detail, 5);
    layoutIdToCode.put(R.layout.activity_fans_manager, 6);
    layoutIdToCode.put(R.layout.activity_h_web, 7);
    layoutIdToCode.put(R.layout.activity_home_store_no, 8);
    layoutIdToCode.put(R.layout.activity_mine_commission, 9);
    layoutIdToCode.put(R.layout.activity_my_payment_details, 10);
    layoutIdToCode.put(R.layout.activity_sale_record, 11);
    layoutIdToCode.put(R.layout.activity_shop_keeper_manager, 12);
    layoutIdToCode.put(R.layout.activity_total_earning, 13);
    layoutIdToCode.put(R.layout.activity_wait_enter_account, 14);
    layoutIdToCode.put(R.layout.activity_wait_enter_account_help, 15);
    layoutIdToCode.put(R.layout.activity_withdraw, 16);
    layoutIdToCode.put(R.layout.activity_withdrawals_losgs, 17);
    layoutIdToCode.put(R.layout.dialog_store_card_share, 18);
    layoutIdToCode.put(R.layout.fragment_h_home_store_no, 19);
    layoutIdToCode.put(R.layout.fragment_shop_home, 20);
    layoutIdToCode.put(R.layout.fragment_withdraw, 21);
    layoutIdToCode.put(R.layout.invite_open_shop_share_layout, 22);
  }

  /**
   * Builds the binding for a single inflated root view. Example: R.layout.fragment_shop_home maps
   * to code 20, the view's tag must then equal "layout/fragment_shop_home_0", and a new
   * FragmentShopHomeBinding wrapping that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    // Only a positive code marks a layout of this module; any other value skips the tag check and
    // the switch and reaches the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read and null-checked once before the switch. So a known layout whose root view
      // has no tag fails with a RuntimeException, before any layout-specific check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares its expected string to the tag with equals, so a tag that is not an
      // equal String never matches and throws IllegalArgumentException naming the layout and the
      // received tag. The binding class does not always share the layout's name: activity_award
      // builds TabPagerBinding and activity_fans_manager builds InviteCodeBinding.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_award_0".equals(tag)) {
            return new TabPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_award is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_distribute_goods_0".equals(tag)) {
            return new ShopBusinessBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_distribute_goods is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_edit_shop_info_0".equals(tag)) {
            return new EditShopInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_shop_info is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_edit_shop_info_setting_0".equals(tag)) {
            return new EditContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_shop_info_setting is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_fans_detail_0".equals(tag)) {
            return new AppBarRefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fans_detail is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_fans_manager_0".equals(tag)) {
            return new InviteCodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fans_manager is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_h_web_0".equals(tag)) {
            return new WebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_h_web is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_home_store_no_0".equals(tag)) {
            return new ActivityHomeStoreNoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_store_no is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_mine_commission_0".equals(tag)) {
            return new ActivityMineCommissionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_commission is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/activity_my_payment_details_0".equals(tag)) {
            return new ActivityMyPaymentDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_payment_details is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/activity_sale_record_0".equals(tag)) {
            return new ActivitySaleRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sale_record is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/activity_shop_keeper_manager_0".equals(tag)) {
            return new ActivityShopKeeperManagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_keeper_manager is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/activity_total_earning_0".equals(tag)) {
            return new ActivityTotalEarningBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_total_earning is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/activity_wait_enter_account_0".equals(tag)) {
            return new ActivityWaitEnterAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wait_enter_account is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/activity_wait_enter_account_help_0".equals(tag)) {
            return new ActivityWaitEnterAccountHelpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wait_enter_account_help is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/activity_withdrawals_losgs_0".equals(tag)) {
            return new ActivityWithdrawalsLosgsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawals_losgs is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/dialog_store_card_share_0".equals(tag)) {
            return new DialogStoreCardShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_store_card_share is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/fragment_h_home_store_no_0".equals(tag)) {
            return new FragmentHHomeStoreNoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_h_home_store_no is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/fragment_shop_home_0".equals(tag)) {
            return new FragmentShopHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_home is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
        // The highest code, whose layout invite_open_shop_share_layout builds PosterShareBinding.
        // Check the binding class per case rather than deriving it from the layout name.
        case  22: {
          if("layout/invite_open_shop_share_layout_0".equals(tag)) {
            return new PosterShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for invite_open_shop_share_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no code in layoutIdToCode, for example a layout from one of
    // the mappers returned by collectDependencies.
    return null;
  }

  /**
   * Variant for layouts inflated as several root views. It returns null for a null or empty array,
   * and throws when the first view of a known layout has no tag. In every other case it also
   * returns null, because no code here builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same code lookup as the single-view variant; only the first view's tag is examined.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource id, with 0 for a null or unknown
   * tag. For example, "layout/fragment_withdraw_0" gives R.layout.fragment_withdraw, while
   * "layout/fragment_withdraw_1" gives 0 because only the _0 suffix is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return keeps a null key out of the HashMap lookup and makes null behave like any
    // unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get yields null for an absent key. The null test comes before unboxing, which would
    // otherwise throw NullPointerException for every unknown tag.
    Integer tmpCode = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpCode == null ? 0 : tmpCode;
  }

  /**
   * Turns a BR field id into its name. Only BR._all and BR.listBean are known here; any other id
   * yields null.
   */
  @Override
  public String convertBrIdToString(int id) {
    switch (id) {
      case BR._all:
        return "_all";
      case BR.listBean:
        return "listBean";
      default:
        return null;
    }
  }

  /**
   * Returns a new list of newly created mappers each call: the base adapters library mapper first,
   * then the mappers of two other org.dalvonia packages. The list's initial capacity matches these
   * three entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilsactivitylibrary.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilslibrary.DataBinderMapperImpl());
    return result;
  }

  // Maps layout tags to their layout resource ids
  private static class InnerLayoutIdLookup {
    /**
     * This map is filled when the nested class is first used, which is the first getLayoutId call
     * with a non-null tag, not when DataBinderMapperImpl itself loads. Its keys must stay
     * identical to the strings compared in getDataBinder, and its initial capacity matches the 22
     * entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key has the form "layout/" plus the layout name plus "_0", and each value is the same
      // resource id used as a key in layoutIdToCode.
      sKeys.put("layout/activity_award_0", R.layout.activity_award);
      sKeys.put("layout/activity_distribute_goods_0", R.layout.activity_distribute_goods);
      sKeys.put("layout/activity_edit_shop_info_0", R.layout.activity_edit_shop_info);
      sKeys.put("layout/activity_edit_shop_info_setting_0", R.layout.activity_edit_shop_info_setting);
      sKeys.put("layout/activity_fans_detail_0", R.layout.activity_fans_detail);
      sKeys.put("layout/activity_fans_manager_0", R.layout.activity_fans_manager);
      sKeys.put("layout/activity_h_web_0", R.layout.activity_h_web);
      sKeys.put("layout/activity_home_store_no_0", R.layout.activity_home_store_no);
      sKeys.put("layout/activity_mine_commission_0", R.layout.activity_mine_commission);
      sKeys.put("layout/activity_my_payment_details_0", R.layout.activity_my_payment_details);
      sKeys.put("layout/activity_sale_record_0", R.layout.activity_sale_record);
      sKeys.put("layout/activity_shop_keeper_manager_0", R.layout.activity_shop_keeper_manager);
      sKeys.put("layout/activity_total_earning_0", R.layout.activity_total_earning);
      sKeys.put("layout/activity_wait_enter_account_0", R.layout.activity_wait_enter_account);
      sKeys.put("layout/activity_wait_enter_account_help_0", R.layout.activity_wait_enter_account_help);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/activity_withdrawals_losgs_0", R.layout.activity_withdrawals_losgs);
      sKeys.put("layout/dialog_store_card_share_0", R.layout.dialog_store_card_share);
      sKeys.put("layout/fragment_h_home_store_no_0", R.layout.fragment_h_home_store_no);
      sKeys.put("layout/fragment_shop_home_0", R.layout.fragment_shop_home);
      sKeys.put("layout/fragment_withdraw_0", R.layout.fragment_withdraw);
      sKeys.put("layout/invite_open_shop_share_layout_0", R.layout.invite_open_shop_share_layout);
    }
  }
}
