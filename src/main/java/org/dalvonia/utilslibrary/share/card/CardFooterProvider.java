/*
 * Implemented by cards that supply a view whose click should close the hosting display.
 */
package org.dalvonia.utilslibrary.share.card;

import android.view.View;

public interface CardFooterProvider {
    View getDismissView();
}
