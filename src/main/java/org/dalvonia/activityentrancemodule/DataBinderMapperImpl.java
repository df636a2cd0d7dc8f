/*
 * Resolves this module's ten layouts: given a layout resource id and an inflated root,
 * getDataBinder turns the id into a local code through layoutIdToCode, checks the root's tag
 * against that layout's "layout/<name>_0" string and builds the matching binding class. An id from
 * another module yields null, which lets DataBinderMapper go on to the next mapper, while a known
 * id with a wrong or missing tag throws. getLayoutId answers the reverse question, tag to id, from
 * a second table, and collectDependencies supplies three more mappers for the merged list. The two
 * tables and the switch must list the same layouts.
 */
package org.dalvonia.activityentrancemodule;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalvonia.activityentrancemodule.binding.ActivityGroupDetailBinding;
import org.dalvonia.activityentrancemodule.binding.BottomInfoBinding;
import org.dalvonia.activityentrancemodule.binding.DiscountCouponBinding;
import org.dalvonia.activityentrancemodule.binding.FragmentMyScoreBinding;
import org.dalvonia.activityentrancemodule.binding.FragmentSeckillProductListBinding;
import org.dalvonia.activityentrancemodule.binding.GoodsItemBinding;
import org.dalvonia.activityentrancemodule.binding.GroupStatusBinding;
import org.dalvonia.activityentrancemodule.binding.MyScoreBinding;
import org.dalvonia.activityentrancemodule.binding.SeckillProductListBinding;
import org.dalvonia.activityentrancemodule.binding.SpellGroupListBinding;

/**
 * Maps this module's layout resource ids and root-view tags to their binding classes.
 * collectDependencies lists the mappers for the other libraries' layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes 1 to 10 only pick a switch case. SparseIntArray.get returns 0 for a missing key, so no
   * layout may use code 0; capacity 10 fits the entries without growing.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(10);

  static {
    layoutIdToCode.put(R.layout.activity_discount_coupon, 1);
    layoutIdToCode.put(R.layout.activity_group_detail, 2);
    layoutIdToCode.put(R.layout.activity_my_score, 3);
    layoutIdToCode.put(R.layout.activity_seckill_product_list, 4);
    layoutIdToCode.put(R.layout.activity_spell_group_list, 5);
    layoutIdToCode.put(R.layout.fragment_my_score, 6);
    layoutIdToCode.put(R.layout.fragment_seckill_product_list, 7);
    layoutIdToCode.put(R.layout.group_detail_bottom_info, 8);
    layoutIdToCode.put(R.layout.group_detail_center_info, 9);
    layoutIdToCode.put(R.layout.group_detail_goods_info, 10);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.activity_my_score gives 3 and reaches case 3; an id this module does not
    // own gives 0 and skips straight to return null.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to belong here, so a foreign layout never throws
      // over a missing tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag; a mismatch throws IllegalArgumentException, which also
      // ends DataBinderMapper's search because the loop there does not catch it.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_discount_coupon_0".equals(tag)) {
            return new DiscountCouponBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_discount_coupon is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_group_detail_0".equals(tag)) {
            return new ActivityGroupDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_detail is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_my_score_0".equals(tag)) {
            return new MyScoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_score is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_seckill_product_list_0".equals(tag)) {
            return new SeckillProductListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_seckill_product_list is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_spell_group_list_0".equals(tag)) {
            return new SpellGroupListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_spell_group_list is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_my_score_0".equals(tag)) {
            return new FragmentMyScoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_score is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_seckill_product_list_0".equals(tag)) {
            return new FragmentSeckillProductListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_seckill_product_list is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/group_detail_bottom_info_0".equals(tag)) {
            return new BottomInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for group_detail_bottom_info is invalid. Received: " + tag);
        }
        // group_detail_center_info is bound by GroupStatusBinding, so a rename on either side must
        // be mirrored in this case.
        case  9: {
          if("layout/group_detail_center_info_0".equals(tag)) {
            return new GroupStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for group_detail_center_info is invalid. Received: " + tag);
        }
        case 10: {
          if("layout/group_detail_goods_info_0".equals(tag)) {
            return new GoodsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for group_detail_goods_info is invalid. Received: " + tag);
        }
      }
    }
    // null reports a layout outside this module.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout of this module has a merge root, so a view array is never bound here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // First use initializes InnerLayoutIdLookup; the null check matters because unboxing a missing
    // entry would throw NullPointerException.
    Integer tmpCode = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpCode == null ? 0 : tmpCode;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name, "_all"; any other id returns null so the merged mapper keeps looking.
    return id == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of new mappers on every call; DataBinderMapper keeps one per class through
    // its seen set, so a dependency shared with another module is added once.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilsactivitylibrary.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilslibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Tag-to-id table used by getLayoutId; its keys must match the tags the switch accepts, one per
   * layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_discount_coupon_0", R.layout.activity_discount_coupon);
      sKeys.put("layout/activity_group_detail_0", R.layout.activity_group_detail);
      sKeys.put("layout/activity_my_score_0", R.layout.activity_my_score);
      sKeys.put("layout/activity_seckill_product_list_0", R.layout.activity_seckill_product_list);
      sKeys.put("layout/activity_spell_group_list_0", R.layout.activity_spell_group_list);
      sKeys.put("layout/fragment_my_score_0", R.layout.fragment_my_score);
      sKeys.put("layout/fragment_seckill_product_list_0", R.layout.fragment_seckill_product_list);
      sKeys.put("layout/group_detail_bottom_info_0", R.layout.group_detail_bottom_info);
      sKeys.put("layout/group_detail_center_info_0", R.layout.group_detail_center_info);
      sKeys.put("layout/group_detail_goods_info_0", R.layout.group_detail_goods_info);
    }
  }
}
