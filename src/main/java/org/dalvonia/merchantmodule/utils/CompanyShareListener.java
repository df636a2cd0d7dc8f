/*
 * Builds a share card from the company entity and shares it as a picture. share calls createCard,
 * which inflates the layout with no parent and binds it to the company name, business, logo, the
 * first two top items and a QR code of the share URL. share then gives the card 75% of the screen
 * width, renders it to a bitmap and passes the bitmap to ShareExecutor for the chosen platform.
 * The card is built anew on every share call.
 */
package org.dalvonia.merchantmodule.utils;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.zxing.WriterException;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.databinding.DialogCompanyShareBinding;
import org.dalvonia.merchantmodule.entity.CompanyHomeEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.QrCodeUtils;
import org.dalvonia.utilslibrary.share2.ShareExecutor;
import org.dalvonia.utilslibrary.share2.SharePlatform;
import org.dalvonia.utilslibrary.share2.ShareTarget;

/**
 * Shares a company as a picture: a card with the company, its two top items and a QR code of
 * the share link, drawn from dialog_company_share.
 */
public class CompanyShareListener implements ShareTarget {

    private final Context context;
    private final CompanyHomeEntity entity;

    public CompanyShareListener(Context context, CompanyHomeEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    /**
     * Preconditions: company_info and shareInfo must be non-null and top_list must hold at least
     * two items, or get(1) throws IndexOutOfBoundsException.
     */
    View createCard() {
        // The view has no parent, so it has no size until it is laid out by hand, as share does
        // before drawing it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_share, null);
        DialogCompanyShareBinding binding = DataBindingUtil.bind(view);
        CompanyHomeEntity.ListBean list = entity.getList();
        binding.tvName.setText(list.getCompany_info().getName());
        binding.tvBusiness.setText(list.getCompany_info().getBusiness());
        ImageLoader.getInstance().load(binding.ivLogo, list.getCompany_info().getLogo());
        List<CompanyHomeEntity.ListBean.TopListBean> top = list.getTop_list();
        binding.tvFirstTitle.setText(top.get(0).getTitle());
        // The price is added after the yuan sign as is, with no formatting, so "59.9" shows as
        // "¥59.9".
        binding.tvFirstPrice.setText("¥" + top.get(0).getPrice());
        binding.tvSecondTitle.setText(top.get(1).getTitle());
        binding.tvSecondPrice.setText("¥" + top.get(1).getPrice());
        try {
            int size = ActivityUtils.dp2px(context, 120);
            binding.ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(list.getShareInfo().getShareUrl(), size));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void share(SharePlatform platform) {
        View card = createCard();
        // For example, a screen 1080 px wide gives a card 810 px wide.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
        ActivityUtils.layoutView(card, width, LinearLayout.LayoutParams.MATCH_PARENT);
        // Has to follow the layoutView call, because an unmeasured view would render at zero size.
        Bitmap bitmap = ActivityUtils.createViewBitmap(card);
        new ShareExecutor().shareBitmap(context, bitmap, platform);
    }
}
