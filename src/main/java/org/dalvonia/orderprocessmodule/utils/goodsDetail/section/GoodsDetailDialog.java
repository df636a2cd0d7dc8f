/*
 * Shows a goods dialog pinned to the bottom of the screen, where the user picks a spec, sets a
 * quantity, then buys, places a group order or adds to the cart. One dialog is kept in a static
 * field; callers get it with getInstance and set it up through setSpec, setActivityInfo and
 * setOptions, each returning that shared instance for chaining. setSpec renders the spec chooser,
 * which reports back through onSkuChanged. That callback fills in price, stock, buy limits and
 * subId, and binds the buttons again. adjustNumber and a lazily built quantity dialog keep the
 * count between buyMin and buyMax, and the buy, cart and confirm buttons pass the chosen spec to
 * GoodsOrderActions.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.section;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Set;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.GoodsDetailMainDialogBinding;
import org.dalvonia.orderprocessmodule.binding.ProductShareBaseBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.action.GoodsOrderActions;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.sku.SkuAdapter;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.sku.SkuSelector;
import org.dalvonia.utilslibrary.databinding.BaseQuantityDialogBinding;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * Implements the selector callback so that SkuSelector can report selection changes to
 * onSkuChanged.
 */
public class GoodsDetailDialog extends BaseGoodsDetailDialog implements SkuAdapter.OnSkuChangeListener {

    /**
     * Kept until clearInstance or release sets it to null; the next getInstance then builds a new
     * dialog from its own arguments.
     */
    private static GoodsDetailDialog instance;

    /**
     * Null until setOptions runs; the confirm button reads it when clicked.
     */
    private DialogOptions options;
    /**
     * Null means a plain purchase. When it is set, buy now goes through buyGroup, and onSkuChanged
     * shows group values if the goods' activity type is "3" and groupId is non-empty.
     */
    private ActivityInfo activityInfo;
    /**
     * The main dialog is built once in the constructor and reused by show and dismiss.
     */
    private Dialog dialog;
    //规格参数
    private String stockFieldName = "-----";

    //最少购买数
    private int buyMin;

    //最多购买数
    private int buyMax;

    //最大购买总数
    private int buyMaxTotal;

    //库存
    private int stock;

    //规格ID
    private String subId;

    //Binding
    private GoodsDetailMainDialogBinding binding;
    /**
     * Bindings for the quantity dialog, inflated on the first showChangeNumDialog call and reused
     * after that.
     */
    private BaseQuantityDialogBinding changeNumBinding;

    //修改数量Dialog
    private Dialog changeNumDialog;

