/*
 * Turns an inflated layout into its binding object in two steps. layoutIds maps a layout resource
 * id to a local index from 1 to 7. The root view's tag must then equal the matching
 * "layout/<name>_0" string before that index's binding class is built. getLayoutId does the
 * reverse lookup from tag to resource id through LayoutTagLookup. Layouts outside the seven listed
 * give null from getDataBinder and 0 from getLayoutId.
 */
package org.dalvonia.utilslibrary;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalvonia.utilslibrary.databinding.BannerBinding;
import org.dalvonia.utilslibrary.databinding.ButtonBarBinding;
import org.dalvonia.utilslibrary.databinding.DialogBinding;
import org.dalvonia.utilslibrary.databinding.PosterBinding;
import org.dalvonia.utilslibrary.databinding.QuantityDialogBinding;
import org.dalvonia.utilslibrary.databinding.RefreshListBinding;
import org.dalvonia.utilslibrary.databinding.WeixinShareBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the case numbers used in getDataBinder; an absent key
   * reads as 0, which no layout uses.
   */
  private static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(7);

  static {
    layoutIds.put(R.layout.banner_head, 1);
    layoutIds.put(R.layout.dialog_change_num, 2);
    layoutIds.put(R.layout.dialog_goods_card_share, 3);
    layoutIds.put(R.layout.dialog_tool, 4);
    layoutIds.put(R.layout.failure_layout, 5);
    layoutIds.put(R.layout.fragment_common_refresh_base, 6);
    layoutIds.put(R.layout.rv_share_item, 7);
  }
  @Override
  public android.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.dialog_tool gives 4, and a view tagged "layout/dialog_tool_0" then yields
    // DialogBinding; an unknown layout gives 0 and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one layout with one binding class and accepts only that layout's own tag;
      // any other tag throws IllegalArgumentException quoting what was received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/banner_head_0".equals(tag)) {
            return new BannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for banner_head is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_change_num_0".equals(tag)) {
            return new QuantityDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_num is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_goods_card_share_0".equals(tag)) {
            return new PosterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_goods_card_share is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_tool_0".equals(tag)) {
            return new DialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tool is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/failure_layout_0".equals(tag)) {
            return new ButtonBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for failure_layout is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_common_refresh_base_0".equals(tag)) {
            return new RefreshListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_refresh_base is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/rv_share_item_0".equals(tag)) {
            return new WeixinShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rv_share_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
  @Override
  public android.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Only views[0] is inspected; for the listed layouts this variant checks the tag and still
    // returns null, as it does for empty or null arrays.
    if(views == null || views.length == 0) {
      return null;
    }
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
    if (tag == null) {
      return 0;
    }
    // Unknown tags miss the map and, like a null tag, come back as 0.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  /**
   * Static nested holder, so by Java class initialization its map is built only when getLayoutId
   * first touches it.
   */
  private static class LayoutTagLookup {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(7);
    static {
      tagToLayoutId.put("layout/banner_head_0", R.layout.banner_head);
      tagToLayoutId.put("layout/dialog_change_num_0", R.layout.dialog_change_num);
      tagToLayoutId.put("layout/dialog_goods_card_share_0", R.layout.dialog_goods_card_share);
      tagToLayoutId.put("layout/dialog_tool_0", R.layout.dialog_tool);
      tagToLayoutId.put("layout/failure_layout_0", R.layout.failure_layout);
      tagToLayoutId.put("layout/fragment_common_refresh_base_0", R.layout.fragment_common_refresh_base);
      tagToLayoutId.put("layout/rv_share_item_0", R.layout.rv_share_item);
    }
  }
}
