/*
 * Shares a card straight to a platform without displaying it, building the card view first. For
 * processing cards it shows a progress indicator and waits for content loading to finish before
 * capturing.
 */
package org.dalvonia.utilslibrary.share.card;

import android.content.Context;

import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.share2.SharePlatform;
import org.dalvonia.utilslibrary.share2.ShareTarget;

public class CardShareAction implements ShareTarget {
    private Context context;
    private BaseCard card;

    public CardShareAction(Context context, BaseCard card) {
        this.context = context;
        this.card = card;
    }

    @Override
    public void share(final SharePlatform platform) {
        if (card instanceof ProcessingCard) {
            // context must be a BaseActivity. The listener is set before createView because
            // createView passes the listener field to loadContent.
            final BaseActivity activity = ((BaseActivity) context);
            activity.showProgress(0);
            ((ProcessingCard) card).setListener(new DoneCallback() {
                @Override
                public void onFinished() {
                    activity.dismissProgress();
                    card.share(platform);
                }
            });
            // Starts building and loading; the actual share happens inside the callback.
            card.createView();
        } else {
            card.createView();
            card.share(platform);
        }
    }
}
