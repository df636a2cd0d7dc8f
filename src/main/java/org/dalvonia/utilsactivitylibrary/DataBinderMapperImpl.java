/*
 * Maps this module's four layout resources to binding classes and back. getDataBinder turns an
 * R.layout id into a local case number through layoutIds. It then checks the root view's tag
 * against the single tag string expected for that layout and builds the matching binding.
 * getLayoutId goes the other way, from a tag string to an R.layout id, through LayoutTagHolder.
 * collectDependencies lists two further mappers that the caller can consult for layouts this class
 * does not know.
 */
package org.dalvonia.utilsactivitylibrary;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalvonia.utilsactivitylibrary.databinding.CustomerServiceWebBinding;
import org.dalvonia.utilsactivitylibrary.databinding.ImagePreviewBinding;
import org.dalvonia.utilsactivitylibrary.databinding.StringBinding;
import org.dalvonia.utilsactivitylibrary.databinding.WebBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * R.layout id to the case number 1 to 4 used by the switch below; SparseIntArray.get yields 0
   * for an absent key, so 0 means the layout is not one of these four.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);
  static {
    layoutIds.put(org.dalvonia.utilsactivitylibrary.R.layout.activity_customer_service_web, 1);
        layoutIds.put(org.dalvonia.utilsactivitylibrary.R.layout.activity_image_preview, 2);
        layoutIds.put(org.dalvonia.utilsactivitylibrary.R.layout.activity_string, 3);
        layoutIds.put(org.dalvonia.utilsactivitylibrary.R.layout.activity_web, 4);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.activity_string yields 3, and the tag must then equal
    // "layout/activity_string_0"; any other tag, such as one ending in _1, throws
    // IllegalArgumentException, while an unknown layout id yields 0 and falls through to return
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_customer_service_web_0".equals(tag)) {
            return new CustomerServiceWebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_service_web is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_image_preview_0".equals(tag)) {
            return new ImagePreviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_string_0".equals(tag)) {
            return new StringBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_string is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from layoutIds, which are left to the mappers from
    // collectDependencies.
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; for a known layout a missing tag throws, and every
    // other path of this overload returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag skips the map lookup, and an unknown tag gets null from the map; both become 0.
    Integer tmpVal = tag == null ? null : LayoutTagHolder.layoutsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two mappers added, kept in the order listed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilslibrary.DataBinderMapperImpl());
    return result;
  }
  /**
   * Keeping the map in a nested class means it is built on the first call to getLayoutId, by
   * Java's lazy class initialization.
   */
  private static class LayoutTagHolder {
    final static HashMap<String, Integer> layoutsByTag;
    static {
      // Filled in a local and then published to the final field in one assignment, with each tag
      // keyed to the R.layout id it names.
      HashMap<String, Integer> tmpLayoutsByTag = new HashMap<String,Integer>(4);
      tmpLayoutsByTag.put("layout/activity_customer_service_web_0", org.dalvonia.utilsactivitylibrary.R.layout.activity_customer_service_web);
      tmpLayoutsByTag.put("layout/activity_image_preview_0", org.dalvonia.utilsactivitylibrary.R.layout.activity_image_preview);
      tmpLayoutsByTag.put("layout/activity_string_0", org.dalvonia.utilsactivitylibrary.R.layout.activity_string);
      tmpLayoutsByTag.put("layout/activity_web_0", org.dalvonia.utilsactivitylibrary.R.layout.activity_web);
      layoutsByTag = tmpLayoutsByTag;
    }
  }
}
