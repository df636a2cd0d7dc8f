/*
 * Contract for a holder of a card: attach hands it the card, and show then displays it.
 */
package org.dalvonia.utilslibrary.share.card;

public interface CardDisplay {
    void attach(BaseCard card);

    void show();
}
