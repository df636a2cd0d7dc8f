/*
 * Shows a cart as an expandable list of company groups with their goods, plus a footer list of
 * invalid goods, and keeps check marks, totals and edit mode in step with server replies.
 * requestCartPage leads to onSuccess with request id 0, which parses cartEntity and fills
 * companyList and goodsListMap, the structures the adapter and the check, total and delete methods
 * share, keyed by company id. Each success reply reaches onSuccess, whose request id (0 load, 1
 * quantity, 2 batch delete, 3 single delete, 4 spec info, 5 spec change, 6 invalid clear) picks
 * the branch. Resetting an invalid row runs onReset, spec info, checkSpecAndShow, the selector
 * callbacks, then requestSkuChange.
 */
package org.dalvonia.orderprocessmodule.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import com.fyp.routeapi.RouteManager;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.DetermineOrderActivity;
import org.dalvonia.orderprocessmodule.adapter.CarInvalidlistAdapter;
import org.dalvonia.orderprocessmodule.adapter.ShoppingCarAdapter;
import org.dalvonia.orderprocessmodule.binding.CartBaseBinding;
import org.dalvonia.orderprocessmodule.binding.DialogChangeTypeBinding;
import org.dalvonia.orderprocessmodule.entity.ShoppingCarChildEntity;
import org.dalvonia.orderprocessmodule.entity.ShoppingCarParentEntity;
import org.dalvonia.orderprocessmodule.entity.ShoppingCarTypeEntityNew;
import org.dalvonia.orderprocessmodule.entity.ShoppingCartEntity;
import org.dalvonia.orderprocessmodule.spec.OrderActionListener;
import org.dalvonia.orderprocessmodule.spec.SpecSelector;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as listener for both adapters, for the SpecSelector through OrderActionListener and for
 * its own requests, so every change passes through the fields below. The view, dialog, footer and
 * presenter are created in onActivityCreated, and the listener methods rely on them existing.
 */
public class ShoppingCartFragment extends BaseFragment implements CarInvalidlistAdapter.OnResetListener, ShoppingCarAdapter.OnCheckListener, ShoppingCarAdapter.OnDeleteListener, ShoppingCarAdapter.OnNumChangeListener, ShoppingCarAdapter.OnEditListener, OrderActionListener, HttpCallback {


    /**
     * Set in onCreateView and read by nearly every method, so view work can only run after the
     * view is inflated.
     */
    private CartBaseBinding binding = null;//一级页面数据绑定

    private RecyclerView invalidRecyclerView;//失效商品列表
    private TextView invalidNumText;//失效商品数量
    private Button invalidClearButton;//失效清除按钮
    /**
     * Inflated in initFootView; holds the invalid-goods count, list and clear button, and is
     * attached to expandList as a footer only after a load reply finds invalid goods.
     */
    private View footView;//一级页面尾部底部布局

    private int page = 1;//分页数据
    /**
     * resetAndLoad sets these to 1 and false; while isLoadMore is true, a load reply appends
     * groups to the current lists and adapter instead of building a new adapter.
     */
    private boolean isLoadMore = false;//是否是加载更多

    //----有值对象集合---------------------------------------------
    private List<ShoppingCarParentEntity> companyList = new ArrayList<>();//商户集合

    /**
     * Goods of each group keyed by the group's company id. Every company id in companyList needs
     * an entry here, because the loops call size() on the looked-up list. If two groups share one
     * id, the later put replaces the earlier list and both groups show the same goods.
     */
    private Map<String, List<ShoppingCarChildEntity>> goodsListMap = new HashMap<>();//分类商品数据

    /**
     * The last parsed load reply; the delete branches and clearInvalidGoods read its invalid list,
     * so after an appended page it holds that page's invalid goods only.
     */
    private ShoppingCartEntity cartEntity = new ShoppingCartEntity();//解析的实体

    /**
     * Created in onActivityCreated with this fragment as its listener; checkSpecAndShow binds it
     * to the dialog, and it answers through onOrderInfo, onConfirm and onCancel.
     */
    private SpecSelector presenter;//规格选择器

    CarInvalidlistAdapter invalidAdapter;//失效商品列表适配器

    /**
     * Built in onSuccess over the same companyList and goodsListMap objects, so in-place edits
     * appear after notifyDataSetChanged. resetAndLoad swaps in new list objects, so until the next
     * load reply builds a new adapter, the old adapter still holds the old lists.
     */
    private ShoppingCarAdapter cartAdapter;//购物车适配器

    /**
     * Quantity view of the row from the latest onNumChanged; a successful quantity reply writes
     * the confirmed number into it.
     */
    private TextView quantityText;//来自编辑部分更新数量
    //-------------------------------------------------------------

    //----影响实际逻辑的对象---------------------------------------------------------------
    private double totalPrice = 0;//总金额

    /**
     * Number of checked rows counted by refreshTotal, leaving out rows whose activity flag is
     * seckill_preview. Checkout and batch delete both refuse at zero, so a selection made only of
     * such rows counts as none.
     */
    private int checkedCount = 0;//选中数量

    /**
     * Group, row and number of the quantity update whose reply is handled next; onNumChanged
     * captures them per request and puts them back just before its reply reaches onSuccess.
     */
    private int pendingGroup = 0;//正在修改数量的商户位置

    private int pendingChild = 0;

    private int pendingNum = 0;

    /**
     * Comma-joined cart row ids, rebuilt from scratch by deleteSelected and getCheckedCartIds
     * before each use.
     */
    private String cartIds = "";//购物车Id

    /**
     * Reused by buildCompanyCheckMap, which clears it before each fill.
     */
    private HashMap<String, Boolean> companyCheckMap = new HashMap<>();
    //-----------------------------------------------------------------------------

    private ShoppingCartEntity.ListBean.CartListBean currentCompany = new ShoppingCartEntity.ListBean.CartListBean();//当前商户

    //---改变规格所需数据---------------------------------------------------------------------------
    private ViewGroup dialogView = null;//规格选择弹层

