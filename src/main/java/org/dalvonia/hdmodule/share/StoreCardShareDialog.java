/*
 * Builds a share card for a ProcessingCard. createView inflates the layout into a new FrameLayout,
 * fills the two texts from the shareInfo Item, draws a QR code of its content and then starts
 * loading the cover image. The image's arrival is reported through the inherited listener.
 * getCancelView and getDismissView return views from the binding, so they need createView to have
 * run first.
 */
package org.dalvonia.hdmodule.share;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.WriterException;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.DialogStoreCardShareBinding;
import org.dalvonia.utilslibrary.http.image.ImageCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.model.Item;
import org.dalvonia.utilslibrary.other.QrCodeUtils;
import org.dalvonia.utilslibrary.share.card.CardFooterProvider;
import org.dalvonia.utilslibrary.share.card.DoneCallback;
import org.dalvonia.utilslibrary.share.card.ProcessingCard;

public class StoreCardShareDialog extends ProcessingCard implements CardFooterProvider {
    private Item shareInfo;
    private DialogStoreCardShareBinding binding;

    public StoreCardShareDialog(Context context, Item shareInfo) {
        super(context);
        this.shareInfo = shareInfo;
    }

    @Override
    public View createView() {
        FrameLayout viewGroup = new FrameLayout(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_store_card_share, viewGroup, true);

        binding.titleText.setText(shareInfo.imageUrl);
        binding.subtitleText.setText(shareInfo.linkUrl);

        try {
            // If encoding throws WriterException, the QR image stays empty and the card is still
            // returned.
            Bitmap qrCode = QrCodeUtils.createQrCode(shareInfo.content, 1000);
            binding.qrCodeImage.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Starts loading only after inflation, because the image callback writes into binding.
        loadContent(listener);

        return viewGroup;
    }

    @Override
    public View getCancelView() {
        return binding.cancelView;
    }

    /**
     * Loads the bitmap at shareInfo.title and notifies the listener field, not the parameter. It
     * does so only after a successful load; onError sets nothing and calls nothing.
     */
    @Override
    protected void loadContent(final DoneCallback listener) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.loadBitmap(context, shareInfo.title, new ImageCallback() {
            @Override
            public void onLoaded(Bitmap bitmap, Drawable drawable) {
                binding.coverImage.setImageDrawable(drawable);
                if (StoreCardShareDialog.this.listener != null)
                    StoreCardShareDialog.this.listener.onFinished();
            }

            @Override
            public void onError(Drawable drawable) {

            }
        });
    }

    @Override
    public View getDismissView() {
        return binding.dismissView;
    }
}
