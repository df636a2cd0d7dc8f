/*
 * Resolves this module's data-binding layouts, given as Android layout resource ids or root-view
 * tags, to the binding classes that wrap their views. A static block fills a sparse table from
 * each R.layout id to a local constant from 1 to 27. getDataBinder looks up that constant, checks
 * that the root view's tag is the matching "layout/<name>_0" string, and builds the matching
 * binding over the view. getLayoutId goes the other way, from such a tag string back to the
 * R.layout id, through a nested map that is loaded on first use. Both tables are static and are
 * only written during class initialization, then only read.
 */
package org.dalvonia.appcoremodule;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalvonia.appcoremodule.binding.ToolbarListQuitBindingImpl;
import org.dalvonia.appcoremodule.binding.ShareRefreshListBindingImpl;
import org.dalvonia.appcoremodule.binding.MapAddressBindingImpl;
import org.dalvonia.appcoremodule.binding.SearchBindingImpl;
import org.dalvonia.appcoremodule.binding.ShareToTopBindingImpl;
import org.dalvonia.appcoremodule.binding.TestButtonsBindingImpl;
import org.dalvonia.appcoremodule.binding.StatusViewBindingImpl;
import org.dalvonia.appcoremodule.binding.HomeShutDownBindingImpl;
import org.dalvonia.appcoremodule.binding.Fragment1Binding;
import org.dalvonia.appcoremodule.binding.FragmentHomeContainerBinding;
import org.dalvonia.appcoremodule.binding.FragmentMyNewBinding;
import org.dalvonia.appcoremodule.binding.IncludeTitleSelectProductBinding;
import org.dalvonia.appcoremodule.binding.RechargeSucceedBinding;
import org.dalvonia.appcoremodule.binding.ActivityAdvertisementBinding;
import org.dalvonia.appcoremodule.binding.RvBatchShareItemBinding;
import org.dalvonia.appcoremodule.binding.ActivityBatchShareBindingImpl;
import org.dalvonia.appcoremodule.binding.ActivityCeoRecommendedBindingImpl;
import org.dalvonia.appcoremodule.binding.BannerShareBinding;
import org.dalvonia.appcoremodule.binding.SearchListBindingImpl;
import org.dalvonia.appcoremodule.binding.RefreshToolbarBindingImpl;
import org.dalvonia.appcoremodule.binding.SearchInputBindingImpl;
import org.dalvonia.appcoremodule.binding.InviteCodeBindingImpl;
import org.dalvonia.appcoremodule.binding.HistorySearchBindingImpl;
import org.dalvonia.appcoremodule.binding.BannerTabBindingImpl;
import org.dalvonia.appcoremodule.binding.LoginBindingImpl;
import org.dalvonia.appcoremodule.binding.TabContentBindingImpl;
import org.dalvonia.appcoremodule.binding.MineBindingImpl;

