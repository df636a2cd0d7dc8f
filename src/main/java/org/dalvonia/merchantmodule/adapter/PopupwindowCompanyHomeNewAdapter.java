/*
 * Fills a popup menu with plain string titles and turns a tap on a row into navigation for the
 * company held in a CompanyHomeEntity. Each row's click handler compares its own title with four
 * string resources to pick the target screen and the Bundle extras it carries. It then closes the
 * popup passed to the constructor. The entity is read at tap time, so the company id, URLs and
 * logo come from its state at that moment, not from when the row was bound.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.activity.ActivityCompanyContactMy;
import org.dalvonia.merchantmodule.activity.ActivityCompanyPhoto;
import org.dalvonia.merchantmodule.entity.CompanyHomeEntity;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilsactivitylibrary.activity.CustomerServiceWebActivity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * Description：首页弹框
 */
public class PopupwindowCompanyHomeNewAdapter extends BaseQuickAdapter {
    /**
     * Used to start the target screens, while titles are resolved through the base adapter's
     * mContext.
     */
    private Context context;

    /**
     * Dismissed at the end of every tap, including a tap on a title that matches no menu entry.
     */
    private PopupWindow popupWindow;
    private CompanyHomeEntity companyHomeEntity;

    /**
     * Rows are bound as plain String titles.
     */
    public PopupwindowCompanyHomeNewAdapter(Context context, PopupWindow popupWindow, CompanyHomeEntity companyHomeEntity, List<String> titles) {
        super(R.layout.item_popupwindow_company_home, titles);
        this.context = context;
        this.popupWindow = popupWindow;
        this.companyHomeEntity = companyHomeEntity;
    }

    /**
     * The base adapter hands each title as Object, and it is cast to String here, so the list
     * passed in must hold only strings.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMenuItem(helper, (String) item);
    }

    protected void bindMenuItem(BaseViewHolder helper, final String title) {
        helper.setText(R.id.tvTitle, title);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Computed on every tap, even for branches that don't send it; String.valueOf
                // turns the stored company id into the text put in the Bundle.
                String companyId = String.valueOf(companyHomeEntity.getList().getCompany_info().getCompany_id());
                // Matching is by displayed text, so the titles list must contain exactly these
                // resource strings in the current locale. A title matching none of the four opens
                // nothing but still closes the popup.
                if (title.equals(mContext.getString(R.string.tips_company_photo_album))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", companyId);
                    ActivityUtils.openActivity(context, ActivityCompanyPhoto.class, bundle);
                } else if (title.equals(mContext.getString(R.string.tips_company_summary))) {
                    Bundle bundle = new Bundle();
                    // The info URL object is sent as text under "url" so the web screen can load
                    // the company summary page.
                    bundle.putString("url", companyHomeEntity.getList().getCompany_info().getInfo_url().toString());
                    ActivityUtils.openActivity(context, ActivityWeb.class, bundle);
                } else if (title.equals(mContext.getString(R.string.tips_contact_us))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", companyId);
                    // The contact screen gets the company id plus the logo address under the "url"
                    // key.
                    bundle.putString("url", companyHomeEntity.getList().getCompany_info().getLogo());
                    ActivityUtils.openActivity(context, ActivityCompanyContactMy.class, bundle);
                } else if (title.equals(mContext.getString(R.string.tips_contact_kefu))) {
                    // The customer-service address comes from the list level of the entity, not
                    // from company_info like the other branches.
                    String customer = companyHomeEntity.getList().getCustomer();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", customer);
                    ActivityUtils.openActivity(context, CustomerServiceWebActivity.class, bundle);
                }
                popupWindow.dismiss();
            }
        });
    }

}
