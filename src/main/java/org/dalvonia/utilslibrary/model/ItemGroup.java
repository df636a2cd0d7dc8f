/*
 * Adds to Item an array of share options, null until assigned.
 */
package org.dalvonia.utilslibrary.model;

import org.dalvonia.utilslibrary.share.card.CardShareDialog;

public class ItemGroup extends Item {
    public CardShareDialog.ShareOption[] children;
}
