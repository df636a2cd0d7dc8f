/*
 * Shows a processing card in a CardShareDialog only after its content has loaded, with a progress
 * indicator in the meantime. attach installs a listener that marks the card confirmed and calls
 * show, then attaches the card to the dialog, which builds the view and starts loading. Calling
 * show before loading ends displays the progress indicator; the listener's own show call later
 * swaps it for the dialog.
 */
package org.dalvonia.utilslibrary.share.card;

import android.content.Context;
import android.support.annotation.NonNull;

import org.dalvonia.utilslibrary.base.BaseActivity;

public class ProcessingCardPresenter implements CardDisplay {
    private boolean confirmed;
    private CardShareDialog cardDialog;
    public ProcessingCard card;
    private Context context;

    public ProcessingCardPresenter(@NonNull Context context) {
        this(context, CardShareDialog.ShareOption.wx, CardShareDialog.ShareOption.saveCard);
    }

    public ProcessingCardPresenter(@NonNull Context context, CardShareDialog.ShareOption... shareTargets) {
        this.context = context;
        cardDialog = new CardShareDialog(context, shareTargets);
    }

    @Override
    public void attach(BaseCard card) {
        // Other cards are rejected because this flow depends on the DoneCallback hook that
        // ProcessingCard provides.
        if (!(card instanceof ProcessingCard))
            throw new IllegalArgumentException("you must provide a WithProcessingCard");
        this.card = (ProcessingCard) card;
        this.card.setListener(new DoneCallback() {
            @Override
            public void onFinished() {
                // Set before show so that show takes the branch that opens the dialog.
                confirmed = true;
                show();
            }
        });
        cardDialog.attach(card);
    }

    @Override
    public void show() {
        // context must be a BaseActivity or this cast throws.
        BaseActivity activity = ((BaseActivity) context);
        if (!confirmed)
            activity.showProgress(0);
        else {
            activity.dismissProgress();
            cardDialog.show();
        }
    }

}
