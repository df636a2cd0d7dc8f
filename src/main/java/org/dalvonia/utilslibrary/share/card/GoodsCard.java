/*
 * Shared frame for goods share cards. createView inflates a poster layout, inserts the subclass's
 * goods view and draws a QR code from the goods content. It also shows the already-bought block
 * when enabled and starts loading the goods image. The image load reports to the listener set on
 * ProcessingCard before createView, so callers can wait for the picture before capturing the card.
 */
package org.dalvonia.utilslibrary.share.card;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.google.zxing.WriterException;

import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.databinding.BasePosterBinding;
import org.dalvonia.utilslibrary.http.image.ImageCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.QrCodeUtils;
import org.dalvonia.utilslibrary.share2.ShareDelegate;
import org.dalvonia.utilslibrary.share2.ShareTarget;
import org.dalvonia.utilslibrary.model.ItemDetail;

public abstract class GoodsCard extends ProcessingCard implements CardFooterProvider, ShareDelegate, ShareTarget {
    private ItemDetail goods;
    /**
     * Set by createView; getDismissView and getCancelView read it, so createView must run before
     * either is called.
     */
    private BasePosterBinding binding;

    public GoodsCard(Context context, ItemDetail goods) {
        super(context);
        this.goods = goods;
    }

    /*
     * 取消按钮
     */
    @Override
    public View getDismissView() {
        return binding.ivCancel;
    }

    @Override
    public View createView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_goods_card_share, null, false);
        if (createGoodsView(goods) != null)
            binding.subContainer.addView(createGoodsView(goods));
        try {
            // Encoding errors are only logged; the QR image stays empty and the rest of the card
            // is still built.
            binding.ivQr1.setImageBitmap(QrCodeUtils.createQrCode(goods.content, 1000));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (goods.enabled) {
            binding.llAlreadyBuyInfo.setVisibility(View.VISIBLE);
        }
        // Passes the listener set at this moment; a later setListener call does not reach this
        // load.
        loadContent(listener);
        binding.appName.setText("" + context.getResources().getString(R.string.app_name) + "");
        return binding.getRoot();
    }

    @Override
    public View getCancelView() {
        return binding.llImg;
    }

    protected abstract View createGoodsView(ItemDetail goods);

    @Override
    protected void loadContent(final DoneCallback callback) {
        ImageLoader.getInstance().loadBitmap(context, goods.imageUrl, new ImageCallback() {
            @Override
            public void onLoaded(Bitmap resource, Drawable bitmapDrawable) {
                binding.ivImg1.setImageDrawable(bitmapDrawable);
                if (callback != null)
                    callback.onFinished();
            }

            // An error also signals completion, so a waiting progress indicator is cleared and
            // sharing goes ahead without the image.
            @Override
            public void onError(Drawable errorDrawable) {
                if (callback != null)
                    callback.onFinished();
            }
        });
    }
}
