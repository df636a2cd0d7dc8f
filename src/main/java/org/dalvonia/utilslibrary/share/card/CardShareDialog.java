/*
 * Hosts a card in a dimmed dialog with up to three buttons: share to wx friends, share to wx
 * circle, and save the card image. The constructor builds the dialog and shows only the requested
 * buttons. attach places the card view in the container and wires up the card's dismiss view, and
 * show opens the dialog. The button handlers use the attached card, so attach must run before any
 * button can be clicked.
 */
package org.dalvonia.utilslibrary.share.card;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.share2.SharePlatform;

public class CardShareDialog implements CardDisplay {
    private BaseCard card;

    public enum ShareOption {
        wx, wxCircle, saveCard
    }

    public CardShareDialog(@NonNull Context context) {
        // The default buttons are wx and saveCard, and the card is three quarters of the screen
        // wide.
        this(context, ShareOption.wx, ShareOption.saveCard);
    }

    public CardShareDialog(@NonNull Context context, ShareOption... shareTargets) {
        this(context, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f), shareTargets);
    }

    public CardShareDialog(@NonNull Context context, int cardWidth, ShareOption... shareTargets) {
        dialog = new Dialog(context, R.style.dialog_load_dim);
        dialog.setContentView(View.inflate(context, R.layout.dialog_card, null), new ViewGroup.LayoutParams(cardWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        // A transparent window background, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        bindOptions(shareTargets);
    }

    private void bindOptions(ShareOption... shareTargets) {
        TextView wxFriend = (TextView) dialog.findViewById(R.id.tv_wx_friend);
        TextView wxCircle = (TextView) dialog.findViewById(R.id.tv_wx_circle);
        TextView saveCard = (TextView) dialog.findViewById(R.id.tv_download);
        // Each option sets one bit: wx 1, wxCircle 2, saveCard 4. The default pair gives 5, which
        // shows the friend and save buttons and hides the circle button. Repeated options change
        // nothing, and passing no options hides all three buttons.
        int config = 0;
        for (ShareOption target : shareTargets) {
            if (target == ShareOption.wx)
                config |= 1;
            if (target == ShareOption.wxCircle)
                config |= 2;
            if (target == ShareOption.saveCard)
                config |= 4;
        }
        wxFriend.setVisibility((config & 1) == 1 ? View.VISIBLE : View.GONE);
        wxCircle.setVisibility((config & 2) == 2 ? View.VISIBLE : View.GONE);
        saveCard.setVisibility((config & 4) == 4 ? View.VISIBLE : View.GONE);
        wxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card.share(SharePlatform.WXCircle);
                dialog.dismiss();
            }
        });
        wxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card.share(SharePlatform.WXFriend);
                dialog.dismiss();
            }
        });
        saveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the same view region that share captures, then closes the dialog.
                card.saveAndShare(card.getCancelView());
                dialog.dismiss();
            }
        });
    }

    /**
     * Assigned in the three-argument constructor, which both other constructors chain to.
     */
    private Dialog dialog;

    @Override
    public void attach(BaseCard card) {
        this.card = card;
        ((FrameLayout) dialog.findViewById(R.id.container)).addView(card.createView());
        // getDismissView is read only after createView above, because a GoodsCard's dismiss view
        // exists only once its layout has been built.
        if (this.card instanceof CardFooterProvider) {
            ((CardFooterProvider) this.card).getDismissView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
