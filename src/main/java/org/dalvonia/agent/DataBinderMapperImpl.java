/*
 * Resolves a layout resource id and an inflated root view to the binding class for this module's
 * seven layouts, and resolves a root tag back to its layout id. getDataBinder first turns the
 * resource id into a small code through layoutIdToCode, then checks the root's tag against the one
 * name expected for that code before building the binding. Layouts not listed yield null or 0,
 * which leaves them to other mappers such as those from collectDependencies. The tag strings in
 * the switch and in InnerLayoutIdLookup must stay identical for each layout.
 */
package org.dalvonia.agent;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalvonia.agent.databinding.AccountDetailBinding;
import org.dalvonia.agent.databinding.ChargeBinding;
import org.dalvonia.agent.databinding.MyBalanceBinding;
import org.dalvonia.agent.databinding.PurchasingGoodsAddressBinding;
import org.dalvonia.agent.databinding.PurchasingGoodsBinding;
import org.dalvonia.agent.databinding.PurchasingGoodsBottomBarBinding;
import org.dalvonia.agent.databinding.PurchasingZoneBinding;

/**
 * Maps this module's layout resource ids and root-view tags to their binding classes.
 * collectDependencies lists the mappers for the other libraries' layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id to a code from 1 to 7 for the switch. SparseIntArray.get returns
   * 0 for an unknown key, which is why the codes start at 1.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(7);

  static {
    layoutIdToCode.put(R.layout.activity_account_detail, 1);
    layoutIdToCode.put(R.layout.activity_charge, 2);
    layoutIdToCode.put(R.layout.activity_my_balance, 3);
    layoutIdToCode.put(R.layout.activity_purchasing_goods, 4);
    layoutIdToCode.put(R.layout.activity_purchasing_zone, 5);
    layoutIdToCode.put(R.layout.purchasing_goods_adress_item, 6);
    layoutIdToCode.put(R.layout.purchasing_goods_bottom_bar, 7);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.activity_charge gives 2, while a layout of another module gives 0 and
    // falls through to return null.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so it fails with an exception
      // instead of binding a view of the wrong shape.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the _0 tag is accepted for each layout; a different tag under the same layout id
          // throws below.
          if("layout/activity_account_detail_0".equals(tag)) {
            return new AccountDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_detail is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_charge_0".equals(tag)) {
            return new ChargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_charge is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_my_balance_0".equals(tag)) {
            return new MyBalanceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_balance is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_purchasing_goods_0".equals(tag)) {
            return new PurchasingGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchasing_goods is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_purchasing_zone_0".equals(tag)) {
            return new PurchasingZoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchasing_zone is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/purchasing_goods_adress_item_0".equals(tag)) {
            return new PurchasingGoodsAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchasing_goods_adress_item is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/purchasing_goods_bottom_bar_0".equals(tag)) {
            return new PurchasingGoodsBottomBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchasing_goods_bottom_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIdToCode.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout of this module has a merge root, so a view array is never bound here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_my_balance_0" gives R.layout.activity_my_balance, and an
    // unlisted tag gives 0.
    Integer tmpCode = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpCode == null ? 0 : tmpCode;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name here, "_all"; the module's layouts declare no variables, so no other BR
    // id is known.
    return id == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added, returned in the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilsactivitylibrary.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilslibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * The reverse table, from tag to layout id. Being in its own nested class, its static block runs
   * only when getLayoutId first touches it, not when the outer mapper is loaded.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_account_detail_0", R.layout.activity_account_detail);
      sKeys.put("layout/activity_charge_0", R.layout.activity_charge);
      sKeys.put("layout/activity_my_balance_0", R.layout.activity_my_balance);
      sKeys.put("layout/activity_purchasing_goods_0", R.layout.activity_purchasing_goods);
      sKeys.put("layout/activity_purchasing_zone_0", R.layout.activity_purchasing_zone);
      sKeys.put("layout/purchasing_goods_adress_item_0", R.layout.purchasing_goods_adress_item);
      sKeys.put("layout/purchasing_goods_bottom_bar_0", R.layout.purchasing_goods_bottom_bar);
    }
  }
}
