/*
 * Picks one bottom action bar for the goods detail page from the detail's button_status code and
 * adds it to the binding's bottomButtonLayout. prepare maps each known status either to a
 * TextButtonLayout or to one of the cart, group, group-share, default or service-price bar
 * layouts. A TextButtonLayout gets fixed or server-supplied text and a background. release empties
 * that same layout, so prepare and release are meant to run in pairs, with release clearing
 * whatever prepare added.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.section;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.dalvonia.orderprocessmodule.binding.ProductShareBaseBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar.BottomBarLayout;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar.CartBottomLayout;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar.DefaultBottomLayout;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar.GroupBottomLayout;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar.GroupShareBottomLayout;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar.ServiceCollectPriceLayout;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar.TextButtonLayout;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar.ViewGroupAdder;

/**
 * 商品底部按钮
 */
public class ProductDetailButtonSection extends BaseGoodsDetailDialog {

    /**
     * Bar chosen by prepare; it stays null when the status matches no case, and then nothing is
     * added to the layout.
     */
    private ViewGroupAdder buttonView;

    public ProductDetailButtonSection(Context context, GoodsDetailEntity entity, ProductShareBaseBinding listener) {
        super(context, entity, listener);
    }

    @Override
    public void prepare() {
        //按按钮状态选择底部栏
        switch (entity.getList().getDetail().getButton_status()) {
            // Status codes are matched as exact strings, and a null button_status throws
            // NullPointerException from the string switch.
            case "20001":
            case "21001":
            {
                // Shows the server's button_word on an orange #FFFFA11B fill.
                buttonView=new TextButtonLayout(context, entity,entity.getList().getDetail().getButton_word(), new ColorDrawable(Color.parseColor("#FFFFA11B")));
                break;
            }
            case "22003":
            case "22007":
            {
                // Fixed share label with no background drawable.
                buttonView=new TextButtonLayout(context, entity,"立即分享",null);
                break;
            }
            case "22015":
            case "22011":
            case "22016":
            case "22017":
            case "22018":
            {
                // Some of these statuses also appear in
                // ProductDetailContentSection.addSpecSection, which hides specs for them. Keep
                // the two lists in step.
                buttonView=new TextButtonLayout(context,entity,null,null);
                break;
            }
            case "20003":
            case "20004":
            case "21003":
            case "21004":
            case "22101":
            case "22102":
            case "22019":
            case "22020":
            {
                // Disabled-looking bar using button_word. These statuses are also in the
                // spec-hiding list in ProductDetailContentSection.addSpecSection.
                buttonView=new TextButtonLayout(context,entity,entity.getList().getDetail().getButton_word(),new ColorDrawable(Color.parseColor("#ff9a979b")));
                break;
            }
            case "21002":
            case "22005":
            case "22001":
            {
                // These statuses get the general BottomBarLayout. The group-buy codes 23000 and
                // 23001 below split into GroupShareBottomLayout and GroupBottomLayout.
                buttonView=new BottomBarLayout(context,entity);
                break;
            }
            case "23000":
            {
                buttonView=new GroupShareBottomLayout(context,entity);
                break;
            }
            case "23001":
            {
                buttonView=new GroupBottomLayout(context,entity);
                break;
            }
            case "20002":
            case "22013":
            case "22009":
            {
                buttonView=new CartBottomLayout(context,entity);
                break;
            }

            case "24001":
            case "24002":
            case "24007":
            case "24008":
            {
                // The 240xx codes here come from button_status. That is a different field from the
                // bargain initial_code that ProductDetailContentSection checks against
                // 24001–24003.
                buttonView=new DefaultBottomLayout(context,entity);
                break;
            }
            case "24003":
            case "24009":
            {
                buttonView=new ServiceCollectPriceLayout(context,entity);
                break;
            }
            // Unknown statuses leave buttonView as it was.
            default:{
                break;
            }
        }
        // The guard skips the add when no case matched.
        if(buttonView!=null)
            buttonView.addToGroup(listener.bottomButtonLayout);
    }

    @Override
    public void release() {
        // Removes every child of bottomButtonLayout, not only the bar that prepare added.
        listener.bottomButtonLayout.removeAllViews();
    }

}
