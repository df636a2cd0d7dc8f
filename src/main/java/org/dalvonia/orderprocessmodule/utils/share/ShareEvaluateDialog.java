/*
 * Builds the view of a share card for an evaluation by filling a data-bound layout from a
 * ShareInfo. It also supplies the card's cancel and dismiss buttons as its footer. createView must
 * run before getCancelView or getDismissView, because it is the only place the binding is
 * assigned.
 */
package org.dalvonia.orderprocessmodule.utils.share;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ShareEvaluateBinding;
import org.dalvonia.orderprocessmodule.utils.share.model.ShareInfo;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.other.QrCodeUtils;
import org.dalvonia.utilslibrary.share.card.BaseCard;
import org.dalvonia.utilslibrary.share.card.CardFooterProvider;

public class ShareEvaluateDialog extends BaseCard implements CardFooterProvider {

    private ShareInfo info;

    public ShareEvaluateDialog(Context context, ShareInfo info) {
        super(context);
        this.info=info;
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.dialog_share_evaluate,null);
        binding= DataBindingUtil.bind(view);
        // ShareInfo fields are used where the layout needs them: title2 is loaded as the header
        // image with radius 360, imageUrl2 is shown as the invite code, and title goes into
        // inventoryText.
        ImageLoader.getInstance().load(binding.headerImage,info.title2,new ImageOptions.Builder().radius(360).build());
        ImageLoader.getInstance().load(binding.productImage,info.img);
        binding.contentText.setText(info.content2);
        binding.inviteCodeText.setText("邀请码: "+info.imageUrl2);
        binding.linkText.setText(info.linkUrl2);
        // The commission, taken from thumbUrl, is set only when thumbUrl is non-empty.
        if(info.thumbUrl!=null && info.thumbUrl.length()!=0)
            binding.commissionView.setCommission(info.thumbUrl);
        binding.inventoryText.setText(info.title);
        binding.priceText.setText(info.price);
        binding.oldPriceText.setText(info.oprice);
        // The strike-through flag is added to the paint's existing flag set.
        binding.oldPriceText.getPaint().setFlags(binding.oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        try {
            // Any exception while building the QR code from shareUrl with size argument 1000 is
            // caught and printed. qrImage then gets no bitmap, and the rest of the card is still
            // returned.
            Bitmap bitmap= QrCodeUtils.createQrCode(info.shareUrl,1000);
            binding.qrImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public View getCancelView() {
        return binding.cancelButton;
    }

    @Override
    public View getDismissView() {
        return binding.dismissButton;
    }

    private ShareEvaluateBinding binding;
}
