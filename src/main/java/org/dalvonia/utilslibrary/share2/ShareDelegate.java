/*
 * Declares no members of its own, only the FooterCard contract under this name.
 */
package org.dalvonia.utilslibrary.share2;

import org.dalvonia.utilslibrary.share.card.FooterCard;

public interface ShareDelegate extends FooterCard {

}
