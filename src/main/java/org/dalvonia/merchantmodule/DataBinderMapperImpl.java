/*
 * Maps this module's Android layout resource ids and root view tags to the ViewDataBinding class
 * that binds each layout. A static SparseIntArray turns each R.layout id into a local index from 1
 * to 59. getDataBinder reads the root view's tag and picks one of two switch helpers by block of
 * 50 indices. The helper builds the binding only when the tag equals the single string expected
 * for that index. getLayoutId goes the other way, from a tag string back to the R.layout id,
 * through a lazily loaded HashMap, and collectDependencies returns the mappers of three other
 * modules. The index table, the switch cases and the tag table must list the same 59 layouts with
 * matching numbers and strings.
 */
package org.dalvonia.merchantmodule;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalvonia.merchantmodule.databinding.ListToolbarBindingImpl;
import org.dalvonia.merchantmodule.databinding.WithdrawBindingImpl;
import org.dalvonia.merchantmodule.databinding.ScanBindingImpl;
import org.dalvonia.merchantmodule.databinding.LogisticsDetailBindingImpl;
import org.dalvonia.merchantmodule.databinding.SearchListBindingImpl;
import org.dalvonia.merchantmodule.databinding.TabsBindingImpl;
import org.dalvonia.merchantmodule.databinding.ConfirmListBindingImpl;
import org.dalvonia.merchantmodule.databinding.RichEditorBindingImpl;
import org.dalvonia.merchantmodule.databinding.ProductManageLayout;
import org.dalvonia.merchantmodule.databinding.ReplyDetailLayout;
import org.dalvonia.merchantmodule.databinding.CommonListLayout;
import org.dalvonia.merchantmodule.databinding.EditFormLayout;
import org.dalvonia.merchantmodule.databinding.SelectableListLayout;
import org.dalvonia.merchantmodule.databinding.BankCardEditLayout;
import org.dalvonia.merchantmodule.databinding.GroupEditLayout;
import org.dalvonia.merchantmodule.databinding.MerchantFilterBinding;
import org.dalvonia.merchantmodule.databinding.MerchantSearchBinding;
import org.dalvonia.merchantmodule.databinding.MerchantHomeBinding;
import org.dalvonia.merchantmodule.databinding.SearchTopBarBinding;
import org.dalvonia.merchantmodule.databinding.CompanyDetailBinding;
import org.dalvonia.merchantmodule.databinding.ExpandListBinding;
import org.dalvonia.merchantmodule.databinding.MessageBinding;
import org.dalvonia.merchantmodule.databinding.BankListFooterBinding;
import org.dalvonia.merchantmodule.databinding.CompanyHomeHeadBindingImpl;
import org.dalvonia.merchantmodule.databinding.DialogCompanyShareBinding;
import org.dalvonia.merchantmodule.databinding.DialogOrderManageAgreerefundBinding;
import org.dalvonia.merchantmodule.databinding.DialogOrderManageChangepriceBinding;
import org.dalvonia.merchantmodule.databinding.DialogOrderManageClosereasonBinding;
import org.dalvonia.merchantmodule.databinding.DialogOrderManageEditBindingImpl;
import org.dalvonia.merchantmodule.databinding.DialogProductAddEditBinding;
import org.dalvonia.merchantmodule.databinding.DialogProductAddEditTwoBinding;
import org.dalvonia.merchantmodule.databinding.DialogProductManageAddGroupBindingImpl;
import org.dalvonia.merchantmodule.databinding.DialogProductManageAddNewGroupBinding;
import org.dalvonia.merchantmodule.databinding.DialogProductManageAddProductNumBindingImpl;
import org.dalvonia.merchantmodule.databinding.DialogProductManageCommentShowBindingImpl;
import org.dalvonia.merchantmodule.databinding.DialogProductManageShowBindingImpl;
import org.dalvonia.merchantmodule.databinding.FragmentCommentManageBindingImpl;
import org.dalvonia.merchantmodule.databinding.FragmentCompanyProductlistBinding;
import org.dalvonia.merchantmodule.databinding.FragmentFragmentCompanyHomeBinding;
import org.dalvonia.merchantmodule.databinding.FragmentMerchantWithdrawalsBindingImpl;
import org.dalvonia.merchantmodule.databinding.ActivityAddProduCtselectCategoryBindingImpl;
import org.dalvonia.merchantmodule.databinding.FragmentOrderManagerBindingImpl;
import org.dalvonia.merchantmodule.databinding.FragmentProductManageNewBinding;
import org.dalvonia.merchantmodule.databinding.ItemBottomBinding;
import org.dalvonia.merchantmodule.databinding.WithdrawalsAlipayLayoutBinding;
import org.dalvonia.merchantmodule.databinding.WithdrawalsBalanceLayoutBinding;
import org.dalvonia.merchantmodule.databinding.WithdrawalsBankLayoutBinding;
import org.dalvonia.merchantmodule.databinding.WithdrawalsWxLayoutBinding;
import org.dalvonia.merchantmodule.databinding.ActivityAddProductBindingImpl;
import org.dalvonia.merchantmodule.databinding.ActivityAddProductMessageBindingImpl;
import org.dalvonia.merchantmodule.databinding.CompanyInfoEditBinding;
import org.dalvonia.merchantmodule.databinding.ApplyStepBinding;
import org.dalvonia.merchantmodule.databinding.CompanyInfoBinding;
import org.dalvonia.merchantmodule.databinding.MerchantHomeBinding2;
import org.dalvonia.merchantmodule.databinding.PhotoListBinding;
import org.dalvonia.merchantmodule.databinding.SimpleListBinding;
import org.dalvonia.merchantmodule.databinding.RichEditorActivityBinding;
import org.dalvonia.merchantmodule.databinding.SearchFilterBinding;
import org.dalvonia.merchantmodule.databinding.WithdrawalBinding;