    /**
     * Built once in initRefreshAndDialog around dialogView and reused for every reset of an
     * invalid row.
     */
    private Dialog changeDialog = null;//规格选择器

    private DialogChangeTypeBinding dialogBinding = null;//规格选择器绑定

    /**
     * The spec fields below hold the selector's current choice, written by onOrderInfo and read by
     * the dialog's confirm button and mergeSkuItem.
     */
    private String skuId = "";//规格ID

    private String skuInfo = "";//规格详情

    private String skuImg = "";//规格图片

    private String newBuyNum = "";//规格数量

    /**
     * Parsed with Integer.parseInt when confirm is pressed, so it must hold an integer string by
     * then.
     */
    private String skuStorage = "";//规格库存

    private String skuPrice = "";//规格价格

    private int groupPosition;

    private int childPosition;

    /**
     * Spec data parsed from a successful spec info reply; checkSpecAndShow searches it and hands
     * it to the selector.
     */
    private ShoppingCarTypeEntityNew typeEntity;

    //----------------------------------------------------------------------------------

    //删除操作全局参数----------------------------------------------
    private ShoppingCarChildEntity selectedItem = null;//被选择的数据

    /**
     * Takes the adapter's flag when a single delete is confirmed in onDelete.
     */
    private Boolean pendingFlag = false;
    //--------------------------------------------------------------

    private String invalidIds = "";

