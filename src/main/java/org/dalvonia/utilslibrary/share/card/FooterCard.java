/*
 * A share target that also exposes the card view to be captured as an image.
 */
package org.dalvonia.utilslibrary.share.card;

import android.view.View;

import org.dalvonia.utilslibrary.share2.ShareTarget;

public interface FooterCard extends ShareTarget {
    View getCancelView();
}
