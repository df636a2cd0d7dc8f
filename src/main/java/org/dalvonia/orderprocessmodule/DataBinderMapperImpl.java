/*
 * Picks which data-binding class to build for an inflated layout of this module. It turns a layout
 * resource ID into a small local number, switches on that number, and checks the root view's tag
 * before building the binding. A second lookup runs the other way, from a tag string such as
 * "layout/activity_order_0" to its layout resource ID. A third method returns mapper instances for
 * three other libraries. The two static tables and the switch cases must agree entry for entry; a
 * layout that is missing from one of them, or whose tag string differs, makes lookups return null
 * or 0, or throw. After the static tables are filled nothing writes to them, so the methods may be
 * called in any order.
 */
package org.dalvonia.orderprocessmodule;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalvonia.orderprocessmodule.binding.ActivityLogisticsBinding;
import org.dalvonia.orderprocessmodule.binding.ActivityMaterialPublishBindingImpl;
import org.dalvonia.orderprocessmodule.binding.ActivityMyCommentBindingImpl;
import org.dalvonia.orderprocessmodule.binding.ActivityMyMaterialBindingImpl;
import org.dalvonia.orderprocessmodule.binding.ActivityOpenInvoiceBindingImpl;
import org.dalvonia.orderprocessmodule.binding.ActivityOrderBindingImpl;
import org.dalvonia.orderprocessmodule.binding.ActivityOrderDetailsBindingImpl;
import org.dalvonia.orderprocessmodule.binding.ActivityOrderLookReasonBindingImpl;
import org.dalvonia.orderprocessmodule.binding.ActivityProductDetailBindingImpl;
import org.dalvonia.orderprocessmodule.binding.ActivityProductDetailsDialogBinding;
import org.dalvonia.orderprocessmodule.binding.ActivityServiceSelectionBindingImpl;
import org.dalvonia.orderprocessmodule.binding.ActivityShoppingCarBindingImpl;
import org.dalvonia.orderprocessmodule.binding.DialogGoodsServiceBinding;
import org.dalvonia.orderprocessmodule.binding.ActivityAddressBinding;
import org.dalvonia.orderprocessmodule.binding.DialogLongclickDeleteBindingImpl;
import org.dalvonia.orderprocessmodule.binding.DialogShareEvaluateBinding;
import org.dalvonia.orderprocessmodule.binding.ShopCarSpecBinding;
import org.dalvonia.orderprocessmodule.binding.OrderListBinding;
import org.dalvonia.orderprocessmodule.binding.ProductShareBinding;
import org.dalvonia.orderprocessmodule.binding.PublishListBinding;
import org.dalvonia.orderprocessmodule.binding.ProductDetailBinding;
import org.dalvonia.orderprocessmodule.binding.CartBinding;
import org.dalvonia.orderprocessmodule.binding.GroupListBinding;
import org.dalvonia.orderprocessmodule.binding.GoodsDetailCommentLayoutBinding;
import org.dalvonia.orderprocessmodule.binding.GoodsDetailCompanyInfoLayoutBinding;
import org.dalvonia.orderprocessmodule.binding.GoodsDetailCouponLayoutBinding;
import org.dalvonia.orderprocessmodule.binding.GoodsDetailMainDialogLayoutBinding;
import org.dalvonia.orderprocessmodule.binding.GoodsDetailRecommendGoodsLayoutBinding;
import org.dalvonia.orderprocessmodule.binding.GoodsDetailScoreLayoutBinding;
import org.dalvonia.orderprocessmodule.binding.GoodsDetailServiceLayoutBinding;
import org.dalvonia.orderprocessmodule.binding.HeadConfirmOrderAdressItemBinding;
import org.dalvonia.orderprocessmodule.binding.IncludeProductDetailActivityPromptBinding;
import org.dalvonia.orderprocessmodule.binding.IntegralInvoiceBinding;
import org.dalvonia.orderprocessmodule.binding.OrderItemBinding;
import org.dalvonia.orderprocessmodule.binding.ApplyAfterSalesBinding;
import org.dalvonia.orderprocessmodule.binding.EvaluateBinding;
import org.dalvonia.orderprocessmodule.binding.CompleteBinding;
import org.dalvonia.orderprocessmodule.binding.ExpressNumBinding;
import org.dalvonia.orderprocessmodule.binding.SubmitOrderBindingImpl;
import org.dalvonia.orderprocessmodule.binding.OrderCompleteBindingImpl;
import org.dalvonia.orderprocessmodule.binding.ListToolbarBindingImpl;
import org.dalvonia.orderprocessmodule.binding.CommentListBindingImpl;
import org.dalvonia.orderprocessmodule.binding.ProductBindingImpl;
import org.dalvonia.orderprocessmodule.binding.OrderSuccessBindingImpl;