    /**
     * The base constructor runs first, so hasSpec is already set. The window gets a transparent
     * background, sits at the bottom with the dialog animation style, and is widened to
     * MATCH_PARENT after the content view is attached.
     */
    private GoodsDetailDialog(Context context, GoodsDetailEntity entity, ProductShareBaseBinding listener) {
        super(context, entity, listener);
        dialog = new Dialog(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.goods_detail_main_dialog_layout, null, false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Dialog_animstyle);
        dialog.setContentView(binding.getRoot());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Returns the cached dialog when one exists and ignores the new context, entity and listener.
     * Only the first call after clearing builds a dialog.
     */
    public static GoodsDetailDialog getInstance(Context context, GoodsDetailEntity entity, ProductShareBaseBinding listener) {
        if (instance == null) {
            instance = new GoodsDetailDialog(context, entity, listener);
        }
        return instance;
    }

    /**
     * Drops the shared reference without dismissing the dialog. Later setter calls on an old
     * reference throw until getInstance runs again.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Dialog 操作类
     */
    public static class DialogOptions {
        //是否显示底部内容
        private boolean showFooter = true;
        //底部"加入购物车" 与  "确定"  两个按钮任选一个显示
        private boolean showConfirm;
        //"确定" 按钮文字
        private String confirmText;
        //为"0"时 "确定" 按钮执行加入购物车
        private String actionType;
        //按钮背景
        private Drawable background;

        /**
         * showFooter starts true; actionType and background stay null until their setters are
         * called.
         */
        public DialogOptions(boolean showConfirm, String confirmText) {
            this.showConfirm = showConfirm;
            this.confirmText = confirmText;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
        }

        public void setBackground(Drawable background) {
            this.background = background;
        }
    }

    /**
     * groupId must be non-null when an ActivityInfo is passed in, because onSkuChanged reads its
     * length.
     */
    public static class ActivityInfo {
        private String groupId;
        private String activityId;

        public ActivityInfo(String groupId, String activityId) {
            this.activityId = activityId;
            this.groupId = groupId;
        }
    }

    /**
     * Throws if the shared instance was cleared. Specs re-render only when the stock field changes.
     */
    public GoodsDetailDialog setSpec(String stockFieldName) {
        if (instance == null) {
            throw new IllegalArgumentException("please init");
        }
        // An identical name skips re-rendering, which keeps the current selection.
        if (!TextUtils.equals(this.stockFieldName, stockFieldName)) {
            this.stockFieldName = stockFieldName;
            loadSpecs();
        }
        return instance;
    }

    /**
     * Prices and limits are read from activityInfo only when the selection changes, so it has to
     * be set before the spec is chosen to affect them. Buy now reads it when clicked.
     */
    public GoodsDetailDialog setActivityInfo(ActivityInfo activityInfo) {
        if (instance == null) {
            throw new IllegalArgumentException("please init");
        }
        this.activityInfo = activityInfo;
        return instance;
    }

    /**
     * A new selector is built on each call and renders into specLayout. The listener is attached
     * before restoreSelectionOnLayout, so any change reported during that call reaches
     * onSkuChanged.
     */
    private void loadSpecs() {
        SkuSelector skuSelector = new SkuSelector(context, stockFieldName);
        skuSelector.render(binding.specLayout, entity);
        skuSelector.setListener(this);
        skuSelector.restoreSelectionOnLayout();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void prepare() {

    }

    /**
     * Only clears the shared reference; the dialog itself is not dismissed here.
     */
    @Override
    public void release() {
        instance = null;
    }

    /**
     * A selection is complete when every spec dimension has a chosen name and currentSpec is
     * non-null. Otherwise the limits fall back to the -1 sentinels and subId becomes null.
     */
    @Override
    public void onSkuChanged(final Set<String> selectedNames, Set<String> unselectedNames, GoodsDetailEntity.ListBean.SpecBean currentSpec, int currentSkuCount) {
        //初始化reset 库存、价格、限购
        if (selectedNames.size() == currentSkuCount && currentSpec != null) {
            // Turns the set's text into a readable label, for example "[Red, XL]" becomes "[Red
            // XL]" and then "Red  XL".
            String selected = selectedNames.toString().replace(",", " ")
                    .replace("[", "")
                    .replace("]", "");
            binding.tvSpecTips.setText(context.getString(R.string.tips_has_select) + selected);
            // Group values are used only when activity info is present, its groupId is non-empty
            // and the goods' activity type is "3"; otherwise the plain spec fields are used.
            if (activityInfo != null && activityInfo.groupId.length() != 0 && "3".equals(entity.getList().getDetail().getActivity_type())) {
                binding.tvStock.setText(currentSpec.getGroupStockShow());
                binding.tvPrice.setText("¥" + currentSpec.getGroupPrice());
                // The limit and stock fields must hold decimal integers, or parseInt throws
                // NumberFormatException.
                buyMax = Integer.parseInt(currentSpec.getGroupBuymaxDay());
                buyMaxTotal = Integer.parseInt(currentSpec.getGroupBuymaxTotal());
                stock = Integer.parseInt(currentSpec.getGroupStock());
            } else {
                binding.tvStock.setText(currentSpec.getStock());
                binding.tvPrice.setText("¥" + currentSpec.getPrice());
                buyMax = Integer.parseInt(currentSpec.getBuymax());
                buyMaxTotal = Integer.parseInt(currentSpec.getBuymax_total());
                stock = Integer.parseInt(currentSpec.getStock_num());
            }
            ImageLoader.getInstance().load(binding.ivGoods, currentSpec.getImg());
            // A non-null subId is what the buy, cart and quantity-dialog checks accept as a
            // finished selection.
            subId = currentSpec.getId();
            buyMin = Integer.parseInt(currentSpec.getBuymin());
            // Each newly completed spec resets the quantity to its minimum, which is why reduce
            // starts disabled below.
            binding.tvNum.setText(buyMin + "");
            //配置改变 手动处理“-”"+"按钮
            binding.btnReduce.setEnabled(false);
            // A daily limit of 0 means the total limit applies.
            if (buyMax == 0) buyMax = buyMaxTotal;
            //最大购买数不超过库存
            if (buyMax > stock) buyMax = stock;
            // For example, buyMax 0, buyMaxTotal 5, stock 3 and buyMin 1: buyMax becomes 5, then 3
            // after the stock cap, and add is enabled because 3 > 1.
            binding.btnAdd.setEnabled(buyMax > buyMin);
        } else {
            // Lists the dimensions still to choose, for example "[Color]" becomes "Color ", with a
            // trailing space.
            String unSelected = unselectedNames.toString().replace(",", " ")
                    .replace("[", "")
                    .replace("]", "") + " ";
            binding.tvSpecTips.setText(context.getString(R.string.tips_choose) + unSelected);
            // The -1 values tell adjustNumber that no spec has been chosen yet.
            buyMin = -1;
            buyMax = -1;
            buyMaxTotal = -1;
            subId = null;
        }
        // The handlers are set on every callback. Each set replaces the previous handler, and they
        // read the fields only when clicked, so they always see the latest selection.
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustNumber(v, binding.btnReduce, binding.tvNum, true);
            }
        });
        binding.btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustNumber(v, binding.btnAdd, binding.tvNum, false);
            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.btnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both purchase buttons refuse to act until a complete spec has been chosen and
                // its stock is non-zero.
                if (subId == null) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_choose_product_subid));
                    return;
                }
                //检验 所选商品是否有库存
                if (stock == 0) {
                    ActivityUtils.showToast(context, "库存不足");
                    return;
                }
                // The quantity is sent as the text of tvNum. The group route passes the activity
                // and group ids; the plain route passes the goods' activity type.
                if (activityInfo != null) {
                    GoodsOrderActions.buyGroup(context, entity.getList().getDetail().getId(), binding.tvNum.getText().toString(), subId, activityInfo.activityId, activityInfo.groupId);
                } else {
                    GoodsOrderActions.buyNow(context, entity.getList().getDetail().getId(), binding.tvNum.getText().toString(), subId, entity.getList().getDetail().getActivity_type());
                }
                dismiss();
            }
        });
        binding.btnAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subId == null) {
                    ActivityUtils.showToast(context, context.getString(R.string.tips_choose_product_subid));
                    return;
                }
                //检验 所选商品是否有库存
                if (stock == 0) {
                    ActivityUtils.showToast(context, "库存不足");
                    return;
                }
                // Only goods id, spec id and quantity go to the cart; activity info is not used
                // here.
                GoodsOrderActions.addToCart(context, entity.getList().getDetail().getId(), subId, binding.tvNum.getText().toString());
                dismiss();
            }
        });
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setOptions to have run first. With actionType "0" this goes through
                // btnAddCart; any other value goes through btnBuyNow, reusing their subId and stock
                // checks.
                if ((options.actionType != null) && options.actionType.equals("0")) {
                    binding.btnAddCart.performClick();
                } else {
                    binding.btnBuyNow.performClick();
                }
                dismiss();
            }
        });
        // Tapping the number opens the quantity dialog, where a value can be typed directly.
        binding.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeNumDialog();
            }
        });
    }


    /**
     * 修改数量
     *
     * @param clickedButton
     * @param otherButton
     */
    private void adjustNumber(View clickedButton, View otherButton, TextView tv, boolean increase) {
        // Either sentinel means the last callback found no complete spec.
        if ((buyMax == -1) || (buyMin == -1)) {
            ActivityUtils.showToast(context, "请先选择规格");
            return;
        }
        int num;
        try {
            // tv is either tvNum or the quantity dialog's edit field, and typed text there may not
            // parse.
            num = Integer.parseInt(tv.getText().toString());
        } catch (NumberFormatException e) {
            ActivityUtils.showToast(context, "请输入一个数字");
            return;
        }
        if (increase) {
            num++;
        } else {
            num--;
        }
        // The new count is shown before any checks; the enabled state of the buttons is what keeps
        // it within the limits.
        tv.setText(String.valueOf(num));
        if (increase) {
            if ((num > buyMin) && !otherButton.isEnabled()) {
                otherButton.setEnabled(true);
            }
            // Only an exact match with buyMax disables add. For example, with buyMin 1 and buyMax
            // 3, a click at 2 shows 3, disables add and toasts a limit of 3. The toast shows
            // buyMaxTotal when buyMax is 0.
            if (num == buyMax) {
                clickedButton.setEnabled(false);
                int limit = buyMax == 0 ? buyMaxTotal : buyMax;
                ActivityUtils.showToast(context, "限购" + limit + "件");
            }
        } else {
            // Here otherButton is the add button. It is re-enabled once num drops below buyMax.
            if ((num < buyMax) && !otherButton.isEnabled()) {
                otherButton.setEnabled(true);
            }
            // Reaching buyMin disables reduce, so this button cannot take the count below the
            // minimum.
            if (num == buyMin) {
                clickedButton.setEnabled(false);
            }
        }
    }

    /**
     * A null subId means no complete spec, so buyMin and buyMax would still be the -1 sentinels.
     */
    private void showChangeNumDialog() {
        if (subId == null) {
            ActivityUtils.showToast(context, context.getString(R.string.tips_choose_subid));
            return;
        }
        // The dialog and its listeners are created once. Later calls only refresh the count and
        // the button states.
        if (changeNumDialog == null) {
            changeNumBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_change_num, null, false);
            changeNumDialog = new AlertDialog.Builder(context)
                    .setView(changeNumBinding.getRoot())
                    .create();
            changeNumBinding.addButton.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_add_num_operation_btn));
            changeNumBinding.subButton.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_reduce_num_operation_btn));

            changeNumBinding.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adjustNumber(v, changeNumBinding.subButton, changeNumBinding.countEdit, true);
                }
            });
            changeNumBinding.subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adjustNumber(v, changeNumBinding.addButton, changeNumBinding.countEdit, false);
                }
            });
            changeNumBinding.cancleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeNumDialog.dismiss();
                }
            });
            changeNumBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A typed value is accepted only within buyMin..buyMax. For example, with
                    // buyMin 1 and buyMax 5, entering 7 shows the limit toast and keeps the dialog
                    // open, while entering 3 closes it and enables both main buttons.
                    String str = changeNumBinding.countEdit.getText().toString();
                    int temp;
                    try {
                        temp = Integer.parseInt(str);
                    } catch (NumberFormatException e) {
                        ActivityUtils.showToast(context, "请输入一个数字");
                        return;
                    }
                    if (temp < buyMin) {
                        ActivityUtils.showToast(context, context.getString(R.string.tips_buy_num0) + buyMin);
                        return;
                    } else if (temp > buyMax) {
                        int limit = buyMax == 0 ? buyMaxTotal : buyMax;
                        ActivityUtils.showToast(context, "限购" + limit + "件");
                        return;
                    }
                    changeNumDialog.dismiss();
                    binding.tvNum.setText(String.valueOf(temp));
                    // The main add and reduce buttons are set from the accepted value, since it
                    // may have jumped past several steps.
                    binding.btnAdd.setEnabled(temp < buyMax);
                    binding.btnReduce.setEnabled(temp > buyMin);
                }
            });
        }
        //跟随规格变化 处理" -"+"是否可点击
        int num = Integer.parseInt(binding.tvNum.getText().toString());
        // Each time the dialog opens, the current quantity is copied into it and its buttons are
        // enabled from buyMin and buyMax, because these change with the spec.
        changeNumBinding.countEdit.setText(String.valueOf(num));
        changeNumBinding.addButton.setEnabled(num < buyMax);
        changeNumBinding.subButton.setEnabled(num > buyMin);

        changeNumDialog.show();
    }

    /**
     * With showConfirm set, the add-to-cart/buy pair is hidden and a single confirm button is
     * shown. A null confirmText uses the default label, and a null background keeps the button's
     * existing one. Returns the shared instance, which is null after clearing.
     */
    public GoodsDetailDialog setOptions(DialogOptions options) {
        this.options = options;

        if (options.showConfirm) {
            binding.layoutActions.setVisibility(View.GONE);
            binding.btnConfirm.setVisibility(View.VISIBLE);
            if (options.confirmText == null) {
                binding.btnConfirm.setText("确定");
            } else {
                binding.btnConfirm.setText(options.confirmText);
            }
            if (options.background != null) {
                binding.btnConfirm.setBackground(options.background);
            }
        } else {
            binding.layoutActions.setVisibility(View.VISIBLE);
            binding.btnConfirm.setVisibility(View.GONE);
        }
        binding.layoutFooter.setVisibility(options.showFooter ? View.VISIBLE : View.GONE);

        return instance;
    }
}
