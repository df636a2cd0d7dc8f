/*
 * Maps this module's layout resources to their binding classes for the data binding runtime.
 * getDataBinder turns a layout id into a local index from 1 to 11 through layoutIds. It then
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. getLayoutId goes the other way, from a tag to a layout id, through LayoutTags.
 * collectDependencies returns the mappers of three other libraries, which the runtime consults for
 * layouts this class does not know.
 */
package org.dalvonia.appextramodule;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalvonia.appextramodule.binding.AboutUsBindingImpl;
import org.dalvonia.appextramodule.binding.ArticleBinding;
import org.dalvonia.appextramodule.binding.BalanceBinding;
import org.dalvonia.appextramodule.binding.CollectManageBinding;
import org.dalvonia.appextramodule.binding.NewsDetailBinding;
import org.dalvonia.appextramodule.binding.PayBinding;
import org.dalvonia.appextramodule.binding.ProfileEditBinding;
import org.dalvonia.appextramodule.binding.RecyclerRefreshBinding;
import org.dalvonia.appextramodule.binding.RecyclerViewBindingImpl;
import org.dalvonia.appextramodule.binding.ToolbarPagerBinding;
import org.dalvonia.appextramodule.binding.WebViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds layout resource id to local index. SparseIntArray.get returns 0 for an absent key, so
   * the indexes start at 1 and a 0 means the layout does not belong to this module.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
    // Each index here must match a case number in getDataBinder, and each layout also needs a tag
    // entry in LayoutTags. Binding names do not follow layout names: activity_feedback, for
    // example, is index 2 and builds RecyclerViewBindingImpl.
    layoutIds.put(R.layout.activity_activity_about_app, 1);
    layoutIds.put(R.layout.activity_feedback, 2);
    layoutIds.put(R.layout.activity_information_reply, 3);
    layoutIds.put(R.layout.activity_informations_details, 4);
    layoutIds.put(R.layout.activity_my_collect, 5);
    layoutIds.put(R.layout.activity_mywallet, 6);
    layoutIds.put(R.layout.activity_person_data_new, 7);
    layoutIds.put(R.layout.activity_wallet_charge, 8);
    layoutIds.put(R.layout.activity_wallet_detail, 9);
    layoutIds.put(R.layout.fragment_fragment_information, 10);
    layoutIds.put(R.layout.rv_informations_hade_item, 11);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A layout from another module gives 0 here, and the method returns null without reading the
    // view.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A known layout whose root view has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
          case  1: {
            // Only the exact "_0" tag for the same layout is accepted. Any other tag on a known
            // layout throws IllegalArgumentException, and the other ten cases below follow the
            // same pattern.
            if("layout/activity_activity_about_app_0".equals(tag)) {
              return new AboutUsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_activity_about_app is invalid. Received: " + tag);
          }
          case  2: {
            if("layout/activity_feedback_0".equals(tag)) {
              return new RecyclerViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
          }
          case  3: {
            if("layout/activity_information_reply_0".equals(tag)) {
              return new NewsDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_information_reply is invalid. Received: " + tag);
          }
          case  4: {
            if("layout/activity_informations_details_0".equals(tag)) {
              return new ArticleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_informations_details is invalid. Received: " + tag);
          }
          case  5: {
            if("layout/activity_my_collect_0".equals(tag)) {
              return new CollectManageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_collect is invalid. Received: " + tag);
          }
          case  6: {
            if("layout/activity_mywallet_0".equals(tag)) {
              return new BalanceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mywallet is invalid. Received: " + tag);
          }
          case  7: {
            if("layout/activity_person_data_new_0".equals(tag)) {
              return new ProfileEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_person_data_new is invalid. Received: " + tag);
          }
          case  8: {
            if("layout/activity_wallet_charge_0".equals(tag)) {
              return new PayBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_wallet_charge is invalid. Received: " + tag);
          }
          case  9: {
            if("layout/activity_wallet_detail_0".equals(tag)) {
              return new ToolbarPagerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_wallet_detail is invalid. Received: " + tag);
          }
          case  10: {
            if("layout/fragment_fragment_information_0".equals(tag)) {
              return new RecyclerRefreshBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fragment_information is invalid. Received: " + tag);
          }
          case  11: {
            if("layout/rv_informations_hade_item_0".equals(tag)) {
              return new WebViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_informations_hade_item is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached only for unknown layout ids, because every case from 1 to 11 either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(view == null || view.length == 0) {
      return null;
    }
    // For a known layout, a first view without a tag still throws. Otherwise this method returns
    // null in every case, so no layout of this module is built from a view array.
    if(layoutIds.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same "no layout" value that layoutIds uses.
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> ret = new ArrayList<DataBinderMapper>(3);
    ret.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    ret.add(new org.dalvonia.utilsactivitylibrary.DataBinderMapperImpl());
    ret.add(new org.dalvonia.utilslibrary.DataBinderMapperImpl());
    return ret;
  }

  /**
   * Holds the reverse of layoutIds, keyed by tag. Because it is a nested class, its map is built
   * only when getLayoutId first reads it.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(11);

    static {
      tagToLayoutId.put("layout/activity_activity_about_app_0", R.layout.activity_activity_about_app);
      tagToLayoutId.put("layout/activity_feedback_0", R.layout.activity_feedback);
      tagToLayoutId.put("layout/activity_information_reply_0", R.layout.activity_information_reply);
      tagToLayoutId.put("layout/activity_informations_details_0", R.layout.activity_informations_details);
      tagToLayoutId.put("layout/activity_my_collect_0", R.layout.activity_my_collect);
      tagToLayoutId.put("layout/activity_mywallet_0", R.layout.activity_mywallet);
      tagToLayoutId.put("layout/activity_person_data_new_0", R.layout.activity_person_data_new);
      tagToLayoutId.put("layout/activity_wallet_charge_0", R.layout.activity_wallet_charge);
      tagToLayoutId.put("layout/activity_wallet_detail_0", R.layout.activity_wallet_detail);
      tagToLayoutId.put("layout/fragment_fragment_information_0", R.layout.fragment_fragment_information);
      tagToLayoutId.put("layout/rv_informations_hade_item_0", R.layout.rv_informations_hade_item);
    }
  }
}
