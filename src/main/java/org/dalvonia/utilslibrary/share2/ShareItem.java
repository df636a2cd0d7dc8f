/*
 * Holds one share channel with the title and icon that ShareDialog shows for it; the values are
 * set once in the constructor and only read afterwards, and the channel decides the tap action.
 */
package org.dalvonia.utilslibrary.share2;

import android.graphics.drawable.Drawable;

public class ShareItem {
    private ShareLauncher.ShareChannel channel;
    private String title;
    private Drawable icon;

    public ShareItem(ShareLauncher.ShareChannel channel, String title, Drawable icon) {
        this.channel = channel;
        this.title = title;
        this.icon = icon;
    }

    public ShareLauncher.ShareChannel getChannel() {
        return channel;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