/**
 * Holds no instance fields and reads only the static tables, so every instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource IDs and values are the local case numbers 1 to 45 used by the
   * switch in getDataBinder. SparseIntArray.get returns 0 for a key that was never put, and the
   * lookups below treat 0 as "not one of these layouts".
   */
  private static final SparseIntArray layoutIds;
  static {
    // Capacity 45 equals the number of put calls below, so the array is sized for every entry up
    // front.
    layoutIds = new SparseIntArray(45);
    // The numbers are not resource IDs; as shown they follow the alphabetical order of the layout
    // names. To add a layout, give it the next free number here, add a case with that number in
    // the switch, and add its tag string to LayoutTagHolder.
    layoutIds.put(R.layout.activity_address, 1);
    layoutIds.put(R.layout.activity_address_edit, 2);
    layoutIds.put(R.layout.activity_after_the_details, 3);
    layoutIds.put(R.layout.activity_apply_for_after_sales, 4);
    layoutIds.put(R.layout.activity_comment, 5);
    layoutIds.put(R.layout.activity_confirm_order_success, 6);
    layoutIds.put(R.layout.activity_courier_number, 7);
    layoutIds.put(R.layout.activity_determine_order, 8);
    layoutIds.put(R.layout.activity_evaluate_success, 9);
    layoutIds.put(R.layout.activity_evaluation_list, 10);
    layoutIds.put(R.layout.activity_goods_evaluate_list, 11);
    layoutIds.put(R.layout.activity_goods_image_preview, 12);
    layoutIds.put(R.layout.activity_h_pay_successful, 13);
    layoutIds.put(R.layout.activity_logistics, 14);
    layoutIds.put(R.layout.activity_material_publish, 15);
    layoutIds.put(R.layout.activity_my_comment, 16);
    layoutIds.put(R.layout.activity_my_material, 17);
    layoutIds.put(R.layout.activity_open_invoice, 18);
    layoutIds.put(R.layout.activity_order, 19);
    layoutIds.put(R.layout.activity_order_details, 20);
    layoutIds.put(R.layout.activity_order_look_reason, 21);
    layoutIds.put(R.layout.activity_product_detail, 22);
    layoutIds.put(R.layout.activity_product_details_dialog, 23);
    layoutIds.put(R.layout.activity_service_selection, 24);
    layoutIds.put(R.layout.activity_shopping_car, 25);
    layoutIds.put(R.layout.dialog_goods_service, 26);
    layoutIds.put(R.layout.dialog_longclick_delete, 27);
    layoutIds.put(R.layout.dialog_share_evaluate, 28);
    layoutIds.put(R.layout.dialog_shopping_changetype, 29);
    layoutIds.put(R.layout.fragment_fragment_order, 30);
    layoutIds.put(R.layout.fragment_goods_detail, 31);
    layoutIds.put(R.layout.fragment_material, 32);
    layoutIds.put(R.layout.fragment_product_detail, 33);
    layoutIds.put(R.layout.fragment_shopping_cart, 34);
    layoutIds.put(R.layout.goods_detail_activity_spell_group, 35);
    layoutIds.put(R.layout.goods_detail_comment_layout, 36);
    layoutIds.put(R.layout.goods_detail_company_info_layout, 37);
    layoutIds.put(R.layout.goods_detail_coupon_layout, 38);
    layoutIds.put(R.layout.goods_detail_main_dialog_layout, 39);
    layoutIds.put(R.layout.goods_detail_recommend_goods_layout, 40);
    layoutIds.put(R.layout.goods_detail_score_layout, 41);
    layoutIds.put(R.layout.goods_detail_service_layout, 42);
    layoutIds.put(R.layout.head_confirm_order_adress_item, 43);
    layoutIds.put(R.layout.include_product_detail_activity_prompt, 44);
    // Zero is never used as a value, which leaves 0 free to mean "absent" in the lookups.
    layoutIds.put(R.layout.item_confirm_bottom, 45);
  }
  /**
   * Builds a binding for a single root view. The layout ID is translated through layoutIds, the
   * view's tag must be non-null, and it must equal the one string expected for that layout;
   * otherwise an IllegalArgumentException naming the layout is thrown. For an unknown layout ID
   * the method returns null without reading the tag. Example: R.layout.activity_order gives local
   * number 19. A view tagged "layout/activity_order_0" then yields a new ActivityOrderBindingImpl,
   * while a view tagged "layout/activity_order_details_0" throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout ID arrives here as 0, because SparseIntArray.get falls back to 0 for
    // missing keys.
    int localizedLayoutId = layoutIds.get(layoutId);
    // The check for a value above 0 filters out unknown layouts before the tag is read, so a view
    // with no tag from an unknown layout is not rejected here.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; child views are not checked here.
      Object tag = view.getTag();
      // For a known layout a missing tag is an error rather than a null result, since every case
      // below needs the tag to confirm the match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Its number must equal the value put for the same
      // layout in layoutIds, and its string must equal the key stored for that layout in
      // LayoutTagHolder.
      switch(localizedLayoutId) {
        case  1: {
          // The literal is compared with String.equals against an Object. A tag that is not a
          // String therefore never matches and ends in the exception below, not in a
          // ClassCastException.
          if ("layout/activity_address_0".equals(tag)) {
            return new ActivityAddressBinding(bindingComponent, view);
          }
          // The received tag is joined into the message by string concatenation, so a tag of any
          // type is printed through its toString.
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_address_edit_0".equals(tag)) {
            // This case names its binding class by its fully qualified name instead of an import;
            // the constructor arguments are the same as in the other cases.
            return new org.dalvonia.orderprocessmodule.binding.AddressEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_edit is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_after_the_details_0".equals(tag)) {
            // The class built here does not follow the layout name, and neither do several other
            // cases, such as 8, 10, 29 and 45. To find which binding serves a layout, go by the
            // case rather than by the class name.
            return new OrderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_after_the_details is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_apply_for_after_sales_0".equals(tag)) {
            return new ApplyAfterSalesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_for_after_sales is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_comment_0".equals(tag)) {
            return new EvaluateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_confirm_order_success_0".equals(tag)) {
            return new CompleteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_order_success is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_courier_number_0".equals(tag)) {
            return new ExpressNumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_courier_number is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_determine_order_0".equals(tag)) {
            return new SubmitOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_determine_order is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_evaluate_success_0".equals(tag)) {
            return new OrderCompleteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_evaluate_success is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_evaluation_list_0".equals(tag)) {
            return new ListToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_evaluation_list is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_goods_evaluate_list_0".equals(tag)) {
            return new CommentListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_evaluate_list is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_goods_image_preview_0".equals(tag)) {
            return new ProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_image_preview is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_h_pay_successful_0".equals(tag)) {
            return new OrderSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_h_pay_successful is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_logistics_0".equals(tag)) {
            return new ActivityLogisticsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_logistics is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_material_publish_0".equals(tag)) {
            return new ActivityMaterialPublishBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_material_publish is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_my_comment_0".equals(tag)) {
            return new ActivityMyCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_comment is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_my_material_0".equals(tag)) {
            return new ActivityMyMaterialBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_material is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_open_invoice_0".equals(tag)) {
            return new ActivityOpenInvoiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_invoice is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_order_0".equals(tag)) {
            return new ActivityOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_order_details_0".equals(tag)) {
            return new ActivityOrderDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_order_look_reason_0".equals(tag)) {
            return new ActivityOrderLookReasonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_look_reason is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_product_details_dialog_0".equals(tag)) {
            return new ActivityProductDetailsDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_details_dialog is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/activity_service_selection_0".equals(tag)) {
            return new ActivityServiceSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_selection is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_shopping_car_0".equals(tag)) {
            return new ActivityShoppingCarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shopping_car is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/dialog_goods_service_0".equals(tag)) {
            return new DialogGoodsServiceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_goods_service is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/dialog_longclick_delete_0".equals(tag)) {
            return new DialogLongclickDeleteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_longclick_delete is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/dialog_share_evaluate_0".equals(tag)) {
            return new DialogShareEvaluateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_evaluate is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/dialog_shopping_changetype_0".equals(tag)) {
            return new ShopCarSpecBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shopping_changetype is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_fragment_order_0".equals(tag)) {
            return new OrderListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fragment_order is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_goods_detail_0".equals(tag)) {
            return new ProductShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_detail is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_material_0".equals(tag)) {
            return new PublishListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_material is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_product_detail_0".equals(tag)) {
            return new ProductDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_detail is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_shopping_cart_0".equals(tag)) {
            return new CartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_cart is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/goods_detail_activity_spell_group_0".equals(tag)) {
            return new GroupListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for goods_detail_activity_spell_group is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/goods_detail_comment_layout_0".equals(tag)) {
            return new GoodsDetailCommentLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for goods_detail_comment_layout is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/goods_detail_company_info_layout_0".equals(tag)) {
            return new GoodsDetailCompanyInfoLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for goods_detail_company_info_layout is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/goods_detail_coupon_layout_0".equals(tag)) {
            return new GoodsDetailCouponLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for goods_detail_coupon_layout is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/goods_detail_main_dialog_layout_0".equals(tag)) {
            return new GoodsDetailMainDialogLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for goods_detail_main_dialog_layout is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/goods_detail_recommend_goods_layout_0".equals(tag)) {
            return new GoodsDetailRecommendGoodsLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for goods_detail_recommend_goods_layout is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/goods_detail_score_layout_0".equals(tag)) {
            return new GoodsDetailScoreLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for goods_detail_score_layout is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/goods_detail_service_layout_0".equals(tag)) {
            return new GoodsDetailServiceLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for goods_detail_service_layout is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/head_confirm_order_adress_item_0".equals(tag)) {
            return new HeadConfirmOrderAdressItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for head_confirm_order_adress_item is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/include_product_detail_activity_prompt_0".equals(tag)) {
            return new IncludeProductDetailActivityPromptBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_product_detail_activity_prompt is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/item_confirm_bottom_0".equals(tag)) {
            // Case 45 matches the highest value put in layoutIds, so a new layout numbered 46
            // needs a new case after this one.
            return new IntegralInvoiceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_confirm_bottom is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not in layoutIds. Local numbers can only be 1 to 45, and
    // each of those cases either returns a binding or throws.
    return null;
  }

  /**
   * Multi-root variant that takes an array of root views and reads the tag of the first one only.
   * A null or empty array returns null before any lookup, and an unknown layout returns null. A
   * known layout whose first view has a null tag throws RuntimeException. A known layout with any
   * non-null tag returns null, because the switch below has no cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This check runs before views[0] is indexed, which would throw on a null or zero-length
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view method; 0 again means the layout ID is not in
    // layoutIds.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; later views in the array are never read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout is matched here, so every known layout ID falls through to the null return after
      // passing the tag check.
      switch(localizedLayoutId) {
      }
    }
    // Returned for null or empty input, for unknown layouts, and for every known layout, since the
    // switch above has no cases.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its layout resource ID, returning 0 for a null or unknown
   * tag. Example: "layout/activity_logistics_0" returns R.layout.activity_logistics, while
   * "layout/activity_logistics_1" is not a key and returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs before LayoutTagHolder is touched, so a null tag neither triggers
    // loading of the holder's map nor reaches HashMap.get.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagHolder.tagToLayoutId runs that class's static initializer under
    // JVM class-initialization rules. The 45-entry map is therefore built on the first call with a
    // non-null tag, not when DataBinderMapperImpl itself is loaded.
    Integer tmpVal = LayoutTagHolder.tagToLayoutId.get(tag);
    // A null Integer must be caught before unboxing, since unboxing null throws
    // NullPointerException. The value 0 stands for "not found", the same value that layoutIds
    // uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a new list with new mapper instances on every call, one each for the base adapters
   * library and the two org.dalvonia libraries. The initial capacity of 3 matches the number of
   * adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilsactivitylibrary.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilslibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * A static nested holder that keeps the tag map out of the outer class's static initializer. The
   * JVM runs its static block once, on first access, and other threads wait until it finishes.
   */
  private static class LayoutTagHolder {
    /**
     * Keys are the exact tag strings the switch cases compare against. Values are the R.layout IDs
     * used as keys in layoutIds. For each layout the two tables form a chain: tag to resource ID
     * here, then resource ID to local case number there.
     */
    static final HashMap<String, Integer> tagToLayoutId;
    static {
      // An initial capacity of 45 makes HashMap allocate 64 buckets with a resize threshold of 48
      // at the default load factor of 0.75, so all 45 puts fit without a rehash.
      tagToLayoutId = new HashMap<>(45);
      // Each key has the form "layout/" plus the layout name plus "_0", the same text the matching
      // case in getDataBinder tests for. Renaming a layout means changing this key, the literal
      // and message in its case, and the R.layout reference in both tables.
      tagToLayoutId.put("layout/activity_address_0", R.layout.activity_address);
      tagToLayoutId.put("layout/activity_address_edit_0", R.layout.activity_address_edit);
      tagToLayoutId.put("layout/activity_after_the_details_0", R.layout.activity_after_the_details);
      tagToLayoutId.put("layout/activity_apply_for_after_sales_0", R.layout.activity_apply_for_after_sales);
      tagToLayoutId.put("layout/activity_comment_0", R.layout.activity_comment);
      tagToLayoutId.put("layout/activity_confirm_order_success_0", R.layout.activity_confirm_order_success);
      tagToLayoutId.put("layout/activity_courier_number_0", R.layout.activity_courier_number);
      tagToLayoutId.put("layout/activity_determine_order_0", R.layout.activity_determine_order);
      tagToLayoutId.put("layout/activity_evaluate_success_0", R.layout.activity_evaluate_success);
      tagToLayoutId.put("layout/activity_evaluation_list_0", R.layout.activity_evaluation_list);
      tagToLayoutId.put("layout/activity_goods_evaluate_list_0", R.layout.activity_goods_evaluate_list);
      tagToLayoutId.put("layout/activity_goods_image_preview_0", R.layout.activity_goods_image_preview);
      tagToLayoutId.put("layout/activity_h_pay_successful_0", R.layout.activity_h_pay_successful);
      tagToLayoutId.put("layout/activity_logistics_0", R.layout.activity_logistics);
      tagToLayoutId.put("layout/activity_material_publish_0", R.layout.activity_material_publish);
      tagToLayoutId.put("layout/activity_my_comment_0", R.layout.activity_my_comment);
      tagToLayoutId.put("layout/activity_my_material_0", R.layout.activity_my_material);
      tagToLayoutId.put("layout/activity_open_invoice_0", R.layout.activity_open_invoice);
      tagToLayoutId.put("layout/activity_order_0", R.layout.activity_order);
      tagToLayoutId.put("layout/activity_order_details_0", R.layout.activity_order_details);
      tagToLayoutId.put("layout/activity_order_look_reason_0", R.layout.activity_order_look_reason);
      tagToLayoutId.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
      tagToLayoutId.put("layout/activity_product_details_dialog_0", R.layout.activity_product_details_dialog);
      tagToLayoutId.put("layout/activity_service_selection_0", R.layout.activity_service_selection);
      tagToLayoutId.put("layout/activity_shopping_car_0", R.layout.activity_shopping_car);
      tagToLayoutId.put("layout/dialog_goods_service_0", R.layout.dialog_goods_service);
      tagToLayoutId.put("layout/dialog_longclick_delete_0", R.layout.dialog_longclick_delete);
      tagToLayoutId.put("layout/dialog_share_evaluate_0", R.layout.dialog_share_evaluate);
      tagToLayoutId.put("layout/dialog_shopping_changetype_0", R.layout.dialog_shopping_changetype);
      tagToLayoutId.put("layout/fragment_fragment_order_0", R.layout.fragment_fragment_order);
      tagToLayoutId.put("layout/fragment_goods_detail_0", R.layout.fragment_goods_detail);
      tagToLayoutId.put("layout/fragment_material_0", R.layout.fragment_material);
      tagToLayoutId.put("layout/fragment_product_detail_0", R.layout.fragment_product_detail);
      tagToLayoutId.put("layout/fragment_shopping_cart_0", R.layout.fragment_shopping_cart);
      tagToLayoutId.put("layout/goods_detail_activity_spell_group_0", R.layout.goods_detail_activity_spell_group);
      tagToLayoutId.put("layout/goods_detail_comment_layout_0", R.layout.goods_detail_comment_layout);
      tagToLayoutId.put("layout/goods_detail_company_info_layout_0", R.layout.goods_detail_company_info_layout);
      tagToLayoutId.put("layout/goods_detail_coupon_layout_0", R.layout.goods_detail_coupon_layout);
      tagToLayoutId.put("layout/goods_detail_main_dialog_layout_0", R.layout.goods_detail_main_dialog_layout);
      tagToLayoutId.put("layout/goods_detail_recommend_goods_layout_0", R.layout.goods_detail_recommend_goods_layout);
      tagToLayoutId.put("layout/goods_detail_score_layout_0", R.layout.goods_detail_score_layout);
      tagToLayoutId.put("layout/goods_detail_service_layout_0", R.layout.goods_detail_service_layout);
      tagToLayoutId.put("layout/head_confirm_order_adress_item_0", R.layout.head_confirm_order_adress_item);
      tagToLayoutId.put("layout/include_product_detail_activity_prompt_0", R.layout.include_product_detail_activity_prompt);
      // The last entry pairs with case 45. Both tables hold 45 entries, and keeping them in step
      // is what lets getLayoutId and getDataBinder agree on every layout.
      tagToLayoutId.put("layout/item_confirm_bottom_0", R.layout.item_confirm_bottom);
    }
  }
}
