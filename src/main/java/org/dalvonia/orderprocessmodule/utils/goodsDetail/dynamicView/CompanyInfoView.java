/*
 * Shows the seller's logo, name and business text on the goods detail page. Its "all goods",
 * "enter shop" and whole-card taps all lead to the company home screen, which is resolved at
 * runtime through RouteManager. The index sent with each tap tells that screen which tab to show.
 * createView must run before bindData, which uses the binding it creates.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.GoodsDetailCompanyInfoBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import com.fyp.routeapi.RouteManager;

public class CompanyInfoView extends BaseDynamicView {
    private GoodsDetailCompanyInfoBinding binding;

    public CompanyInfoView(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public View createView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.goods_detail_company_info_layout, container, false);
        return binding.getRoot();
    }

    @Override
    protected void bindData() {
        ImageLoader.getInstance().load(binding.ivLogo, entity.getList().getDetail().getCompany_logo());
        binding.tvCompanyName.setText(entity.getList().getDetail().getCompany_name());

        String buz = entity.getList().getDetail().getCompany_business();
        // The business line is hidden when the text is null or empty, and shown otherwise.
        if(buz != null && buz.length() != 0){
            binding.tvBusiness.setVisibility(View.VISIBLE);
        }else {
            binding.tvBusiness.setVisibility(View.GONE);
        }
        binding.tvBusiness.setText(buz);

        binding.tvAllGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!entity.getList().getDetail().getButton_status().equals("22015")){
                    // "All goods" passes index 1, while the shop button and card pass -1.
                    openCompanyPage(1);
                }
            }
        });
        binding.tvEnterShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCompanyPage(-1);
            }
        });
        binding.layoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCompanyPage(-1);
            }
        });
    }

    private void openCompanyPage(int index){
        // With button status "22015", every one of the three taps does nothing.
        if(!entity.getList().getDetail().getButton_status().equals("22015")){
            Bundle bundle = new Bundle();
            bundle.putString("id",entity.getList().getDetail().getCompany_id());
            bundle.putInt("index", index);
            // The screen class is looked up by the route key "ACTIVITY_COMPANY_HOME"; the company
            // id is sent under "id".
            ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_COMPANY_HOME"), bundle);
        }
    }
}