/**
 * One instance holds no state of its own, so every instance answers the same way from the shared
 * static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 on purpose: SparseIntArray.get returns 0 for a missing key, so
   * 0 can only mean "layout not in this module" and never collides with a real entry.
   */
  private static final int LAYOUT_ACTIVITYADVERTISEMENT = 1;

  private static final int LAYOUT_ACTIVITYBATCHSHARE = 2;

  private static final int LAYOUT_ACTIVITYCEORECOMMENDED = 3;

  private static final int LAYOUT_ACTIVITYCHAMPIONSLIST = 4;

  private static final int LAYOUT_ACTIVITYCLASSIFYPRODUCT = 5;

  private static final int LAYOUT_ACTIVITYCOMMSG = 6;

  private static final int LAYOUT_ACTIVITYCOMMPRODUCTSEARCH = 7;

  private static final int LAYOUT_ACTIVITYINPUTINVITECODE = 8;

  private static final int LAYOUT_ACTIVITYINPUTSEARCHTITLE = 9;

  private static final int LAYOUT_ACTIVITYINVITEOPENSHOP = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYMAINHOME = 12;

  private static final int LAYOUT_ACTIVITYMYMESSAGE = 13;

  private static final int LAYOUT_ACTIVITYMYPERSONALINFOSETTING = 14;

  private static final int LAYOUT_ACTIVITYNAVGOODS = 15;

  private static final int LAYOUT_ACTIVITYNEARMAP = 16;

  private static final int LAYOUT_ACTIVITYSEARCHSHOP = 17;

  private static final int LAYOUT_ACTIVITYSELECTIONSCTIVITIES = 18;

  private static final int LAYOUT_ACTIVITYTEST3 = 19;

  private static final int LAYOUT_ACTIVITYWELCOME = 20;

  private static final int LAYOUT_DIALOGHOMESHOPKEEPER = 21;

  private static final int LAYOUT_FRAGMENT1 = 22;

  private static final int LAYOUT_FRAGMENTHOMECONTAINER = 23;

  private static final int LAYOUT_FRAGMENTMYNEW = 24;

  private static final int LAYOUT_INCLUDETITLESELECTPRODUCT = 25;

  private static final int LAYOUT_RECHARGESUCCEED = 26;

  /**
   * The highest constant equals the number of layouts, 27, which is also the initial size given to
   * both lookup tables.
   */
  private static final int LAYOUT_RVBATCHSHAREITEM = 27;

  /**
   * Keys are R.layout resource ids and values are the constants above; it is filled once when the
   * class loads and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs one resource id with one constant; adding a layout needs a new constant, a
    // put here, a case in getDataBinder and a tag entry in InnerLayoutIdLookup, or lookups for it
    // fall through to null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_advertisement, LAYOUT_ACTIVITYADVERTISEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_batch_share, LAYOUT_ACTIVITYBATCHSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_ceo_recommended, LAYOUT_ACTIVITYCEORECOMMENDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_champions_list, LAYOUT_ACTIVITYCHAMPIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_classify_product, LAYOUT_ACTIVITYCLASSIFYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_com_msg, LAYOUT_ACTIVITYCOMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_comm_product_search, LAYOUT_ACTIVITYCOMMPRODUCTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_input_invite_code, LAYOUT_ACTIVITYINPUTINVITECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_input_search_title, LAYOUT_ACTIVITYINPUTSEARCHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_invite_open_shop, LAYOUT_ACTIVITYINVITEOPENSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_main_home, LAYOUT_ACTIVITYMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_my_message, LAYOUT_ACTIVITYMYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_my_personal_info_setting, LAYOUT_ACTIVITYMYPERSONALINFOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_nav_goods, LAYOUT_ACTIVITYNAVGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_near_map, LAYOUT_ACTIVITYNEARMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_search_shop, LAYOUT_ACTIVITYSEARCHSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_selection_sctivities, LAYOUT_ACTIVITYSELECTIONSCTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_test3, LAYOUT_ACTIVITYTEST3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.dialog_home_shopkeeper, LAYOUT_DIALOGHOMESHOPKEEPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.fragment1, LAYOUT_FRAGMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.fragment_home_container, LAYOUT_FRAGMENTHOMECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.fragment_my_new, LAYOUT_FRAGMENTMYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.include_title_select_product, LAYOUT_INCLUDETITLESELECTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.recharge_succeed, LAYOUT_RECHARGESUCCEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.dalvonia.appcoremodule.R.layout.rv_batch_share_item, LAYOUT_RVBATCHSHAREITEM);
  }

  /**
   * For a single root view, the layout id picks the case and the view's tag must match that
   * layout; for example R.layout.activity_login maps to 11, and a tag of "layout/activity_login_0"
   * yields a LoginBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id not put into the table comes back as 0, which skips everything below and returns null
    // so the caller can try another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read once the layout is known to belong here, so views of other modules
      // are never checked or rejected.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag cannot be matched to a binding, so this is
        // treated as a hard error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 27 has its own case, and each case either returns a new binding
      // or throws, so control reaches the final return only for ids outside the table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADVERTISEMENT: {
          // The comparison is written with the literal first so it is exact string equality
          // against the tag object; a tag of any other type or value fails the check.
          if ("layout/activity_advertisement_0".equals(tag)) {
            return new ActivityAdvertisementBinding(bindingComponent, view);
          }
          // A right layout id with a wrong tag, such as "layout/activity_advertisement_1", ends
          // here with the received tag in the message rather than returning null.
          throw new IllegalArgumentException("The tag for activity_advertisement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATCHSHARE: {
          if ("layout/activity_batch_share_0".equals(tag)) {
            return new ActivityBatchShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_batch_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCEORECOMMENDED: {
          if ("layout/activity_ceo_recommended_0".equals(tag)) {
            return new ActivityCeoRecommendedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ceo_recommended is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAMPIONSLIST: {
          if ("layout/activity_champions_list_0".equals(tag)) {
            return new BannerShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_champions_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSIFYPRODUCT: {
          if ("layout/activity_classify_product_0".equals(tag)) {
            return new SearchListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMSG: {
          if ("layout/activity_com_msg_0".equals(tag)) {
            return new RefreshToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_com_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMPRODUCTSEARCH: {
          if ("layout/activity_comm_product_search_0".equals(tag)) {
            return new SearchInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_comm_product_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTINVITECODE: {
          if ("layout/activity_input_invite_code_0".equals(tag)) {
            return new InviteCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_invite_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTSEARCHTITLE: {
          if ("layout/activity_input_search_title_0".equals(tag)) {
            return new HistorySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_search_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEOPENSHOP: {
          if ("layout/activity_invite_open_shop_0".equals(tag)) {
            return new BannerTabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_open_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINHOME: {
          if ("layout/activity_main_home_0".equals(tag)) {
            return new TabContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMESSAGE: {
          if ("layout/activity_my_message_0".equals(tag)) {
            return new MineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPERSONALINFOSETTING: {
          if ("layout/activity_my_personal_info_setting_0".equals(tag)) {
            return new ToolbarListQuitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_personal_info_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAVGOODS: {
          if ("layout/activity_nav_goods_0".equals(tag)) {
            return new ShareRefreshListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_nav_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEARMAP: {
          if ("layout/activity_near_map_0".equals(tag)) {
            return new MapAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_near_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSHOP: {
          if ("layout/activity_search_shop_0".equals(tag)) {
            return new SearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTIONSCTIVITIES: {
          if ("layout/activity_selection_sctivities_0".equals(tag)) {
            return new ShareToTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_selection_sctivities is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST3: {
          if ("layout/activity_test3_0".equals(tag)) {
            return new TestButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new StatusViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMESHOPKEEPER: {
          if ("layout/dialog_home_shopkeeper_0".equals(tag)) {
            return new HomeShutDownBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_shopkeeper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT1: {
          if ("layout/fragment1_0".equals(tag)) {
            return new Fragment1Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECONTAINER: {
          if ("layout/fragment_home_container_0".equals(tag)) {
            return new FragmentHomeContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYNEW: {
          if ("layout/fragment_my_new_0".equals(tag)) {
            return new FragmentMyNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_new is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLESELECTPRODUCT: {
          if ("layout/include_title_select_product_0".equals(tag)) {
            return new IncludeTitleSelectProductBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_title_select_product is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHARGESUCCEED: {
          if ("layout/recharge_succeed_0".equals(tag)) {
            return new RechargeSucceedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recharge_succeed is invalid. Received: " + tag);
        }
        case  LAYOUT_RVBATCHSHAREITEM: {
          if ("layout/rv_batch_share_item_0".equals(tag)) {
            return new RvBatchShareItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rv_batch_share_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown here, which callers read as "not handled by this
    // mapper".
    return null;
  }

  /**
   * This variant takes several root views for one layout; it validates like the single-view form
   * but builds no binding for any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view form, an id missing from the table gives 0 and skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known layout whose first root has no tag still
      // throws, even though the method returns null afterwards.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout of this module binds to multiple root views.
    return null;
  }

  /**
   * Maps a view tag back to its layout resource id; for example "layout/activity_login_0" returns
   * R.layout.activity_login, while null or any unlisted string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first because HashMap.get with a null key would just look for a null
    // entry, and 0 is the agreed "unknown" answer.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is the first use of the nested class, so its map is built on this first
    // call rather than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a missing entry would throw, hence the explicit null test that turns an absent tag
    // into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a new list on every call holding mappers for three other modules, so a caller that
   * gathers mappers can also cover their layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each entry is a fresh instance; since these mappers are looked up through their own static
    // tables, creating new ones on every call costs little.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilsactivitylibrary.DataBinderMapperImpl());
    result.add(new org.dalvonia.utilslibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the tag map in a separate nested class defers building it until getLayoutId first
   * runs, because Java initializes the nested class only when sKeys is first touched.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, and values are the
     * R.layout ids, making this the reverse of INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each tag string here must match the literal in the corresponding getDataBinder case, or
      // getLayoutId and getDataBinder would disagree about the same layout.
      sKeys.put("layout/activity_advertisement_0", org.dalvonia.appcoremodule.R.layout.activity_advertisement);
      sKeys.put("layout/activity_batch_share_0", org.dalvonia.appcoremodule.R.layout.activity_batch_share);
      sKeys.put("layout/activity_ceo_recommended_0", org.dalvonia.appcoremodule.R.layout.activity_ceo_recommended);
      sKeys.put("layout/activity_champions_list_0", org.dalvonia.appcoremodule.R.layout.activity_champions_list);
      sKeys.put("layout/activity_classify_product_0", org.dalvonia.appcoremodule.R.layout.activity_classify_product);
      sKeys.put("layout/activity_com_msg_0", org.dalvonia.appcoremodule.R.layout.activity_com_msg);
      sKeys.put("layout/activity_comm_product_search_0", org.dalvonia.appcoremodule.R.layout.activity_comm_product_search);
      sKeys.put("layout/activity_input_invite_code_0", org.dalvonia.appcoremodule.R.layout.activity_input_invite_code);
      sKeys.put("layout/activity_input_search_title_0", org.dalvonia.appcoremodule.R.layout.activity_input_search_title);
      sKeys.put("layout/activity_invite_open_shop_0", org.dalvonia.appcoremodule.R.layout.activity_invite_open_shop);
      sKeys.put("layout/activity_login_0", org.dalvonia.appcoremodule.R.layout.activity_login);
      sKeys.put("layout/activity_main_home_0", org.dalvonia.appcoremodule.R.layout.activity_main_home);
      sKeys.put("layout/activity_my_message_0", org.dalvonia.appcoremodule.R.layout.activity_my_message);
      sKeys.put("layout/activity_my_personal_info_setting_0", org.dalvonia.appcoremodule.R.layout.activity_my_personal_info_setting);
      sKeys.put("layout/activity_nav_goods_0", org.dalvonia.appcoremodule.R.layout.activity_nav_goods);
      sKeys.put("layout/activity_near_map_0", org.dalvonia.appcoremodule.R.layout.activity_near_map);
      sKeys.put("layout/activity_search_shop_0", org.dalvonia.appcoremodule.R.layout.activity_search_shop);
      sKeys.put("layout/activity_selection_sctivities_0", org.dalvonia.appcoremodule.R.layout.activity_selection_sctivities);
      sKeys.put("layout/activity_test3_0", org.dalvonia.appcoremodule.R.layout.activity_test3);
      sKeys.put("layout/activity_welcome_0", org.dalvonia.appcoremodule.R.layout.activity_welcome);
      sKeys.put("layout/dialog_home_shopkeeper_0", org.dalvonia.appcoremodule.R.layout.dialog_home_shopkeeper);
      sKeys.put("layout/fragment1_0", org.dalvonia.appcoremodule.R.layout.fragment1);
      sKeys.put("layout/fragment_home_container_0", org.dalvonia.appcoremodule.R.layout.fragment_home_container);
      sKeys.put("layout/fragment_my_new_0", org.dalvonia.appcoremodule.R.layout.fragment_my_new);
      sKeys.put("layout/include_title_select_product_0", org.dalvonia.appcoremodule.R.layout.include_title_select_product);
      sKeys.put("layout/recharge_succeed_0", org.dalvonia.appcoremodule.R.layout.recharge_succeed);
      sKeys.put("layout/rv_batch_share_item_0", org.dalvonia.appcoremodule.R.layout.rv_batch_share_item);
    }
  }
}