/**
 * Has no per-instance state: both lookup tables are static and filled once, so every instance
 * gives the same answers for the same input.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Turns an R.layout resource id into a dense local index from 1 to 59 and is sized for exactly
   * the 59 entries the static block adds. A lookup for an id not put here returns 0, which
   * getDataBinder treats as a layout outside this module.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(59);

  static {
    // Indices run from 1 to 59 in the alphabetical order of the layout names, and each must match
    // a case label in bindFirstHalf or bindSecondHalf. Adding a layout means an entry here, a case
    // in the right helper and a tag in InnerLayoutIdLookup. Indices must stay above 0, because 0
    // is the value returned for a miss.
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_add_bank_card, 1);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_add_produ_ctselect_category, 2);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_add_product, 3);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_add_product_message, 4);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_apply_company, 5);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_company_apply, 6);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_company_contact_my, 7);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_company_home, 8);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_company_photo, 9);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_company_select_manager, 10);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_image_view_text, 11);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_manage_comment, 12);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_merchant_withdrawals, 13);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_mine_select_open_account, 14);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_my_shop_withdrawal, 15);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_order_delivery, 16);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_order_manage_detail, 17);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_order_manage_search, 18);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_order_manager, 19);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_product_attribute_set, 20);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_product_image_view_text, 21);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_product_manage, 22);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_product_manage_comment_detail, 23);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_product_manage_comment_list, 24);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_product_manage_comment_reply, 25);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_product_manage_group_product_list, 26);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_product_manage_group_setting, 27);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_product_manage_new, 28);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_product_manage_search, 29);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_product_message, 30);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_refuse_refund, 31);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_release, 32);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_selection_sort, 33);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.activity_shop_management, 34);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.bank_list_footer, 35);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.company_home_head, 36);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.dialog_company_share, 37);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.dialog_order_manage_agreerefund, 38);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.dialog_order_manage_changeprice, 39);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.dialog_order_manage_closereason, 40);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.dialog_order_manage_edit, 41);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.dialog_product_add_edit, 42);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.dialog_product_add_edit_two, 43);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.dialog_product_manage_add_group, 44);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.dialog_product_manage_add_new_group, 45);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.dialog_product_manage_add_product_num, 46);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.dialog_product_manage_comment_show, 47);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.dialog_product_manage_show, 48);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.fragment_comment_manage, 49);
    // Index 50 is the last one handled by bindFirstHalf, since (50 - 1) / 50 = 0 in integer
    // division.
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.fragment_company_productlist, 50);
    // Index 51 is the first one routed to bindSecondHalf, since (51 - 1) / 50 = 1.
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.fragment_fragment_company_home, 51);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.fragment_merchant_withdrawals, 52);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.fragment_order_manager, 53);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.fragment_product_manage_new, 54);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.item_bottom, 55);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.withdrawals_alipay_layout, 56);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.withdrawals_balance_layout, 57);
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.withdrawals_bank_layout, 58);
    // Index 59 is the highest. An index from 101 upward would fall into a third block of 50, and
    // the switch in getDataBinder has no case for that block, so such a layout would get null.
    layoutIds.put(org.dalvonia.merchantmodule.R.layout.withdrawals_wx_layout, 59);
  }

  /**
   * Resolves the binding for one inflated root view. It looks up the local index, requires a tag
   * on the view, routes to a helper by block of 50, and lets the helper check the tag against the
   * layout. It returns null when the layout id is not one of this module's 59 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout id from another module, or any
    // unknown id, gives 0 here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive indices belong to this module. A 0 skips straight to the final null without
    // touching the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the index is known, so views of unrelated layouts never need to
      // carry one.
      final Object tag = view.getTag();
      // A view of one of these layouts with no tag cannot be matched to a binding, so this throws
      // a RuntimeException at once instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each helper handles a block of 50 layout indices
      switch((localizedLayoutId - 1) / 50) {
        // Indices 1 to 50 give (index - 1) / 50 = 0. For example, index 1 gives 0 / 50 = 0 and
        // index 50 gives 49 / 50 = 0.
        case 0: {
          return bindFirstHalf(bindingComponent, view, localizedLayoutId, tag);
        }
        // Indices 51 to 59 give block 1. For example, index 51 gives 50 / 50 = 1 and index 59
        // gives 58 / 50 = 1.
        case 1: {
          return bindSecondHalf(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is unknown or the block number has no case; when a helper finds a
    // match, its binding is returned directly from the switch above.
    return null;
  }

  /**
   * Variant for a layout whose root is passed as an array of views; only the first view's tag is
   * consulted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, which also keeps the views[0] access
    // below from throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same index lookup as the single-view variant: 0 means the layout is not in this module.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the first view in the array must carry a tag, the same rule as in the
      // single-view variant; a missing tag throws a RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag string, such as "layout/item_bottom_0", to its R.layout
   * id. It returns 0 for a null tag or for any string that is not one of the 59 keys.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is turned away before the map is touched and gives the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys is what loads InnerLayoutIdLookup and runs its static block, so the
    // string table is built only when a tag is first looked up here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer; the null check avoids the NullPointerException that unboxing a miss
    // would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the mappers of the three modules this one depends on: the data binding library's base
   * adapters and two other org.dalvonia libraries. Each call builds a new list with new mapper
   * instances, so a caller can change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This mapper is from the data binding library itself; the next two come from the org.dalvonia
    // utility packages.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilsactivitylibrary.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilslibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for indices 1 to 50, the block chosen when (index - 1) / 50 is 0. Each case
   * compares the tag with the one string expected for its layout and, on a match, constructs the
   * matching binding class with the given component and view. A wrong tag throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  private final ViewDataBinding bindFirstHalf(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    // The switch value is the local index, not the R.layout id, so these case labels must stay in
    // step with the numbers put into layoutIds.
    switch(localizedLayoutId) {
      case 1: {
        // Calling equals on the string literal means a tag of any other type, such as an Integer,
        // simply fails to match instead of causing a cast error.
        if ("layout/activity_add_bank_card_0".equals(tag)) {
          // A binding class need not share its layout's name: here activity_add_bank_card is bound
          // by BankCardEditLayout. To find the binding for a layout, follow this table rather than
          // the names.
          return new BankCardEditLayout(bindingComponent, view);
        }
        // A mismatched tag means the view's tag does not fit the layout its id names. The message
        // includes the received tag so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for activity_add_bank_card is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_add_produ_ctselect_category_0".equals(tag)) {
          return new ActivityAddProduCtselectCategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_produ_ctselect_category is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_add_product_0".equals(tag)) {
          return new ActivityAddProductBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_product is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_add_product_message_0".equals(tag)) {
          return new ActivityAddProductMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_product_message is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_apply_company_0".equals(tag)) {
          // Index 5 pairs activity_apply_company with CompanyInfoEditBinding; every case below
          // pairs one tag string with one constructor in the same way.
          return new CompanyInfoEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_company is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_company_apply_0".equals(tag)) {
          return new ApplyStepBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_apply is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_company_contact_my_0".equals(tag)) {
          return new CompanyInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_contact_my is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_company_home_0".equals(tag)) {
          // Index 8, activity_company_home, is bound by MerchantHomeBinding2, a different class
          // from the MerchantHomeBinding used at index 30.
          return new MerchantHomeBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_home is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_company_photo_0".equals(tag)) {
          return new PhotoListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_photo is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_company_select_manager_0".equals(tag)) {
          return new SimpleListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_select_manager is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_image_view_text_0".equals(tag)) {
          return new RichEditorActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_view_text is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_manage_comment_0".equals(tag)) {
          // Index 12, activity_manage_comment, is bound by SearchFilterBinding, so edits to that
          // layout affect this binding class.
          return new SearchFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_comment is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_merchant_withdrawals_0".equals(tag)) {
          return new WithdrawalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_merchant_withdrawals is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_mine_select_open_account_0".equals(tag)) {
          return new ListToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_select_open_account is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_my_shop_withdrawal_0".equals(tag)) {
          return new WithdrawBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_shop_withdrawal is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_order_delivery_0".equals(tag)) {
          return new ScanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_delivery is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_order_manage_detail_0".equals(tag)) {
          return new LogisticsDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_manage_detail is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_order_manage_search_0".equals(tag)) {
          return new SearchListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_manage_search is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_order_manager_0".equals(tag)) {
          return new TabsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_manager is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_product_attribute_set_0".equals(tag)) {
          return new ConfirmListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_attribute_set is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_product_image_view_text_0".equals(tag)) {
          return new RichEditorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_image_view_text is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_product_manage_0".equals(tag)) {
          return new ProductManageLayout(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_manage is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_product_manage_comment_detail_0".equals(tag)) {
          return new ReplyDetailLayout(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_manage_comment_detail is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_product_manage_comment_list_0".equals(tag)) {
          return new CommonListLayout(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_manage_comment_list is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_product_manage_comment_reply_0".equals(tag)) {
          return new EditFormLayout(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_manage_comment_reply is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_product_manage_group_product_list_0".equals(tag)) {
          return new SelectableListLayout(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_manage_group_product_list is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_product_manage_group_setting_0".equals(tag)) {
          return new GroupEditLayout(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_manage_group_setting is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_product_manage_new_0".equals(tag)) {
          return new MerchantFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_manage_new is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_product_manage_search_0".equals(tag)) {
          return new MerchantSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_manage_search is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_product_message_0".equals(tag)) {
          // Index 30, activity_product_message, is bound by MerchantHomeBinding, which is distinct
          // from MerchantHomeBinding2 at index 8.
          return new MerchantHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_message is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_refuse_refund_0".equals(tag)) {
          return new SearchTopBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_refuse_refund is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_release_0".equals(tag)) {
          return new CompanyDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_release is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_selection_sort_0".equals(tag)) {
          return new ExpandListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_selection_sort is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_shop_management_0".equals(tag)) {
          return new MessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_management is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/bank_list_footer_0".equals(tag)) {
          return new BankListFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bank_list_footer is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/company_home_head_0".equals(tag)) {
          return new CompanyHomeHeadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for company_home_head is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/dialog_company_share_0".equals(tag)) {
          return new DialogCompanyShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_company_share is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/dialog_order_manage_agreerefund_0".equals(tag)) {
          return new DialogOrderManageAgreerefundBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_manage_agreerefund is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/dialog_order_manage_changeprice_0".equals(tag)) {
          return new DialogOrderManageChangepriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_manage_changeprice is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/dialog_order_manage_closereason_0".equals(tag)) {
          return new DialogOrderManageClosereasonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_manage_closereason is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/dialog_order_manage_edit_0".equals(tag)) {
          return new DialogOrderManageEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_manage_edit is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/dialog_product_add_edit_0".equals(tag)) {
          return new DialogProductAddEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_product_add_edit is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/dialog_product_add_edit_two_0".equals(tag)) {
          return new DialogProductAddEditTwoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_product_add_edit_two is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/dialog_product_manage_add_group_0".equals(tag)) {
          return new DialogProductManageAddGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_product_manage_add_group is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/dialog_product_manage_add_new_group_0".equals(tag)) {
          return new DialogProductManageAddNewGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_product_manage_add_new_group is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/dialog_product_manage_add_product_num_0".equals(tag)) {
          return new DialogProductManageAddProductNumBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_product_manage_add_product_num is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/dialog_product_manage_comment_show_0".equals(tag)) {
          return new DialogProductManageCommentShowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_product_manage_comment_show is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/dialog_product_manage_show_0".equals(tag)) {
          return new DialogProductManageShowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_product_manage_show is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_comment_manage_0".equals(tag)) {
          return new FragmentCommentManageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_manage is invalid. Received: " + tag);
      }
      // Index 50 is the last case in this helper; indices 51 and above reach a binding only
      // through bindSecondHalf.
      case 50: {
        if ("layout/fragment_company_productlist_0".equals(tag)) {
          return new FragmentCompanyProductlistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_productlist is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case here. getDataBinder sends only indices 1 to 50 to
    // this helper, and each of those has a case.
    return null;
  }

  /**
   * Builds the binding for indices 51 to 59, the block where (index - 1) / 50 is 1, using the same
   * check-the-tag-then-construct pattern as bindFirstHalf. Indices 60 to 100 would also land in
   * this block, but they have no case and fall through to null.
   */
  private final ViewDataBinding bindSecondHalf(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51 opens this block because (51 - 1) / 50 = 1 routed it here.
      case 51: {
        if ("layout/fragment_fragment_company_home_0".equals(tag)) {
          return new FragmentFragmentCompanyHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fragment_company_home is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_merchant_withdrawals_0".equals(tag)) {
          return new FragmentMerchantWithdrawalsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchant_withdrawals is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_order_manager_0".equals(tag)) {
          return new FragmentOrderManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_manager is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_product_manage_new_0".equals(tag)) {
          return new FragmentProductManageNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_manage_new is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_bottom_0".equals(tag)) {
          return new ItemBottomBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/withdrawals_alipay_layout_0".equals(tag)) {
          return new WithdrawalsAlipayLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for withdrawals_alipay_layout is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/withdrawals_balance_layout_0".equals(tag)) {
          return new WithdrawalsBalanceLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for withdrawals_balance_layout is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/withdrawals_bank_layout_0".equals(tag)) {
          return new WithdrawalsBankLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for withdrawals_bank_layout is invalid. Received: " + tag);
      }
      // Index 59, the highest one put into layoutIds, closes the block.
      case 59: {
        if ("layout/withdrawals_wx_layout_0".equals(tag)) {
          return new WithdrawalsWxLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for withdrawals_wx_layout is invalid. Received: " + tag);
      }
    }
    // Reached for a block-1 index with no case, that is 60 to 100, and layoutIds assigns none of
    // those.
    return null;
  }

  /**
   * Keeps the tag-to-layout table in a nested class, so that under Java class initialization rules
   * its static block runs only on the first read of sKeys, not when the outer class is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are root view tags of the form "layout/<name>_0" and values are R.layout ids. Each key
     * must equal the tag string tested in the matching switch case, or getLayoutId and
     * getDataBinder would disagree about the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Entries follow the same alphabetical order as layoutIds, although order has no effect in a
      // HashMap. What matters is that all 59 layouts appear with their exact tag strings.
      sKeys.put("layout/activity_add_bank_card_0", org.dalvonia.merchantmodule.R.layout.activity_add_bank_card);
      sKeys.put("layout/activity_add_produ_ctselect_category_0", org.dalvonia.merchantmodule.R.layout.activity_add_produ_ctselect_category);
      sKeys.put("layout/activity_add_product_0", org.dalvonia.merchantmodule.R.layout.activity_add_product);
      sKeys.put("layout/activity_add_product_message_0", org.dalvonia.merchantmodule.R.layout.activity_add_product_message);
      sKeys.put("layout/activity_apply_company_0", org.dalvonia.merchantmodule.R.layout.activity_apply_company);
      sKeys.put("layout/activity_company_apply_0", org.dalvonia.merchantmodule.R.layout.activity_company_apply);
      sKeys.put("layout/activity_company_contact_my_0", org.dalvonia.merchantmodule.R.layout.activity_company_contact_my);
      sKeys.put("layout/activity_company_home_0", org.dalvonia.merchantmodule.R.layout.activity_company_home);
      sKeys.put("layout/activity_company_photo_0", org.dalvonia.merchantmodule.R.layout.activity_company_photo);
      sKeys.put("layout/activity_company_select_manager_0", org.dalvonia.merchantmodule.R.layout.activity_company_select_manager);
      sKeys.put("layout/activity_image_view_text_0", org.dalvonia.merchantmodule.R.layout.activity_image_view_text);
      sKeys.put("layout/activity_manage_comment_0", org.dalvonia.merchantmodule.R.layout.activity_manage_comment);
      sKeys.put("layout/activity_merchant_withdrawals_0", org.dalvonia.merchantmodule.R.layout.activity_merchant_withdrawals);
      sKeys.put("layout/activity_mine_select_open_account_0", org.dalvonia.merchantmodule.R.layout.activity_mine_select_open_account);
      sKeys.put("layout/activity_my_shop_withdrawal_0", org.dalvonia.merchantmodule.R.layout.activity_my_shop_withdrawal);
      sKeys.put("layout/activity_order_delivery_0", org.dalvonia.merchantmodule.R.layout.activity_order_delivery);
      sKeys.put("layout/activity_order_manage_detail_0", org.dalvonia.merchantmodule.R.layout.activity_order_manage_detail);
      sKeys.put("layout/activity_order_manage_search_0", org.dalvonia.merchantmodule.R.layout.activity_order_manage_search);
      sKeys.put("layout/activity_order_manager_0", org.dalvonia.merchantmodule.R.layout.activity_order_manager);
      sKeys.put("layout/activity_product_attribute_set_0", org.dalvonia.merchantmodule.R.layout.activity_product_attribute_set);
      sKeys.put("layout/activity_product_image_view_text_0", org.dalvonia.merchantmodule.R.layout.activity_product_image_view_text);
      sKeys.put("layout/activity_product_manage_0", org.dalvonia.merchantmodule.R.layout.activity_product_manage);
      sKeys.put("layout/activity_product_manage_comment_detail_0", org.dalvonia.merchantmodule.R.layout.activity_product_manage_comment_detail);
      sKeys.put("layout/activity_product_manage_comment_list_0", org.dalvonia.merchantmodule.R.layout.activity_product_manage_comment_list);
      sKeys.put("layout/activity_product_manage_comment_reply_0", org.dalvonia.merchantmodule.R.layout.activity_product_manage_comment_reply);
      sKeys.put("layout/activity_product_manage_group_product_list_0", org.dalvonia.merchantmodule.R.layout.activity_product_manage_group_product_list);
      sKeys.put("layout/activity_product_manage_group_setting_0", org.dalvonia.merchantmodule.R.layout.activity_product_manage_group_setting);
      sKeys.put("layout/activity_product_manage_new_0", org.dalvonia.merchantmodule.R.layout.activity_product_manage_new);
      sKeys.put("layout/activity_product_manage_search_0", org.dalvonia.merchantmodule.R.layout.activity_product_manage_search);
      sKeys.put("layout/activity_product_message_0", org.dalvonia.merchantmodule.R.layout.activity_product_message);
      sKeys.put("layout/activity_refuse_refund_0", org.dalvonia.merchantmodule.R.layout.activity_refuse_refund);
      sKeys.put("layout/activity_release_0", org.dalvonia.merchantmodule.R.layout.activity_release);
      sKeys.put("layout/activity_selection_sort_0", org.dalvonia.merchantmodule.R.layout.activity_selection_sort);
      sKeys.put("layout/activity_shop_management_0", org.dalvonia.merchantmodule.R.layout.activity_shop_management);
      sKeys.put("layout/bank_list_footer_0", org.dalvonia.merchantmodule.R.layout.bank_list_footer);
      sKeys.put("layout/company_home_head_0", org.dalvonia.merchantmodule.R.layout.company_home_head);
      sKeys.put("layout/dialog_company_share_0", org.dalvonia.merchantmodule.R.layout.dialog_company_share);
      sKeys.put("layout/dialog_order_manage_agreerefund_0", org.dalvonia.merchantmodule.R.layout.dialog_order_manage_agreerefund);
      sKeys.put("layout/dialog_order_manage_changeprice_0", org.dalvonia.merchantmodule.R.layout.dialog_order_manage_changeprice);
      sKeys.put("layout/dialog_order_manage_closereason_0", org.dalvonia.merchantmodule.R.layout.dialog_order_manage_closereason);
      sKeys.put("layout/dialog_order_manage_edit_0", org.dalvonia.merchantmodule.R.layout.dialog_order_manage_edit);
      sKeys.put("layout/dialog_product_add_edit_0", org.dalvonia.merchantmodule.R.layout.dialog_product_add_edit);
      sKeys.put("layout/dialog_product_add_edit_two_0", org.dalvonia.merchantmodule.R.layout.dialog_product_add_edit_two);
      sKeys.put("layout/dialog_product_manage_add_group_0", org.dalvonia.merchantmodule.R.layout.dialog_product_manage_add_group);
      sKeys.put("layout/dialog_product_manage_add_new_group_0", org.dalvonia.merchantmodule.R.layout.dialog_product_manage_add_new_group);
      sKeys.put("layout/dialog_product_manage_add_product_num_0", org.dalvonia.merchantmodule.R.layout.dialog_product_manage_add_product_num);
      sKeys.put("layout/dialog_product_manage_comment_show_0", org.dalvonia.merchantmodule.R.layout.dialog_product_manage_comment_show);
      sKeys.put("layout/dialog_product_manage_show_0", org.dalvonia.merchantmodule.R.layout.dialog_product_manage_show);
      sKeys.put("layout/fragment_comment_manage_0", org.dalvonia.merchantmodule.R.layout.fragment_comment_manage);
      sKeys.put("layout/fragment_company_productlist_0", org.dalvonia.merchantmodule.R.layout.fragment_company_productlist);
      sKeys.put("layout/fragment_fragment_company_home_0", org.dalvonia.merchantmodule.R.layout.fragment_fragment_company_home);
      sKeys.put("layout/fragment_merchant_withdrawals_0", org.dalvonia.merchantmodule.R.layout.fragment_merchant_withdrawals);
      sKeys.put("layout/fragment_order_manager_0", org.dalvonia.merchantmodule.R.layout.fragment_order_manager);
      sKeys.put("layout/fragment_product_manage_new_0", org.dalvonia.merchantmodule.R.layout.fragment_product_manage_new);
      sKeys.put("layout/item_bottom_0", org.dalvonia.merchantmodule.R.layout.item_bottom);
      sKeys.put("layout/withdrawals_alipay_layout_0", org.dalvonia.merchantmodule.R.layout.withdrawals_alipay_layout);
      sKeys.put("layout/withdrawals_balance_layout_0", org.dalvonia.merchantmodule.R.layout.withdrawals_balance_layout);
      sKeys.put("layout/withdrawals_bank_layout_0", org.dalvonia.merchantmodule.R.layout.withdrawals_bank_layout);
      // Last of the 59 entries, matching index 59 in layoutIds and case 59 in bindSecondHalf.
      sKeys.put("layout/withdrawals_wx_layout_0", org.dalvonia.merchantmodule.R.layout.withdrawals_wx_layout);
    }
  }
}