    /**
     * Inflates through data binding with attachToRoot false, since the fragment manager attaches
     * the returned root itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shopping_cart, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the liveness check, so the status bar is styled each time the host activity
        // is created.
        updateStatusBar();
        // Everything below needs a live activity. The order matters: resetAndLoad sends the first
        // request last, and its reply fills the footer views that initFootView creates and sets
        // the adapter on the list.
        if (DisplayUtils.isActivityAlive(activity)) {
            Bundle bundle = getArguments();
            // The toolbar is styled only when the arguments carry a non-empty flag string;
            // otherwise it stays as the layout defines it.
            if (bundle != null && !TextUtils.isEmpty(bundle.getString("flag"))) {
                initToolbar(binding.toolbar);
            }
            presenter = new SpecSelector(activity, this);
            initRefreshAndDialog();
            initFootView();
            initClickListeners();
            resetAndLoad();
        }
    }
    /**
     * Colors the toolbar from app resources and makes the back icon finish the host activity.
     */
    public void initToolbar(Toolbar toolbar){
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bar));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.app_text_bar));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
    /**
     * Sets up pull-to-refresh and builds the spec dialog once; onReset later rebinds its buttons
     * for each row.
     */
    private void initRefreshAndDialog() {
        //刷新控件监听
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the edit button reads the action_done string, the normal layout returns
                // before the reload; resetAndLoad also restores it whenever editLayout is still
                // visible.
                if (binding.editAllText.getText().equals(activity.getString(R.string.action_done))) {
                    //退出编辑模式
                    binding.editAllText.setText(activity.getString(R.string.edit));
                    binding.normalLayout.setVisibility(View.VISIBLE);
                    binding.editLayout.setVisibility(View.GONE);
                }
                // A pull restarts from page 1, discarding appended pages and check marks, since
                // resetAndLoad replaces the lists and new groups start unchecked.
                resetAndLoad();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.app_home_color));


        //规格选择器
        dialogView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_shopping_changetype, null);
        dialogBinding = DataBindingUtil.bind(dialogView);
        //隐藏规格
        dialogBinding.specLayout.setVisibility(View.GONE);
        // Uses the transparent frame style so only the inflated layout shows; showChangeDialog
        // later moves it toward the screen bottom.
        changeDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        changeDialog.setContentView(dialogView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));

    }

    /**
     * 初始化底部View
     */
    private void initFootView() {
        // Inflated with no parent because the expandable list adopts it through addFooterView
        // after a load reply.
        footView = LayoutInflater.from(activity).inflate(R.layout.layout_shoppingcar_footview, null);
        invalidClearButton = (Button) footView.findViewById(R.id.btn_invaid);
        invalidRecyclerView = (RecyclerView) footView.findViewById(R.id.rv_in);
        invalidNumText = (TextView) footView.findViewById(R.id.tv_in_num);
    }

    /**
     * 初始化控件事件
     */
    private void initClickListeners() {
        //空白页面
        binding.emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-cart text opens the activity registered in RouteManager under
                // ACTIVITY_MAIN_HOME, passing index 0.
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MAIN_HOME"), bundle);
            }
        });

        //编辑按钮
        binding.editAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Enters edit mode only when the button reads edit and the normal layout is
                // visible; every other state falls to the else branch and returns to normal mode.
                // Both the group type flags and the adapter's editHidden field change before
                // notifyDataSetChanged redraws the rows.
                if (binding.editAllText.getText().equals(activity.getString(R.string.edit))
                        && binding.normalLayout.getVisibility() == View.VISIBLE) {
                    binding.editAllText.setText(activity.getString(R.string.complete));
                    binding.normalLayout.setVisibility(View.GONE);
                    binding.editLayout.setVisibility(View.VISIBLE);
                    setAllType(true);//底层数据环境区分
                    cartAdapter.editHidden = true;
                    cartAdapter.notifyDataSetChanged();
                } else {
                    binding.editAllText.setText(activity.getString(R.string.edit));
                    binding.normalLayout.setVisibility(View.VISIBLE);
                    binding.editLayout.setVisibility(View.GONE);
                    setAllType(false);
                    cartAdapter.editHidden = false;
                    cartAdapter.notifyDataSetChanged();
                }
            }
        });
        // The click listener runs after the checkbox has toggled, so checkAll reads the new state.
        binding.checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAll();
            }
        });


        //结算
        binding.totalNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout needs at least one counted row; the cart ids passed on skip
                // seckill_preview rows, matching the count shown on the button.
                if (checkedCount == 0) {
                    showToast(activity.getString(R.string.tips_select_buy_product));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("cart_id", getCheckedCartIds());
                    bundle.putString("operate", "1");
                    openActivity(DetermineOrderActivity.class, bundle);
                }
            }
        });
        //底部删除按钮
        binding.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//批量删除
                // Batch delete asks for confirmation; only the positive button runs
                // deleteSelected, which changes the local lists before its request is sent.
                if (checkedCount == 0) {
                    showToast(activity.getString(R.string.tips_select_delete_product));
                } else {
                    new DialogUtil.DialogBuilder(activity)
                            .setMessage(activity.getString(R.string.tips_delete_product))
                            .setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    deleteSelected();
                                }
                            })
                            .setNegativeButton(activity.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            }
        });
    }

    /**
     * 清除失效商品数据
     */
    private void initInvalidClearListener() {

        // Rebound after each fresh load. The click builds a ConfirmDialog with the clear message;
        // its confirm runs clearInvalidGoods, and both answers dismiss changeDialog.
        invalidClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setMessage(activity.getString(R.string.isclear_invaid_product));
                confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        changeDialog.dismiss();
                        clearInvalidGoods();
                    }

                    @Override
                    public void onCancel() {
                        changeDialog.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Starts a fresh load: drops groups and goods by assigning new list objects rather than
     * clearing them, so the adapter keeps the old data on screen until the reply builds a new
     * adapter. It also leaves edit mode, resets the total and checkout texts, unchecks select-all
     * and requests page 1.
     */
    public void resetAndLoad() {
        if (companyList.size() > 0) {
            companyList = new ArrayList<>();
        }
        if (goodsListMap.size() > 0) {
            goodsListMap = new HashMap<>();
        }
        if (binding.editLayout.getVisibility() == View.VISIBLE) {
            binding.editAllText.setText(activity.getString(R.string.edit));
            binding.normalLayout.setVisibility(View.VISIBLE);
            binding.editLayout.setVisibility(View.GONE);
        }
        binding.totalPriceText.setText("¥" +activity.getString(R.string.tips_heji_0));
        binding.totalNumberText.setText(activity.getString(R.string.tips_jiesuan_0));
        if (binding.checkboxAll.isChecked()) {
            binding.checkboxAll.setChecked(false);
        }
        page = 1;
        isLoadMore = false;
        requestCartPage(page);
    }

    /**
     * 初始化更新加载
     */
    private void requestCartPage(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // GET cart/index for the given page; request id 0 routes the reply to the load branch of
        // onSuccess.
        getRequest("cart/index", params, this, 0);
    }


    /**
     * Checks or unchecks a whole group by running onChildChecked for each row, which also
     * refreshes totals and select-all per row. For a group of three being checked, the group flag
     * reads false after the first and second rows, since not all match yet, and true after the
     * third.
     */
    @Override
    public void onGroupChecked(int groupPosition, boolean isChecked) {

        log(isChecked);
        // A company id missing from goodsListMap gives a null list here and the loop throws.
        ShoppingCarParentEntity group = companyList.get(groupPosition);
        group.setCheck(isChecked);
        List<ShoppingCarChildEntity> childList = goodsListMap.get(group.getCompany_id());
        for (int i = 0; i < childList.size(); i++) {
            onChildChecked(groupPosition, i, isChecked);
        }
        cartAdapter.notifyDataSetChanged();
        refreshTotal();
    }

    @Override
    public void onChildChecked(int groupPosition, int childPosition, boolean isChecked) {
        ShoppingCarParentEntity group = companyList.get(groupPosition);
        List<ShoppingCarChildEntity> childList = goodsListMap.get(group.getCompany_id());
        ShoppingCarChildEntity child = childList.get(childPosition);
        child.setCheck(isChecked);
        // This local count shadows the field; the field is only rewritten by refreshTotal below.
        int checkedCount = 0;
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).getCheck() == isChecked) {
                checkedCount++;
            }
        }
        if (checkedCount == childList.size()) {
            group.setCheck(isChecked);
        } else {
            group.setCheck(false);
        }
        cartAdapter.notifyDataSetChanged();
        refreshTotal();
        updateCheckAllState();
    }

    /**
     * Sends the new quantity to cart/write with action update; the row and its view keep the old
     * number until a success reply applies it. Nothing is sent when companyList is empty.
     */
    @Override
    public void onNumChanged(int groupPosition, int childPosition, View quantityView, ImageView minusView, ImageView plusView, boolean isMinGone, int productNumber) {
        //发送请求网络


        if (companyList.size() > 0) {
            ShoppingCarParentEntity group = companyList.get(groupPosition);
            ShoppingCarChildEntity child = goodsListMap.get(group.getCompany_id()).get(childPosition);

            Map<String, String> params = new HashMap<>();
            params.put("goods_id", child.getGoods_id());
            params.put("sku_id", child.getSku_id());
            params.put("action", "update");
            pendingGroup = groupPosition;
            pendingChild = childPosition;
            pendingNum = productNumber;
            params.put("buy_num", productNumber + "");
            quantityText = (TextView) quantityView;
            log(DisplayUtils.getDeviceInfo(activity)+"-----"+child.getId()+"-----"+productNumber);
            // Each request keeps its own positions and number; they are put back just before its
            // response is applied, so a later request does not overwrite them.
            final int group0 = pendingGroup, child0 = pendingChild, num0 = pendingNum;
            final TextView text0 = quantityText;
            // Request id 1; an error goes to onError, which only stops the progress and refresh,
            // so the shown number stays as before.
            postRequest("cart/write", params, new HttpCallback() {
                @Override
                public void onSuccess(String data, int requestId) {
                    pendingGroup = group0;
                    pendingChild = child0;
                    pendingNum = num0;
                    quantityText = text0;
                    ShoppingCartFragment.this.onSuccess(data, requestId);
                }

                @Override
                public void onError(Request request, IOException e, int requestId) {
                    ShoppingCartFragment.this.onError(request, e, requestId);
                }
            }, 1);
        }
    }


    /**
     * Select-all: the first loop marks every group before any row changes. Each onGroupChecked
     * call makes onChildChecked run updateCheckAllState, which can briefly uncheck the box while
     * the current group is part done; because the other groups are already marked, the box is
     * checked again when that group ends, so the next iteration reads the same state. Unchecking
     * keeps every group false throughout.
     */
    private void checkAll() {
        for (int i = 0; i < companyList.size(); i++) {
            ShoppingCarParentEntity group = companyList.get(i);
            group.setCheck(binding.checkboxAll.isChecked());
        }
        for (int parentPosition = 0; parentPosition < companyList.size(); parentPosition++) {
            onGroupChecked(parentPosition, binding.checkboxAll.isChecked());
        }

        if (!binding.checkboxAll.isChecked()) {
            for (int parentPosition = 0; parentPosition < companyList.size(); parentPosition++) {
                ShoppingCarParentEntity group = companyList.get(parentPosition);
                group.setCheck(binding.checkboxAll.isChecked());
                for (int childPosition = 0; childPosition < goodsListMap.get(companyList.get(parentPosition).getCompany_id()).size(); childPosition++) {
                }
            }
        }
        for (int i = 0; i < companyList.size(); i++) {
            log("sss---" + i + "-----" + companyList.get(i).getCheck());
        }

        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Recounts checked rows and sums price times quantity, leaving out seckill_preview rows, and
     * writes both to the bottom bar. Rows checked at 12.50 × 2 and 3 × 1 give 28.0, shown as
     * ¥28.00 with a count of 2. Prices and quantities are parsed as doubles, so a non-numeric one
     * throws NumberFormatException.
     */
    private void refreshTotal() {
        this.checkedCount = 0;
        this.totalPrice = 0;
        for (int i = 0; i < companyList.size(); i++) {
            ShoppingCarParentEntity group = companyList.get(i);
            List<ShoppingCarChildEntity> childList = goodsListMap.get(group.getCompany_id());
            for (int j = 0; j < childList.size(); j++) {
                ShoppingCarChildEntity child = childList.get(j);
                if (child.getCheck()) {
                    if (!"seckill_preview".equals(child.getActivity_flag())){
                        checkedCount += 1;
                        this.totalPrice += Double.parseDouble(child.getPrice()) * Double.parseDouble(child.getBuy_num());

                    }
                }
            }
        }
        // The 0.00 pattern prints exactly two decimals, rounding where needed.
        String tempPrice = new DecimalFormat("0.00").format(totalPrice);
        binding.totalPriceText.setText("¥"+tempPrice);
        binding.totalNumberText.setText(activity.getString(R.string.tips_jiesuan_word) + "  (" + (checkedCount) + ")");
    }

    /**
     * Removes every checked row from its group list and every checked group from companyList
     * before posting, then sends the removed rows' cart ids to cart/delete with request id 2.
     * Unlike getCheckedCartIds it includes seckill_preview rows. Checked rows 7 and 9 in the first
     * group and 4 in the second give the id 7,9,4.
     */
    protected void deleteSelected() {
        cartIds = "";
        List<ShoppingCarParentEntity> toBeDeleteProducts = new ArrayList<>();
        List<ShoppingCarChildEntity> toBeDeleteChildProducts = new ArrayList<>();

        for (int i = 0; i < companyList.size(); i++) {
            ShoppingCarParentEntity group = companyList.get(i);
            if (group.getCheck()) {
                toBeDeleteProducts.add(group);
            }

            List<ShoppingCarChildEntity> childList = goodsListMap.get(group.getCompany_id());


            for (int j = 0; j < childList.size(); j++) {
                ShoppingCarChildEntity child = childList.get(j);
                if (child.getCheck()) {
                    if (group.getCheck()) {
                        toBeDeleteChildProducts.add(childList.get(j));
                    } else {
                        toBeDeleteChildProducts.add(childList.get(j));
                    }
                    //获取cart_id字段
                    if (cartIds.equals("")) {
                        cartIds = childList.get(j).getId();
                    } else {
                        cartIds = cartIds + "," + childList.get(j).getId();
                    }

                }
            }

            // toBeDeleteChildProducts collects rows from all groups so far; removeAll on this
            // group's list drops only the ones it holds.
            childList.removeAll(toBeDeleteChildProducts);
        }
        companyList.removeAll(toBeDeleteProducts);
        log(companyList.size() + "公司数量");
        log(goodsListMap.size() + "产品数量");
        LogUtil.log("aaa FragmentShoppingCart doDelete line:538  "+cartIds);
        Map<String, String> params = new HashMap<>();
        params.put("id", cartIds);
        log(params.toString());
        postRequest("cart/delete", params, this, 2);

    }


    /**
     * Maps each company id to its group's flag; groups sharing an id collapse to one entry holding
     * the later flag.
     */
    private HashMap<String, Boolean> buildCompanyCheckMap() {
        companyCheckMap.clear();
        for (int i = 0; i < companyList.size(); i++) {
            companyCheckMap.put(companyList.get(i).getCompany_id(), companyList.get(i).getCheck());
        }
        return companyCheckMap;
    }

    /**
     * Select-all is checked when no group flag is false and unchecked otherwise; setChecked is
     * skipped when the box already matches. With no groups the map is empty, so the box ends
     * checked.
     */
    private void updateCheckAllState() {
        HashMap<String, Boolean> checkMap = buildCompanyCheckMap();
        if (checkMap.containsValue(false)) {
            if (binding.checkboxAll.isChecked()) {
                binding.checkboxAll.setChecked(false);
            }
        } else {
            if (!binding.checkboxAll.isChecked()) {
                binding.checkboxAll.setChecked(true);
            }
        }
    }

    /**
     * Turns each company of cartEntity into an unchecked, non-edit group and fills its goods.
     * currentCompany must be set before buildGoodsList, which reads the goods through it. In
     * load-more mode it appends to the existing lists and notifies the adapter after each company;
     * otherwise it fills the lists that resetAndLoad emptied.
     */
    private void buildCompanyList() {

        if (isLoadMore) {
            for (int j = 0; j < cartEntity.getList().getCart_list().size(); j++) {

                ShoppingCarParentEntity group = new ShoppingCarParentEntity();
                Boolean temp = false;
                currentCompany = cartEntity.getList().getCart_list().get(j);
                group.setCheck(false);
                group.setType(false);
                group.setCompany_id(currentCompany.getCompany_id());
                group.setCompany_logo(currentCompany.getCompany_logo());
                group.setCompany_name(currentCompany.getCompany_name());

                for (int k = 0; k < companyList.size(); k++) {
                    if (companyList.get(k).getCompany_id().equals(group.getCompany_id())) {
                        temp = true;
                    }
                }
                companyList.add(group);
                goodsListMap.put(currentCompany.getCompany_id(), buildGoodsList(j));
                cartAdapter.notifyDataSetChanged();
            }
        } else {
            for (int i = 0; i < cartEntity.getList().getCart_list().size(); i++) {
                currentCompany = cartEntity.getList().getCart_list().get(i);

                ShoppingCarParentEntity group = new ShoppingCarParentEntity();
                group.setCheck(false);
                group.setType(false);
                group.setCompany_id(currentCompany.getCompany_id());
                group.setCompany_logo(currentCompany.getCompany_logo());
                group.setCompany_name(currentCompany.getCompany_name());
                companyList.add(group);
                goodsListMap.put(currentCompany.getCompany_id(), buildGoodsList(i));
            }
        }

    }

    /**
     * 构造商品集合
     */
    private List<ShoppingCarChildEntity> buildGoodsList(int i) {
        // Copies company i's goods into new row entities; the loop bound reads cart list entry i
        // while the fields read currentCompany, so the caller sets currentCompany to that same
        // entry first.
        List<ShoppingCarChildEntity> goodsList = new ArrayList<>();
        for (int j = 0; j < cartEntity.getList().getCart_list().get(i).getGoods_list().size(); j++) {
            ShoppingCarChildEntity child = new ShoppingCarChildEntity();
            child.setGoods_id(currentCompany.getGoods_list().get(j).getGoods_id());
            child.setTitle(currentCompany.getGoods_list().get(j).getTitle());
            child.setImg(currentCompany.getGoods_list().get(j).getImg());
            child.setBuy_num(currentCompany.getGoods_list().get(j).getBuy_num());
            child.setSku_id(currentCompany.getGoods_list().get(j).getSku_id());
            child.setId(currentCompany.getGoods_list().get(j).getId());
            child.setPrice(currentCompany.getGoods_list().get(j).getPrice());
            child.setSku_info(currentCompany.getGoods_list().get(j).getSku_info());
            child.setActivity_flag(currentCompany.getGoods_list().get(j).getActivity_flag());
            child.setPreview_msg(currentCompany.getGoods_list().get(j).getPreview_msg());
            goodsList.add(child);
        }
        return goodsList;
    }

    /**
     * Each time the fragment becomes visible the cart reloads from page 1; the status bar is
     * restyled only when the host activity is the class routed as ACTIVITY_MAIN_HOME.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//当前已显示
            resetAndLoad();
            String currentName = activity.getClass().getCanonicalName();
            String rootName = RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MAIN_HOME").getCanonicalName();
            if (currentName.equals(rootName)) {
                updateStatusBar();
            }
        }
    }

    /**
     * 判断状态栏
     */
    private void updateStatusBar() {

        // A resolved ARGB color value, as blendARGB and setStatusBarColor take colors.
        int statusBarColor = getResources().getColor(R.color.app_bar);

        // Below API 21 nothing changes. From API 23 the light status bar flag gives dark icons on
        // the bar color; on 21 and 22 the color is darkened instead. setSystemUiVisibility
        // replaces the decor view's other visibility flags with this one.
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
            } else {
                // Blends 20% toward opaque black, so each color channel becomes 0.8 of its value;
                // a channel of 200 becomes 160.
                statusBarColor = ColorUtils.blendARGB(statusBarColor, 0xFF000000, 0.2f);//状态栏颜色加深
            }
            window.setStatusBarColor(statusBarColor);
        }
    }

    /**
     * 展开所有数据
     */
    private void expandAllGroups() {
        // Expands every group after appended groups arrive, so the new rows are visible.
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            binding.expandList.expandGroup(i);
        }
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Joins checked rows' cart ids with commas, skipping seckill_preview rows, the same rows
     * refreshTotal counts. Checked rows 3, 5 and 8 where 5 is seckill_preview give 3,8.
     */
    private String getCheckedCartIds() {
        cartIds = "";
        for (int i = 0; i < companyList.size(); i++) {
            ShoppingCarParentEntity group = companyList.get(i);
            List<ShoppingCarChildEntity> childList = goodsListMap.get(group.getCompany_id());
            for (int j = 0; j < childList.size(); j++) {
                ShoppingCarChildEntity child = childList.get(j);
                if (child.getCheck()) {
                    //获取cart_id字段
                    if (!"seckill_preview".equals(child.getActivity_flag())) {
                        if (cartIds.equals("")) {
                            cartIds = childList.get(j).getId();
                        } else {
                            cartIds = cartIds + "," + childList.get(j).getId();
                        }
                    }
                }
            }
        }
        return cartIds;
    }

    /**
     * Writes the edit flag into every group, so each group carries the mode the edit button chose.
     */
    private void setAllType(Boolean flag) {
        for (int i = 0; i < companyList.size(); i++) {
            ShoppingCarParentEntity group = companyList.get(i);
            group.setType(flag);
        }
    }

    /**
     * Deletes one row after confirmation. The row leaves goodsListMap at once, and its group
     * leaves companyList when empty, before the reply arrives; a failure reply reloads the cart,
     * which puts the server's rows back. Removing a group shifts later group positions down by
     * one.
     */
    @Override
    public void onDelete(final int groupPosition, final int childPosition, final String id, final Boolean flag) {

        new DialogUtil.DialogBuilder(activity)
                .setMessage(activity.getString(R.string.tips_delete_product))
                .setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pendingFlag = flag;
                        requestDeleteGoods(id);
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).remove(childPosition);
                        if (goodsListMap.get(companyList.get(groupPosition).getCompany_id()).size() <= 0) {
                            companyList.remove(groupPosition);
                        }
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();

    }

    /**
     * Posts one cart id to cart/delete with request id 3, handled by the single-delete branch of
     * onSuccess.
     */
    private void requestDeleteGoods(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        postRequest("cart/delete", params, this, 3);
    }

    /**
     * Starts resetting an invalid row's spec: stores the row in selectedItem, rebinds the dialog
     * buttons so confirm captures this row, and requests the goods' spec info with request id 4.
     * The dialog itself opens later, from onConfirm.
     */
    @Override
    public void onReset(final ShoppingCartEntity.ListBean.InvalidListBean listBean) {
        LogUtil.log("aaa FragmentShoppingCart typeChange line:8151 ");
        // checkSpecAndShow and the selector read the row being reset through selectedItem.
        selectedItem = new ShoppingCarChildEntity();
        selectedItem.setSku_id(listBean.getSku_id());
        selectedItem.setImg(listBean.getImg());
        selectedItem.setSku_info(listBean.getSku_info());
        // Close only hides the dialog; the next onReset rebinds both buttons.
        dialogBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDialog.dismiss();
            }
        });

        dialogBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected text that still contains the please_select string means the choice is
                // incomplete, so that text is shown as the toast.
                if (dialogBinding.selectedText.getText().toString().contains(activity.getString(R.string.please_select))) {
                    showToast(dialogBinding.selectedText.getText().toString());
                } else {
                    // The reset row is given a quantity of one, capped by stock. Choosing the
                    // row's current spec closes the dialog with no request; stock 0 stops with a
                    // toast; stock 5 sends 1.
                    int value = Integer.parseInt("1");
                    int maxLimit = Integer.parseInt(skuStorage);
                    if (skuId.equals(listBean.getSku_id())) {//如果没有变化直接关闭弹窗
                        changeDialog.dismiss();
                    } else {

                        //如果当前库存为0
                        if (maxLimit == 0) {
                            showToast(activity.getString(R.string.tips_no_storage));
                            return;
                        }
                        if (value > maxLimit) {
                            newBuyNum = maxLimit + "";
                            requestSkuChange(listBean.getId(), maxLimit, listBean.getSku_id());
                        } else {
                            newBuyNum = value + "";
                            requestSkuChange(listBean.getId(), value, listBean.getSku_id());
                        }
                    }
                }

            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("id", listBean.getGoods_id());
        getRequest("cart/specInfo", params, this, 4);
    }

    /**
     * Posts a spec change to cart/write with action sku and request id 5. sku_id carries the newly
     * chosen spec, then the row's old spec, comma-joined: choosing s2 for a row on s1 sends s2,s1.
     * The row id, the same one cart/delete takes, travels as goods_id.
     */
    private void requestSkuChange(String id, int value, String skuId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", id);
        params.put("buy_num", value + "");
        params.put("sku_id", this.skuId + "," + skuId);
        params.put("action", "sku");
        postRequest("cart/write", params, this, 5);

    }


    /**
     * 清除失效商品
     */
    private void clearInvalidGoods() {
        // Shows progress, joins the ids of all invalid rows in cartEntity with commas and no
        // trailing comma, so ids 11, 12, 13 give 11,12,13, and posts them to cart/delete with
        // request id 6.
        showProgress(1);
        invalidIds = "";
        if (cartEntity.getList().getInvalid_list().size() > 0) {
            for (int i = 0; i < cartEntity.getList().getInvalid_list().size(); i++) {
                if (i == cartEntity.getList().getInvalid_list().size() - 1) {
                    invalidIds = invalidIds + cartEntity.getList().getInvalid_list().get(i).getId();
                } else {
                    invalidIds = invalidIds + cartEntity.getList().getInvalid_list().get(i).getId() + ",";
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", invalidIds);
        log(params.toString());
        postRequest("cart/delete", params, this, 6);
    }

    /**
     * Applies a chosen spec to one row of a group. With two or more rows it looks for a row
     * already on skuId: a row before the edited one takes the summed quantity and the edited row
     * is removed; a row after it is removed and the edited row takes the sum and the new spec
     * fields. With no match, the last iteration replaces the edited row's spec, price, image and
     * quantity with newBuyNum. A single row is replaced directly.
     */
    private void mergeSkuItem(int groupPosition, int childPosition) {
        //判断改变规格和自己原有数据是否相同
        if (goodsListMap.get(companyList.get(groupPosition).getCompany_id()).size() > 1) {
            log("大于一条数据");
            for (int i = 0; i < goodsListMap.get(companyList.get(groupPosition).getCompany_id()).size(); i++) {
                ShoppingCarChildEntity child = goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(i);
                if (goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(i).getSku_id().equals(skuId)) {
                    log("进来了存在相同规格 数据合并");
                    // Rows on s1 with 2 and s2 with 3, editing the second to s1: i is 0, the sum
                    // is 5, the first row becomes 5 and the second is removed.
                    int mergedNum = Integer.parseInt(child.getBuy_num()) +
                            Integer.parseInt(goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).getBuy_num());
                    if (i < childPosition) {
                        child.setBuy_num(mergedNum + "");
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).remove(childPosition);
                        companyList.get(groupPosition).setType(false);
                        break;
                    } else if (i > childPosition) {
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).remove(i);
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setBuy_num(mergedNum + "");
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setSku_id(skuId);
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setSku_info(skuInfo);
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setImg(skuImg);
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setPrice(skuPrice);
                        companyList.get(groupPosition).setType(false);
                        break;
                    }
                    // Reached when the match is the edited row itself; the loop stops without
                    // changes.
                    break;
                } else {
                    //如果没有相同sku的数据，直接替换并且直接更新数据
                    if (i == goodsListMap.get(companyList.get(groupPosition).getCompany_id()).size() - 1) {
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setSku_id(skuId);
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setSku_info(skuInfo);
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setImg(skuImg);
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setPrice(skuPrice);
                        goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setBuy_num(newBuyNum);
                        companyList.get(groupPosition).setType(false);
                    }
                }
            }

        } else {
            log("一条数据");
            //如果没有相同sku的数据，直接替换并且直接更新数据
            goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setSku_id(skuId);
            goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setSku_info(skuInfo);
            goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setImg(skuImg);
            goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setBuy_num(newBuyNum);
            goodsListMap.get(companyList.get(groupPosition).getCompany_id()).get(childPosition).setPrice(skuPrice);
            companyList.get(groupPosition).setType(false);
        }
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Each reply first dismisses the progress and stops the refresh spinner, then the request id
     * picks the branch. Apart from the load, a reply counts as done only when its code field
     * equals 40000; otherwise its hint is shown, and a JSON parse failure is printed and ignored.
     */
    @Override
    public void onSuccess(String data, int requestId) {
        dismissProgress();
        binding.swipeRefreshLayout.setRefreshing(false);
        if (requestId == 0) {
            // fastjson maps the whole reply; the branches below assume getList() and its cart and
            // invalid lists are present.
            cartEntity = com.alibaba.fastjson.JSON.parseObject(data, ShoppingCartEntity.class);
            if (!isLoadMore) {
                if (cartEntity.getList().getCart_list().size() > 0) {
                    binding.linLayout.setVisibility(View.VISIBLE);
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    binding.centerLayout.setVisibility(View.GONE);
                    binding.editAllText.setVisibility(View.VISIBLE);
                    //可以确定有商户或者可以确定有商品
                    buildCompanyList();
                    // A fresh adapter over the rebuilt lists, with this fragment as its check,
                    // quantity, delete and edit listener.
                    cartAdapter = new ShoppingCarAdapter(companyList, goodsListMap, activity, binding);
                    // 设置监听接口
                    this.cartAdapter.setCheckListener(this);
                    this.cartAdapter.setNumListener(this);
                    this.cartAdapter.setDeleteListener(this);
                    this.cartAdapter.setEditListener(this);
                    binding.expandList.setAdapter(cartAdapter);

                    for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
                        binding.expandList.expandGroup(i);
                    }
                    // Removing before adding keeps the footer from being attached twice across
                    // reloads.
                    binding.expandList.removeFooterView(footView);

                    // Shows the invalid-row count in the footer header and gives the invalid list
                    // a new adapter that calls onReset.
                    invalidNumText.setText("失效商品" + cartEntity.getList().getInvalid_list().size() + "件");
                    invalidAdapter = new CarInvalidlistAdapter(activity, cartEntity.getList().getInvalid_list());
                    invalidAdapter.setOnResetListener(this);
                    invalidRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    invalidRecyclerView.setAdapter(invalidAdapter);
                    if (cartEntity.getList().getInvalid_list().size() > 0) {
                        binding.expandList.addFooterView(footView);
                    } else {
                        binding.expandList.removeFooterView(footView);
                    }

                    // Rebinds the clear button on each fresh load.
                    initInvalidClearListener();
                } else {
                    // No goods: with no invalid rows either, the empty page shows; otherwise only
                    // the invalid list shows, without the bottom bar or edit button.
                    if (cartEntity.getList().getInvalid_list().isEmpty()) {
                        binding.linLayout.setVisibility(View.GONE);
                        binding.centerLayout.setVisibility(View.VISIBLE);
                        binding.editAllText.setVisibility(View.GONE);
                    } else {
                        binding.linLayout.setVisibility(View.VISIBLE);
                        binding.bottomLayout.setVisibility(View.GONE);
                        binding.editAllText.setVisibility(View.GONE);
                        if (binding.expandList.getFooterViewsCount() > 0) {
                            binding.expandList.removeFooterView(footView);
                        }
                        if (binding.expandList.getFooterViewsCount() > 0) {
                            binding.expandList.removeFooterView(footView);
                        }
                        invalidNumText.setText("失效商品" + cartEntity.getList().getInvalid_list().size() + "件");
                        invalidAdapter = new CarInvalidlistAdapter(activity, cartEntity.getList().getInvalid_list());
                        invalidAdapter.setOnResetListener(this);
                        invalidRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        invalidRecyclerView.setAdapter(invalidAdapter);
                    }
                    cartAdapter = new ShoppingCarAdapter(companyList, goodsListMap, activity, binding);
                    // When there are invalid goods, the footer is added before setAdapter, which
                    // older platform versions require for list footers. The adapter is built over
                    // the now-empty lists.
                    binding.expandList.removeFooterView(footView);
                    if (!cartEntity.getList().getInvalid_list().isEmpty()) {
                        binding.expandList.addFooterView(footView);
                    }
                    binding.expandList.setAdapter(cartAdapter);
                    initInvalidClearListener();
                }
            } else {
                // Load more: appends the page's companies, adds its invalid rows to the existing
                // invalid adapter and expands all groups.
                if (cartEntity.getList().getCart_list().size() != 0) {
                    buildCompanyList();
                    if (cartEntity.getList().getInvalid_list().size() > 0) {
                        invalidNumText.setText("失效商品" + cartEntity.getList().getInvalid_list().size() + "件");
                        invalidAdapter.addData(cartEntity.getList().getInvalid_list());
                    }
                    expandAllGroups();
                    // New groups start unchecked, so this only marks every row of groups that were
                    // checked before the page arrived.
                    for (int i = 0; i < companyList.size(); i++) {
                        if (companyList.get(i).getCheck()) {
                            for (int j = 0; j < goodsListMap.get(companyList.get(i).getCompany_id()).size(); j++) {
                                if (!goodsListMap.get(companyList.get(i).getCompany_id()).get(j).getCheck()) {
                                    goodsListMap.get(companyList.get(i).getCompany_id()).get(j).setCheck(true);
                                }
                            }

                        }
                    }
                }
            }

            dismissProgress();
        } else if (requestId == 1) {
            //修改购物车数量
            ShoppingCarParentEntity group = companyList.get(pendingGroup);
            ShoppingCarChildEntity child = goodsListMap.get(group.getCompany_id()).get(pendingChild);
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.getString("code").equals("40000")) {
                    child.setBuy_num(pendingNum + "");
                    quantityText.setText(pendingNum + "");
                    refreshTotal();
                } else {
                    showToast(jsonObject.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestId == 2) {
            //购物车-删除商品
            try {
                // Batch delete reply: on success select-all is unchecked and the list redrawn;
                // with no groups left the page shows only invalid rows or the empty page. On
                // failure the cart reloads, restoring the rows deleteSelected removed locally.
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.getString("code").equals("40000")) {
                    showToast(jsonObject.getString("hint"));
                    //设置全选逻辑
                    if (binding.checkboxAll.isChecked()) {
                        binding.checkboxAll.setChecked(false);
                    }
                    cartAdapter.notifyDataSetChanged();
                    if (companyList.size() == 0) {
                        cartAdapter.notifyDataSetChanged();
                        if (cartEntity.getList().getInvalid_list().size() > 0) {
                            binding.linLayout.setVisibility(View.VISIBLE);
                            binding.bottomLayout.setVisibility(View.GONE);
                            binding.editAllText.setVisibility(View.GONE);
                        } else {
                            binding.linLayout.setVisibility(View.GONE);
                            binding.centerLayout.setVisibility(View.VISIBLE);
                            binding.editAllText.setVisibility(View.GONE);
                        }
                    }
                    refreshTotal();
                } else {
                    showToast(jsonObject.getString("hint"));
                    resetAndLoad();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestId == 3) {
            try {
                // Single delete reply, handled like the batch one; a failure reload restores the
                // row onDelete removed.
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.getString("code").equals("40000")) {
                    showToast(jsonObject.getString("hint"));
                    cartAdapter.notifyDataSetChanged();
                    if (companyList.size() == 0) {
                        if (cartEntity.getList().getInvalid_list().size() > 0) {
                            binding.linLayout.setVisibility(View.VISIBLE);
                            binding.bottomLayout.setVisibility(View.GONE);
                            binding.editAllText.setVisibility(View.GONE);
                        } else {
                            binding.linLayout.setVisibility(View.GONE);
                            binding.centerLayout.setVisibility(View.VISIBLE);
                            binding.editAllText.setVisibility(View.GONE);
                        }

                    }
                    refreshTotal();
                } else {
                    showToast(jsonObject.getString("hint"));
                    resetAndLoad();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestId == 4) {
            try {
                // Spec info reply: on success typeEntity is parsed and checkSpecAndShow decides
                // whether to open the selector.
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.getString("code").equals("40000")) {
                    typeEntity = com.alibaba.fastjson.JSON.parseObject(data, ShoppingCarTypeEntityNew.class);
                    //仅操作数据
                    checkSpecAndShow();
                } else {
                    showToast(jsonObject.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestId == 5) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.getString("code").equals("40000")) {
                    showToast(jsonObject.getString("hint"));
                    // The reset row is in the invalid list, not at groupPosition/childPosition: the
                    // cart is loaded again with the row's new spec.
                    resetAndLoad();

                    changeDialog.dismiss();
                } else {
                    // On failure the dialog stays open with the current choice, so another spec
                    // can be picked.
                    showToast(jsonObject.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestId == 6) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Clear reply: success reloads so the footer and empty states follow the server.
                if (jsonObject.getString("code").equals("40000")) {
                    showToast(jsonObject.getString("hint"));
                    resetAndLoad();
                } else {
                    showToast(jsonObject.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Stops the progress and refresh spinner only; nothing is shown, and local removals made
     * before a delete request stay until the next reload.
     */
    @Override
    public void onError(Request request, IOException e, int requestId) {
        dismissProgress();
        binding.swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Shows the spec dialog with the Dialog_animstyle animations, full width and wrapped height,
     * with y set to the display height to move the window toward the bottom edge.
     */
    public void showChangeDialog() {
        Window dialogWindow = changeDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.Dialog_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        changeDialog.onWindowAttributesChanged(lp);
        changeDialog.show();

    }

    /**
     * 检查所选规格是否存在，存在则显示规格选择器
     */
    private void checkSpecAndShow() {
        // Opens the selector only when the row's sku id is among the goods' specs; an empty spec
        // list or no match shows the error toast instead.
        Boolean temp = false;
        for (int i = 0; i < typeEntity.getList().getSpec_list().size(); i++) {
            if (typeEntity.getList().getSpec_list().get(i).getId().equals(selectedItem.getSku_id())) {
                temp = true;
                break;
            } else {
                if (i == typeEntity.getList().getSpec_list().size() - 1) {
                    temp = false;
                }
            }
        }
        if (temp) {
            showProgress(1);
            loadImage(dialogBinding.imageView, selectedItem.getImg());
            // The progress shown above is dismissed by onCancel or onConfirm from the selector.
            presenter.bind(typeEntity, dialogView, selectedItem);
        } else {
            showToast(activity.getString(R.string.tips_shoppingcar_error));
        }
    }

    /**
     * Stores the selector's current spec; the confirm button compares skuId with the row's spec
     * and parses the stock from skuStorage.
     */
    @Override
    public void onOrderInfo(String skuInfo, String skuId, String imgRes, String price, String stock) {
        this.skuInfo = skuInfo;
        this.skuId = skuId;
        this.skuImg = imgRes;
        this.skuPrice = price;
        this.skuStorage = stock;
    }

    @Override
    public void onConfirm() {
        // The selector found the row's spec: this callback shows the spec dialog before the
        // progress is dismissed.
        showChangeDialog();
        dismissProgress();
    }

    /**
     * On cancel only the progress is dismissed; the spec dialog is not opened.
     */
    @Override
    public void onCancel() {
        dismissProgress();
    }


}
